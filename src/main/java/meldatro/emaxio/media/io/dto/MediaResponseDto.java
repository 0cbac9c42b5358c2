/*
 * Gson model of the media list reply: a status, a message and a "Media" array. Each entry of that
 * array is an object that maps category keys to arrays of items. The nested Test class models the
 * same reply with one fixed "tage1" key instead of a map.
 */
package meldatro.emaxio.media.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class MediaResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;


    /**
     * Each list element is one JSON object. LinkedHashMap keeps its keys in JSON order, and the
     * list fragment depends on that order when it flattens the items.
     */
    @SerializedName("Media")
    public List<LinkedHashMap<String, List<MediaItemDto>>> mediaMap;


    /**
     * One media entry. url is what the preview shows and shares, title names the preview screen,
     * and description is passed to the preview page.
     */
    public static class MediaItemDto {

        @SerializedName("url")
        public String url;

        @SerializedName("targetUrl")
        public String targetUrl;

        @SerializedName("type")
        public String type;

        @SerializedName("description")
        public String description;

        @SerializedName("createdOn")
        public String createdOn;

        @SerializedName("title")
        public String title;



    }


   public static class Test {

       @SerializedName("Media")
       public List<Media> Media;

       @SerializedName("status")
       public String status;

       @SerializedName("message")
       public String message;


       public static class Media {

           @SerializedName("tage1")
           public List<Tage1> tage1;


       }

       public static class Tage1 {

           @SerializedName("url")
           public String url;

           @SerializedName("targetUrl")
           public String targetUrl;

           @SerializedName("type")
           public String type;

           @SerializedName("description")
           public String description;

           @SerializedName("createdOn")
           public String createdOn;

           @SerializedName("title")
           public String title;


       }


   }

}
