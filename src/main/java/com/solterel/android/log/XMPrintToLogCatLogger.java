/*
 * Forwards every log call to android.util.Log with the same tag, message and, for println,
 * priority; open and close do nothing, so callers may call them in any order or skip them.
 */
package com.solterel.android.log;

import android.util.Log;

public class XMPrintToLogCatLogger implements ILogger {

	@Override
	public void open() {
	}

	@Override
	public void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	@Override
	public void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	@Override
	public void println(int priority, String tag, String msg) {
		Log.println(priority, tag, msg);
	}

	@Override
	public void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	@Override
	public void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	@Override
	public void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	@Override
	public void close() {
	}

}
