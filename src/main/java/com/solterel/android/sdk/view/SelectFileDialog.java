/*
 * Lets the user pick a file from one of two sources, shown as two tab labels over a ViewPager
 * whose pages come from ContentPagerAdapter. onCreate builds the views, and init then wires the
 * adapter and listener onto the pager that initView created. A tap on a label turns the pager, and
 * the page-change listener then calls setCurrentPage to highlight the chosen label. The dialog
 * also stores itself in the owning activity's selectFileDialog field.
 */
package com.solterel.android.sdk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.solterel.android.sdk.adapter.ContentPagerAdapter;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;
import com.solterel.android.utils.ViewTools;
import com.solterel.android.utils.ViewUtils;

public class SelectFileDialog extends Dialog implements View.OnClickListener {

    /**
     * Typed as XMBaseFragmentActivity because init needs its support fragment manager and its
     * selectFileDialog field.
     */
    XMBaseFragmentActivity context;

    private ViewPager mvpContent;
    private TextView mtvLocal;
    private TextView mtvPan;

    ContentPagerAdapter contentPagerAdapter;

    static {
        fixHelper.fixfunc(new int[]{1954, 1955, 1956, 1957, 1958, 1959});
    }

    // Lets SelectFileDialogPageChangeListener reach the private setCurrentPage
    static void setCurrentPageFromListener(SelectFileDialog dialog, int position) {
        dialog.setCurrentPage(position);
    }

    public SelectFileDialog(XMBaseFragmentActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initView must run before init, since init sets the adapter on the pager that initView
        // creates.
        this.setContentView(initView());

        init();
    }

    /**
     * Two tab labels over the pager; the pager needs an id for the fragments it holds.
     */
    private View initView() {

        LinearLayout mllBody = new LinearLayout(context);
        mllBody.setOrientation(LinearLayout.VERTICAL);

        LinearLayout mllTab = new LinearLayout(context);
        mtvLocal = new TextView(context);
        mtvLocal.setText("本地文件");
        mtvPan = new TextView(context);
        mtvPan.setText("网盘文件");
        for (TextView tab : new TextView[]{mtvLocal, mtvPan}) {
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ViewTools.getColor(ViewTools.BLACK));
            tab.setOnClickListener(this);
            // A width of 0 with weight 1 splits the row evenly between the two labels.
            mllTab.addView(tab, new LinearLayout.LayoutParams(0, ViewUtils.getMetricsHeight(context, 40), 1));
        }
        mllBody.addView(mllTab);

        mvpContent = new ViewPager(context);
        mvpContent.setId(View.generateViewId());
        mllBody.addView(mvpContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Runs before any adapter exists, so the labels start in the page-0 state: the first
        // white, the second grey.
        setCurrentPage(0);

        return mllBody;
    }

    private void init(){

        // The fragments' container, the pager, is found through the activity.
        context.selectFileDialog = this;
        // The fragments are held by the activity's support fragment manager, not by the dialog.
        contentPagerAdapter = new ContentPagerAdapter(context.getSupportFragmentManager());
        mvpContent.setAdapter(contentPagerAdapter);

        // The listener reaches the private setCurrentPage through setCurrentPageFromListener.
        mvpContent.setOnPageChangeListener(new SelectFileDialogPageChangeListener(this));
    }

    /**
     * A tap on a tab label turns the pager to its page; the listener then recolours the labels.
     */
    @Override
    public void onClick(View v) {

        if (v == mtvLocal) {
            mvpContent.setCurrentItem(0);
        } else if (v == mtvPan) {
            // Any other view leaves the pager where it is.
            mvpContent.setCurrentItem(1);
        }
    }

    private void setCurrentPage(int position){

        // Positions other than 0 and 1 match no case and leave both backgrounds unchanged.
        switch (position){
            case 0:

                mtvLocal.setBackgroundColor(ViewTools.getColor(ViewTools.WHITE));
                mtvPan.setBackgroundColor(ViewTools.getColor(ViewTools.GREY));

                break;

            case 1:

                mtvLocal.setBackgroundColor(ViewTools.getColor(ViewTools.GREY));
                mtvPan.setBackgroundColor(ViewTools.getColor(ViewTools.WHITE));

                break;
        }
    }

}
