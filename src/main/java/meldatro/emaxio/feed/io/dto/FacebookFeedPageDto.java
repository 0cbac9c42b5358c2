/*
 * Maps JSON whose "data" object carries a single url string; Gson drops any other keys.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class FacebookFeedPageDto {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("url")
        public String url;
    }


}
