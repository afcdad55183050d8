/*
 * Shows a small loading indicator: a square, half-transparent container built in code around one
 * image read from the app's assets. The view is built in onCreate, so it is made only when the
 * dialog is first shown, and a tap outside dismisses the dialog.
 */
package com.solterel.android.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.solterel.android.utils.ViewTools;
import com.solterel.android.utils.ViewUtils;

public class LoadingDialog extends Dialog {

    Context context;

    static {
        fixHelper.fixfunc(new int[]{1547, 1548});
    }

    private static View initView(Context context){

        // One side length sizes both the container and the image, so the image fills the whole
        // box.
        int height = ViewUtils.getMetricsHeight(context, 40);

        LinearLayout.LayoutParams mlpBody = new LinearLayout.LayoutParams(height, height);
        mlpBody.gravity = Gravity.CENTER;
        LinearLayout mllBody = new LinearLayout(context);
        mllBody.setId(View.generateViewId());
        mllBody.setLayoutParams(mlpBody);
        // Alpha applies to the container and everything in it, so the image is drawn at half
        // opacity too.
        mllBody.setAlpha(0.5f);

        RelativeLayout.LayoutParams mlpImageView = new RelativeLayout.LayoutParams(height, height);
        mlpImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView mivInfo = new ImageView(context);
        mivInfo.setLayoutParams(mlpImageView);
        // getBitmap returns null when the asset cannot be opened or decoded, and the ImageView
        // then shows nothing.
        Bitmap mbpLoading = ViewTools.getBitmap(context, "images/loading.gif");
        mivInfo.setImageBitmap(mbpLoading);
        mllBody.addView(mivInfo);

        return mllBody;
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(initView(context));
    }

}
