/*
 * Maps a JSON feed whose "data" array holds posts. Each post has an update time, message, picture,
 * name, id and a nested "from" object with its own name and id. Every value is read as a string.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacebookFeedDto {

    @SerializedName("data")
    public List<Data> data;

    public static class From {
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
    }

    public static class Data {

        @SerializedName("updated_time")
        public String updated_time;
        @SerializedName("message")
        public String message;
        @SerializedName("picture")
        public String picture;
        @SerializedName("name")
        public String name;
        @SerializedName("from")
        public From from;
        @SerializedName("id")
        public String id;

    }


}
