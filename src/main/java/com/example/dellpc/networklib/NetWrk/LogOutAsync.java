package com.example.dellpc.networklib.NetWrk;

import android.content.Context;

/** Runs one server call off the main thread: execute(url, host, json), posted without a token. */
public class LogOutAsync extends ViewAttachmentAsync {

    public LogOutAsync(Context context, AsyncCallback asyncCallback) {
        super(context, asyncCallback);
    }
}
