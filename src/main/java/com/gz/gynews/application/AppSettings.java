package com.gz.gynews.application;

import android.content.Context;

public class AppSettings extends com.zalvatia.c.a {

    protected AppSettings(Context context) {
        super(context);

        // Defaults: font index is the ordinal of 中 (1), and push is on.
        a("KEY_IT_SETFONT", Integer.valueOf(FontSize.中.ordinal()));
        a("KEY_BL_JPUSH", Boolean.valueOf(true));
    }

    public static AppSettings getInstance() {
        return (AppSettings) AppSettings.class.cast(b_3);
    }

    public void setPushEnabled(boolean bEnabled) {
        b("KEY_BL_JPUSH", Boolean.valueOf(bEnabled));
    }

    public boolean isPushEnabled() {
        return a("KEY_BL_JPUSH", Boolean.class);
    }

    public FontSize getFontSize() {
        // The stored ordinal goes through fromIndex, so an index past the end reads as 大.
        int index = a("KEY_IT_SETFONT", Integer.class);
        return FontSize.fromIndex(index);
    }
}
