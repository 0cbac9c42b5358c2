/*
 * Holds a lazily created singleton that requests app configuration over the network and copies the
 * result into other shared singletons. Each fetch turns a ConfigRequestDto into JSON with Gson in
 * an AsyncTask background step, then hands the string to ConfigConnectionManager in onPostExecute,
 * together with Volley success and error listeners. On the event app config success path, the
 * response is stored in mEventAppConfig, colours are pushed to CitrusConfig and UIDataManager,
 * chosen fields are merged into EcConfigManager's EcConfig, and the navigation menu is built.
 * After that the caller is notified and UserSdkManager builds its login type list.
 * getSidepanelItem, featureAliasNameIsNotNull, getEventConfig, getLoginTypeList and setUIColours
 * read mEventAppConfig with no null check, so they need a successful event config fetch first.
 */
package meldatro.emaxio.config;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.citrus.sdk.classes.CitrusConfig;
import com.normelor.common.BaseManager;
import com.normelor.common.UIDataManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.common_dto.UIColors;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.emaxio.eventconnectsdk.NavigationMenuManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ConfigManager extends BaseManager {
    // Singleton Object
    private static ConfigManager sConfigManager;
    private static final String TAG = ConfigManager.class.getSimpleName();

    // Singleton accessor method
    public static ConfigManager getInstance() {
        // Created on first access and reused until cleanUp clears the static reference.
        if (sConfigManager == null) {
            sConfigManager = new ConfigManager();
        }
        return sConfigManager;
    }

    // Responses
    public EventAppConfig mEventAppConfig;

    /**
     * The request is sent with the given appId. Nothing is passed to the
     * callback on success because the success listener is empty.
     */
    public void fetchConfig(final Context context, final String tag, int appId, final Callback<Config> callback) {
        // Fetch config from API

        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // Only appId is set on this request, while fetchEventAppConfig also sets eventId.
        configRequestDto.appId = appId;
        // Serialization runs in doInBackground off the main thread, and the network call starts
        // from onPostExecute on the main thread once the JSON string is ready.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Serialize the request DTO
                Gson gson = new Gson();
                String configRequestJsonString = gson.toJson(configRequestDto);
                Log.d(TAG, "" + configRequestJsonString);
                return configRequestJsonString;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                // Make the config call
                ConfigConnectionManager configConnectionManager = new ConfigConnectionManager();
                // The success listener ignores the response, so only failures reach the caller,
                // through callback.onError wrapped in a MeldatroError.
                configConnectionManager.fetchConfig(context, jsonString, tag, getFetchTracksSuccessListener(callback),
                        getFetchTacksFailureListener(callback));
            }
        }.execute();
    }

    /**
     * Builds the request from the event and app ids saved in preferences, using built-in defaults
     * when either is missing, then serializes and sends it the same way as fetchConfig.
     */
    public void fetchEventAppConfig(final Context context, final String tag, final Callback<EventAppConfig> callback) {

        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        String savedeventId = EcPreferencesManager.getInstance(context).getEventId();
        String savedAppId = EcPreferencesManager.getInstance(context).getAppId();

        String buildConfigId = "";
        String buildAppId = "";

        // TextUtils.isEmpty is true for both null and "", so an id that was never saved also falls
        // back to the default.
        if (TextUtils.isEmpty(savedeventId)) {
            buildConfigId = "202146";
            Log.d(TAG, "buildConfigId" + buildConfigId);
        } else {
            buildConfigId = savedeventId;
            Log.d(TAG, "savedEventID" + buildConfigId);
        }
        if (TextUtils.isEmpty(savedAppId)) {
            buildAppId = String.valueOf(848);   // default appId
        } else {
            buildAppId = savedAppId;
        }

        configRequestDto.eventId = buildConfigId;
        // The saved app id must be a decimal integer or parseInt throws NumberFormatException; the
        // default "848" parses to 848.
        configRequestDto.appId = Integer.parseInt(buildAppId);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Serialize the request DTO
                Gson gson = new Gson();
                String configRequestJsonString = gson.toJson(configRequestDto);
                Log.d(TAG, "" + configRequestJsonString);
                return configRequestJsonString;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                // Make the config call
                ConfigConnectionManager configConnectionManager = new ConfigConnectionManager();
                // A response goes through getEventAppConfigSuccessListener, which updates the
                // shared state before calling callback.onSuccess.
                configConnectionManager.fetchEventAppConfig(context, jsonString, tag,
                        getEventAppConfigSuccessListener(callback, context), getEventAppConfigErrorListener(callback));
            }
        }.

                execute();


    }


    /**
     * Copies twelve colour fields from the stored config's appConfig into a new UIColors and
     * publishes it. mEventAppConfig and its appConfig must both be non-null.
     */
    public void setUIColours() {

        EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;

        UIColors tempUIColorsDto = new UIColors();

        tempUIColorsDto.headingTextColour = eventAppConfig.appConfig.headingTextColour;
        tempUIColorsDto.subHeadingTextColour = eventAppConfig.appConfig.subHeadingTextColour;
        tempUIColorsDto.backgroundColour = eventAppConfig.appConfig.backgroundColour;
        tempUIColorsDto.cardColour = eventAppConfig.appConfig.cardColour;
        tempUIColorsDto.sidePanelTextColour = eventAppConfig.appConfig.sidePanelTextColour;
        tempUIColorsDto.sidePanelColour = eventAppConfig.appConfig.sidePanelColour;
        tempUIColorsDto.primaryColour = eventAppConfig.appConfig.primaryColour;
        tempUIColorsDto.secondaryColour = eventAppConfig.appConfig.secondaryColour;
        tempUIColorsDto.screenTitleColour = eventAppConfig.appConfig.screenTitleColour;
        tempUIColorsDto.textOnButtonColour = eventAppConfig.appConfig.textOnButtonColour;
        tempUIColorsDto.statusBarColour = eventAppConfig.appConfig.statusBarColour;
        tempUIColorsDto.textOnCardColour = eventAppConfig.appConfig.textOnCardColour;

        // The splash colour is copied only when a splash screen exists and has a non-empty colour;
        // otherwise the field keeps its UIColors default.
        if (eventAppConfig.appConfig.splashScreen != null && eventAppConfig.appConfig.splashScreen.backgroundColor != null && !TextUtils.isEmpty(eventAppConfig.appConfig.splashScreen.backgroundColor)) {
            tempUIColorsDto.splashScreenBackgroundColor = eventAppConfig.appConfig.splashScreen.backgroundColor;
        }
        CitrusConfig.getInstance().setColorPrimary(tempUIColorsDto.primaryColour);
        // The payment SDK gets secondaryColour as both its dark primary colour and its accent
        // colour.
        CitrusConfig.getInstance().setColorPrimaryDark(tempUIColorsDto.secondaryColour);
        CitrusConfig.getInstance().setAccentColor(tempUIColorsDto.secondaryColour);
        UIDataManager.getInstance().setsUIColoirsDto(tempUIColorsDto);
    }

    /**
     * @return Listener for the callback
     */
    private Response.Listener<EventAppConfig> getEventAppConfigSuccessListener(
            final Callback<EventAppConfig> callback, final Context context) {
        return new Response.Listener<EventAppConfig>() {
            @Override
            public void onResponse(EventAppConfig eventConfigDto) {
                // Stored before setUIColours runs, because that method reads the config back
                // through getInstance().
                mEventAppConfig = eventConfigDto;

                Log.d(TAG, "EventConfigNew" + eventConfigDto.appId);
                //setting app colours
                setUIColours();

                // Update the event config
                EcConfig ecConfig = EcConfigManager.getInstance().mEcConfig;
                // EcConfigManager must already hold a non-null mEcConfig, or this line throws.
                ecConfig.appId = mEventAppConfig.appId;
                // qrCode is overwritten only when the "checkIn" entry has a non-empty value;
                // otherwise the earlier value stays.
                if (eventConfigDto.eventConfigMap != null && eventConfigDto.eventConfigMap.get("checkIn") != null && eventConfigDto.eventConfigMap.get("checkIn").qrCode != null
                        && !TextUtils.isEmpty(eventConfigDto.eventConfigMap.get("checkIn").qrCode)) {
                    ecConfig.qrCode = eventConfigDto.eventConfigMap.get("checkIn").qrCode;
                }
                Log.d(TAG, "EcConfig.appId" + ecConfig.appId);
                if (mEventAppConfig.eventConfigMap != null && !mEventAppConfig.eventConfigMap.isEmpty()) {
                    // putAll merges into the existing map, replacing equal keys and keeping keys
                    // the response lacks, so entries build up across repeated fetches.
                    ecConfig.eventConfigMap.putAll(mEventAppConfig.eventConfigMap);
                }
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.surveyStringListMap != null && !mEventAppConfig.appConfig.surveyStringListMap.isEmpty()) {
                    ecConfig.surveyStringListMap.putAll(mEventAppConfig.appConfig.surveyStringListMap);

                }
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.participantSurveyListMap != null && !mEventAppConfig.appConfig.participantSurveyListMap.isEmpty()) {
                    ecConfig.participantSurveyListMap.putAll(mEventAppConfig.appConfig.participantSurveyListMap);

                }
                // surveyId, like loginHeaderText below, is replaced only when the response gives a
                // non-empty value.
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.surveyId != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.surveyId)) {
                    ecConfig.surveyId = mEventAppConfig.appConfig.surveyId;

                }
                if(mEventAppConfig.appConfig != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.loginHeaderText)) {
                    ecConfig.loginHeaderText = mEventAppConfig.appConfig.loginHeaderText;

                }
                // Only the type is carried over; getLaunchScreen reads launchScreen straight from
                // mEventAppConfig instead.
                if(mEventAppConfig.appConfig!= null && mEventAppConfig.appConfig.authFlow!= null && mEventAppConfig.appConfig.authFlow.type!= null
                        && !TextUtils.isEmpty(mEventAppConfig.appConfig.authFlow.type)) {
                      // The AuthFlow built here carries the auth flow type over to ecConfig.
                      EcConfig.AuthFlow   authFlow= new EcConfig.AuthFlow();
                    authFlow.type = mEventAppConfig.appConfig.authFlow.type;
                    ecConfig.authFlow = authFlow;

                }

                ecConfig.helpScreen = new EcConfig.HelpScreen();
                if (mEventAppConfig.appConfig.helpScreen != null) {


                    // A missing or empty title or usability text becomes "", so readers never see
                    // null in these two fields.
                    if (mEventAppConfig.appConfig.helpScreen.helpScreenTitle != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.helpScreen.helpScreenTitle)) {
                        ecConfig.helpScreen.helpScreenTitle = mEventAppConfig.appConfig.helpScreen.helpScreenTitle;
                    } else {
                        ecConfig.helpScreen.helpScreenTitle = "";
                    }
                    if (mEventAppConfig.appConfig.helpScreen.helpScreenUsabilityText != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.helpScreen.helpScreenUsabilityText)) {
                        ecConfig.helpScreen.helpScreenUsabilityText = mEventAppConfig.appConfig.helpScreen.helpScreenUsabilityText;

                    } else {
                        ecConfig.helpScreen.helpScreenUsabilityText = "";
                    }
                }

                // use the sidepanel to construct the navigation menu
                List<EmaxioSidePanel> emaxioSidePanel = eventConfigDto.sidePanel;

                // The menu is set before callback.onSuccess, so the caller already sees the new
                // menu.
                NavigationMenuManager.getInstance().setNavigationMenuItemList(emaxioSidePanel);
                callback.onSuccess(eventConfigDto);


                // Runs after callback.onSuccess returns, so the caller cannot yet rely on the
                // rebuilt login type list.
                UserSdkManager.getInstance().constructLoginTypeList();

            }
        };

    }

    /**
     * @return Error Listener for callback
     */
    private Response.ErrorListener getEventAppConfigErrorListener(final Callback<EventAppConfig> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The Volley error is wrapped unchanged into a MeldatroError for the caller.
                callback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * @return Listener for the callback
     */
    private Response.Listener<Config> getFetchTracksSuccessListener(final Callback<Config> callback) {
        return new Response.Listener<Config>() {
            @Override
            public void onResponse(Config config) {
            }
        };

    }

    /**
     * @return Error Listener for callback
     */
    private Response.ErrorListener getFetchTacksFailureListener(final Callback<Config> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(new MeldatroError(volleyError));
            }
        };
    }


    /**
     * Scans sidePanel in order and returns the first item whose key equals type, or null when none
     * match. For example, with keys "home" and "agenda", type "agenda" returns the second item.
     * Each key must be non-null, because equals is called on it.
     */
    public EmaxioSidePanel getSidepanelItem(String type) {
        EmaxioSidePanel tempItem = null;

        for (EmaxioSidePanel item : mEventAppConfig.sidePanel) {
            if ((item.key).equals(type)) {
                tempItem = item;
                return tempItem;
            }
        }
        return tempItem;
    }

    public String getLaunchScreen(){
        // Returns "" when any link in the chain is missing or the launch screen is empty.
        if (mEventAppConfig != null && mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.authFlow != null && mEventAppConfig.appConfig.authFlow.launchScreen != null && !mEventAppConfig.appConfig.authFlow.launchScreen.isEmpty()){

            return mEventAppConfig.appConfig.authFlow.launchScreen;
        }
        else
            return "";
    }


    /**
     * Looks up the alias of the config map entry for item.type, or returns "" when any part is
     * missing.
     */
    public String getAppFeaturesName(EcConfig.NavigationMenu item){
        String launchScreen = "";
        if(mEventAppConfig != null && mEventAppConfig.eventConfigMap != null && !mEventAppConfig.eventConfigMap.isEmpty() && item != null && item.type!= null && !item.type.isEmpty() &&  getInstance().mEventAppConfig.eventConfigMap.get(item.type) != null && getInstance().mEventAppConfig.eventConfigMap.get(item.type).alias != null
                && !TextUtils.isEmpty(getInstance().mEventAppConfig.eventConfigMap.get(item.type).alias)){
            launchScreen = getInstance().mEventAppConfig.eventConfigMap.get(item.type).alias;
            // When the alias ends with "_", everything from the first underscore onward is
            // dropped. For example, "Agenda_" becomes "Agenda", and "My_Agenda_" becomes "My".
            if(launchScreen.endsWith("_")){
                launchScreen = launchScreen.split("_")[0];
            }

        } else
            launchScreen = "";

        return launchScreen;
    }

    /**
     * Returns true only for a non-empty alias. An entry for type must exist (see
     * isConfigMapNotNull), or the get returns null and the alias read throws.
     */
    public boolean featureAliasNameIsNotNull(String type){

        if(getInstance().mEventAppConfig.eventConfigMap.get(type).alias != null
                && !TextUtils.isEmpty(getInstance().mEventAppConfig.eventConfigMap.get(type).alias)){
            return true;

        } else
            return false;
    }
    public boolean isConfigMapNotNull(String type){

        // Null-safe at every level: returns false when the config, its map or the entry for type
        // is missing.
        if(getInstance().mEventAppConfig != null && getInstance().mEventAppConfig.eventConfigMap!= null && getInstance().mEventAppConfig.eventConfigMap.get(type) != null
                ){
            return true;


        } else
            return false;
    }


    public EcConfig.EventConfig getEventConfig(String type){


        // Returns null when the map has no entry for type; the map itself must be non-null.
        return ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(type);
    }

    public List<EventAppConfig.AppConfig.LoginScreenTypes> getLoginTypeList() {

        List<EventAppConfig.AppConfig.LoginScreenTypes> loginTypeList = mEventAppConfig.appConfig.loginScreenTypes;
        if(loginTypeList == null){
            // Collections.EMPTY_LIST cannot be modified, so callers must not add to the returned
            // list.
            loginTypeList = Collections.EMPTY_LIST;
        }
        return loginTypeList;
    }

    @Override
    public void cleanUp() {
        // Only the static reference is cleared. The next getInstance builds a new manager whose
        // mEventAppConfig is null until another fetch succeeds.
        sConfigManager = null;
    }
}
