package com.solterel.android.sdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solterel.android.sdk.api.model.PrintFile;
import com.solterel.android.utils.ImageLoader;
import com.solterel.android.utils.ViewTools;
import com.solterel.android.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件列表：每行缩略图和文件名
 */
public class FileAdapter extends BaseAdapter {

    private Context context;
    private List<PrintFile> data = new ArrayList<PrintFile>();

    public FileAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PrintFile> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 行由代码构建：左边缩略图，右边文件名；没有名称时显示路径的文件名
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int side = ViewUtils.getMetricsHeight(context, 40);
            int padding = ViewUtils.getMetricsHeight(context, 8);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            ImageView ivIcon = new ImageView(context);
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 不是图片的文件没有缩略图：灰色方块
            ivIcon.setBackgroundColor(ViewTools.getColor(ViewTools.DEEP_FRAY));
            row.addView(ivIcon, new LinearLayout.LayoutParams(side, side));
            TextView tvName = new TextView(context);
            tvName.setPadding(padding, 0, 0, 0);
            row.addView(tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        PrintFile printFile = data.get(position);
        ImageView ivIcon = (ImageView) row.getChildAt(0);
        TextView tvName = (TextView) row.getChildAt(1);
        String name = printFile.getName();
        tvName.setText(name != null ? name : new File(printFile.getPath()).getName());
        ivIcon.setImageBitmap(null);
        ImageLoader.getInstance().loadImage(printFile.getPath(), ivIcon);
        return row;
    }
}
