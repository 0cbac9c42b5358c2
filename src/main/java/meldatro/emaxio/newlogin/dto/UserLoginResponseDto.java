/*
 * Gson-mapped reply used by login, account update, code verification, password and Facebook calls,
 * carrying a status, message and error type plus optional nested account and bank sections. Keys
 * missing from the JSON leave reference fields null and int fields 0.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

public class UserLoginResponseDto {

    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("errorType")
    public String errorType;
    @SerializedName("account")
    public Account account;
    @SerializedName("bank")
    public Bank bank;
    @SerializedName("topic")
    public String topic;
    /**
     * Read from the top-level accessToken key, separate from Account.accessToken, which comes from
     * the same key inside the account object, so the two are filled independently.
     */
    @SerializedName("accessToken")
    public String accessToken ;

    /**
     * Nested bank details, null when the reply has no bank object, so callers must null-check
     * before reading any field.
     */
    public static class Bank {
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("holderName")
        public String holderName;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("bankCode")
        public String bankCode;
        @SerializedName("branch")
        public String branch;
        @SerializedName("country")
        public String country ;
        @SerializedName("address")
        public String address ;
    }

    /**
     * Nested user profile under the account key; like Bank, it is null when the reply omits it.
     */
    public static class Account {
        @SerializedName("accountId")
        public String accountId ;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("emailId")
        public String emailId;
        @SerializedName("accessToken")
        public String accessToken;
        /**
         * The verification flags and coauthId are ints, so a missing key reads as 0 rather than
         * null.
         */
        @SerializedName("isEmailVerified")
        public int isEmailVerified;
        @SerializedName("isMobileVerified")
        public  int isMobileVerified;
        @SerializedName("userType")
        public  String userType;
        @SerializedName("mobileNumber")
        public String mobileNumber;
        @SerializedName("coauthId")
        public int coauthId;
        @SerializedName("profileImage")
        public String profileImage;
        @SerializedName("facebookUrl")
        public String facebookUrl;
        @SerializedName("googleUrl")
        public String googleUrl;
        @SerializedName("twitterUrl")
        public String twitterUrl;
        @SerializedName("linkedinUrl")
        public String linkedinUrl ;

    }
}
