/*
 * Gson-mapped reply from the posts endpoint: a status string and a list of posts with author
 * details, text, timestamps, ownership flag, comment count and rating. DiscussionsFragment shows
 * the list only when status equals "success" and posts is non-null.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupPostsResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("posts")
    public List<Posts> posts;

    public static class Posts {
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

        /**
         * A string, unlike the integer rating, so it needs parsing before use as a number.
         */
        @SerializedName("commentCount")
        public String commentCount;

        @SerializedName("userEmailId")
        public String userEmailId;

        @SerializedName("username")
        public String username;

        @SerializedName("reviewTime")
        public String reviewTime;

        /**
         * Defaults to 0 when the key is absent.
         */
        @SerializedName("rating")
        public int rating;
    }
}
