/*
 * Holds a login type name, set to "facebookLogin" when constructed.
 */
package meldatro.emaxio.newlogin.commonDto;

public class FacebookLoginDto {

    String loginType;

    public FacebookLoginDto() {
         loginType = "facebookLogin";
    }
}
