package com.solterel.android.log;

public interface ILogger {

    public void open();

    public void v(String tag, String msg);

    /**
     * Send a {@link android.util.Log#DEBUG} log message.
     *
     * @param tag  Used to identify the source of a log message. It usually identifies the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    public void d(String tag, String msg);
    public void println(int priority, String tag, String msg);

    public void i(String tag, String msg);

    public void w(String tag, String msg);

    public void e(String tag, String msg);

    public void close();

}
