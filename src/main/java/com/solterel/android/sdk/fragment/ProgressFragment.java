/*
 * Shows a LoadingDialog as a DialogFragment and keeps the most recently attached instance in a
 * static field. Other code can then reach its activity or dismiss it without holding a reference.
 */
package com.solterel.android.sdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.solterel.android.sdk.view.LoadingDialog;

/**
 * 打印申请处理中的进度提示，加入activity后由打印流程取用该activity
 */
public class ProgressFragment extends DialogFragment {

	/** 当前加入的进度提示 */
	private static ProgressFragment current;

	/**
	 * @return 当前进度提示所在的activity，没有时为null
	 */
	public static FragmentActivity currentActivity() {
		return current == null ? null : current.getActivity();
	}

	/**
	 * 关闭当前进度提示
	 */
	public static void dismissCurrent() {
		if (current != null)
			current.dismissAllowingStateLoss();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		current = this;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new LoadingDialog(getActivity());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The field is cleared only if this fragment is still the current one, so a newer
		// fragment's reference survives an older one detaching.
		if (current == this)
			current = null;
	}
}
