/*
 * Splits a large image into page-sized horizontal strips saved as JPEG files in the app cache, so
 * each strip can be sent as one printed page. divideJpeg reads the image bounds, picks a
 * power-of-two down-sampling that keeps the decoded image within the model's pixel limits, derives
 * the source rows per page from the paper's printable area, then decodes and saves one strip at a
 * time. JPEG quality is lowered until each file fits the size limit. getNum, getDivideFile,
 * getFileHeight and getFileWidth report the last call's results; the static paperSize must be set
 * first.
 */
package com.solterel.android.print.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

//
//	画像の分割を行う
//		この処理を変更する場合は など[SCALEMODE_*]定義の変更が必要になる可能性あり
//

@SuppressLint("NewApi")
public class ImageDivide {
	/**
	 * Passing this instead of a strip index to getDivideFile or getFileHeight selects the
	 * original, undivided image.
	 */
	public final static int BASEFILE = -1;		//処理対象の画像ファイルインデックス

	//BitmapRegionDecoderでの左上原点座標表記以降
	Rect baseImgTrim;							//切り取り矩形
	Point imgBaseTrimSize;						//切り取り画像サイズ
	ArrayList<String> divFileList;				//分割後のファイルリスト
	/**
	 * Zero or less means no limit, so each strip is written once at quality 100.
	 */
	long fileLimit;									//ファイルサイズリミット
	int divideNum;								//画像分割数
	/**
	 * Strip height in full-resolution source rows, set by getDivideNum; the strip count and each
	 * strip's offset follow from it.
	 */
	int divideWidth;							//画像分割方向のサイズ
	String filename;							//親ファイルのファイルリスト
	String appDir;
	Context contxt;
	/**
	 * Heights of the saved strips after down-sampling, one per strip in divFileList order.
	 */
	ArrayList<Integer> divideHeight;			//画像分割結果
	boolean rotate;		//90°回転
	String TAG;
	public callback callbacks;
	float scale;

	//変換モード毎の計算パラメータ
	private int SCALEMODE_NORMAL_WIDTH, SCALEMODE_BL_NORMAL_WIDTH, SCALEMODE_BL_ROTATE_WIDTH, SCALEMODE_ROTATE_WIDTH;
	private int SCALEMODE_NORMAL_HEIGHT, SCALEMODE_BL_NORMAL_HEIGHT, SCALEMODE_BL_ROTATE_HEIGHT, SCALEMODE_ROTATE_HEIGHT;
	/**
	 * Paper index into the current model's lists; it must be set before divideJpeg and be in range
	 * for that model.
	 */
	public static int paperSize;

	static {
		fixHelper.fixfunc(new int[]{606, 607, 608, 609, 610, 611, 612, 613, 614, 615, 616, 617, 618, 619, 620, 621});
	}
	
	//限界サイズ
	public ImageDivide(Context contxt) {
		// The limits below are pixel counts per scale mode; checkLoadSize picks one width and
		// height pair by scaleMode and keeps the decoded width and total area within them.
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

	// 印刷可能領域(用紙から余白を除いた部分)の縦横比で1ページに入る高さ(divideWidth)を決め、分割数を返す
	private int getDivideNum(Uri baseFileURI) {
		// Source width times printable height over printable width gives the rows per page, and
		// ceiling division gives the count. For A4 on Leo (210×297 mm, 3 mm margins) the printable
		// area is 204×291. A 2000×6000 image then gets divideWidth 2000×291/204 = 2852 and
		// (6000+2851)/2852 = 3 strips. Landscape images swap the sides to 291×204.
		int model = SettingData.getInstance(contxt).getSettingInt(SettingData.KEY_PRINTER_MODEL);
		PaperTable.SizeData size = PaperTable.getInstance().getPaperSizeList(model).get(paperSize);
		PaperTable.SizeData offset = PaperTable.getInstance().getPaperOffsetList(model).get(paperSize);
		float pageWidth = size.width - 2 * offset.width;
		float pageHeight = size.height - 2 * offset.height;
		if (rotate) {
			//横向きの用紙
			pageWidth = size.height - 2 * offset.height;
			pageHeight = size.width - 2 * offset.width;
		}
		divideWidth = (int) (baseImgTrim.width() * pageHeight / pageWidth);
		return (baseImgTrim.height() + divideWidth - 1) / divideWidth;
	}

	// スケールモードの限界サイズに収まる縮小率(inSampleSize)を返す
	private int checkLoadSize(Context ctx, Uri baseFileURI) {
		// The bounds-only decode reads the size without pixels, and baseImgTrim is set here to the
		// full image, which divideJpeg relies on. The sample doubles until both width and area
		// fit. A 20000×10000 landscape image on a non-LBP model uses 14880×9920: it fails at 1 on
		// width and stops at 2 (10000 wide, 50,000,000 pixels).
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(getFileFullPath(ctx, baseFileURI), option);
		baseImgTrim = new Rect(0, 0, option.outWidth, option.outHeight);
		int maxWidth = SCALEMODE_NORMAL_WIDTH, maxHeight = SCALEMODE_NORMAL_HEIGHT;
		switch (scaleMode(baseFileURI)) {
		case 1:
			maxWidth = SCALEMODE_BL_NORMAL_WIDTH;
			maxHeight = SCALEMODE_BL_NORMAL_HEIGHT;
			break;
		case 2:
			maxWidth = SCALEMODE_BL_ROTATE_WIDTH;
			maxHeight = SCALEMODE_BL_ROTATE_HEIGHT;
			break;
		case 3:
			maxWidth = SCALEMODE_ROTATE_WIDTH;
			maxHeight = SCALEMODE_ROTATE_HEIGHT;
			break;
		}
		int sample = 1;
		while (option.outWidth / sample > maxWidth
				|| (long) option.outWidth * option.outHeight / sample / sample > (long) maxWidth * maxHeight)
			sample *= 2;
		return sample;
	}

	private String getPath( Context context, Uri uri ) {
		// content URIs are resolved through the MediaStore DATA column and give null when the
		// query fails or returns no row; other schemes return the URI path as is.
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor == null)
				return null;
			try {
				return cursor.moveToFirst() ? cursor.getString(0) : null;
			} finally {
				cursor.close();
			}
		}
		return uri.getPath();
	}
	private String getFileFullPath(Context context, Uri uri) {
		String path = getPath(context, uri);
		return path == null ? null : new File(path).getAbsolutePath();
	}

	//画像回転判別
	private boolean checkRotate(Uri uri) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(getFileFullPath(contxt, uri), option);
		// A square image counts as portrait.
		return option.outWidth > option.outHeight;
	}

	public int getFileWidth() {
		// Valid only after divideJpeg has decoded a strip; every strip of one image shares this
		// width.
		return imgBaseTrimSize.x;
	}

	/**
	 * 画像分割モード設定
	 * @param uri ベースのファイル
	 * @return 画像分割タイプ
	 */
	private int scaleMode(Uri uri) {
		int model = SettingData.getInstance(contxt).getSettingInt(SettingData.KEY_PRINTER_MODEL);
		// PAPERMODEL_LBP is 12, the Mars and Saturn bits together, so either model counts as LBP.
		// Mode 0 is normal, 1 LBP portrait, 2 LBP landscape and 3 landscape.
		boolean bl = (model & PaperTable.PAPERMODEL_LBP) != 0;
		if (checkRotate(uri))
			return bl ? 2 : 3;
		return bl ? 1 : 0;
	}

	// ページに入る高さごとに分割してJPEGファイルにする 戻り値は分割数(読めなければ0)
	public int divideJpeg(Uri baseFileURI) {
		filename = getFileFullPath(contxt, baseFileURI);
		File dir = new File(contxt.getCacheDir(), "divide");
		dir.mkdirs();
		appDir = dir.getPath();
		// Earlier results are dropped first, so the getters always describe the latest image.
		divFileList = new ArrayList<String>();
		divideHeight = new ArrayList<Integer>();
		divideNum = 0;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = checkLoadSize(contxt, baseFileURI);
		// An unreadable or empty image reports non-positive bounds and returns 0 before any strip
		// is written.
		if (baseImgTrim.width() <= 0 || baseImgTrim.height() <= 0)
			return 0;
		// Records the down-sampling, e.g. 0.5 for inSampleSize 2.
		scale = 1f / option.inSampleSize;
		rotate = checkRotate(baseFileURI);
		int num = getDivideNum(baseFileURI);
		try {
			BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(filename, false);
			for (int i = 0, y = 0; i < num; i++, y += divideWidth) {
				// The last strip takes the remaining rows, e.g. 6000 − 2×2852 = 296 in the
				// getDivideNum example.
				int height = Math.min(divideWidth, baseImgTrim.height() - y);
				Bitmap part = loadBitmapTrim(baseFileURI, option, decoder, baseImgTrim.left, baseImgTrim.top + y, baseImgTrim.width(), height);
				imgBaseTrimSize = new Point(part.getWidth(), part.getHeight());
				File file = File.createTempFile("divide", ".jpg", dir);
				int quality = 100;
				// Quality drops by 10 after each write, so a strip is written at most ten times,
				// the last at quality 10, even if it still exceeds fileLimit.
				do {
					FileOutputStream out = new FileOutputStream(file);
					part.compress(Bitmap.CompressFormat.JPEG, quality, out);
					out.close();
					quality -= 10;
				} while (fileLimit > 0 && file.length() > fileLimit && quality > 0);
				part.recycle();
				divFileList.add(file.getPath());
				// Stores the decoded height, which is the source strip height divided by the
				// sample.
				divideHeight.add(imgBaseTrimSize.y);
				divideNum++;
				if (callbacks != null)
					callbacks.onCallback(divideNum, num);
			}
			decoder.recycle();
		} catch (IOException e) {
			Log.e(TAG, "divide " + filename, e);
			return 0;
		}
		return divideNum;
	}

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

	private Bitmap loadBitmapTrim(Uri uri, BitmapFactory.Options option, BitmapRegionDecoder decoder, int x, int y, int width, int height) {
		// With a decoder, only the region is decoded, scaled by option.inSampleSize. Without one,
		// the whole file is decoded at the sampled size, so the source coordinates are divided by
		// the sample before cropping.
		if (decoder != null)
			return decoder.decodeRegion(new Rect(x, y, x + width, y + height), option);
		Bitmap base = BitmapFactory.decodeFile(getFileFullPath(contxt, uri), option);
		int sample = Math.max(option.inSampleSize, 1);
		return Bitmap.createBitmap(base, x / sample, y / sample, width / sample, height / sample);
	}

	public void setCallback(callback Callback) {
		callbacks = Callback;
	}

	public interface callback{
		/**
		 * Receives the number of strips saved so far and the total.
		 */
		void onCallback(int x, int y);
	}

	// 画像分割した場合のファイル名を取得
	public String getDivideFile(int num) {
		return num == BASEFILE ? filename : divFileList.get(num);
	}

	public int getFileHeight(int num) {
		// BASEFILE gives the full-resolution height, while strip heights are down-sampled.
		return num == BASEFILE ? baseImgTrim.height() : divideHeight.get(num);
	}

	public int getFileSize(int num) {
		// The length is cast to int, so it only holds sizes below 2^31 bytes.
		return (int) new File(getDivideFile(num)).length();
	}

	// 分割した画像数を取得
	public int getNum() {
		return divideNum;
	}

	// 画像ファイルの分割ファイルサイズ上限値を設定する
	public void setLimitSize(long limitSize) {
		fileLimit = limitSize;
	}
}
