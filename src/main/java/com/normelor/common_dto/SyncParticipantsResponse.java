/*
 * Gson model of the participant-sync reply. It has a status string, an errors object and one
 * network account. The account nests date objects, interest flags and a work-experience list.
 */
package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SyncParticipantsResponse POJO class for sync participants response.
 */
public class SyncParticipantsResponse {

    @SerializedName("networkAccount")
    public NetworkAccount networkAccount;
    @SerializedName("status")
    public String status;
    /**
     * Stays null when the reply has no errors key.
     */
    @SerializedName("errors")
    public Errors errors;

    /**
     * Error type and message, both Strings and both null if absent from the reply.
     */
    public static class Errors {
        @SerializedName("errorType")
        public String errorType;
        @SerializedName("message")
        public String message;
    }

    /**
     * Profile of the synced participant. Its fields keep the server's key names, including
     * activateid.
     */
    public static class NetworkAccount {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("image")
        public String image;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("linkedinId")
        public String linkedinId;

        @SerializedName("digitsAuthToken")
        public String digitsAuthToken;

        @SerializedName("cleverTapId")
        public String cleverTapId;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("activateid")
        public String activateid;

        @SerializedName("password")
        public String password;

        @SerializedName("position")
        public String position;

        @SerializedName("company")
        public String company;

        @SerializedName("jobTitle")
        public String jobTitle;

        @SerializedName("previousJobTitle")
        public String previousJobTitle;

        /**
         * The date comes as an object, not a string, with the same three-field shape as
         * LastLoggedIn.
         */
        @SerializedName("createdOn")
        public CreatedOn createdOn;

        @SerializedName("status")
        public String status;

        /**
         * Primitive booleans, so a missing key reads as false rather than null.
         */
        @SerializedName("meetingRequest")
        public boolean meetingRequest;

        @SerializedName("showContactNo")
        public boolean showContactNo;

        @SerializedName("lastLoggedIn")
        public LastLoggedIn lastLoggedIn;

        @SerializedName("linkedInProfileUrl")
        public String linkedInProfileUrl;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("summary")
        public String summary;

        @SerializedName("twitterId")
        public String twitterId;

        @SerializedName("website")
        public String website;

        @SerializedName("tags")
        public String tags;

        @SerializedName("websiteUrl")
        public String websiteUrl;

        /**
         * Five independent true or false flags, described by the LookingFor class below.
         */
        @SerializedName("lookingFor")
        public LookingFor lookingFor;

        @SerializedName("isMobileActive")
        public String isMobileActive;

        @SerializedName("accessToken")
        public String accessToken;

        @SerializedName("profileStatus")
        public String profileStatus;

        /**
         * Each array element becomes an empty WorkExperience, so only the number of entries
         * survives parsing.
         */
        @SerializedName("workExperience")
        public List<WorkExperience> workExperience;
    }

    /**
     * No fields, so Gson ignores every key inside each element.
     */
    public static class WorkExperience {

    }

    /**
     * Each flag defaults to false when the key is missing.
     */
    public static class LookingFor {
        @SerializedName("customers")
        public boolean customers;

        @SerializedName("employees")
        public boolean employees;

        @SerializedName("mentors")
        public boolean mentors;

        @SerializedName("investors")
        public boolean investors;

        @SerializedName("partners")
        public boolean partners;
    }

    /**
     * The date is kept as a String. A missing timezone_type reads as 0.
     */
    public static class LastLoggedIn {
        @SerializedName("date")
        public String date;

        @SerializedName("timezone_type")
        public int timezone_type;

        @SerializedName("timezone")
        public String timezone;
    }

    /**
     * Same three-field shape as LastLoggedIn, kept as a separate class.
     */
    public static class CreatedOn {
        @SerializedName("date")
        public String date;

        @SerializedName("timezone_type")
        public int timezone_type;

        @SerializedName("timezone")
        public String timezone;
    }
}
