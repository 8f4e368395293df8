/*
 * Sends four strings to JsonhelperOther.getJson on a background thread and reports through an
 * optional AsyncCallback: onStart runs on the UI thread before the work, and onFinish gets the
 * returned string after it; a null callback skips both.
 */
package com.example.dellpc.networklib.NetWrk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class PendingApporovalTotalAsync extends AsyncTask<String,Void,String> {
 private Context context;

   private AsyncCallback asyncCallback;

    public PendingApporovalTotalAsync(Context context, AsyncCallback asyncCallback) {
        this.context = context;
        this.asyncCallback = asyncCallback;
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

    @Override
    protected String doInBackground(String... strings) {
       // Logs the four arguments joined with no separator; fewer than four arguments throws
       // ArrayIndexOutOfBoundsException here, before any request is made.
       Log.e("Pending Approve Call",strings[0]+strings[1]+strings[2]+strings[3]);
        return JsonhelperOther.getJson(strings[0],strings[1],strings[2],strings[3]);
    }
}
