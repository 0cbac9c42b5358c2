// Stand-in for Play services Instance ID (not served by any registry): an id kept per install and tokens made from it locally (no network).
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getId() {
        synchronized (InstanceID.class) {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return getId() + ":" + authorizedEntity + ":" + scope;
    }
}
