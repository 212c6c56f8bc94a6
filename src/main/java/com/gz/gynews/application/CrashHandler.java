package com.gz.gynews.application;

import com.zalvatia.c.g;

public class CrashHandler extends g {

    public CrashHandler() {

        // Reads the application's g(), so this handler must be built after
        // MyApplication.getInstance() can resolve.
        a_3 = MyApplication.getInstance().g();
    }

    @Override
    protected void a(Throwable ex, String msg, String txt) {

        super.a(ex, msg, txt);
    }

    @Override
    protected void b(Throwable ex, String msg, String txt) {

        super.b(ex, msg, txt);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        super.uncaughtException(thread, ex);
    }
}
