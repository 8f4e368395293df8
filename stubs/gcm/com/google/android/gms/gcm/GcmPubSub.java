/*
 * Stand-in for Google Play services' GCM topic subscriptions (not served by any registry). There is no push
 * host here to subscribe with, so a subscription does nothing.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

public class GcmPubSub {

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) {
    }
}
