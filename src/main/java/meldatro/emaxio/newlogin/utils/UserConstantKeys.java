/*
 * Names the screen a login flow starts from, as string tags for email and Facebook login or
 * signup.
 */
package meldatro.emaxio.newlogin.utils;

public class UserConstantKeys {
    public interface FromScreen{
        String LOGIN_SCREEN="login_screen";
        String SIGNUP_SCREEN="signup_screen";
        String LOGIN_SCREEN_FACEBOOK="facebook_login_screen";
        String SIGNUP_SCREEN_FACEBOOK="facebook_signup_screen";
    }
}
