// Stand-in for Crashlytics Answers (not served by any registry): builder of a login event (nothing is recorded).
package com.crashlytics.android.answers;

public class LoginEvent {

    public LoginEvent putMethod(String method) {
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        return this;
    }

    public LoginEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
