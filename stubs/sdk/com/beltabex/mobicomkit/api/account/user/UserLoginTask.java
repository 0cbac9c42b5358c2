// Stand-in for the chat SDK (com.beltabex, not served by any registry): logs the user in to chat locally: stores them as the logged-in user and as a contact.
package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;
import com.beltabex.mobicomkit.contact.AppContactService;
import com.beltabex.mobicommons.people.contact.Contact;

public class UserLoginTask extends AsyncTask<Void, Void, RegistrationResponse> {

    private final User user;
    private final TaskListener taskListener;
    private final Context context;

    public UserLoginTask(User user, TaskListener taskListener, Context context) {
        this.user = user;
        this.taskListener = taskListener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected RegistrationResponse doInBackground(Void... params) {
        if (TextUtils.isEmpty(user.getUserId())) {
            return null;
        }
        MobiComUserPreference.getInstance(context).setUserId(user.getUserId());
        Contact contact = new Contact();
        contact.setUserId(user.getUserId());
        contact.setFullName(user.getDisplayName());
        contact.setImageURL(user.getImageLink());
        new AppContactService(context).upsert(contact);
        return new RegistrationResponse("REGISTERED");
    }

    @Override
    protected void onPostExecute(RegistrationResponse registrationResponse) {
        if (registrationResponse == null) {
            taskListener.onFailure(null, new IllegalArgumentException("User has no userId"));
        } else {
            taskListener.onSuccess(registrationResponse, context);
        }
    }

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse, Context context);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }
}
