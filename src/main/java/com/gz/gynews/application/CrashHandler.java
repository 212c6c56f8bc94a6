package com.gz.gynews.application;

import com.zalvatia.application.AfCrashHandler;

public class CrashHandler extends AfCrashHandler {

    public CrashHandler() {

        // Reads the application's isDebug(), so this handler must be built after
        // MyApplication.getInstance() can resolve.
        debug = MyApplication.getInstance().isDebug();
    }

    @Override
    protected void warn(Throwable ex, String msg, String txt) {

        super.warn(ex, msg, txt);
    }

    @Override
    protected void error(Throwable ex, String msg, String txt) {

        super.error(ex, msg, txt);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        super.uncaughtException(thread, ex);
    }
}
