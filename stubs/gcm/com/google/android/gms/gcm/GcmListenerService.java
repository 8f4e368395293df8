/*
 * Stand-in for Google Play services' GCM listener (not served by any registry). The push host that delivers
 * messages is not rebuilt: whoever plays the host calls onMessageReceived with the message's data.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
