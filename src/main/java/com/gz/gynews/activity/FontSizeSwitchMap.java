/*
 * Maps each FontSize constant's ordinal to a case number: 大 to 1, 中 to 2, 小 to 3, and any other
 * constant to 0. Each assignment has its own try, so a constant missing at run time
 * (NoSuchFieldError) leaves only its own slot at 0.
 */
package com.gz.gynews.activity;

/* synthetic */ class FontSizeSwitchMap {
    static final int[] $SwitchMap$com$gz$gynews$application$FontSize = new int[com.gz.gynews.application.FontSize.values().length];

    static {
        try {
            $SwitchMap$com$gz$gynews$application$FontSize[com.gz.gynews.application.FontSize.大.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gz$gynews$application$FontSize[com.gz.gynews.application.FontSize.中.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$gz$gynews$application$FontSize[com.gz.gynews.application.FontSize.小.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
