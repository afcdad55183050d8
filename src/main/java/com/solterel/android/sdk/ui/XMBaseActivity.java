/*
 * A plain Activity base with a counted loading dialog and a toast helper. loadingDialog exists
 * only once onCreate has run.
 */
package com.solterel.android.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solterel.android.sdk.view.LoadingDialog;

public class XMBaseActivity extends Activity {
	public Activity aty;
	protected LoadingDialog loadingDialog;
	/**
	 * Counts outstanding show calls. For example: show (0→1, dialog appears), show (2), hide (1,
	 * still visible), hide (0, dialog hidden).
	 */
	private int loading_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		loading_progress = 0;
	}

	public void showLoadingDialog() {
		if (loading_progress == 0) {
			loadingDialog.show();
		}
		loading_progress++;
	}

	public void hideLoadingDialog() {
		loading_progress--;
		if (loading_progress == 0) {
			loadingDialog.hide();
		}
	}

	protected void makeToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
}
