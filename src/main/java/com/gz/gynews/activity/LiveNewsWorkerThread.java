/*
 * Serializes outgoing writes to the live socket on one thread. Other threads call requestRefresh
 * or requestSend, which set a flag and wake it. run() then sends a heartbeat, or a packet with the
 * activity's user and live news ids, through activity.socketClient, and sleeps until the next
 * request.
 */
package com.gz.gynews.activity;

class LiveNewsWorkerThread implements Runnable {
    final LiveNewsActivity activity;
    boolean stopped;
    /**
     * Volatile, so run() sees flags set by other threads when it tests them outside the lock.
     */
    volatile boolean refreshRequested;
    volatile boolean sendRequested;

    LiveNewsWorkerThread(LiveNewsActivity liveNewsActivity) {
        this.activity = liveNewsActivity;
        this.stopped = false;
        this.refreshRequested = false;
        this.sendRequested = false;
    }

    /**
     * Requests repeated before run() wakes merge into one heartbeat.
     */
    public synchronized void requestRefresh() {
        this.refreshRequested = true;
        notify();
    }

    public synchronized void requestSend() {
        this.sendRequested = true;
        notify();
    }

    @Override
    public void run() {
        while (!this.stopped) {
            // Any exception from a write is swallowed, and the loop continues.
            try {
                if (this.refreshRequested) {
                    // Cleared before the write, so a request made during it sets the flag again
                    // and is handled on the next pass.
                    this.refreshRequested = false;
                    // When both flags are set, the heartbeat goes before the packet.
                    this.activity.socketClient.sendHeartbeat();
                }
                if (this.sendRequested) {
                    this.sendRequested = false;
                    this.activity.socketClient.sendPacket(this.activity.userId, this.activity.liveNews.getLiveNewsId());
                }
                // The writes above run without the lock, so a request never waits on the network; a
                // request that came during them is not slept through.
                synchronized (this) {
                    try {
                        // Checked under the lock the request methods take, so a notify cannot fall
                        // between this check and wait().
                        if (!this.refreshRequested && !this.sendRequested) {
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
            }
        }
    }
}
