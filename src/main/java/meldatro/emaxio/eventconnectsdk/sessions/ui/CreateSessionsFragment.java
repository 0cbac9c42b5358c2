/*
 * Collects a session's name, description, location, dates and times and submits them to create a
 * session. One SessionCreationDto is built with the view. Its start date is seeded from the event
 * start date in preferences, and the pickers write into its startDate and endDate through
 * setSessionCreationDtoString. The pickers also keep display strings, which validation uses to
 * tell whether the end date and times were picked. On post, the network and field checks run
 * first, then a progress dialog opens, the text fields are copied into the DTO and SessionManager
 * sends the request; the screen finishes on the success message.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.AnalyticsHelper;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreationDto;
import meldatro.emaxio.util.DateUtil;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * CreateSessionsFragment<br>
 * To create a session <br>
 * information needed: session title, session description,
 * session location, start date, end date, start time, end time.
 */
public class CreateSessionsFragment extends BaseFragment {

    /**
     * Option codes passed to selectDate and selectTime and routed by setSessionCreationDtoString.
     * Date codes go to setDate and time codes go to setTime, each acting on either startDate or
     * endDate.
     */
    public static final int SET_START_TIME = 3;
    public static final int SET_END_TIME = 4;
    public static final int SET_START_DATE = 1;
    public static final int SET_END_DATE = 2;

    private static final String TAG = CreateSessionsFragment.class.getSimpleName();
    private TextView startTimeButton;
    private TextView endTimeButton;
    private TextView mDescriptionCountText;
    /**
     * Created in onCreateView and filled in step by step by the pickers and createSession. It is
     * sent as a whole, so any part the user never picked keeps the value the DTO started with.
     */
    private SessionCreationDto sessionCreationDto;

    private TextInputLayout mTextInputLayoutSessionName;
    private TextInputLayout mTextInputLayoutSessionLocation;
    private TextInputLayout mTextInputLayoutSessionDescription;

    private TextView mStartDateErrorText;
    private TextView mEndDateErrorText;
    private TextView mDateCommonErrorText;
    private TextView mStartDateTimeErrorText;
    private TextView mEndDateTimeErrorText;

    /**
     * Display strings set by the pickers. Validation checks that the end date and both times are
     * not empty. The start date check reads the stored event start date instead, so mStatDate is
     * only logged.
     */
    private String mStatDate = "";
    private String mEndDate = "";
    private String mStartDateTime = "";
    private String mEndDateTime = "";

    public static CreateSessionsFragment newInstance() {
        return new CreateSessionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_session, container, false);
        // Must exist before initViews, because initViews seeds the start date into this DTO
        // through setSessionCreationDtoString.
        sessionCreationDto = new SessionCreationDto();
        initViews(view);
        Log.d(TAG, "session start Date" + EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent());
        googleAnalyticsSendScreenName();
        return view;
    }

    private void initViews(View view) {
        startTimeButton = (TextView) view.findViewById(R.id.starttime);
        endTimeButton = (TextView) view.findViewById(R.id.endtime);

        // Each time field opens the time picker with its own option code, so the picked time goes
        // to the start or the end of the session.
        startTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(startTimeButton, SET_START_TIME);
            }
        });

        endTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(endTimeButton, SET_END_TIME);
            }
        });

        Button postButton = (Button) view.findViewById(R.id.post_btn);


        final EditText sessionTitle = (EditText) view.findViewById(R.id.session_name);
        final EditText sessionDesc = (EditText) view.findViewById(R.id.session_description);
        final EditText sessionLocation = (EditText) view.findViewById(R.id.session_location);
        mTextInputLayoutSessionName = (TextInputLayout) view.findViewById(R.id.txt_input_layout_session_name);
        mTextInputLayoutSessionLocation = (TextInputLayout) view.findViewById(R.id.txt_input_layout_session_location);
        mTextInputLayoutSessionDescription = (TextInputLayout) view.findViewById(R.id.txt_input_layout_session_description);


        mEndDateErrorText = (TextView) view.findViewById(R.id.end_date_error_text);
        mStartDateErrorText = (TextView) view.findViewById(R.id.start_date_error_text);
        mDateCommonErrorText = (TextView) view.findViewById(R.id.date_common_error_text);

        mStartDateTimeErrorText = (TextView) view.findViewById(R.id.start_date_time_error_text);
        mEndDateTimeErrorText = (TextView) view.findViewById(R.id.end_date_time_error_text);

        // Order matters here. Validation must pass before anything happens. The dialog then opens
        // before createSession runs, and createSession closes it on every path. With no network,
        // only a toast is shown.
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateSessionInputFields(sessionTitle, sessionDesc, sessionLocation)) {
                        showMaterialDialog();
                        createSession(sessionTitle, sessionDesc, sessionLocation);
                    }
                } else {
                    Toast.makeText(getContext(), "" + getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        final TextView startDate = (TextView) view.findViewById(R.id.start_date_edt_txt);
        // The start label and the DTO's start date both come from the stored event start date, so
        // a start date is set even if the user never opens that picker.
        String eventStartDate = DateUtil.getEventStartDate(EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent());
        SessionCreationDto.SessionDate sessionDate = DateUtil.getDateFromString(EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent());

        // Routed to setDate, which copies the parsed fields into sessionCreationDto.startDate.
        // Picking a start date later overwrites them by the same route.
        setSessionCreationDtoString(SET_START_DATE, sessionDate);

        startDate.setText(eventStartDate);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(startDate, SET_START_DATE);
            }
        });

        final TextView endDate = (TextView) view.findViewById(R.id.enddate);
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(endDate, SET_END_DATE);
            }
        });

        // Despite its name, this counter shows the session title's length out of 50. For example,
        // a 12-character title reads "12/50".
        mDescriptionCountText = (TextView) view.findViewById(R.id.session_description_text_count);

        String format = String.format(Locale.US, "%d/50", sessionTitle.getText().toString().length());
        mDescriptionCountText.setText(format);

        sessionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count here is the number of characters about to be replaced. For titles of up to
                // 50 characters, afterTextChanged then overwrites this with the full length.
                String format = String.format(Locale.US, "%d/50", count);
                mDescriptionCountText.setText(format);
                Log.d(TAG, "" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Up to 50 characters the counter shows the real length. Past 50 the text is cut
                // back to 50 characters and the cursor is moved to index 50.
                if (s.toString().length() <= 50) {
                    String format = String.format(Locale.US, "%d/50", s.toString().length());
                    mDescriptionCountText.setText(format);
                } else {
                    s.delete(50, s.length());
                    Editable etext = sessionTitle.getText();
                    Selection.setSelection(etext, 50);
                }
            }
        });

    }

    /**
     * Runs every check with no early return, so all failing fields show their errors at once. Each
     * passing check clears its earlier error. Returns true only if every check passes.
     */
    private boolean validateSessionInputFields(EditText sessionTitle, EditText sessionDesc, EditText sessionLocation) {

        boolean isInputsAreValid = true;
        if (TextUtils.isEmpty(sessionTitle.getText().toString())) {
            isInputsAreValid = false;
            mTextInputLayoutSessionName.setError(getActivity().getResources().getString(R.string.session_title_empty_error_text));
        } else {
            mTextInputLayoutSessionName.setError(null);
        }

        if (TextUtils.isEmpty(sessionDesc.getText().toString())) {
            isInputsAreValid = false;
            mTextInputLayoutSessionDescription.setError(getActivity().getResources().getString(R.string.session_desc_empty_error_text));
        } else {
            mTextInputLayoutSessionDescription.setError(null);
        }

        if (TextUtils.isEmpty(sessionLocation.getText().toString())) {
            isInputsAreValid = false;
            mTextInputLayoutSessionLocation.setError(getActivity().getResources().getString(R.string.session_location_empty_error_text));
        } else {
            mTextInputLayoutSessionLocation.setError(null);
        }

        // Checks the event start date stored in preferences, not a date the user picked, so
        // picking a start date never affects this result.
        if (EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent() == null || EcPreferencesManager.getInstance(getContext()).getStartDateOfEvent().isEmpty()) {
            isInputsAreValid = false;
            mStartDateErrorText.setVisibility(View.VISIBLE);
            mStartDateErrorText.setText(getActivity().getResources().getString(R.string.start_date_empty_error_text));
        } else {
            Log.d(TAG, "Start Date is set now");
            mStartDateErrorText.setVisibility(View.GONE);
        }

        // mEndDate is set only by the end date picker, so this fails until the user picks an end
        // date.
        if (TextUtils.isEmpty(mEndDate)) {
            Log.d(TAG, "EndDate:- empty");
            isInputsAreValid = false;
            mEndDateErrorText.setVisibility(View.VISIBLE);
            mEndDateErrorText.setText(getActivity().getResources().getString(R.string.end_date_empty_error_text));
        } else {
            mEndDateErrorText.setVisibility(View.GONE);
            Log.d(TAG, "EndDate is :- " + mEndDate);
        }

        // Both times are set only by the time picker. Empty means the user has not picked that
        // time yet.
        if (TextUtils.isEmpty(mStartDateTime)) {
            Log.d(TAG, "StartDateTimeempty");
            isInputsAreValid = false;
            mStartDateTimeErrorText.setVisibility(View.VISIBLE);
            mStartDateTimeErrorText.setText(getActivity().getResources().getString(R.string.start_time_error_text));
        } else {
            mStartDateTimeErrorText.setVisibility(View.GONE);
            Log.d(TAG, "StartDateTime" + mStartDateTime);
        }

        if (TextUtils.isEmpty(mEndDateTime)) {
            Log.d(TAG, "EndDateTimeempty");
            isInputsAreValid = false;
            mEndDateTimeErrorText.setVisibility(View.VISIBLE);
            mEndDateTimeErrorText.setText(getActivity().getResources().getString(R.string.end_date_time_empty_error_text));
        } else {
            mEndDateTimeErrorText.setVisibility(View.GONE);
            Log.d(TAG, "EndDateTime" + mEndDateTime);
        }

        return isInputsAreValid;
    }

    @Override
    public void refresh() {

    }

    /**
     * Copies the trimmed text fields into the DTO, then sends the request only if the date order
     * check passes. Otherwise it closes the progress dialog that the post handler opened and shows
     * the common date error.
     */
    private void createSession(EditText sessionTitle, EditText sessionDesc, EditText sessionLocation) {

        sessionCreationDto.sessionName = sessionTitle.getText().toString().trim();
        sessionCreationDto.description = sessionDesc.getText().toString().trim();
        sessionCreationDto.location = sessionLocation.getText().toString().trim();
        // Runs before the order check, which reads the DTO's startdate and enddate fields rather
        // than the startDate and endDate objects the pickers fill.
        sessionCreationDto.addServerDate();

        // When isDateAfter returns false, no request is sent and the else branch handles the error
        // display.
        if (DateUtil.isDateAfter(sessionCreationDto.startdate, sessionCreationDto.enddate)) {

            mDateCommonErrorText.setVisibility(View.GONE);
            SessionManager.getInstance().createSession(getContext(), sessionCreationDto, TAG, new Callback<SessionCreateResponseDto>() {
                @Override
                public void onSuccess(SessionCreateResponseDto sessionCreateResponseDto) {
                    Toast.makeText(getContext(), sessionCreateResponseDto.message, Toast.LENGTH_LONG).show();
                    Log.d(TAG, "message:=" + sessionCreateResponseDto.message);
                    // The dialog is always closed. Only this exact message finishes the activity.
                    // Any other success message is shown as a toast while the form stays open.
                    dismissMaterialDialog();
                    if ("Session created successfully".equals(sessionCreateResponseDto.message)) {
                        getActivity().finish();
                    }

                }

                @Override
                public void onError(MeldatroError error) {
                    error.printStackTrace();
                    // The dialog is always closed on error; a toast appears only when the error
                    // carries a non-empty message.
                    dismissMaterialDialog();
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        Toast.makeText(getContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            dismissMaterialDialog();
            mDateCommonErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a time picker that starts at the current time. On a pick, it stores a formatted string
     * for validation, shows it in txtView, and merges the hour and minute into the DTO's start or
     * end date, chosen by option.
     */
    private void selectTime(final TextView txtView, final int option) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DATE);
        int Year = c.get(Calendar.YEAR);

        Log.d(TAG, "hour : " + hour + " minute : " + minute + " monthOfYear" + monthOfYear + " dayofMonth" + dayOfMonth);

        // The false argument makes the picker show a 12-hour clock, but onTimeSet still receives
        // hourOfDay from 0 to 23.
        TimePickerDialog dialog = new TimePickerDialog(new ContextThemeWrapper(getActivity(), R.style.MyTimePickerDialogTheme), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                Log.d(TAG, "" + hourOfDay + minute);
                // Only convertTime is used on this object, so the date parts are filled with -999.
                // For example, a pick of hour 14 and minute 5 is formatted from hourOfDay 14 and
                // minute 5.
                SessionCreationDto.SessionDate sessionDate = new SessionCreationDto.SessionDate(-999, -999, -999, hourOfDay, minute, 00);
                String convertTime = sessionDate.convertTime();

                if (SET_START_TIME == option) {
                    mStartDateTime = convertTime;
                } else if (SET_END_TIME == option) {
                    mEndDateTime = convertTime;
                }

                txtView.setText(convertTime);
                // A separate object carries only the hour and minute. setTime copies just those
                // two fields, so the date already held in startDate or endDate is kept.
                SessionCreationDto.SessionDate sessionDateObject = new SessionCreationDto.SessionDate();
                sessionDateObject.hour = hourOfDay;
                sessionDateObject.minute = minute;

                setSessionCreationDtoString(option, sessionDateObject);
                Log.d(TAG, convertTime);
            }
        }, hour, minute, false);
        dialog.show();
    }

    /**
     * Opens a date picker that starts at today's date. On a pick, it records a formatted date for
     * validation, shows it in txtView, and merges the year, month and day into the DTO's start or
     * end date.
     */
    private void selectDate(final TextView txtView, final int option) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DATE);
        int Year = c.get(Calendar.YEAR);
        Log.d(TAG, "hour : " + hour + " minute : " + minute + " monthOfYear" + monthOfYear + " dayofMonth" + dayOfMonth);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(getActivity(), R.style.DatePickerDialogTheme),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        Log.d(TAG, "Year : " + year + " monthOfYear" + monthOfYear + " DayOfMonth" + dayOfMonth);
                        // monthOfYear comes from the picker zero-based, where 0 is January, and is
                        // stored as given. Hour and minute are -999 because only convertDate is
                        // used here.
                        SessionCreationDto.SessionDate sessionDate = new SessionCreationDto.SessionDate(year, monthOfYear, dayOfMonth, -999, -999, 00);
                        String convertDate = sessionDate.convertDate();
                        if (SET_END_DATE == option) {
                            mEndDate = sessionDate.convertDate();
                            Log.d(TAG, "End:- " + mEndDate);
                        } else if (SET_START_DATE == option) {
                            mStatDate = sessionDate.convertDate();
                            Log.d(TAG, "Start:- " + mStatDate);
                        }
                        txtView.setText(convertDate);

                        // Only year, month and date are set on this object before it goes through
                        // setSessionCreationDtoString to setDate.
                        SessionCreationDto.SessionDate sessionDateObject = new SessionCreationDto.SessionDate();
                        sessionDateObject.year = year;
                        sessionDateObject.month = monthOfYear;
                        sessionDateObject.date = dayOfMonth;
                        setSessionCreationDtoString(option, sessionDateObject);
                    }
                }, Year, monthOfYear, dayOfMonth);
        datePickerDialog.show();
    }


    /**
     * Routes by option: date codes go to setDate and time codes go to setTime. Start date and
     * start time both write into the same sessionCreationDto.startDate object, and the end codes
     * share endDate, so a date and a time combine into one value. Unknown options change nothing.
     */
    public void setSessionCreationDtoString(int option, SessionCreationDto.SessionDate sessionDate) {

        SessionCreationDto.SessionDate sessionDateObj = null;

        switch (option) {

            case SET_START_DATE:
                sessionDateObj = sessionCreationDto.startDate;
                setDate(sessionDate, sessionDateObj);
                break;

            case SET_END_DATE:
                sessionDateObj = sessionCreationDto.endDate;
                setDate(sessionDate, sessionDateObj);
                break;

            case SET_START_TIME:
                sessionDateObj = sessionCreationDto.startDate;
                setTime(sessionDate, sessionDateObj);
                break;

            case SET_END_TIME:
                sessionDateObj = sessionCreationDto.endDate;
                setTime(sessionDate, sessionDateObj);
                break;

            default:
                break;
        }
    }

    private void setDate(SessionCreationDto.SessionDate sessionDate, SessionCreationDto.SessionDate sessionDateObj) {

        // Hour and minute are copied only when they are not -999, so a date pick here leaves any
        // time already merged in place.
        if (sessionDate.hour != -999) {
            sessionDateObj.hour = sessionDate.hour;
        }
        if (sessionDate.minute != -999) {
            sessionDateObj.minute = sessionDate.minute;
        }
        if (sessionDate.date != 999) {
            sessionDateObj.date = sessionDate.date;
        }
        if (sessionDate.year != 999) {
            sessionDateObj.year = sessionDate.year;
        }
        // Seconds are always reset to 0, whatever the source held.
        sessionDateObj.second = 0;
        if (sessionDate.month != 999) {
            sessionDateObj.month = sessionDate.month;
        }

        Log.d(TAG, "Session Date : " + sessionDate.toString());
        Log.d(TAG, "Session Obj :" + sessionDateObj);
    }

    /**
     * Copies hour and minute unless either is -999, and zeroes seconds. The year, month and day
     * already in the target are kept.
     */
    private void setTime(SessionCreationDto.SessionDate sessionDate, SessionCreationDto.SessionDate sessionDateObj) {

        if (sessionDate.hour != -999) {
            sessionDateObj.hour = sessionDate.hour;
        }
        if (sessionDate.minute != -999) {
            sessionDateObj.minute = sessionDate.minute;
        }
        sessionDateObj.second = 0;
        Log.d(TAG, "Session Date : " + sessionDate.toString());
        Log.d(TAG, "Session Obj :" + sessionDateObj);
    }

    private void googleAnalyticsSendScreenName() {
        AnalyticsHelper.sendScreenName(getString(R.string.create_session_screen), getContext());
    }
}
