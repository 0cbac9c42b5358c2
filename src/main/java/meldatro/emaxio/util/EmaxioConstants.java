/*
 * Fixed strings and a few ints, grouped by purpose into nested interfaces whose fields are
 * implicitly public static final. They serve as bundle keys, analytics event and property names,
 * feature keys and config switch values, and any match against them uses the exact text, so each
 * value must stay as written, including case and spelling.
 */
package meldatro.emaxio.util;

public class EmaxioConstants {

    /**
     * Names for a single-event and a multiple-event setup.
     */
    public interface EventTypes {
        String SINGLE = "single";
        String MULTIPLE = "multiple";
    }

    public interface ScreenTypes {
        String MULTIPLE_EVENTS = "multiple_events_screen";
        /**
         * Holds the same string as LaunchScreenTypes.SCREEN_TYPES, so either constant matches the
         * same value.
         */
        String REGISTRATION_CALL_TO_ACTION = "registration_multiple_call_to_action";
    }

    /**
     * Analytics event names and parameter values; login and sign-up each pair an event name with a
     * source value.
     */
    public interface FirebaseEventNames {
        String LOGIN_EVENT = "login";
        String LOGIN_SOURCE = "emaxio_login";
        String SIGNUP_EVENT = "sign_up";
        String SIGNUP_SOURCE = "emaxio_sign_up";
        String LOGIN_FAILED = "login_failed";
        String SIGNUP_FAILED = "sign_up_failed";
        String SEARCH = "search";
        String SKIP_TEXT = "skip_text";
        String SKIP_TEXT_EVENT_ACTION = "skip_text_clicked";
        String SEARCH_KEYWORD = "search_value";
        String LOGIN_SKIPPED = "login_skipped";
        String RESET_PIN_SUCCESS = "reset_pin_success";
        String RESET_PIN_ERROR = "password_reset_error";
        String RESET_PIN_STATUS = "reset_pin_status";
        String RESET_PIN_UPDATED_SUCCESSFULLY = "password_reset_successfully";
        String CREATE_PIN_FAILED = "create_pin_failed";
        String INACTIVE_USER = "inactive_user";
    }

    /**
     * Keys mix camelCase and lowercase, and NOTIFICATIONS starts with a capital; String.equals and
     * switch matching are case-sensitive, so incoming keys must match letter for letter.
     */
    public interface Features {
        String AGENDA = "agenda";
        String FEED = "feed";
        String SWITCH_EVENT = "switchEvent";
        String MEDIA = "media";
        String MEDIA_1 = "media1";
        String CHAT = "chat";
        String LOGOUT = "logout";
        String CONTACT_US = "contactUs";
        String NOTIFICATIONS = "Notifications";
        String DISCUSS_MODULE = "discussionModule";
        String TWITTER_TIMELINE = "twitterTimeline";
        String PARTICIPANTS = "participants";
        String GAMIFICATION = "gamification";
        String ENABLE_TICKETING = "enableTicket";
        String EVENT_DETAILS_CARD = "eventDetailsCard";
        String EXTERNAL_REGISTRATION_FORM = "registrationLink";

    }

    /**
     * Capitalised display title, unlike the lowercase Features.AGENDA key.
     */
    public interface FeaturesName {
        String AGENDA = "Agenda";
    }

    public interface Event {
        String EVENT_SOURCE = "meldatro";
        String TICKETING_STATUS = "enabled";
    }

    public interface ParticipantsConfig {
        String GRID = "grid";
        String ROWS = "rows";
    }

    /**
     * Keys for putting and reading extras; the sender and the receiver must use the same constant.
     */
    public interface BundleKeys {
        String PARTICIPANT_KEY = "participant_key";
        String MODULE_KEY = "module_key";
        String SOURCE = "source_page";
        String EVENT_ID = "eventId";
        String TYPE = "type";
    }

    /**
     * Values are kept with their spelling exactly as written, since a match needs the identical
     * string.
     */
    public interface SplashScreenType {
        String WITH_BACKGROUND_COLOR = "withBackroundColor";
        String WITHOUT_GRADIENT_COLOR = "withoutGradient";
    }

    /**
     * Mixes lookup keys such as TOOLBAR_TITLE and ORDER_NO with fixed switch values such as "yes",
     * "no", "true" and "gone", all held as strings and compared as text.
     */
    public interface AppConstantKeys {
        String enableUserCreateSession = "no";
        String enableTracks = "yes";
        String SHOW_REGISTER_BUTTON = "gone";
        String TOOLBAR_TITLE = "toolbarTitle";
        String FROM_SESSION_TRACK_SCREEN = "from_tracks_screen";
        String SHOW_PARTICIPANT_PROFILE_WEBVIEW = "yes";
        String GAMIFICATION_ENABLED = "yes";
        String GAMIFICATION_TYPE_QR_CODE = "qrCode";
        String GAMIFICATION_TYPE_APP_REWARD = "appReward";
        String WEBVIEW_EXTERNAL = "external";
        String WEBVIEW_INTERNAL = "internal";
        String ENABLE_LOGIN_SCREEN_BG_IMAGE = "true";
        String ENABLE_MELDATRO_LOGIN = "true";
        String CAROUSEL_IMAGE_SLIDER = "enabled";
        String SHOULD_SHOW_WELCOME_VIDEO = "true";
        String FEATURES_CARD_IMAGE_TYPE_MULTI_LINE = "multiColour";
        String FEATURES_CARD_IMAGE_TYPE_SINGLE_LINE = "singleLine";
        String ORDER_NO = "orderNo";
        String LAUNCHER_TYPE1 = "1";
        String LAUNCHER_TYPE2 = "2";
        String LAUNCHER_TYPE3 = "3";
        String APP_LAUNCH_SCREEN = "home";
        String LOGIN_MANDATORY = "no";
        /**
         * IMAGE_CAPTURE_CODE holds the same int as LoginScreenTypes.LOGIN_SCREEN_TYPES_LOGIN.
         */
        int IMAGE_CAPTURE_CODE = 2001;
        int RC_BARCODE_CAPTURE = 9001;
    }

    /**
     * Names accepted by EmaxioUtils.handleImageScaleType, each mapped there to the
     * ImageView.ScaleType of the same name.
     */
    public interface ImageScaleType {
        String CENTER_CROP = "centerCrop";
        String CENTER_INSIDE = "centerInside";
        String CENTER = "center";
        String FIT_CENTER = "fitCenter";
        String FIT_START = "fitStart";
        String FIT_XY = "fitXY";
        String FIT_END = "fitEnd";

    }

    /**
     * Property names for user attributes such as id, name, email, image, mobile number and linked
     * social accounts.
     */
    public interface FirbaseUserProperties {
        String USER_ID = "user_id";
        String USER_NAME = "user_name";
        String USER_EMAIL_ID = "user_email_id";
        String LINKED_IN_ID = "user_linkedIn_id";
        String USER_IMAGE = "user_image";
        String USER_MOBILE_NO = "user_mobile_number";
        String FACEBOOK_ID = "user_facebook_id";

    }

    /**
     * String screen modes plus two int codes, 2001 and 2002.
     */
    public interface LoginScreenTypes {
        String FACEBOOK_SIGN_UP = "";
        String FACEBOOK_LOGIN = "loginWithFacebook";
        String LOGIN = "login";
        int LOGIN_SCREEN_TYPES_LOGIN = 2001;
        int LOGIN_SCREEN_TYPES_FACEBOOK_LOGIN = 2002;
    }

    public interface Templates {
        String PARTICIPANT_IMAGE_CIRCLE = "circle";
        String PARTICIPANT_IMAGE_SQUARE = "square";
        String PARTICIPANT_LIST_TYPE = "list";
    }

    public interface LaunchScreenTypes {
        String SCREEN_TYPES = "registration_multiple_call_to_action";
    }

    /**
     * Fixed English title and body text for a login-required dialog.
     */
    public interface AppDialogConstants {
        String DIALOG_TITLE = "Login Mandatory";
        String DIALOG_DESCRIPTION = "Kindly login to use this app feature.";
    }

    /**
     * Screen names marking where a flow started; RedirectScreen below names where it leads next.
     */
    public interface SourceScreen {
        String CREATE_PIN = "create_pin";
        String LOGIN_SCREEN = "login_screen";
    }

    public interface RedirectScreen {
        String FEED_ACTIVITY = "feed_activity";
        String EDIT_PROFILE = "edit_profile";
    }

    public interface HomeScreenType {
        String VERTICAL_FEED = "vertical_feed";
    }
}
