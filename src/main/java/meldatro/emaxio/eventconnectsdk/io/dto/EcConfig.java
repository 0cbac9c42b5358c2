/*
 * Gson model of an app configuration. Top-level fields hold the app id, login header text, auth
 * flow, sessions and help screen settings, and survey maps, plus a map of keyed EventConfig
 * entries. Each entry carries an event's display, survey, media and navigation settings. The
 * constructor creates the three maps and SessionsScreen up front, so a freshly built config has
 * empty containers rather than nulls, though a parse still sets any of them to null when the JSON
 * holds an explicit null. Nested static classes model the sub-objects and list items, and most
 * flags and colors stay plain strings.
 */
package meldatro.emaxio.eventconnectsdk.io.dto;

import com.normelor.common_dto.EmaxioSidePanel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EcConfig {

    /**
     * A primitive int, so it reads 0 rather than null when the JSON has no appId.
     */
    @SerializedName("appId")
    public int appId;

    /**
     * Starts empty from the constructor; when the key is present, Gson builds a new map from the
     * JSON object and assigns it here, replacing the empty one.
     */
    @SerializedName("eventConfig")
    public Map<String, EventConfig> eventConfigMap;

    /**
     * Each JSON key maps to a list of strings; like participantSurveyListMap, it defaults to an
     * empty map.
     */
    @SerializedName("sessionSurvey")
    public Map<String, List<String>> surveyStringListMap;

    @SerializedName("participantSurvey")
    public Map<String, List<String>> participantSurveyListMap;

    @SerializedName("loginHeaderText")
    public String loginHeaderText;

    /**
     * The constructor does not create authFlow or helpScreen, so both stay null unless the JSON
     * supplies them, unlike sessionsScreen.
     */
    @SerializedName("authFlow")
    public AuthFlow authFlow;

    @SerializedName("sessionsScreen")
    public SessionsScreen sessionsScreen;

    @SerializedName("helpScreen")
    public HelpScreen helpScreen;

    @SerializedName("qrCode")
    public String qrCode;

    @SerializedName("surveyId")
    public String surveyId; //session survey id

    /**
     * transient makes Gson skip this field in both directions, so it is never read from or written
     * to the config JSON and only code can set it.
     */
    public transient String imageType;

    public EcConfig() {
        surveyStringListMap = new HashMap<>();
        participantSurveyListMap = new HashMap<>();
        sessionsScreen = new SessionsScreen();
        eventConfigMap = new HashMap<>();
    }

    /**
     * All four values, loginMandatory included, are kept as JSON strings; nothing here converts
     * them to booleans.
     */
    public static class AuthFlow {

        @SerializedName("type")
        public String type;

        @SerializedName("env")
        public String env;

        @SerializedName("launchScreen")
        public String launchScreen;

        @SerializedName("loginMandatory")
        public String loginMandatory;
    }

    /**
     * Color and flag fields hold whatever strings the JSON gives; no parsing or validation happens
     * here.
     */
    public static class SessionsScreen {

        @SerializedName("agendaScreenDateTextColor")
        public String agendaScreenDateTextColor;

        @SerializedName("agendaScreenMonthAndYearTextColor")
        public String agendaScreenMonthAndYearTextColor;

        @SerializedName("agendaScreenSessionTitleColor")
        public String agendaScreenSessionTitleColor;

        @SerializedName("agendaScreenTextColor")
        public String agendaScreenTextColor;

        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;

        @SerializedName("agendaTrackTextColor")
        public String agendaTrackTextColor;

        @SerializedName("agendaType")
        public String agendaType;

        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;

        @SerializedName("enableTracks")
        public String enableTracks;
    }

    public static class HelpScreen {
        @SerializedName("helpScreenTitle")
        public String helpScreenTitle;

        @SerializedName("helpScreenUsabilityText")
        public String helpScreenUsabilityText;

        @SerializedName("discussionScreenTitle")
        public String discussionScreenTitle;

        @SerializedName("discussionScreenUsabilityText")
        public String discussionScreenUsabilityText;
    }

    /**
     * List item for EventConfig.images, pairing a title with an image URL.
     */
    public static class Images {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;
    }

    /**
     * List item for EventConfig.navigationMenu; checkAuth is a string like the other flags.
     */
    public static class NavigationMenu {

        @SerializedName("key")
        public String key;

        @SerializedName("checkAuth")
        public String checkAuth;

        @SerializedName("type")
        public String type;

    }

    /**
     * The Java field id is read from the JSON key youtubeId, so renaming the field leaves the JSON
     * format unchanged.
     */
    public static class YoutubeIds {

        @SerializedName("title")
        public String title;

        @SerializedName("youtubeId")
        public String id;
    }

    /**
     * Has no SerializedName annotations, so Gson matches JSON keys to these field names exactly,
     * and renaming a field changes which key it reads.
     */
    public static class GroupListData {
        public String title;
        public String image;
        public String type;
        public String value;
        public String htmlTitle;
        public String url;
    }

    /**
     * Gson builds entries through the implicit no-argument constructor, so keys missing from the
     * JSON keep the initial values set here for currency, webviewType, webviewSource and the three
     * lists. SuppressWarnings only silences an inspection and has no runtime effect.
     */
    @SuppressWarnings("Convert2Diamond")
    public static class EventConfig {

        /**
         * Defaults to the HTML entity text "&#8377", which has no closing semicolon and must be
         * rendered as HTML to show the rupee sign.
         */
        @SerializedName("currency")
        public String currency = "&#8377"; //rupee sign

        @SerializedName("checkAuth")
        public String checkAuth;

        @SerializedName("eventId")
        public String eventId;

        @SerializedName("eventSource")
        public String eventSource;

        @SerializedName("hidePostInDiscussion")
        public String hidePostInDiscussion;

        @SerializedName("participantType")
        public String participantType;

        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;

        @SerializedName("enableTracks")
        public String enableTracks;

        @SerializedName("agendaComingSoonText")
        public String agendaComingSoonText;

        @SerializedName("agendaType")
        public String agendaType;

        /**
         * The JSON key status lands in ticketStatus, so the field name and the key differ.
         */
        @SerializedName("status")
        public String ticketStatus;

        @SerializedName("isAttendeeFormEnabled")
        public String isAttendeeFormEnabled;

        @SerializedName("attendeeCountText")
        public String attendeeCountText;

        @SerializedName("ticketButtonText")
        public String ticketButtonText;

        @SerializedName("registerButtonVisibility")
        public String registerButtonVisibility;

        @SerializedName("listingImage")
        public String listingImage;

        @SerializedName("imageScreenTitle")
        public String imageScreenTitle;

        @SerializedName("videoScreenTitle")
        public String videoScreenTitle;

        @SerializedName("carouselImageSlider")
        public String carouselImageSlider;

        @SerializedName("iconType")
        public String iconType;

        /**
         * Defaults to "webview", and webviewSource to "internal", when the JSON omits them.
         */
        @SerializedName("webviewType")
        public String webviewType = "webview";

        @SerializedName("webviewSource")
        public String webviewSource = "internal";

        @SerializedName("navigationMenu")
        public List<NavigationMenu> navigationMenu;

        @SerializedName("qrCode")
        public String qrCode;

        @SerializedName("url")
        public String url;

        @SerializedName("images")
        public List<Images> images;

        @SerializedName("videos")
        public List<YoutubeIds> youtubeIds;

        @SerializedName("groupListDataIndexKey")
        public String groupListDataIndexKey;

        /**
         * LinkedHashMap at both levels keeps the order of the keys as they appear in the JSON, so
         * iteration follows the server's ordering of outer and inner keys; each inner value is a
         * list of GroupListData items.
         */
        @SerializedName("groupListData")
        public LinkedHashMap<String, LinkedHashMap<String, List<GroupListData>>> groupListData;

        /**
         * Starts as an empty list; each EmaxioSidePanel item is parsed with whatever Gson mapping
         * that class declares.
         */
        @SerializedName("homeFeedData")
        public List<EmaxioSidePanel> homeFeedData = new ArrayList<>();

        /**
         * Like homeFeedData and surveyIds, starts empty, so a missing key gives an empty list
         * rather than null.
         */
        @SerializedName("surveyList")
        public List<Survey> surveyList = new ArrayList<>();

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("surveyIds")
        public List<String> surveyIds = new ArrayList<>();

        @SerializedName("eventUrl")
        public String eventUrl;

        @SerializedName("twitterFeedSearchKey")
        public String twitterFeedSearchKey;

        @SerializedName("sessionQueriesSrollDuration")
        public String sessionQueriesSrollDuration;

        @SerializedName("twitterTimeline")
        public String twitterTimeline;

        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;

        @SerializedName("facebookPage")
        public String facebookPage;

        @SerializedName("eventTitle")
        public String eventTitle;

        @SerializedName("eventSessionType")
        public String eventSessionType;

        @SerializedName("alias")
        public String alias;

        @SerializedName("handle")
        public String handle;

        @SerializedName("name")
        public String name;

        /**
         * Read from the capitalized key AttendeesCount, unlike the camel-case keys elsewhere; Gson
         * matches keys case-sensitively, so the JSON must use that exact case.
         */
        @SerializedName("AttendeesCount")
        public String attendeesCount;

        @SerializedName("eventTextDescription")
        public String eventTextDescription;

        @SerializedName("enabledGamifications")
        public String enabledGamifications;

        @SerializedName("time")
        public String time;

        @SerializedName("date")
        public String date;

        @SerializedName("city")
        public String city;

        @SerializedName("enableHardCodedTrackerNames")
        public String enableHardCodedTrackerNames;

        @SerializedName("sessionId")
        public String sessionId;

        @SerializedName("trackerId")
        public String trackerId;

        @SerializedName("groupId")
        public String groupId;

        @SerializedName("categoryId")
        public String categoryId;

        /**
         * List item for surveyList, pairing a surveyTitle and surveyId with an associationId.
         */
        public static class Survey {

            @SerializedName("surveyTitle")
            public String surveyTitle;

            @SerializedName("surveyId")
            public String surveyId;

            @SerializedName("associationId")
            public String associationId;
        }
    }
}
