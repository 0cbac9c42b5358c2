/*
 * Gson target for the gamification list reply: a status, a message and the entries under the JSON
 * key gamificationList.
 */
package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamificationListResponseDto {
    @SerializedName("gamificationList")
    public List<Gamification> gamification;
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;


    /**
     * One list entry; GamificationListActivity branches on type (qrCode or appReward), and for
     * appReward on triggerType (session or participant).
     */
    public static class Gamification {
        @SerializedName("id")
        public int id;

        @SerializedName("triggerType")
        public String triggerType;
        @SerializedName("triggerTarget")
        public String triggerTarget;
        /**
         * Kept as a string because the adapter hands it straight to TextView.setText, where an int
         * would be taken as a resource id.
         */
        @SerializedName("points")
        public String points;
        @SerializedName("label")
        public String label;
        @SerializedName("type")
        public String type;
    }




}
