/*
 * Models a second configuration form read by Gson: top-level event and app ids, an AppConfig
 * object with theme colors, splash, login, walkthrough, survey, sponsor and ticket settings, a
 * string-keyed map of EcConfig.EventConfig values, and a side panel list. AppConfig sets defaults
 * for some fields, such as the splash delay, login dialog texts, survey lists and maps, and
 * currency, and these last only while the JSON leaves those keys out. Several nested types repeat
 * ones in Config with small differences, and AppConfig uses some of each, so before changing a
 * form, check which class a field actually uses.
 */
package meldatro.emaxio.config.dto;

import com.normelor.common_dto.EmaxioSidePanel;
import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventAppConfig {
    @SerializedName("eventId")
    public String eventId;

    /**
     * A primitive int, so a missing appId reads as 0.
     */
    @SerializedName("appId")
    public int appId;

    @SerializedName("appConfig")
    public AppConfig appConfig;

    /**
     * Starts as an empty HashMap. When eventConfig is present, Gson builds a new map from the JSON
     * object and assigns it, so after parsing the map need not be a HashMap.
     */
    @SerializedName("eventConfig")
    public Map<String, EcConfig.EventConfig> eventConfigMap = new HashMap<>();

    @SerializedName("sidePanel")
    public List<EmaxioSidePanel> sidePanel;

    /**
     * Both fields are transient, so Gson neither reads nor writes them: lineIconColor starts as
     * "#212121", imageType as null, and only code can change them.
     */
    public transient String imageType, lineIconColor = "#212121";

    /**
     * Same fields as Config.Awards; AppConfig.awards uses Config.Awards, not this type.
     */
    public static class Awards {
        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }

    /**
     * Same fields as Config.Sponsors; AppConfig.sponsors uses Config.Sponsors, not this type.
     */
    public static class Sponsors {
        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }

    /**
     * Matches Config.AuthFlow plus a type field; AppConfig.authFlow uses this version.
     */
    public static class AuthFlow {
        @SerializedName("loginMandatory")
        public String loginMandatory;

        @SerializedName("env")
        public String env;

        @SerializedName("launchScreen")
        public String launchScreen;

        @SerializedName("type")
        public String type;
    }

    public static class AppConfig {

        @SerializedName("theme")
        public String theme;

        /**
         * The JSON key is logoImage, while the field is named loginImage.
         */
        @SerializedName("logoImage")
        public String loginImage;

        @SerializedName("splashScreen")
        public SplashScreen splashScreen;

        @SerializedName("loginScreenTypes")
        public List<LoginScreenTypes> loginScreenTypes;

        @SerializedName("showWalkthrough")
        public String showWalkthrough;

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("headingTextColour")
        public String headingTextColour;

        @SerializedName("subHeadingTextColour")
        public String subHeadingTextColour;

        @SerializedName("sidePanelColour")
        public String sidePanelColour;

        @SerializedName("primaryColour")
        public String primaryColour;

        @SerializedName("backgroundColour")
        public String backgroundColour;

        @SerializedName("fontColour")
        public String fontColour;

        @SerializedName("cardColour")
        public String cardColour;

        @SerializedName("textOnButtonColour")
        public String textOnButtonColour;

        @SerializedName("textOnCardColour")
        public String textOnCardColour;

        @SerializedName("loginHeaderText")
        public String loginHeaderText;

        /**
         * The JSON key is walkThrough with a capital T; the field is walkthroughList.
         */
        @SerializedName("walkThrough")
        public List<WalkthroughList> walkthroughList;

        @SerializedName("screenTitle")
        public String screenTitle;

        @SerializedName("screenTitleColour")
        public String screenTitleColour;

        @SerializedName("skipTextColour")
        public String skipTextColour;

        @SerializedName("secondaryColour")
        public String secondaryColour;

        @SerializedName("statusBarColour")
        public String statusBarColour;

        @SerializedName("sidePanelTextColour")
        public String sidePanelTextColour;

        /**
         * The key ends in a capitalised ID, unlike googleAnalyticsPropertyId in
         * Config.EmaxioBranding, and the two are read from different objects.
         */
        @SerializedName("googleAnalyticsPropertyID")
        public String googleAnalyticsPropertyID;

        /**
         * A String here, whereas Config holds the same key as a boolean, so a JSON true arrives as
         * the text "true".
         */
        @SerializedName("shouldShowWalkthroughVideo")
        public String shouldShowWalkthroughVideo;

        /**
         * Typed as EcConfig.HelpScreen, not as the HelpScreen class nested in AppConfig.
         */
        @SerializedName("helpScreen")
        public EcConfig.HelpScreen helpScreen;

        @SerializedName("authFlow")
        public AuthFlow authFlow;

        /**
         * Uses AppConfig's own AppLevelSurvey, whose surveyList key fills surveyIds and defaults
         * to an empty list.
         */
        @SerializedName("appLevelSurvey")
        public AppLevelSurvey appLevelSurvey;

        public static class AppLevelSurvey {
            @SerializedName("surveyList")
            public List<String> surveyIds = new ArrayList<>();
        }

        /**
         * Config.Sponsors and Config.Awards have the same title, image and url keys as the
         * EventAppConfig classes of those names, so the JSON parses the same either way.
         */
        @SerializedName("sponsors")
        public List<Config.Sponsors> sponsors;

        @SerializedName("awards")
        public List<Config.Awards> awards;

        @SerializedName("exhibitorsSurvey")
        public List<String> exhibitorsSurvey = new ArrayList<>();

        @SerializedName("viewUserProfile")
        public ViewUserProfile viewUserProfile;

        /**
         * Unlike the same-named Config fields, these maps start empty, so a config without
         * sessionSurvey or participantSurvey gives an empty map rather than null; an explicit JSON
         * null still sets null.
         */
        @SerializedName("sessionSurvey")
        public Map<String, List<String>> surveyStringListMap = new HashMap<>();

        @SerializedName("participantSurvey")
        public Map<String, List<String>> participantSurveyListMap = new HashMap<>();

        @SerializedName("multipleCallToActionList")
        public List<MultipleCallToActionList> multipleCallToActionList;

        @SerializedName("appLauncherIcon")
        public String appLauncherIcon;

        /**
         * Filled from the multiEventTickets key, even though the field has a different name.
         */
        @SerializedName("multiEventTickets")
        public List<MultiEventTickets> hardCodedMultipleEventsList;

        @SerializedName("ticketButtonText")
        public String ticketButtonText;

        /**
         * Default dialog texts, kept when the JSON omits these keys and replaced by any value it
         * supplies.
         */
        @SerializedName("loginAlertDialogTitle")
        public String loginAlertDialogTitle = "Login Mandatory";

        @SerializedName("loginAlertDialogDescription")
        public String loginAlertDialogDescription = "Kindly login to use this app feature.";

        public static class MultipleCallToActionList {
            @SerializedName("callToActiontitle")
            public String callToActiontitle;

            @SerializedName("redirectUrl")
            public String redirectUrl;
        }
        public static class ViewUserProfile {
            @SerializedName("showUserProfileWebview")
            public String showUserProfileWebview;
        }

        public static class HelpScreen {
            @SerializedName("helpScreenTitle")
            public SerializedName helpScreenTitle;

            @SerializedName("helpScreenUsabilityText")
            public String helpScreenUsabilityText;
        }

        /**
         * Unlike Config.SplashScreen, imageUrl fills a field named image and scaleType fills
         * imageScaleType, and imageScaleType and delay keep their defaults when their keys are
         * missing.
         */
        public static class SplashScreen {
            @SerializedName("backgroundColor")
            public String backgroundColor;

            @SerializedName("imageUrl")
            public String image;

            @SerializedName("screenType")
            public String screenType;

            @SerializedName("scaleType")
            public String imageScaleType = "";

            /**
             * Kept as the string "2000" rather than a number, so readers must parse it.
             */
            @SerializedName("delay")
            public String delay = "2000";
        }

        public static class LoginScreenTypes {
            @SerializedName("key")
            public String key;
        }

        /**
         * Separate from Config.WalkthroughList despite having equal fields, so values of one type
         * cannot be assigned to the other.
         */
        public static class WalkthroughList {
            @SerializedName("type")
            public String type;

            @SerializedName("title")
            public String title;

            @SerializedName("url")
            public String url;

            @SerializedName("youtubeId")
            public String youtubeId;
        }

        public static class MultiEventTickets {
            /**
             * The JSON key is id, while the field is eventId.
             */
            @SerializedName("id")
            public String eventId;

            @SerializedName("eventUrl")
            public String eventUrl;

            /**
             * A String, so a JSON boolean arrives as "true" or "false" text.
             */
            @SerializedName("isAttendeeFormEnabled")
            public String isAttendeeFormEnabled;

            @SerializedName("name")
            public String name;

            @SerializedName("city")
            public String city;

            @SerializedName("listingImage")
            public String listingImage;

            /**
             * A String array rather than a List; a missing key leaves it null.
             */
            @SerializedName("images")
            public String[] images;

            @SerializedName("eventTextDescription")
            public String eventTextDescription;

            @SerializedName("eventSessionType")
            public String eventSessionType;

            /**
             * This default stays only when the JSON has no currency key.
             */
            @SerializedName("currency")
            public String currency = "&#8377";
        }
    }
}
