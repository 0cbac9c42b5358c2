// Stand-in for the chat SDK (com.beltabex, not served by any registry): chat settings of this install, kept in SharedPreferences.
package com.beltabex.mobicomkit;

import android.content.Context;
import android.content.SharedPreferences;

public class BeltabexClient {

    private static final String KEY_CONTEXT_BASED_CHAT = "contextBasedChat";
    private static final String KEY_SHOW_MY_CONTACTS = "showMyContacts";

    private final SharedPreferences prefs;

    private BeltabexClient(Context context) {
        prefs = context.getSharedPreferences("beltabex_client", Context.MODE_PRIVATE);
    }

    public static BeltabexClient getInstance(Context context) {
        return new BeltabexClient(context.getApplicationContext());
    }

    public void setContextBasedChat(boolean enable) {
        prefs.edit().putBoolean(KEY_CONTEXT_BASED_CHAT, enable).apply();
    }

    /**
     * The conversation list then also offers every stored contact.
     */
    public void enableShowMyContacts() {
        prefs.edit().putBoolean(KEY_SHOW_MY_CONTACTS, true).apply();
    }

    public boolean isShowMyContacts() {
        return prefs.getBoolean(KEY_SHOW_MY_CONTACTS, false);
    }
}
