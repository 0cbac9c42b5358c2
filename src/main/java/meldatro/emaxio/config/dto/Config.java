/*
 * Describes an app's configuration in the form Gson reads from JSON. Each public field is bound by
 * @SerializedName to a key, and the static nested classes give the form of nested objects and
 * array elements, such as the splash screen, navigation entries, agenda settings, colors, media,
 * sponsors and branding. The class has no methods: other code fills it through Gson and then reads
 * the fields directly. A key missing from the JSON leaves its field at the Java default, which is
 * null for objects and lists, false for the one boolean, or the empty list set by an initializer.
 */
package meldatro.emaxio.config.dto;

import com.normelor.common_dto.SidePanel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Config {

    @SerializedName("serverType")
    public String serverType;

    @SerializedName("themeType")
    public String themeType;

    @SerializedName("applicationType")
    public String applicationType;

    @SerializedName("eventId")
    public String eventId;

    /**
     * The Java name and the JSON key are both spelled wallkThroughVideoID, so a key spelled any
     * other way leaves this null.
     */
    @SerializedName("wallkThroughVideoID")
    public String wallkThroughVideoID;

    @SerializedName("appImageUrl")
    public String appImageUrl;

    @SerializedName("appLogoUrl")
    public String appLogoUrl;

    @SerializedName("trackerId")
    public String trackerId;

    @SerializedName("screenTitle")
    public String screenTitle;

    @SerializedName("welcomeScreenMessage")
    public String welcomeScreenMessage;

    @SerializedName("emaxioBranding")
    public EmaxioBranding emaxioBranding;

    /**
     * This top-level scale type is separate from FeedEventDetailsCard.imageScaleType, which uses
     * the same key name but is read only from inside the feedEventDetailsCard object.
     */
    @SerializedName("imageScaleType")
    public String imageScaleType;

    public static class FeedEventDetailsCard {
        @SerializedName("imageScaleType")
        public String imageScaleType;
    }
    @SerializedName("feedEventDetailsCard")
    public FeedEventDetailsCard feedEventDetailsCard;

    @SerializedName("multipleEventIdList")
    public List<MultipleEventIdList> multipleEventIdList;

    public static class MultipleEventIdList {

    }
    /**
     * Unlike the String flags around it, this is a primitive boolean, so a missing key or a JSON
     * null leaves it false rather than null; EventAppConfig.AppConfig holds the same key as a
     * String.
     */
    @SerializedName("shouldShowWalkthroughVideo")
    public boolean shouldShowWalkthroughVideo;

    /**
     * Element type of Media.youtubeIds, pairing a video id with a display title.
     */
    public static class YoutubeIds {
        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;
    }

    /**
     * Element type of Media.imageIds, pairing a title with an image url.
     */
    public static class ImageIds {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;
    }

    /**
     * Splash settings are all Strings, so delay must be parsed before any numeric use, and a
     * missing key leaves it null because this class sets no defaults.
     */
    public static class SplashScreen {
        @SerializedName("backgroundColor")
        public String backgroundColor;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("screenType")
        public String screenType;

        @SerializedName("scaleType")
        public String scaleType;

        @SerializedName("delay")
        public String delay;
    }
    @SerializedName("splashScreen")
    public SplashScreen splashScreen;

    public static class ParticipantsConfig {
        @SerializedName("templateType")
        public String templateType;
    }
    /**
     * The JSON key, the field and the nested type all share the capitalised name, so in an
     * expression inside Config the bare name ParticipantsConfig refers to this field, because Java
     * prefers a variable over a type there.
     */
    @SerializedName("ParticipantsConfig")
    public ParticipantsConfig ParticipantsConfig;

    /**
     * Element type of tutorialScreens: one image url with its title per screen.
     */
    public static class TutorialScreens {
        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("title")
        public String title;
    }

    /**
     * Sponsors and Awards have identical fields but stay separate types, one per list;
     * EventAppConfig.AppConfig reuses both for its own sponsors and awards.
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
     * Element type of awards, also used by EventAppConfig.AppConfig instead of the same-named
     * class nested in EventAppConfig.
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
     * One entry of navigationMenu. Every field, including index, is a String, so any ordering by
     * index has to parse it first.
     */
    public static class NavigationMenu {
        @SerializedName("twitterSearchKey")
        public String twitterSearchKey;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("checkAuth")
        public String checkAuth;

        @SerializedName("index")
        public String index;

        @SerializedName("indexKey")
        public String indexKey;

        @SerializedName("url")
        public String url;

        /**
         * The JSON must use the key serveyId for this field to be filled; a key named surveyId is
         * not read into it.
         */
        @SerializedName("serveyId")
        public String surveyId;

        @SerializedName("surveyKey")
        public String surveyKey;

    }

    @SerializedName("navigationMenu")
    public List<NavigationMenu> navigationMenu;

    /**
     * Agenda screen settings. enableTracks and enableUserCreateSession are Strings as well, so a
     * JSON true arrives as the text "true".
     */
    public static class SessionsScreen {
        @SerializedName("agendaType")
        public String agendaType;

        /**
         * Each element holds one tracker background color, kept in JSON array order.
         */
        @SerializedName("agendaColors")
        public List<AgendaColors> agendaColors;

        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;

        @SerializedName("agendaScreenSessionTitleColor")
        public String agendaScreenSessionTitleColor;

        @SerializedName("agendaScreenDateTextColor")
        public String agendaScreenDateTextColor;

        @SerializedName("agendaScreenMonthAndYearTextColor")
        public String agendaScreenMonthAndYearTextColor;

        @SerializedName("agendaTrackTextColor")
        public String agendaTrackTextColor;

        @SerializedName("agendaScreenTextColor")
        public String agendaScreenTextColor;

        @SerializedName("enableTracks")
        public String enableTracks;

        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;


        public static class AgendaColors {
            @SerializedName("trackerBackgroundColor")
            public String trackerBackgroundColor;
        }
    }

    @SerializedName("sessionsScreen")
    public SessionsScreen sessionsScreen;


    /**
     * Entry of sidePanelSkip with only the index, key and value text fields that a NavigationMenu
     * entry also has.
     */
    public static class SidePanelSkip {
        @SerializedName("index")
        public String index;

        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;
    }

    @SerializedName("sidePanelSkip")
    public List<SidePanelSkip> sidePanelSkip;

    /**
     * The empty list is kept when surveyList is absent, because Gson runs the no-argument
     * constructor first and overwrites only keys present in the JSON; an explicit JSON null still
     * replaces it with null.
     */
    @SerializedName("surveyList")
    public List<String> surveyIds = new ArrayList<>();

    @SerializedName("appLevelSurvey")
    public AppLevelSurvey appLevelSurvey;

    @SerializedName("aboutUsUrl")
    public String aboutUsUrl;

    /**
     * Filled from the JSON key twitterHashTag, even though the field name is shorter.
     */
    @SerializedName("twitterHashTag")
    public String hashTag;

    /**
     * This key appears both here and inside AuthFlow; each is read from its own level of the JSON,
     * so the two can differ. As a String, it receives a JSON boolean as the text "true" or
     * "false".
     */
    @SerializedName("loginMandatory")
    public String loginMandatory;

    @SerializedName("authFlow")
    public AuthFlow authFlow;

    /**
     * Read from sessionSurvey, a JSON object whose values are string arrays; for example {"a":
     * ["s1","s2"]} gives one entry with a two-element list. There is no initializer, so a missing
     * key leaves the map null.
     */
    @SerializedName("sessionSurvey")
    public Map<String, List<String>> surveyStringListMap;

    /**
     * Same form as surveyStringListMap but read from participantSurvey, and also null when the key
     * is absent.
     */
    @SerializedName("participantSurvey")
    public Map<String, List<String>> participantSurveyListMap;

    /**
     * Initialized like surveyIds, so an absent key gives an empty list.
     */
    @SerializedName("exhibitorsSurvey")
    public List<String> exhibitorsSurvey = new ArrayList<>();

    @SerializedName("brochureUrl")
    public String brochureUrl;

    /**
     * Every color below is kept as raw text; nothing in this class checks its format.
     */
    @SerializedName("colors")
    public Colors colors;

    public static class Colors {
        @SerializedName("sidePanelBackgroundColor")
        public String sidePanelBackgroundColor;

        @SerializedName("titleColorVar")
        public String titleColorVar;

        @SerializedName("subTitleColorVar")
        public String subTitleColorVar;

        @SerializedName("cardBackgroundColorVar")
        public String cardBackgroundColorVar;

        @SerializedName("viewBackgroundColorVar")
        public String viewBackgroundColorVar;

        @SerializedName("buttonBackgroundColor")
        public String buttonBackgroundColor;

        @SerializedName("buttonFontColor")
        public String buttonFontColor;

        @SerializedName("inputBoxColor")
        public String inputBoxColor;

        @SerializedName("inputBoxFontColor")
        public String inputBoxFontColor;

        @SerializedName("menuIndicatorColor")
        public String menuIndicatorColor;

        @SerializedName("sidePanelFontColor")
        public String sidePanelFontColor;

        @SerializedName("navBarFontColor")
        public String navBarFontColor;

        @SerializedName("menuFontColor")
        public String menuFontColor;

        @SerializedName("cardTitleColor")
        public String cardTitleColor;

        @SerializedName("cardSubTitleColor")
        public String cardSubTitleColor;

        @SerializedName("navBarColor")
        public String navBarColor;

        @SerializedName("homeScreenCardBackgroundColor")
        public String homeScreenCardBackgroundColor;

        @SerializedName("popupViewColor")
        public String popupViewColor;

        @SerializedName("menuBackgroundColor")
        public String menuBackgroundColor;
    }

    /**
     * sidePanel and homeFeedData share the SidePanel element type but come from different keys.
     */
    @SerializedName("sidePanel")
    public List<SidePanel> sidePanel;

    @SerializedName("homeFeedData")
    public List<SidePanel> homeFeedData;

    @SerializedName("tutorialScreens")
    public List<TutorialScreens> tutorialScreens;

    @SerializedName("awards")
    public List<Awards> awards;

    @SerializedName("sponsors")
    public List<Sponsors> sponsors;

    /**
     * Because it is declared as LinkedHashMap, Gson builds that class and the entries keep the key
     * order of the JSON object. The key is spelled webviewUrlsList, with a lowercase v.
     */
    @SerializedName("webviewUrlsList")
    public LinkedHashMap<String, String> webViewUrlsList;

    /**
     * Reads its own surveyList key inside the appLevelSurvey object, separate from the top-level
     * surveyList held in Config.surveyIds; both default to an empty list.
     */
    public static class AppLevelSurvey {
        @SerializedName("surveyList")
        public List<String> surveyIds = new ArrayList<>();
    }

    @SerializedName("media")
    public Media media;

    @SerializedName("homeScreenType")
    public String homeScreenType;



    /**
     * Holds titles for the image and video screens together with the YoutubeIds and ImageIds entry
     * lists.
     */
    public static class Media {
        @SerializedName("imageScreenTitle")
        public String imageScreenTitle;

        @SerializedName("videoScreenTitle")
        public String videoScreenTitle;

        @SerializedName("youtubeIds")
        public List<YoutubeIds> youtubeIds;

        @SerializedName("imageIds")
        public List<ImageIds> imageIds;
    }

    /**
     * Has the same four fields as EventAppConfig.AppConfig.WalkthroughList, but it is a separate
     * type, so values must be copied field by field between them.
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

    public static class GroupListData {
        public String image;

        public String value;

        public String type;

        public String title;

        public String htmlTitle;

        public String url;
    }

    /**
     * Its loginMandatory is read from inside the authFlow object, apart from the top-level field;
     * EventAppConfig.AuthFlow has the same fields plus type.
     */
    public static class AuthFlow {
        @SerializedName("loginMandatory")
        public String loginMandatory;

        @SerializedName("env")
        public String env;

        @SerializedName("launchScreen")
        public String launchScreen;
    }
    @SerializedName("walkthroughList")
    public List<WalkthroughList> walkthroughList;

    //  Emaxio Branding properties.
    public static class EmaxioBranding {
        /**
         * Every enable or enabled flag in this class is a String, so a JSON boolean arrives as
         * "true" or "false" text.
         */
        @SerializedName("enableColors")
        public String enableColors;

        @SerializedName("colorPrimary")
        public String colorPrimary;

        @SerializedName("colorPrimaryDark")
        public String colorPrimaryDark;

        @SerializedName("colorAccent")
        public String colorAccent;

        @SerializedName("eventDetailsCardBuyButtonText")
        public String eventDetailsCardBuyButtonText;

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("cardLightBackgroundColor")
        public String cardLightBackgroundColor;

        @SerializedName("loginScreenHeaderTextOne")
        public String loginScreenHeaderTextOne;

        @SerializedName("googleAnalyticsPropertyId")
        public String googleAnalyticsPropertyId;

        @SerializedName("enableHardCodedTrackerNames")
        public String enableHardCodedTrackerNames;

        @SerializedName("enabledGamifications")
        public String enabledGamifications;

        @SerializedName("enableRandomCardBackgroundColor")
        public String enableRandomCardBackgroundColor;
    }

    @SerializedName("cleverTapCredentials")
    public CleverTapCredentials cleverTapCredentials;

    /**
     * Holds an account id and a passcode read from the cleverTapCredentials object.
     */
    public static class CleverTapCredentials {
        @SerializedName("cleverTapAccountId")
        public String cleverTapAccountId;

        /**
         * The JSON key cleverTapPasscode has a lowercase c before "ode", but it fills the field
         * cleverTapPassCode.
         */
        @SerializedName("cleverTapPasscode")
        public String cleverTapPassCode;
    }

}
