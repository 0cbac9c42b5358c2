// Stand-in for Digits (not served by any registry): the e-mail address of a Digits session, mapped by Gson.
package com.digits.sdk.android;

public class Email {

    public String address;
    public boolean verified;
}
