// Stand-in for the chat SDK (com.beltabex, not served by any registry): creates a topic-based conversation in the local store and hands its new id to the listener.
package com.beltabex.mobicomkit.uiwidgets.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.beltabex.mobicommons.people.channel.Conversation;
import com.google.gson.Gson;

public class BeltabexConversationCreateTask extends AsyncTask<Void, Void, Integer> {

    private final Context context;
    private final ConversationCreateListener listener;
    private final Conversation conversation;

    public BeltabexConversationCreateTask(Context context, ConversationCreateListener listener, Conversation conversation) {
        this.context = context;
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        if (conversation == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("beltabex_conversations", Context.MODE_PRIVATE);
        synchronized (BeltabexConversationCreateTask.class) {
            int id = prefs.getInt("lastId", 0) + 1;
            prefs.edit().putInt("lastId", id).putString("conversation_" + id, new Gson().toJson(conversation)).commit();
            return id;
        }
    }

    @Override
    protected void onPostExecute(Integer conversationId) {
        if (conversationId == null) {
            listener.onFailure(new IllegalArgumentException("No conversation to create"), context);
        } else {
            listener.onSuccess(conversationId, context);
        }
    }

    public interface ConversationCreateListener {
        void onSuccess(Integer conversationId, Context context);

        void onFailure(Exception e, Context context);
    }
}
