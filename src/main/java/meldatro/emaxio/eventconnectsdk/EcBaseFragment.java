/*
 * Abstract fragment base that holds the UI state its subclasses share: a progress dialog, one
 * alert slot used by both the plain and login alerts, and a showcase help overlay. Subclasses
 * supply refresh and call the display methods, and onDetach dismisses every dialog so none stays
 * up after the fragment leaves. The navigation helpers start activities in a fresh, cleared task.
 * Tapping the help overlay's button opens the session questionnaire dialog, aimed at whichever
 * fragment fills the container.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.common.BaseFragment;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionQuesstionareDialogFragment;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;

public abstract class EcBaseFragment extends BaseFragment {
    private static final String TAG = EcBaseFragment.class.getSimpleName();
    /**
     * mMaterialDialog holds the progress dialog. mMaterialAlertDialog is the single slot shared by
     * displayAlertDialog and displayLoginAlertDialog, so showing one overwrites the reference held
     * for the other.
     */
    public MaterialDialog mMaterialDialog, mMaterialAlertDialog;
    private ShowcaseView mShowcaseView;
    @Override
    public abstract void refresh();

    public void displayDialog() {
        // Dismisses any progress dialog still showing before the field is reassigned, so calling
        // displayDialog twice leaves only one spinner on screen.
        dismissDialog();
        // The ContextThemeWrapper applies MaterialDialogTheme, and progress(true, 0) makes the
        // dialog an indeterminate spinner with no maximum.
        mMaterialDialog = new MaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MaterialDialogTheme))
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    public void dismissDialog() {
        // Skipped when the fragment has no activity. The field is not cleared, so a dismissed
        // dialog stays referenced until the next displayDialog.
        if (getActivity() != null && mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    public void initialiseGcmRegistration(String notificationHubName,String notificationConnectionUrl) {
        GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(getContext());
        gcmRegistrationUtils.setUpGcmNotification(notificationHubName,notificationConnectionUrl);
    }

    /**
     * The exact message text decides what Ok does. "Account is already created. Please login"
     * restarts into UserInputActivity, passing enableRegisterButtonStatus as the "enable" extra.
     * Any other non-empty message dismisses the alert. A null or empty message runs only the
     * superclass callback.
     */
    public void displayAlertDialog(final String message, String dialogTitle, final String enableRegisterButtonStatus) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(dialogTitle)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (!TextUtils.isEmpty(message)) {
                            if (("Account is already created. Please login").equals(message)) {
                                Intent loginIntent = new Intent(getActivity(), UserInputActivity.class);
                                loginIntent.putExtra("enable", enableRegisterButtonStatus);
                                // startActivitySafely clears the task, so the login screen
                                // replaces the whole current activity stack.
                                startActivitySafely(loginIntent);
                            } else if (("Ticket not found. Please check email id").equals(message)) {
                                dissmissAlertDialog();
                            } else {
                                dissmissAlertDialog();
                            }
                        }
                    }
                })
                .show();

    }


    /**
     * Dismisses the shared alert and nulls it, but only while it is showing. An alert the user
     * already closed stays referenced.
     */
    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
            mMaterialAlertDialog = null;
        }
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // NEW_TASK together with CLEAR_TASK makes the started activity the only one in its task,
        // and NO_ANIMATION suppresses the opening transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Removes the exit animation as well. getActivity() must be non-null here, so call this
        // only while the fragment is attached.
        getActivity().overridePendingTransition(0, 0);
    }


    /**
     * Points a showcase overlay at the activity's R.id.fab view, with a large white title, smaller
     * session-coloured body text, and a custom button pinned bottom-left. This needs an attached
     * fragment whose activity layout contains that fab.
     */
    public void showHelpScreen(String title, String content,final String sessionId) {
        TextPaint contentTitle = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentTitle.setTextSize(getResources().getDimension(R.dimen.abc_text_size_headline_material));
        contentTitle.setColor(getResources().getColor(R.color.white));
        TextPaint contentText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentText.setTextSize(getResources().getDimension(R.dimen.abc_text_size_caption_material));
        contentText.setColor(getResources().getColor(R.color.session_colour));
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Converts 12dp to pixels. For example, a density of 2.0 gives a 24px margin on every side
        // of the button.
        int margin = Float.valueOf(getResources().getDisplayMetrics().density * 12).intValue();
        lps.setMargins(margin, margin, margin, margin);

        ViewTarget navigationButtonViewTarget = new ViewTarget(getActivity().findViewById(R.id.fab));
        mShowcaseView = new ShowcaseView.Builder(getActivity())
                .hideOnTouchOutside()
                .setTarget(navigationButtonViewTarget)
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.showcase_view_custom_button)
                .setContentTitle(title)
                .setContentText(content)
                .setContentTextPaint(contentText)
                .setContentTitlePaint(contentTitle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment currently in R.id.fragment_container, not this one, becomes
                        // the dialog's target with request code 101. That lets the questionnaire
                        // reach that fragment through getTargetFragment.
                        Fragment fragment=getFragmentManager().findFragmentById(R.id.fragment_container);
                        SessionQuesstionareDialogFragment sessionQuesstionareDialogFragment = SessionQuesstionareDialogFragment.newInstance(sessionId, "session_questions_list_screen");
                        sessionQuesstionareDialogFragment.setTargetFragment(fragment,101);
                        sessionQuesstionareDialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog");
                        // Stores true for the question-fab help-screen flag in preferences before
                        // the overlay hides.
                        EcPreferencesManager.getInstance(getContext()).setQuestionFabHelpScreenVisibility(true);
                        mShowcaseView.hide();
                    }
                }).build();
        // Button placement and left-aligned text are applied to the built view, because the
        // builder chain above does not set them.
        mShowcaseView.setButtonPosition(lps);
        mShowcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        mShowcaseView.forceTextPosition(1);
    }

    /**
     * Does the same as dissmissAlertDialog, since both work on the one shared alert slot.
     */
    public void dissmisLoginAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
            mMaterialAlertDialog = null;
        }
    }

    /**
     * Uses the shared alert slot. "Login Now" restarts the app at SplashScreenActivity in a
     * cleared new task, and "Cancel" only dismisses the alert. message can be read inside the
     * callback because it is never reassigned.
     */
    public void displayLoginAlertDialog(String message, String dialogTitle) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(dialogTitle)
                .content(message)
                .positiveText("Login Now")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
                            // The explicit dismiss runs only for a non-empty message, but the
                            // splash screen starts either way.
                            if (!TextUtils.isEmpty(message)) {
                                dissmisLoginAlertDialog();
                            }
                        }
                        Intent intent = new Intent(getContext(), SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
                            dissmisLoginAlertDialog();
                        }
                    }
                }).show();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each of these calls does nothing when its dialog is absent or already hidden, so calling
        // all three is harmless.
        dismissDialog();
        dissmissAlertDialog();
        dissmisLoginAlertDialog();
    }
}
