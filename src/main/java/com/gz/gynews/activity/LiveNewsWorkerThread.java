package com.gz.gynews.activity;

/**
 * A single worker that does socket writes on request. requestRefresh and requestSend only set a
 * flag and wake it.
 */
class LiveNewsWorkerThread implements Runnable {
    final LiveNewsActivity activity;
    boolean stopped;
    boolean refreshRequested;
    boolean sendRequested;

    LiveNewsWorkerThread(LiveNewsActivity liveNewsActivity) {
        this.activity = liveNewsActivity;
        this.stopped = false;
        this.refreshRequested = false;
        this.sendRequested = false;
    }

    public synchronized void requestRefresh() {
        this.refreshRequested = true;
        notify();
    }

    public synchronized void requestSend() {
        this.sendRequested = true;
        notify();
    }

    @Override
    public synchronized void run() {
        while (!this.stopped) {
            try {
                if (this.refreshRequested) {
                    // Each flag is cleared before its write, so one request produces exactly one
                    // write.
                    this.refreshRequested = false;
                    this.activity.socketClient.sendHeartbeat();
                }
                if (this.sendRequested) {
                    this.sendRequested = false;
                    this.activity.socketClient.sendPacket(this.activity.userId, this.activity.liveNews.getLiveNewsId());
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
            }
        }
    }
}
