/*
 * Gson-mapped reply from the comments endpoint: a status string and a list of comments, each with
 * author details, text, timestamps, an ownership flag and two nested lists, replies and
 * latestReplies. Replies and LatestReplies declare the same fields, which are the Comments fields
 * without the two nested lists. So in this model a reply cannot itself hold replies, and the tree
 * stops one level below a comment.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCommentsResponseDto {

    @SerializedName("status")
    public String status;

    /**
     * Gson leaves this null when the JSON has no comments key, so callers need a null check before
     * iterating.
     */
    @SerializedName("comments")
    public List<Comments> comments;

    public static class Comments {

        @SerializedName("name")
        public String name;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("profileImage")
        public String profileImage;

        /**
         * Primitive fields such as id and isOwner fall back to 0 and false when their key is
         * missing, and cannot be told apart from real zero or false values.
         */
        @SerializedName("id")
        public int id;

        @SerializedName("text")
        public String text;

        @SerializedName("createdTime")
        public String createdTime;

        @SerializedName("isOwner")
        public boolean isOwner;

        @SerializedName("userId")
        public String userId;

        @SerializedName("userEmailId")
        public String userEmailId;

        /**
         * The count arrives as a string, so it must be parsed before any arithmetic.
         */
        @SerializedName("repliesCount")
        public String repliesCount;

        @SerializedName("replies")
        public List<Replies> replies;

        @SerializedName("reviewTime")
        public String reviewTime;

        /**
         * Filled only from its own latestReplies key, separately from replies; nothing here keeps
         * the two lists consistent.
         */
        @SerializedName("latestReplies")
        public List<LatestReplies> latestReplies;
    }

    public static class Replies {
        @SerializedName("name")
        public String name;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("profileImage")
        public String profileImage;

        @SerializedName("id")
        public int id;

        @SerializedName("text")
        public String text;

        @SerializedName("createdTime")
        public String createdTime;

        @SerializedName("isOwner")
        public boolean isOwner;

        @SerializedName("userId")
        public String userId;

        @SerializedName("userEmailId")
        public String userEmailId;

        @SerializedName("repliesCount")
        public String repliesCount;

        @SerializedName("reviewTime")
        public String reviewTime;
    }

    public static class LatestReplies {

        @SerializedName("name")
        public String name;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("profileImage")
        public String profileImage;

        @SerializedName("id")
        public int id;

        @SerializedName("text")
        public String text;

        @SerializedName("createdTime")
        public String createdTime;

        @SerializedName("isOwner")
        public boolean isOwner;

        @SerializedName("userId")
        public String userId;

        @SerializedName("userEmailId")
        public String userEmailId;

        @SerializedName("repliesCount")
        public String repliesCount;

        @SerializedName("reviewTime")
        public String reviewTime;
    }
}
