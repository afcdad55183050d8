/*
 * Fragment base holding an optional listener for file taps; mCallBacks stays null unless a
 * subclass assigns it.
 */
package com.solterel.android.sdk.fragment;

import android.support.v4.app.Fragment;

import com.solterel.android.sdk.api.model.PrintFile;

/**
 * 公用fragment基类
 * 
 * 
 */
public class BaseFragment extends Fragment {
	/** 定义接口以提供与 activity 进行交流的方法 */
	public static interface CallBacks {
		public void onItemClick(PrintFile printFile);
	}

	protected CallBacks mCallBacks;

}
