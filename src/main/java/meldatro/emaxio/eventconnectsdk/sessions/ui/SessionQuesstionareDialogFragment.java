/*
 * Shows a dialog where the user types a question about one session and posts it through
 * SessionManager. newInstance stores the session id and source screen as arguments, and
 * onCreateView reads them back before wiring the send button. A click checks the trimmed text. If
 * the network is available, it saves the question; success shows a toast, calls
 * dialogFragmentCallback on the target fragment and dismisses the dialog. Which fragment type the
 * target is cast to depends on the source screen. A save error is logged and also dismisses the
 * dialog, while having no network only shows a toast and leaves the dialog open.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionResponseDto;

/**
 * Fragment when user clicks on send query. It shows questionnaire fragment with
 * EditText asking for question that user wants to ask about a particular
 * session.
 */
public class SessionQuesstionareDialogFragment extends AppCompatDialogFragment {

    private static final String TAG = SessionQuesstionareDialogFragment.class.getSimpleName();
    private AppCompatEditText mAutoCompatEditText;
    private AppCompatButton mSendButton;
    private TextInputLayout mTextInputLayoutEnterQuery;
    /**
     * Filled from the "session_id" argument by extractArguments and sent with every saved
     * question; stays null when the fragment has no arguments.
     */
    private String mSessionId;
    /**
     * Only the exact value "session_questions_list_screen" routes the success callback to
     * SessionBasedQuestionsListFragment; any other value, null included, routes it to
     * SessionDetailFragment.
     */
    private String mDialogSourceScreen;

    /**
     * The second parameter is stored under "from", the key extractArguments reads. Callers must
     * also set a target fragment of the matching type, or the success path calls no one.
     */
    public static SessionQuesstionareDialogFragment newInstance(String sessionId, String fromSessionQuestionsListScreen) {
        Bundle bundle = new Bundle(2);
        SessionQuesstionareDialogFragment fragment = new SessionQuesstionareDialogFragment();
        bundle.putString("session_id", sessionId);
        bundle.putString("from", fromSessionQuestionsListScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //this is for removing the title of dialog .
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.quessionare_layout_fragment, container, false);
        // Arguments are read before the views are wired, so mSessionId is already set by the time
        // the send button can be clicked.
        extractArguments();
        initViews(view);
        return view;

    }

    private void initViews(View view) {
        mAutoCompatEditText = (AppCompatEditText) view.findViewById(R.id.enter_text);
        mSendButton = (AppCompatButton) view.findViewById(R.id.send_button);
        mTextInputLayoutEnterQuery = (TextInputLayout) view.findViewById(R.id.enter_query_text_input_layout);
        mAutoCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is logged before validation, so empty input is logged too.
                Log.d(TAG,""+mAutoCompatEditText.getText().toString());
                if (validateInputFields()) {
                    // Validation looks at the trimmed text, but the untrimmed text is what gets
                    // sent.
                    SaveSessionBasedQuestionnaire(mAutoCompatEditText.getText().toString());

                }
            }
        });
    }

    private void SaveSessionBasedQuestionnaire(String userQuestion) {
        // With no network the request is never made; the else branch only shows a toast.
        if (Utility.isNetworkAvailable(getContext())) {
            SessionManager.getInstance().saveSessionBasedQuestionnaire(getContext().getApplicationContext(), mSessionId, userQuestion, new Callback<SaveSessionQuestionResponseDto>() {
                @Override
                public void onSuccess(SaveSessionQuestionResponseDto saveSessionQuestionResponseDto) {
                    // The callback can arrive after the fragment is detached, so nothing runs
                    // without an activity. A null response is treated the same way, which leaves
                    // the dialog open.
                    if (getActivity() != null && saveSessionQuestionResponseDto != null) {
                        Fragment targetFragment = getTargetFragment();
                        if (targetFragment != null) {
                            Toast.makeText(getContext(),"Your query has been posted. Cheers!",Toast.LENGTH_SHORT).show();
                            // The cast must match the target's real class or a ClassCastException
                            // is thrown; the source-screen argument is what picks the class.
                            if("session_questions_list_screen".equals(mDialogSourceScreen)) {
                                ((SessionBasedQuestionsListFragment) targetFragment).dialogFragmentCallback();
                            }else{
                                ((SessionDetailFragment) targetFragment).dialogFragmentCallback();

                            }
                        }
                        // The dialog is dismissed even when no target fragment was set, as long as
                        // the response was non-null.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    // Errors are logged and the dialog closes without telling the user; this runs
                    // only while an activity is attached.
                    if (getActivity() != null) {
                        Log.d(TAG, "" + error);
                        getDialog().dismiss();
                    }
                }
            });
        } else {
            // The dialog stays open here, so the user can press send again once connected.
            Toast.makeText(getContext(), "" + getActivity().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSessionId = arguments.getString("session_id");
            mDialogSourceScreen = arguments.getString("from");
        }
    }

    /**
     * Returns false for empty or whitespace-only text, for example "   " trims to "" and shows the
     * error. Valid text clears any error left from an earlier try.
     */
    private boolean validateInputFields() {
        boolean validate = true;
        if (TextUtils.isEmpty(mAutoCompatEditText.getText().toString().trim())) {
            validate=false;
            mTextInputLayoutEnterQuery.setError("Please enter your query to continue");
        } else {
            mTextInputLayoutEnterQuery.setError(null);
        }
        return validate;
    }
}
