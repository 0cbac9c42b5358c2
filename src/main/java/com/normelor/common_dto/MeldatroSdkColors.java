/*
 * Plain holder of int colour values for the activity feed, payments, wallet steps, confirmation,
 * show-more, video listing and session-editing screens. Nothing here is mapped by Gson or checked.
 * Each field stays 0 until assigned, and 0 read as an ARGB colour is fully transparent.
 */
package com.normelor.common_dto;

public class MeldatroSdkColors {

    // activity feed
    public int activityFeedLayoutBackground;
    /**
     * Card and row backgrounds for the feed, set apart from the feed's root background declared
     * just above.
     */
    public int activityFeedAttendeeRowCardBackgroundColor;
    public int activityFeedSessionCardLayoutBackgroundColor;
    public int activityFeedTypeOfSessionBackgroundColor;
    public int activityFeedNoOfPeopleJoinedTextColor;
    public int activityFeedNewSessionAddedTextColor;
    public int activityFeedSessionNameTextColor;
    /**
     * Kept separate from the session-type background so that text and chip can contrast.
     */
    public int activityFeedTypeOfSessionTextColor;

    // payments
    public int paymentsCardBackgroundColor;
    /**
     * Applies to payment option labels, while the field above is for the card that holds them.
     */
    public int paymentOptionNameTextColor;

    // paytm wallet options
    public int paytmWalletOptionsTitleColor;
    public int paytmWalletOptionsCheckBalanceTextColor;
    public int paytmWalletOptionsLinkTextColor;
    public int paytmWalletOptionsStepOneCardBackgroundColor;
    /**
     * Input colours come in pairs, a background and a text colour, for each of the email, mobile
     * number and password fields.
     */
    public int paytmWalletOptionsStepOneEmailEditTextBgColor;
    public int paytmWalletOptionsStepOneEmailEditTextColor;
    public int paytmWalletOptionsStepOneMobileNumEditTextBgColor;
    public int paytmWalletOptionsStepOneMobileNumEditTextColor;
    public int paytmWalletOptionsStepOnePasswordEditTextBgColor;
    public int paytmWalletOptionsStepOnePasswordEditTextColor;
    /**
     * Background of the send-OTP control. No matching text colour exists here.
     */
    public int paytmWalletOptionsSendOtpBgColor;

    // paytm wallet step two
    public int paytmWalletStepTwoWalletTicketPriceTextColor;
    /**
     * Each value has its own placeholder colour, so the label and the amount can be styled apart.
     */
    public int paytmWalletStepTwoWalletTicketPricePlaceHolderTextColor;
    public int paytmWalletStepTwoWalletBalanceTextColor;
    public int paytmWalletStepTwoWalletBalancePlaceHolderTextColor;

    // paytm wallet step three
    public int paytmWalletStepThreeWalletTotalPayTextColor;
    /**
     * The total and its label follow the same value and placeholder pairing as step two.
     */
    public int paytmWalletStepThreeWalletTotalPayPlaceHolderTextColor;
    public int paytmWalletStepThreeWalletPaymentIsProcessingTextColor;
    /**
     * Only a background is given for the proceed button at this step.
     */
    public int paytmWalletStepThreeWalletProceedButtonBgColor;

    // paytm wallet step four
    public int paytmWalletStepFourWalletSelectMoneyTextColor;
    /**
     * EnterAnAmount, EnterAmount and EnterAnAmountEditText are three separate fields. Setting one
     * leaves the others at their own values.
     */
    public int paytmWalletStepFourEnterAnAmountTextColor;
    public int paytmWalletStepFourEnterAmountTextColor;
    public int paytmWalletStepFourEnterAnAmountEditTextColor;
    /**
     * Proceed button background for step four, separate from the one at step three.
     */
    public int paytmWalletStepFourProceedButtonBgColor;

    // confirmation offline page
    public int confirmationOfflineEventTitleTextColor;
    public int confirmationOfflineEventDateTextColor;
    public int confirmationOfflineEventOnTextColor;
    public int confirmationOfflineHeaderLayoutBackgroundColor;
    public int confirmationOfflineOrderLayoutBackgroundColor;
    public int confirmationOfflineOrderNoTextColor;
    /**
     * Every order detail has a value colour and a placeholder colour: number, name, email and
     * phone.
     */
    public int confirmationOfflineOrderNoPlaceHolderTextColor;
    public int confirmationOfflineOrderNameTextColor;
    public int confirmationOfflineOrderNamePlaceHolderTextColor;
    public int confirmationOfflineOrderEmailTextColor;
    public int confirmationOfflineOrderEmailPlaceHolderTextColor;
    public int confirmationOfflinePhoneNoTextColor;
    public int confirmationOfflinePhoneNoPlaceHolderTextColor;
    /**
     * Background and two text colours for the pending-payment section of the offline confirmation.
     */
    public int confirmationOfflinePaymentPendingLayoutBackgroundColor;
    public int confirmationOfflinePaymentPendingHeaderTextColor;
    public int confirmationOfflinePaymentPendingForTextColor;

    // confirmation online page
    public int confirmationOnlineHeaderLayoutBackgroundColor;
    /**
     * The online confirmation has two background layouts and two text colours.
     */
    public int confirmationOnlineLayoutTwoBackgroundColor;
    public int confirmationOnlineMyTicketTextTextColor;
    public int confirmationOnlineBookingConfirmedTextColor;

    // show more
    public int showMoreLayoutBackgroundColor;
    /**
     * Colour for the HTML text view on the show-more screen.
     */
    public int showMoreHtmlTextViewColor;

    // youtube listing
    public int youtubeListingBackgroundColor;
    /**
     * Title colour for each row of the video listing.
     */
    public int youtubeListingVideoTitleColor;

    // Create and edit session
    public int createSessionTitleTextColor;
    public int createSessionDateTextColor;
    public int createSessionTimeTextColor;
    /**
     * Date and time each have a value colour and a placeholder colour.
     */
    public int createSessionDatePlaceHolderTextColor;
    public int createSessionTimePlaceHolderTextColor;
    public int createSessionDescriptionTextColor;
    public int createSessionLocationTextColor;
    public int createSessionButtonTextColor;
    /**
     * The button has separate background and text colours, and the whole form has its own layout
     * background.
     */
    public int createSessionButtonBackgroundColor;
    public int createSessionLayoutBackgroundColor;

}
