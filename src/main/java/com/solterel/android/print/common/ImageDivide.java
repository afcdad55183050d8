package com.solterel.android.print.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.ali.fixHelper;

import java.util.ArrayList;

//
//	画像の分割を行う
//		この処理を変更する場合は など[SCALEMODE_*]定義の変更が必要になる可能性あり
//

@SuppressLint("NewApi")
public class ImageDivide {
	/**
	 * Index value that means the unsplit source image rather than one of its parts.
	 */
	public final static int BASEFILE = -1;		//処理対象の画像ファイルインデックス

	//BitmapRegionDecoderでの左上原点座標表記以降
	Rect baseImgTrim;							//切り取り矩形
	Point imgBaseTrimSize;						//切り取り画像サイズ
	ArrayList<String> divFileList;				//分割後のファイルリスト
	long fileLimit;									//ファイルサイズリミット
	int divideNum;								//画像分割数
	int divideWidth;							//画像分割方向のサイズ
	String filename;							//親ファイルのファイルリスト
	String appDir;
	Context contxt;
	ArrayList<Integer> divideHeight;			//画像分割結果
	boolean rotate;		//90°回転
	String TAG;
	public callback callbacks;
	float scale;

	//変換モード毎の計算パラメータ
	private int SCALEMODE_NORMAL_WIDTH, SCALEMODE_BL_NORMAL_WIDTH, SCALEMODE_BL_ROTATE_WIDTH, SCALEMODE_ROTATE_WIDTH;
	private int SCALEMODE_NORMAL_HEIGHT, SCALEMODE_BL_NORMAL_HEIGHT, SCALEMODE_BL_ROTATE_HEIGHT, SCALEMODE_ROTATE_HEIGHT;
	/**
	 * Static, so one value is shared by every ImageDivide instance.
	 */
	public static int paperSize;

	static {
		fixHelper.fixfunc(new int[]{606, 607, 608, 609, 610, 611, 612, 613, 614, 615, 616, 617, 618, 619, 620, 621});
	}
	
	//限界サイズ
	public ImageDivide(Context contxt) {
		TAG = "ImageDivide";
		this.contxt = contxt;

		//ベースファイルのスケールモード設定
		SCALEMODE_NORMAL_WIDTH			= 9920;		//X600基準[dpi] A4用紙サイズ 1240mmax
		SCALEMODE_BL_NORMAL_WIDTH		= 9600;		//X300基準[dpi] A4用紙サイズ 800mmax
		SCALEMODE_BL_ROTATE_WIDTH		= 16800;		//X300基準[dpi] A4用紙サイズ(回転) 1400mmax
		SCALEMODE_ROTATE_WIDTH			= 14880;		//X600基準[dpi] A4用紙サイズ(回転) 1860mmax
		
		SCALEMODE_NORMAL_HEIGHT			= 14032;		//X600基準[dpi] A4用紙サイズ 1754mmax
		SCALEMODE_BL_NORMAL_HEIGHT		= 13600;		//X300基準[dpi] A4用紙サイズ 1133mmax
		SCALEMODE_BL_ROTATE_HEIGHT		= 9600;		//X300基準[dpi] A4用紙サイズ(回転) 800mmax
		SCALEMODE_ROTATE_HEIGHT			= 9920;		//X600基準[dpi] A4用紙サイズ(回転) 1240mmax

	}

	private native int getDivideNum(Uri baseFileURI);
	private native int checkLoadSize(Context ctx, Uri baseFileURI);

	private native String getPath( Context context, Uri uri );
	private native String getFileFullPath(Context context, Uri uri);

	//画像回転判別
	private native boolean checkRotate(Uri uri);

	public native int getFileWidth();

	/**
	 * 画像分割モード設定
	 * @param uri ベースのファイル
	 * @return 画像分割タイプ
	 */
	private native int scaleMode(Uri uri);

	public native int divideJpeg(Uri baseFileURI);

	/**
	 * 画像をロードし、サイズ調整のうえ返す
	 * 
	 * @param uri baseファイルの場合はBASEFILEを渡す BitmapRegionDecoderの変わりに呼ばれる
	 * @param option
	 * @param decoder ファイルが比較的大きいのでBitmapRegionDecoder使用
	 *                *Aposを使うのは避けたい
	 * @param x 切り取り領域pixel単位(左上原点)
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 *
	 */

	private native Bitmap loadBitmapTrim(Uri uri, BitmapFactory.Options option, BitmapRegionDecoder decoder, int x, int y, int width, int height);

	public native void setCallback(callback Callback);

	/**
	 * Gets two int values, x and y, from whoever sets the callback with setCallback.
	 */
	public interface callback{
		void onCallback(int x, int y);
	}

	// 画像分割した場合のファイル名を取得
	public native String getDivideFile(int num);

	public native int getFileHeight(int num);

	public native int getFileSize(int num);

	// 分割した画像数を取得
	public native int getNum();

	// 画像ファイルの分割ファイルサイズ上限値を設定する
	public native void setLimitSize(long limitSize);
}
