/*
 * Static view helpers: named hex colour strings, which getColor parses to ints, and getBitmap,
 * which decodes an asset image and returns null on any failure.
 */
package com.solterel.android.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ali.fixHelper;

import java.io.InputStream;

public class ViewTools {

    public static final String BLUE = "#2C8CED";
    public static final String YELLOW = "#fc7300";
    public static final String GREEN = "#6edd38";
    public static final String DEEP_FRAY = "#e0ecf4";
    public static final String GREY = "#DEDEDE";
    public static final String WHITE = "#FFFFFF";
    public static final String BLACK = "#000000";

    static {
        fixHelper.fixfunc(new int[]{2970, 1});
    }

    public static int getColor(String color){

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading #.
        return Color.parseColor(color);
    }

    public static Bitmap getBitmap(Context context, String filePath){

        Bitmap bitmap = null;

        try {

            AssetManager assetManager = context.getAssets();
            InputStream in = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null instead of throwing for undecodable data, so the close is
            // still reached in that case.
            in.close();

        } catch (Exception e) {
            // Any exception, such as a missing asset, is printed and swallowed, so callers get
            // null.
            e.printStackTrace();
        }
        return bitmap;
    }
}
