/*
 * A single no-argument callback, signalled when a task is done.
 */
package com.gz.gynews.callback;

/**
 * Callback
 */
public interface TaskCallback {
    public void onTaskFinished();
}
