// Stand-in for the chat SDK (com.beltabex, not served by any registry): the local contact store (SharedPreferences, one Gson-encoded contact per user id).
package com.beltabex.mobicomkit.contact;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.beltabex.mobicommons.people.contact.Contact;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppContactService {

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public AppContactService(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("beltabex_contacts", Context.MODE_PRIVATE);
    }

    /**
     * Adds the contact, or replaces the one with the same user id.
     */
    public void upsert(Contact contact) {
        prefs.edit().putString(contact.getUserId(), gson.toJson(contact)).apply();
    }

    public Contact getContactById(String userId) {
        String json = prefs.getString(userId, null);
        return json == null ? null : gson.fromJson(json, Contact.class);
    }

    /**
     * Every stored contact but the logged-in user, sorted by display name.
     */
    public List<Contact> getAllContactListExcludingLoggedInUser() {
        String loggedInUserId = MobiComUserPreference.getInstance(context).getUserId();
        List<Contact> contacts = new ArrayList<>();
        for (Object json : prefs.getAll().values()) {
            Contact contact = gson.fromJson((String) json, Contact.class);
            if (!contact.getUserId().equals(loggedInUserId)) {
                contacts.add(contact);
            }
        }
        Collections.sort(contacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                return String.valueOf(a.getDisplayName()).compareToIgnoreCase(String.valueOf(b.getDisplayName()));
            }
        });
        return contacts;
    }
}
