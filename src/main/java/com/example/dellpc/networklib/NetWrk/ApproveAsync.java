package com.example.dellpc.networklib.NetWrk;

import android.content.Context;

/** Runs one server call off the main thread: execute(url, host, json, token), posted with the user's token. */
public class ApproveAsync extends PendingDocumentsDetailsAsync {

    public ApproveAsync(Context context, AsyncCallback asyncCallback) {
        super(context, asyncCallback);
    }
}
