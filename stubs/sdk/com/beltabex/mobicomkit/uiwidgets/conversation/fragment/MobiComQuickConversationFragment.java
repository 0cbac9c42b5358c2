// Stand-in for the chat SDK (com.beltabex, not served by any registry): the conversation list (built in code): conversations with messages, then (when enabled) the other stored contacts; a tap opens the conversation.
package com.beltabex.mobicomkit.uiwidgets.conversation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.beltabex.mobicomkit.BeltabexClient;
import com.beltabex.mobicomkit.contact.AppContactService;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.beltabex.mobicommons.people.contact.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MobiComQuickConversationFragment extends Fragment {

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LAST_MESSAGE = "lastMessage";

    private ListView listView;
    private final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> row = rows.get(position);
                startActivity(new Intent(getActivity(), ConversationActivity.class)
                        .putExtra("userId", row.get(KEY_USER_ID))
                        .putExtra("displayName", row.get(KEY_TITLE)));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRows(getActivity());
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{KEY_TITLE, KEY_LAST_MESSAGE}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private void loadRows(Context context) {
        AppContactService contactService = new AppContactService(context);
        Set<String> userIds = new LinkedHashSet<>(ConversationActivity.getConversationUserIds(context));
        if (BeltabexClient.getInstance(context).isShowMyContacts()) {
            for (Contact contact : contactService.getAllContactListExcludingLoggedInUser()) {
                userIds.add(contact.getUserId());
            }
        }
        rows.clear();
        for (String userId : userIds) {
            Contact contact = contactService.getContactById(userId);
            List<String> messages = ConversationActivity.getMessages(context, userId);
            Map<String, String> row = new HashMap<>();
            row.put(KEY_USER_ID, userId);
            row.put(KEY_TITLE, contact == null ? userId : contact.getDisplayName());
            row.put(KEY_LAST_MESSAGE, messages.isEmpty() ? "" : messages.get(messages.size() - 1));
            rows.add(row);
        }
    }
}
