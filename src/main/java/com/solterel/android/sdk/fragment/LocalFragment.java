/*
 * Lists printable files from external storage and uploads the one the user taps. onActivityCreated
 * wires the list, then starts a background search whose result LocalSearchHandler puts into the
 * adapter, hiding the loading indicator shown here. A tap goes through LocalItemClickListener
 * either to the activity's CallBacks or to printLocalFile, whose upload result
 * LocalFileInfoCallBack turns into an order.
 */
package com.solterel.android.sdk.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solterel.android.sdk.R;
import com.solterel.android.sdk.adapter.FileAdapter;
import com.solterel.android.sdk.data.CloudIp;
import com.solterel.android.sdk.data.DateInfo;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;
import com.solterel.android.sdk.utils.UploadUtils;
import com.solterel.android.sdk.view.XMLoading;

public class LocalFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "LocalFragment";
	XMBaseFragmentActivity context;
	private FileAdapter fileAdapter;
	ListView mlvList;
	LinearLayout mrlEmptyView;
	private String rootpath;
	private PopupWindow menu;
	Handler searchhandler;
	TextView tvEmptyView;

	/** 供同包的回调类读取文件列表适配器 */
	static FileAdapter fileAdapterOf(LocalFragment fragment) {
		return fragment.fileAdapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView works here because onCreateView has already returned the inflated layout. The
		// views found must exist before the adapter and listener are attached below.
		findView();
		searchhandler = new LocalSearchHandler(this);
		this.setHasOptionsMenu(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB);
		context = (XMBaseFragmentActivity) getActivity();
		context.currentFragment = this;
		fileAdapter = new FileAdapter(context);
		mlvList.setAdapter(fileAdapter);
		mlvList.setEmptyView(mrlEmptyView);
		mlvList.setOnItemClickListener(new LocalItemClickListener(this));
		// If the activity implements CallBacks, it takes over item taps; otherwise mCallBacks
		// stays null and taps upload directly.
		if (context instanceof CallBacks)
			mCallBacks = (CallBacks) context;
		// 在存储卡上查找可打印的文件，结果交给searchhandler
		rootpath = Environment.getExternalStorageDirectory().getAbsolutePath();
		XMLoading.show(context);
		new LocalSearchThread(rootpath, searchhandler).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xc_fragment_local, container,
				false);
		return view;
	}

	/**
	 * 获取view
	 */
	private void findView() {
		View view = getView();
		mlvList = (ListView) view.findViewById(R.id.lvList);
		mrlEmptyView = (LinearLayout) view.findViewById(R.id.rlEmptyView);

		tvEmptyView = (TextView) view.findViewById(R.id.tvEmptyView);
	}

	public void printLocalFile(String path) {

		// The upload URL carries the merchant code and, as sourceCode, THIRD_PART_INDEX. The
		// loading shown next is hidden by LocalFileInfoCallBack on either outcome.
		String cloudUrl = CloudIp.cloudIp
				+ "xiaoma/singleUpLoadFile?merCode=" + DateInfo.MERCHANT_CODE
				+ "&sourceCode=" + DateInfo.THIRD_PART_INDEX;
		XMLoading.show(context);
		UploadUtils.uploadFile(cloudUrl, path,
				new LocalFileInfoCallBack(this, context));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}

}
