package com.solterel.android.log;

public class XMPrintToLogCatLogger implements ILogger {

	@Override
	public native void open();

	@Override
	public native void v(String tag, String msg);

	@Override
	public native void d(String tag, String msg);

	@Override
	public native void println(int priority, String tag, String msg);

	@Override
	public native void i(String tag, String msg);

	@Override
	public native void w(String tag, String msg);

	@Override
	public native void e(String tag, String msg);

	@Override
	public native void close();

}
