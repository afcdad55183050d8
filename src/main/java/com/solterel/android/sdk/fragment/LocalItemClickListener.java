/*
 * Turns a tap on the local file list into an action. The tapped PrintFile goes to the host's
 * CallBacks when set, or else to LocalFragment.printLocalFile for upload.
 */
package com.solterel.android.sdk.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;

class LocalItemClickListener implements AdapterView.OnItemClickListener {
	LocalFragment fragment;

	LocalItemClickListener(LocalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object obj = parent.getAdapter().getItem(position);
		PrintFile printFile = (PrintFile) obj;
		XMBaseFragmentActivity mainActivity = (XMBaseFragmentActivity) fragment
				.getActivity();
		// A null item, or a detached fragment whose getActivity returns null, makes the tap do
		// nothing.
		if (obj != null && mainActivity != null) {
			// 所在的activity处理点击时（文件管理界面）交给它
			if (fragment.mCallBacks != null)
				fragment.mCallBacks.onItemClick(printFile);
			else
				fragment.printLocalFile(printFile.getPath());
		}
	}
}
