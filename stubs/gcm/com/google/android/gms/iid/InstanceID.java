/*
 * Stand-in for Google Play services' InstanceID (not served by any registry). It makes the app instance's id once,
 * keeps it in the app's preferences, and derives a token from it for each sender and scope, as the push host
 * would hand out one token per app instance.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
    private final String id;

    private InstanceID(String id) {
        this.id = id;
    }

    public static InstanceID getInstance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("InstanceID", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("id", id).apply();
        }
        return new InstanceID(id);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) {
        return id + ":" + scope + ":" + authorizedEntity;
    }
}
