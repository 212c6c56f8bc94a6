/*
 * Three font sizes stored by ordinal; fromIndex maps 3 or higher to 大.
 */
package com.gz.gynews.application;

public enum FontSize {

    大, 中, 小;

    private static FontSize[] sizes = values();

    public static FontSize fromIndex(int index) {
        if (index >= sizes.length) {
            index = 0;
        }
        return sizes[index];
    }
}
