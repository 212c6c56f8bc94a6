/*
 * Application settings built on AfSettings, adding a push switch and a font size that is stored as
 * its enum ordinal.
 */
package com.gz.gynews.application;

import android.content.Context;
import com.zalvatia.application.AfSettings;

public class AppSettings extends AfSettings {

    protected AppSettings(Context context) {
        super(context);

        // The default font is 中, ordinal 1, and push defaults to on.
        setDefault("KEY_IT_SETFONT", Integer.valueOf(FontSize.中.ordinal()));
        setDefault("KEY_BL_JPUSH", Boolean.valueOf(true));
    }

    public static AppSettings getInstance() {
        return AppSettings.class.cast(instance);
    }

    public void setPushEnabled(boolean enabled) {
        put("KEY_BL_JPUSH", Boolean.valueOf(enabled));
    }

    public boolean isPushEnabled() {
        return get("KEY_BL_JPUSH", Boolean.class);
    }

    public FontSize getFontSize() {
        // The stored ordinal goes through FontSize.fromIndex, so a value of 3 or higher reads as
        // 大.
        int index = get("KEY_IT_SETFONT", Integer.class);
        return FontSize.fromIndex(index);
    }
}
