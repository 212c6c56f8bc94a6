/*
 * Maps each FontSize constant's ordinal to a case number, the same as FontSizeSwitchMap: 大 to 1, 中
 * to 2, 小 to 3, others 0. A constant missing at run time leaves only its slot at 0.
 */
package com.gz.gynews.activity;

/* synthetic */ class FontSizeSwitchMapAlt {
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
