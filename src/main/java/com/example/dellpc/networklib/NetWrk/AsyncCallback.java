/*
 * Receives a server call's start, then its reply text, or null when no reply came.
 */
package com.example.dellpc.networklib.NetWrk;

public interface AsyncCallback {
    void onStart();

    void onFinish(String result);
}
