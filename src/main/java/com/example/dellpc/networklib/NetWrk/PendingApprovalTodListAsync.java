/*
 * Follows the same callback flow as the four-argument tasks but hands three arguments to
 * JsonHelperLogin.getJson: onStart runs before the background call and onFinish gets the resulting
 * string afterwards, both on the UI thread and both skipped when the callback is null.
 */
package com.example.dellpc.networklib.NetWrk;

import android.content.Context;
import android.os.AsyncTask;

public class PendingApprovalTodListAsync  extends AsyncTask<String,Void,String> {
    private Context context;

    private AsyncCallback asyncCallback;

    public PendingApprovalTodListAsync(Context context, AsyncCallback asyncCallback) {
        this.context = context;
        this.asyncCallback = asyncCallback;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Only the first three arguments are read; fewer than three throws
        // ArrayIndexOutOfBoundsException.
        return JsonHelperLogin.getJson(strings[0],strings[1],strings[2]);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (asyncCallback != null) {
            asyncCallback.onStart();
        }
    }



    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (asyncCallback != null) {
            asyncCallback.onFinish(result);
        }
    }
}
