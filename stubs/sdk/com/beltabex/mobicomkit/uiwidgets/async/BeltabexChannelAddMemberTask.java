// Stand-in for the chat SDK (com.beltabex, not served by any registry): adding a member to a channel; only its listener type is used.
package com.beltabex.mobicomkit.uiwidgets.async;

import android.content.Context;

public class BeltabexChannelAddMemberTask {

    public interface ChannelAddMemberListener {
        void onSuccess(String response, Context context);

        void onFailure(String response, Exception e, Context context);
    }
}
