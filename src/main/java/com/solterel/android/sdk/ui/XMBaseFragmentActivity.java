package com.solterel.android.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.solterel.android.sdk.view.LoadingDialog;

public class XMBaseFragmentActivity extends FragmentActivity {
	public Activity aty;
	protected LoadingDialog loadingDialog;
	private int loading_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that call init before super.onCreate cannot use the dialog inside init.
		loadingDialog = new LoadingDialog(this);
		loading_progress = 0;
	}

	/**
	 * The dialog shows when the count goes from 0 to 1 and hides when it goes from 1 to 0, so each
	 * show needs exactly one hide.
	 */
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

	public void makeToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
	}
}
