/*
 * Thread subclass whose run switches the calling thread to background priority and then prepares a
 * Looper on it.
 */
package com.eltator.app.utils;

import android.os.Looper;

public class BackgroundRunnable extends Thread implements Runnable {

    public  BackgroundRunnable() {
    }

    @Override
    public void run() {
        super.run();
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        Looper.prepare();

    }
}
