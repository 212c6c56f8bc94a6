/*
 * Keeps a raw TCP connection to the live-news server for one live item. run() connects, sends a
 * packet carrying the live news id and user id, and queues message 7 on the activity's handler
 * after refreshDelay. It then reads text chunks until the stream ends or fails, and reconnects
 * while running is true. Each chunk becomes activity.statusText via parseChunk and is announced
 * with message 8. Connect failures, end of stream and read errors set a status text and send
 * message 666. Other threads write through sendPacket and sendHeartbeat, and close() ends the
 * loops.
 */
package com.gz.gynews.activity;

import android.os.Message;

import com.gz.gynews.api.ApiClient;
import com.gz.gynews.api.ServiceFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

class LiveNewsSocketClient implements Runnable {
    final LiveNewsActivity activity;
    private Socket socket;
    /**
     * Set to false only by close(); both loops in run() test it.
     */
    private boolean running;
    private boolean connected;
    /**
     * Replaced on each connect in run(); other threads write through writer via sendPacket and
     * sendHeartbeat.
     */
    BufferedReader reader;
    OutputStream writer;
    private String userId;
    private String liveNewsId;

    public LiveNewsSocketClient(LiveNewsActivity liveNewsActivity, String userId, String liveNewsId) {
        this.activity = liveNewsActivity;
        this.socket = null;
        this.running = true;
        this.connected = false;
        this.reader = null;
        this.writer = null;
        this.userId = null;
        this.userId = userId;
        this.liveNewsId = liveNewsId;
    }

    // Packet layout: 0x01, '1', "<liveNewsId>,<userId>" bytes, 0xFF
    public void sendPacket(String userId, String liveNewsId) {
        int i = 0;
        // getBytes() encodes with the platform default charset.
        byte[] data = new StringBuffer(liveNewsId).append(",").append(userId).toString().getBytes();
        // Three framing bytes are added. Live news id "7" with user id "ab" gives 01 31 37 2C 61 62 FF.
        // The length counts encoded bytes, not characters.
        byte[] buffer = new byte[data.length + 3];
        buffer[0] = 1;
        buffer[1] = 49;
        // After the loop, i equals data.length, and adding 2 points at the last slot. With 4 data
        // bytes, the terminator lands at index 6 of a 7-byte buffer.
        for (; i < data.length; i++) {
            buffer[i + 2] = data[i];
        }
        i += 2;
        buffer[i] = -1;
        try {
            this.writer.write(buffer);
            this.writer.flush();
        } catch (IOException e) {
            // A write failure is only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Writes the single byte 0xa. Only when the write succeeds does it queue message 7 after
     * refreshDelay and return true, so a failed write queues nothing more from here and returns
     * false.
     */
    public boolean sendHeartbeat() {
        boolean sent = false;
        try {
            this.writer.write(0xa);
            this.writer.flush();
            this.activity.handler.sendEmptyMessageDelayed(7, this.activity.refreshDelay);
            sent = true;
        } catch (IOException e) {
        }
        return sent;
    }

    public void close() {
        this.running = false;
        // writer stays null until a connect succeeds, so a close before that only clears running.
        if (this.writer != null) {
            try {
                this.writer.close();
                this.reader.close();
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // Each pass is one connection. After a drop, the next pass reconnects at once; only failed
        // connects wait.
        while (this.running) {
            try {
                // The port is ApiClient.livePort, which the retry path below may replace.
                this.socket = new Socket(System.getProperty("gynews.live", "live.example"), ApiClient.livePort);
                this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
                this.writer = this.socket.getOutputStream();
            } catch (Exception exception) {
                activity.statusText = "无法连接直播";
    			Message msg=new Message();
    			msg.what = 666;
    			this.activity.handler.sendMessage(msg);
                try {
                    // Waits 5 seconds between failed attempts. Attempts go on while running is
                    // true, even after retryCount runs out.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // retryCount is decremented on every failure, and the port is refetched only while
                // it was positive beforehand: a count of 2 allows two lookups. A returned port of
                // 0 keeps the current one.
                if (this.activity.retryCount-- > 0) {
                    int port = ServiceFactory.getLiveNewsApi().getLiveNewsPort();
                    if (port != 0) {
                        ApiClient.livePort = port;
                    }
                }
                continue;
            }
            // The arguments give a payload of "<liveNewsId>,<userId>".
            this.sendPacket(this.userId, this.liveNewsId);
            this.activity.handler.sendEmptyMessageDelayed(7, this.activity.refreshDelay);
            // Reads up to 256 chars at a time, so a chunk is whatever one read returns.
            char[] buffer = new char[256];
            while (this.running) {
                try {
                    int count = this.reader.read(buffer);
                    // A read of 0 chars sends nothing, and the loop reads again.
                    if (count > 0) {
                    	activity.statusText = this.activity.parseChunk(buffer, count);
                		Message msg=new Message();
                    	msg.what = 8;
                    	this.activity.handler.sendMessage(msg);
                    }
                    if (count == -1) {
        				activity.statusText = "连接断开\n";
                		Message msg=new Message();
                    	msg.what = 666;
                    	this.activity.handler.sendMessage(msg);
                        break;
                    }
                } catch (Exception exception) {
                    // Closing the socket from close() also ends a read blocked here. Because
                    // running is then false, both loops exit.
                    activity.statusText = "网络中断异常";
            		Message msg=new Message();
                	msg.what = 666;
                	this.activity.handler.sendMessage(msg);
                    break;
                }
            }
            // The dropped socket is closed before the next connect; its streams close with it.
            try {
                this.socket.close();
            } catch (IOException e) {
            }
        }
    }
}
