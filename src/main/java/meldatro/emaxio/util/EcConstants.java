/*
 * Collects the string and integer literals the app shares as keys, codes and display texts,
 * grouped into nested interfaces whose fields are implicitly public, static and final, plus one
 * helper that shows a long toast. Callers compare server responses, intent and bundle extras, menu
 * entries and participant types against these values, so changing a literal changes what matches
 * everywhere it is used. Several groups hold the same literal under more than one name. Those
 * names match the same input interchangeably, but only one of them can label a case in a single
 * string switch.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Application Simple constants
 */
public class EcConstants {

    /**
     * A fixed package name string, separate from the Java package this class is declared in.
     */
    public static final String BASE_PACKAGE_NAME = "com.meldatro.eventconnect";
    /**
     * User-facing text rather than a key, so it is shown or compared exactly as written.
     */
    public static final String LOGIN_RESPONSE_INVALID_USER = "Please enter valid emailid and pin";

    /**
     * Shows messageText for Toast.LENGTH_LONG using the given context. As with any Toast, call it
     * from a thread with a Looper, normally the main thread, and pass a non-null context.
     */
    public static void ShowToastMessage(Context context,String messageText){
        Toast.makeText(context,messageText,Toast.LENGTH_LONG).show();
    }

    // Group List Screen Data keys
    public interface GroupListDataKeys{
        String  EXHIBITORS = "exhibitorsSurvey";
    }

    //Server Types
    public interface ServerType{
        /**
         * Lowercase selectors compared with case-sensitive string equality, so "Live" would match
         * neither value.
         */
        String STAGING = "staging";
        String LIVE = "live";
    }

    // Register
    public interface Register{
        /**
         * The two values differ, "enable" and "true", so a check must use whichever one the
         * incoming data actually holds.
         */
        String  ENABLE_REGISTER_BUTTON = "enable";
        String  REGISTER_BUTTON_ENABLED = "true";
    }
    // Response Messages
    public interface ResponseMessages {
        /**
         * All entries are display texts except SHOW_CONTACT_NUMBER, which holds a boolean as the
         * string "false"; Boolean.parseBoolean on it yields false.
         */
        String USER_ACCOUNT_ALREADY_EXISTS_MESSAGE = "Account is already created. Please login";
        String INACTIVE_USER_MESSAGE = "Ticket not found. Please check email id";
        String USER_ACCOUNT_DOES_NOT_EXISTS_MESSAGE = "Account is created. Please activate account";
        String INVALID_START_DATE = "Invalid Start Date";
        String INVALID_END_DATE = "Invalid End Date";
        String SESSION_CREATED = "Session created successfully";
        String SHOW_CONTACT_NUMBER = "false";
    }

    // Response codes
    public interface ResponseCodes {
         /**
          * Codes are zero-padded three-character strings, so compare them with equals against the
          * raw text. Parsing them to int would make "005" and "5" equal.
          */
         String INACTIVE_USER = "001";
         String USER_ACCOUNT_DOES_NOT_EXITS = "002";
         /**
          * Same value as USER_ACCOUNT_ALREADY_EXISTS, so a response of "003" matches both names.
          */
         String ACCOUNT_ALREADY_EXISTS = "003";
         String USER_ACCOUNT_ALREADY_EXISTS = "003";
         String LOGGED_IN_SUCCESSFULLY = "005";
         String PIN_UPDATED_SUCCESFULLY = "010";
         String FORGOT_PASSWORD_EMAIL_ID_SENT_SUCCESSFULLY = "013";
         String RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY = "014";
         String EVENT_CONNECT_DISABLED = "030";
         String EVENT_CONNECT_ENABLED = "031";
         String EVENT_CONNECT_REQUEST_SENT = "032";
         String JOINED_SESSION_SUCCESSFULLY = "045";
        /**
         * An int, unlike the string codes around it, so Object.equals never finds it equal to any
         * of them.
         */
        int LOCATION_REQUEST_CODE = 100;
    }

    public interface AgendaType{
        String  agendaType = "withBrandingColor";
    }

    public interface IconType {
        /**
         * Tokens are compared case-sensitively. HOTEL is the plural "hotels" and GAMIFICATION
         * carries a "_new" suffix, so copy the literal rather than deriving it from the constant
         * name.
         */
        String ABOUT = "about";
        String VENUE = "venue";
        String AGENDA = "agenda";
        String SPONSORS = "sponsors";
        String HOTEL = "hotels";
        String WORKSHOP = "workshop";
        String UPDATES = "updates";
        String PANELIST = "panelist";
        String IMAGES_GALLERY = "imageGallery";
        String WEBVIEW = "webviews";
        String CONTACT = "contact";
        String PARTNERS = "partners";
        String GAMIFICATION = "gamification_new";
        String CHAT = "chat";

        // Webviews
        String WEBVIEW_D_TALKS = "dTalks";
        String WEBVIEW_DESIGN_ARENA = "designArena";
        String WEBVIEW_ARCH_DESIGN = "architectureDesign";
        String WEBVIEW_DESIGN_MANTHAN = "designManthan";
        String WEBVIEW_EXPRESSION = "expressions";
    }

    // App Branding keys
    public interface AppBrandingKeys {
         /**
          * templateType is an int, while the two flags are the string "yes", so the flags are
          * tested by string equality rather than as booleans.
          */
         int templateType = 2;
         String enableColors = "yes";
         String enableRandomCardBackgroundColor = "yes";
    }

    // Bundle Keys
    public interface Bundlekeys {
        /**
         * Most values are extra keys. DATA_PUSH_STATUS is a sentence of text and
         * PUSH_NOTIFICATION_TYPE is "surveyPush", so both behave as values to compare rather than
         * as keys.
         */
        String APP_ID = "appid";
        String HEADER_TEXT_KEYS = "header_text_keys";
        String DATA_PUSH_STATUS = "Config has been updated";
        String DATA_PUSH = "dataPush";
        String MEETING_REQUEST_PUSH = "mobilePush";
        String URL_KEY = "url";
        String TITTLE = "title";
        String YOUTUBE_ID = "youtube_id";
        String AUTH_FLOW_TYPE = "login_type";
        String TWITTER_SEARCH_FEED_KEY = "twitter_search_feed_key";
        String SWIPE_CARD_INDEX_KEY = "swipe_card_index_key";
        String SWIPE_CARD_SUB_INDEX_KEY = "swipe_card_sub_index_key";
        String SWIPE_CARD_VALUE = "swipe_card_value";
        String SESSIONS_POSITION = "sessions_position";
        String SESSIONS_PARENT_POSITION = "sessions_parent_position";
        String SESSION_CALL_TO_ACTION = "session_call_to_action";
        String PUSH_NOTIFICATION_TYPE = "surveyPush";
    }

    //Configuration Screen Keys
    public interface ConfigurationScreenKeys{
        /**
         * The explicit public static final modifiers add nothing, because interface fields already
         * have them.
         */
        public static final String FEED_SCREEN = "vertical_feed";
        public static final String HORIZONTAL_SCREEN = "horizontal_feed";
    }
    // Navigation Page keys
    public interface NavigationMenuItemKeys {
        /**
         * ALL_PARTICIPANTS, PARTICIPANTS and PARTICIPANTS_TYPE share "participants"; EVENT_UPDATES
         * and NOTIFICATIONS share "updates"; IMAGES and MEDIA share "images"; POLLS and FEEDBACK
         * share "survey". Each set matches the same input.
         */
        String ALL_PARTICIPANTS = "participants";
        String PARTICIPANTS = "participants";
        String MY_SESSIONS = "mySessions";
        String SESSIONS = "agenda";
        String FLOOR_PLAN = "floorPlan";
        String FAVOURITE_SESSIONS = "favouriteSessions";
        String EXHIBITORS = "exhibitors";
        String EVENT_UPDATES = "updates";
        String EVENT_UPDATES_CARD = "eventUpdatesNotifiactionCard";
        String EVENT_DETIALS_CARD = "eventCard";
        String PARTICIPANTS_CARD = "participantSummaryCard";
        String SPEAKERS = "speakers";
        String SPONSORERS = "sponsors";
        String ABOUT = "about";
        String TERMS_AND_CONDITONS = "tnc";
        String CONTACT = "contact";
        String CHAT = "chat";
        String AWARDS = "awards";
        String SETTING = "settings";
        String MEETING_REQUEST_LIST = "meetingRequest";
        String LOGOUT = "logout";
        String VENUE = "venue";
        String QUESTIONS ="questions";
        String POLLS = "survey";
        String IMAGES = "images";
        String VIDEOS = "videos";
        String FACEBOOK = "facebook-feed";
        String TWITTER_TIMELINE = "twitterTimeline";
        String TWITTER_SEARCH_FEED = "twitterSearchFeed";
        String SHARE_APP = "share";
        String DISCUSSION = "discussion";
        String NOTIFICATIONS = "updates";
        int UPDATES = 110;
        String FEED = "feed";
        String PHOTOS = "photos";
        /**
         * A flag value "yes" rather than a menu key, compared by string equality.
         */
        String CHECK_AUTH = "yes";
        String INSTAGRAM = "instagram";
        String IDEA_SECTION = "idea";
        String TWITTER = "twitter";
        String MEDIA = "images";
        /**
         * YOUTUBE holds "media" while MEDIA holds "images", so the literal does not follow the
         * constant name.
         */
        String YOUTUBE = "media";
        String WEBVIEW = "webViews";
        String BROCHURE = "brochures";
        String FEEDBACK = "survey";
        String GROUP_LIST_DATA = "groupListData";
        String FACEBOOK_FEED = "facebookPage";
        String REGISTER = "register";
        String CONTACT_US = "contact_us";
        String EVENT_DETAILS = "eventDetails";
        String EVENT_FEED_LIST = "eventFeedList";
        String SWITCH_EVENT = "switchEvent";

        /**
         * The int entries HOME 101, SWITCH_EVENTS 103, EDIT_PROFILE 104, VERIFY_MOBILE 105 and
         * UPDATES 110 are all distinct, so they can share one int switch without clashing.
         */
        int HOME = 101;
        int EDIT_PROFILE = 104;
        int SWITCH_EVENTS = 103;
        int VERIFY_MOBILE = 105;
        String DEFAULT_WEBVIEW_TYPE = "webview";
        String GAMIFICATION = "gamification";
        String CHECK_IN = "CheckIn";
        String PARTICIPANT_TYPE = "participantType";

        String REGISTRATION_COUNT_CARD = "attendeeRegistrationCountCard";
        String PARTICIPANTS_TYPE = "participants";
        /**
         * Same literal as PARTICIPANT_TYPE, "participantType", so either name reads the same
         * entry.
         */
        String PARTICIPANTS_TYPE_KEY = "participantType";
        String NAVIGATION_CARD = "navigationMenuCard";
        String MENU = "menu";
        String SWIPE_CARD = "swipeData";
    }

    // Feed Types
    public interface FeedTypes{
        /**
         * Consecutive ints 1000 to 1007, all distinct, so each card kind gets its own id in an int
         * switch or lookup.
         */
        int FEATURES_CARD = 1000;
        int EVENT_DETAILS_CARD = 1001;
        int EVENT_UPDATES_CARD = 1002;
        int PARTCIPANTS_CARD = 1003;
        int SPONSORS_CARD = 1004;
        int PARTNERS_CARD = 1005;
        int ORGANIZER_BRANDING_CARD = 1006;
        int REGISTRATION_COUNT_CARD = 1007;
    }


    /**
     * Mostly extra keys, but IS_NOT_OWNER_OF_THE_EVENT ("no"), ENABLE_HARDCODED_SESSION_TRACKS
     * ("yes"), GROUP_LIST_CHILD_TITLE_TYPE ("html") and ATTENDING_EVENT_TEXT are values or display
     * text.
     */
    public interface IntentKeys{
        String LOGIN = "login";
        String PARTICIPANTS_REPRESENTATION_NAME = "participants_representation_name";
        String PARTICIPANTS_SCREEN = "participants_screen";
        String APP_ID = "app_id";
        String APP_IMAGE = "app_image";
        String EVENT_ID_KEY = "event_id";
        String FROM_TUTORIAL_SCREEN = "from_tutorial_screen";
        String IS_NOT_OWNER_OF_THE_EVENT = "no";
        String MULTI_TICKETING_STATUS = "multi_ticketing";
        String VENUE_SCREEN = "venue_screen";
        String ITEM_VIEW_POSITION = "position";
        String FROM = "from";
        String SESSION_MONTH_VIEW_PAGER_POSITION = "month_position";
        String MENU_KEY = "menu_key";
        String REDIRECT = "redirect";
        String SKIP_LOGIN = "skip_login";
        String PACKAGE_NAME = "package_name";
        String FROM_SESSION_DETAIL_SCREEN = "from_session_detail_screen";
        String FROM_APP_SURVEY = "from_app_survey";
        String FROM_EXHIBITOR_SURVEY = "from_exhibitor_survey";
        String GROUP_LIST_SURVEY_SCREEN_NAME = "groupListSurveyName";
        String SCREEN_TYPE = "screen_type";
        String AUTH_VALUE = "auth_value";
        String CATEGORY_ID = "categoryId";
        /**
         * Extra keys are matched exactly, so sender and receiver must both use this constant
         * rather than retyping the mixed-case literal.
         */
        String MEDIA_TYPE = "Media_TYpe";
        String GROUP_LIST_INDEX_KEY = "indexKey";
        String GROUP_LIST_INDEX_VALUE = "indexValue";
        String GROUP_LIST_CHILD_TITLE_TYPE = "html";
        String FACEBOOK_PAGE_ID = "facebook_page_id";
        String CARD_COLOR = "card_color";
        String SURVEY_PARENT_ID = "survey_parent_id";
        /**
         * Holds "participants_type", not the "participantType" used by
         * NavigationMenuItemKeys.PARTICIPANTS_TYPE_KEY, so the two cannot be swapped.
         */
        String PARTICIPANTS_TYPE_KEY = "participants_type";
        String ENABLE_HARDCODED_SESSION_TRACKS = "yes";
        String ENABLE_TRACKERS = "enable_trackers";
        String AGENDA_SCREEN = "agenda_screen";
        String SOURCE = "source";
        String SOURCE_SKIP = "source_skip";
        String FROM_NOTIFICATION_RECEIVER = "from_notification_receiver_screen";
        String ACTIVITY_FEED_SCREEN = "activity_feed_screen";
        String FROM_SESSION_QUESTIONS_LIST_SCREEN = "session_questions_list_screen";
        String FROM_SESSION_DETAILS_SCREEN = "from_session_details_screen";
        String SIGNUP_SCREEN = "sign_up";
        String SPEAKERS_SCREEN = "speakers_screen";
        String FROM_SIGNUP_SCREEN = "from_sign_up_screen";
        String FROM_PARTICIPANT_PROFILE_SCREEN = "from_participant_profile_screen";
        String FROM_MEDIA_SCREEN = "MediaActivity";
        String SWIPE_CARD_IMAGE_DURATION = "swipe_card_image_duration";
        String WORK_EXPERIENCE_POSITION = "work_exp_position";
        String SETTING_PAGE = "setting_page";
        String ATTENDING_EVENT_TEXT = "Attending this event ?";
        String SESSION_ID = "session_id";
        String SOCIAL_LOGIN = "social_login";
        String FROM_SOCIAL_LOGIN_ACTIVITY = "from_social_login_activity";
        String CHAT_LISTING_SCREEN = "chat_listing_screen";
    }

    /**
     * Casing varies: SPEAKERS, ATTENDEES, ADMINS, VOLUNTEERS, SPONSORS, MODERATORS and
     * COORDINATORS are capitalised, while the rest are lowercase. Because equals is
     * case-sensitive, "speakers" does not match SPEAKERS.
     */
    public interface ParticipantTypes{

        String Participants = "participants";
        String EXHIBITORS = "exhibitors";
        String SPEAKERS= "Speakers";
        String ATTENDEES = "Attendees";
        String ARTISTS = "artists";
        String ADMINS = "Admins";
        String VOLUNTEERS = "Volunteers";
        String REGISTRATION = "registration";
        String SPONSORS = "Sponsors";
        String MODERATORS = "Moderators";
        String COORDINATORS = "Coordinators";
    }

    // Quessionare
    public interface Quessionare{
        /**
         * Vote direction tokens plus an upper-case SUCCESS status, all compared exactly.
         */
        String UP_VOTE = "upVote";
        String DOWN_VOTE = "downVote";
        String SUCCESS = "SUCCESS";
    }

    // Account Status
    public interface AccountStatus{
        /**
         * Every constant here is false, so passing any of them to a boolean setter stores false.
         * EcPreferencesManager.clearUser relies on this to reset its flags.
         */
        boolean ACCOUNT_VERIFICATION_IN_PROGRESS = false;
        boolean ACCOUNT_VERIFIED = false;
        boolean ACCOUNT_NOT_VERIFIED = false;
        boolean PROFILE_CREATED_SUCCESSFULLY = false;
    }

    // Analytics values
    public interface AnalyticsValues{
        /**
         * Values mix snake_case identifiers with plain sentences such as NO_OF_APP_VISIT, and each
         * one is sent exactly as written.
         */
        String EMAXIO_HOME_FEED_SCREEN = "home_feed_screen";
        String ANONYMOUS_USER = "Anonymous User";
        String LOGGED_IN_USER = "LoggedInUser:-";
        String NO_OF_APP_VISIT = "App Launched Successfully";
        String TWITTER_FEED_SCREEN = "twitter_feed_screen";
        String EVENT_DETAILS_SCREEN = "event_details_screen";
        String LOGIN_SCREEN = "Login_Screen";
        String FACEBOOK_FEED_SCREEN = "facebook_feed_screen";
        String PARTICIPANTS_SCREEN = "participants_screen";
        String SWIPE_IMAGE_SCREEN = "swipe_image_screen";
        String SESSIONS_SCREEN = "sessions_screen";
        String AGENDA_TRACK_SCREEN = "agenda_track_screen";
        String EVENT_CATEGORY_IMAGE_SCREEN = "image_screen";
        String EVENT_ACTION_IMAGE_VIEWED = "image_viewed";
        String EVENT_CATEGORY_VIDEO_SCREEN = "video_screen";
        String EVENT_ACTION_VIDEO_PLAYED = "video_played";
    }
}
