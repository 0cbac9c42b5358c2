/*
 * Builds full request URLs by prefixing a path with one of four base URLs read from string
 * resources, one base per method.
 */
package meldatro.emaxio.util;

import android.content.Context;

import meldatro.emaxio.R;

public class EmaxioUrlUtility {

    public static final boolean DEBUG = false;

    public static String getFinalUrl(Context context, String url) {
        String baseUrl = context.getString(R.string.base_url_live_emaxio);
        // The "%s%s" format joins the two parts with no separator, so the base or the path must
        // supply the slash; the other three methods do the same.
        return String.format("%s%s", baseUrl, url);
    }

    public static String getFinalSurveyUrl(Context context, String url) {
        String baseUrl = context.getString(R.string.base_url_live_surveypoll);
        return String.format("%s%s", baseUrl, url);
    }

    public static String getFinalSaveSurveyUrl(Context context, String url) {
        String baseUrl = context.getString(R.string.base_url_live_save_survey);
        return String.format("%s%s", baseUrl, url);
    }

    public static String getFinalSaveSessionQuestionsUrl(Context context, String url) {
        String baseUrl = context.getString(R.string.base_url_live_save_session_questions);
        return String.format("%s%s", baseUrl, url);
    }

}
