/*
 * Plain holder of public int fields with no methods or behavior, so any code can read or assign
 * them directly, and each field reads as 0 until it is set.
 */
package meldatro.eventconnectsdk.io.dto;

public class LoginColorDto {

    /**
     * Fields fall into blocks by name prefix, one block per screen or layout, with blank lines
     * between the blocks.
     */
    public int loginScreenBackgroundColor;
    public int loginScreenAttendingAnEventTextColor;
    public int loginScreenLoginButtonTextColor;
    public int loginScreenLoginButtonBackgroundColor;

    public int enterPinScreenBackgroundColor;
    public int enterPinScreenForgotPasswordColor;
    public int enterPinScreenEnterPinButtonTextColor;
    public int enterPinScreenEnterPinButtonBackgroundColor;

    public int createPinScreenBackgroundColor;
    public int createPinScreenHeaderTextColor;
    public int createPinTextColor;
    public int createPinScreenButtonTextColor;
    public int createPinScreenButtonBackgroundColor;

    public int forgotPasswordLayoutBackgroundColor;
    public int forgotPasswordHeaderTextColor;
    /**
     * The error fields here and in the reset block have no Color suffix but are ints like every
     * other field.
     */
    public int forgotPasswordErrorText;
    public int forgotPasswordButtonTextColor;
    public int forgotPasswordButtonBackgroundColor;

    public int resetPasswordLayoutBackgroundColor;
    public int resetPasswordHeaderTextColor;
    public int resetPasswordErrorTextOne;
    public int resetPasswordErrorTextTwo;
    public int resetPasswordButtonTextColor;
    public int resetPasswordButtonBackgroundColor;

    /**
     * These two login fields sit apart from the first login block.
     */
    public int loginScreenHelpTextColor;
    public int loginSkipTextColor;
}
