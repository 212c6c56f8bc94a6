/*
 * Declares a setup and a release callback, both without arguments or results.
 */
package com.zalvatia.activity.contract;

public interface Lifecycle {

    void onSetup();

    void onRelease();
}
