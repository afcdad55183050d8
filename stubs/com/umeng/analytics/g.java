/*
 * Stand-in for Umeng's analytics SDK, which is not served here: the task base that
 * app.analytics.ItemDispatcherHandleTask and ItemDispatcherFlushTask extend. Running the task
 * runs its a().
 */
package com.umeng.analytics;

public abstract class g implements Runnable {

    public abstract void a();

    @Override
    public void run() {
        a();
    }
}
