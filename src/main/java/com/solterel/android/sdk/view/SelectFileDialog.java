package com.solterel.android.sdk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.solterel.android.sdk.adapter.ContentPagerAdapter;
import com.solterel.android.sdk.ui.XMBaseFragmentActivity;
import com.solterel.android.utils.ViewTools;

/**
 * Dialog with a local tab and a pan tab over a ViewPager. Each tab label's background follows the
 * page that is currently shown.
 */
public class SelectFileDialog extends Dialog implements View.OnClickListener {

    XMBaseFragmentActivity context;

    private ViewPager mvpContent;
    private TextView mtvLocal;
    private TextView mtvPan;

    ContentPagerAdapter contentPagerAdapter;

    static {
        fixHelper.fixfunc(new int[]{1954, 1955, 1956, 1957, 1958, 1959});
    }

    // Lets the page change listener in SelectFileDialog$1 reach the private setCurrentPage
    static void access$0(SelectFileDialog dialog, int position) {
        dialog.setCurrentPage(position);
    }

    public SelectFileDialog(XMBaseFragmentActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // init reads mvpContent, so it has to run after the content view is set.
        this.setContentView(initView());

        init();
    }

    private native View initView();

    private void init(){

        contentPagerAdapter = new ContentPagerAdapter(context.getSupportFragmentManager());
        mvpContent.setAdapter(contentPagerAdapter);

        // The listener reaches the private setCurrentPage through access$0.
        mvpContent.setOnPageChangeListener(new SelectFileDialog$1(this));
    }

    @Override
    public native void onClick(View v);

    /**
     * Page 0 makes the local label white and the pan label grey, and page 1 does the reverse. Any
     * other position leaves both colours unchanged.
     */
    private void setCurrentPage(int position){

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
