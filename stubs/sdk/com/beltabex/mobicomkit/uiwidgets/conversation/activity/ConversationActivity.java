// Stand-in for the chat SDK (com.beltabex, not served by any registry): the conversation screen (built in code) for the "userId" extra; messages typed in are kept per user id in SharedPreferences.
package com.beltabex.mobicomkit.uiwidgets.conversation.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beltabex.mobicomkit.contact.AppContactService;
import com.beltabex.mobicommons.people.contact.Contact;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ConversationActivity extends AppCompatActivity {

    private String userId;
    private ArrayAdapter<String> messagesAdapter;
    private EditText messageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        setTitle(getDisplayName());

        messagesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getMessages(this, userId));
        ListView messagesListView = new ListView(this);
        messagesListView.setAdapter(messagesAdapter);

        messageEditText = new EditText(this);
        messageEditText.setHint("Type a message");
        String defaultText = getIntent().getStringExtra("defaultText");
        if (defaultText != null) {
            messageEditText.setText(defaultText);
        }
        Button sendButton = new Button(this);
        sendButton.setText("Send");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.addView(messageEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(messagesListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private String getDisplayName() {
        String displayName = getIntent().getStringExtra("displayName");
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        Contact contact = new AppContactService(this).getContactById(userId);
        return contact == null ? userId : contact.getDisplayName();
    }

    private void sendMessage() {
        String message = messageEditText.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        List<String> messages = getMessages(this, userId);
        messages.add(message);
        prefs(this).edit().putString(userId, new Gson().toJson(messages)).apply();
        messagesAdapter.add(message);
        messageEditText.setText("");
    }

    /**
     * The messages kept for the conversation with this user, oldest first.
     */
    public static List<String> getMessages(Context context, String userId) {
        String json = prefs(context).getString(userId, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    /**
     * The user ids of every conversation that has messages.
     */
    public static Set<String> getConversationUserIds(Context context) {
        return prefs(context).getAll().keySet();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("beltabex_messages", Context.MODE_PRIVATE);
    }
}
