package com.solterel.android.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solterel.android.sdk.adapter.ContentPagerAdapter;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.fragment.BaseFragment;

/**
 * 文件管理界面
 */
public class FileManagerActivity extends XMBaseFragmentActivity
        implements View.OnClickListener, BaseFragment.CallBacks {
    /**
     * Adding 0.5 before truncating rounds non-negative values to the nearest pixel: at density
     * 1.5, 11dp gives 16.5 + 0.5 = 17.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * This is the inverse of dip2px: at density 1.5, 33px gives 22 + 0.5, which truncates to 22.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    ContentPagerAdapter contentPagerAdapter;
    private TextView mtvPan;
    private TextView mtvLocal;
    private ViewPager mvpContent;

    public static final String IS_SELECT_FILE = "IS_SELECT_FILE";
    /**
     * Null until onCreate reads the intent, and false when the extra is absent.
     */
    private Boolean isSelectFile;

    public static final String TAG = "FileManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs before super.onCreate, so loadingDialog does not exist yet.
        this.init();
        super.onCreate(savedInstanceState); // 恢复状态
        // initView runs before isSelectFile is read, so it cannot depend on that flag.
        View content = initView(); // 界面绑定

        Intent intent = getIntent();
        isSelectFile = intent.getBooleanExtra(IS_SELECT_FILE, false);

        setContentView(content); // 载入内容
    }

    private void init() {
    }

    private View initView() {
        return null;
    }

    /**
     * <p>
     * Description:对文件进行选择
     * </p>
     */
    public void selectFile(PrintFile printFile) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }

    private void setCurrentPage(int index) {
    }

    @Override
    public void onItemClick(PrintFile printFile) {
    }

}
