/*
 * A two-tab file browser: local files on page 0 and network-disk files on page 1, held in a
 * ViewPager fed by ContentPagerAdapter. Tab clicks move the pager, and the page-change listener
 * shades the tabs. Fragments report a chosen file through onItemClick. In select mode (the
 * IS_SELECT_FILE extra is true, as XmH5PayHandler sets it), the file is uploaded and
 * FileManagerCallBack returns it as the activity result. Otherwise LocalFragment prints it. The
 * back arrow steps back in a WebView with id R.id.webView, which the base findViewById also looks
 * for in an open file dialog.
 */
package com.solterel.android.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solterel.android.sdk.R;
import com.solterel.android.sdk.adapter.ContentPagerAdapter;
import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.sdk.fragment.BaseFragment;
import com.solterel.android.sdk.fragment.LocalFragment;
import com.solterel.android.sdk.service.MemberService;
import com.solterel.android.utils.ViewTools;
import com.solterel.android.utils.ViewUtils;

/**
 * 文件管理界面
 */
public class FileManagerActivity extends XMBaseFragmentActivity
        implements View.OnClickListener, BaseFragment.CallBacks {
    /**
     * Adding 0.5 before truncating rounds non-negative values to the nearest pixel. For example,
     * 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, so 23px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px. For example, 23px at density 1.5 gives 15.33 + 0.5, which truncates
     * to 15dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Kept so that onItemClick and the page-change listener can fetch fragments by position.
     */
    ContentPagerAdapter contentPagerAdapter;
    private TextView mtvPan;
    private TextView mtvLocal;
    private ViewPager mvpContent;

    public static final String IS_SELECT_FILE = "IS_SELECT_FILE";
    /**
     * Read from the intent in onCreate. It is only consulted when an item is clicked.
     */
    private Boolean isSelectFile;

    public static final String TAG = "FileManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests no title before any content is set.
        this.init();
        super.onCreate(savedInstanceState); // 恢复状态
        View content = initView(); // 界面绑定

        Intent intent = getIntent();
        // Defaults to false, which is browse mode.
        isSelectFile = intent.getBooleanExtra(IS_SELECT_FILE, false);

        setContentView(content); // 载入内容
    }

    // Lets FileManagerPageChangeListener reach the private setCurrentPage
    static void setCurrentPageFromListener(FileManagerActivity activity, int index) {
        activity.setCurrentPage(index);
    }

    private void init() {
        aty = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View initView() {
        LinearLayout mllBody = new LinearLayout(this);
        mllBody.setOrientation(LinearLayout.VERTICAL);
        mllBody.addView(initTitleBar("文件管理"));
        mIvLeft.setOnClickListener(this);

        LinearLayout mllTab = new LinearLayout(this);
        mtvLocal = new TextView(this);
        mtvLocal.setText("本地文件");
        mtvPan = new TextView(this);
        mtvPan.setText("网盘文件");
        // Width 0 with weight 1 gives each of the two tabs half of the row.
        for (TextView tab : new TextView[]{mtvLocal, mtvPan}) {
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ViewTools.getColor(ViewTools.BLACK));
            tab.setOnClickListener(this);
            mllTab.addView(tab, new LinearLayout.LayoutParams(0, ViewUtils.getMetricsHeight(this, 40), 1));
        }
        mllBody.addView(mllTab);

        mvpContent = new ViewPager(this);
        // Gives the pager an id so the fragment manager can find it as the container for its
        // pages.
        mvpContent.setId(View.generateViewId());
        // Height 0 with weight 1 makes the pager fill the space below the title bar and tabs.
        mllBody.addView(mvpContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mvpContent.setAdapter(contentPagerAdapter);
        mvpContent.setOnPageChangeListener(new FileManagerPageChangeListener(this));
        // Initial shading matches the pager's starting page 0: local is white and network is grey.
        setCurrentPage(0);
        return mllBody;
    }

    /**
     * <p>
     * Description:对文件进行选择
     * </p>
     */
    public void selectFile(PrintFile printFile) {
        Intent data = new Intent();
        // XmH5Pay.onActivityResult reads the file back under this same key when the request code
        // is requestCode_SELECTFILE.
        data.putExtra(XmH5Pay.EXTRAS_KEY, printFile);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager. Shading follows through onPageSelected.
        if (v == mtvLocal) {
            mvpContent.setCurrentItem(0);
        } else if (v == mtvPan) {
            mvpContent.setCurrentItem(1);
        } else if (v == mIvLeft) {
            // 网盘页面的历史回退
            WebView webView = (WebView) findViewById(R.id.webView);
            if (webView != null && webView.canGoBack())
                webView.goBack();
        }
    }

    /**
     * 当前页的标签白色，另一页灰色
     */
    private void setCurrentPage(int index) {
        // For example, index 1 makes the local tab grey and the network tab white.
        mtvLocal.setBackgroundColor(ViewTools.getColor(index == 0 ? ViewTools.WHITE : ViewTools.GREY));
        mtvPan.setBackgroundColor(ViewTools.getColor(index == 1 ? ViewTools.WHITE : ViewTools.GREY));
    }

    /**
     * 选择模式：文件存到网盘后返回给调用者；浏览模式：上传并下单
     */
    @Override
    public void onItemClick(PrintFile printFile) {
        if (isSelectFile) {
            // The dialog count is raised here. FileManagerCallBack lowers it on both success and
            // failure.
            showLoadingDialog();
            MemberService.uploadFile(printFile.getPath(), new FileManagerCallBack(this, this));
        } else {
            ((LocalFragment) contentPagerAdapter.getItem(0)).printLocalFile(printFile.getPath());
        }
    }

}
