/*
 * Collects a meeting request (start and end date, message, location) and sends it for the account
 * passed in at creation. newInstance stores the account id in the arguments, onCreateView inflates
 * the layout and copies the id into accountId, and onActivityCreated wires up the date fields and
 * the save button. Dates are chosen in a DatePickerFragmentNew, and getStartDate and getEndDate
 * store the picked values in the fields that validateInputFields checks. Saving needs network and
 * valid fields; it then shows the base class's progress dialog, sends the request and, on the main
 * thread, either finishes the activity or shows the server's error under the matching date field.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.normelor.common.EmaxioCustomButton
import com.normelor.common.EmaxioCustomEditText
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.Utility
import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.EcBaseFragment
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.SaveMeetingRequestDto
import meldatro.emaxio.util.DatePickerFragmentNew
import meldatro.emaxio.util.EcPreferencesManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MeetingRequestFormFragment : EcBaseFragment() {
    override fun refresh() {
        // The form loads nothing from the server, so there is nothing to reload (as in the other forms)
    }

    private val TAG = MeetingRequestFormFragment::class.java.simpleName
    /**
     * Set only by extractArguments during onCreateView, and reading a lateinit property before
     * that throws.
     */
    lateinit var accountId: String
    /**
     * Stays null until getStartDate runs, and validateInputFields treats null as no start date
     * picked.
     */
    var mStartDate: String? = null
    var mEndDate: String? = null
    private var saveRequestDisposable: Disposable? = null

    companion object {
        const val ACCOUNT_ID = "accountId"
        /**
         * Use this factory instead of the constructor, because onCreateView reads the account id
         * from the arguments with a non-null assertion.
         */
        fun newInstance(accountId: String): MeetingRequestFormFragment {
            val fragment = MeetingRequestFormFragment()
            val args = Bundle()
            args.putString(MeetingRequestFormFragment.ACCOUNT_ID, accountId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.meeting_request_form_fragment_layout, container, false)
        // The !! throws if the fragment was built without arguments, and newInstance always
        // supplies them.
        extractArguments(arguments!!)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are looked up here, not in onCreateView, because view is non-null only after
        // onCreateView has returned.
        view!!.findViewById<EmaxioCustomTextView>(R.id.startDateText).setOnClickListener {
            // The tag tells the picker which of the two dates it is setting.
            launchDateFragment(view!!.findViewById<EmaxioCustomTextView>(R.id.startDateText), "start_date")
        }
        view!!.findViewById<EmaxioCustomTextView>(R.id.endDateText).setOnClickListener {
            launchDateFragment(view!!.findViewById<EmaxioCustomTextView>(R.id.endDateText), "end_date")
        }
        // Only the Editable objects are kept here, and they become strings when save is pressed,
        // so the request gets whatever was typed by then.
        val userMessage = view!!.findViewById<EmaxioCustomEditText>(R.id.messageEditText).text
        val userSelectedLocation = view!!.findViewById<EmaxioCustomEditText>(R.id.locationEditText).text
        view!!.findViewById<EmaxioCustomButton>(R.id.saveRequestButton).setOnClickListener {
            // Without network nothing is validated or sent, and only a toast is shown.
            if (Utility.isNetworkAvailable(context)) {
                if (validateInputFields()) {
                    // The dialog shown here is dismissed in handleSuccessMessage or
                    // handleErrorMessage.
                    displayDialog()
                    val apiManger = ApiManager()
                    val accessToken = EcPreferencesManager.getInstance(context).getAccessToken()
                    val eventId = 848.toString()
                    val accountId = accountId
                    // The request sends the text shown in the date views, while mStartDate and
                    // mEndDate are used only for validation.
                    val startDate = view!!.findViewById<EmaxioCustomTextView>(R.id.startDateText).text.toString()
                    val endDate = view!!.findViewById<EmaxioCustomTextView>(R.id.endDateText).text.toString()
                    val message = userMessage.toString()
                    val location = userSelectedLocation.toString()
                    val apiRequest = SaveMeetingRequestDto(accessToken, "202146", eventId, accountId, startDate, endDate,
                            message, location)

                    // Results arrive on the main thread so the handlers can touch views and finish
                    // the activity; an error is printed and closes the progress dialog.
                    saveRequestDisposable = apiManger.saveMeetingRequest(apiRequest)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { t: Throwable? ->
                                t?.printStackTrace()
                            }
                            .subscribe({ (status, message) ->
                                when (status) {
                                    "success" -> {
                                        handleSuccessMessage(message)
                                    }

                                    "error" -> {
                                        // Only these two messages map to a field: for example
                                        // "Invalid End Date" makes endDateErrorText visible with
                                        // that same text.
                                        when (message) {
                                            "Invalid Start Date" -> {
                                                handleErrorMessage(view!!.findViewById<TextView>(R.id.startDateErrorText), message)
                                            }
                                            "Invalid End Date" -> {
                                                handleErrorMessage(view!!.findViewById<TextView>(R.id.endDateErrorText), message)
                                            }
                                            else -> {
                                                if (mMaterialDialog != null && mMaterialDialog!!.isShowing) {
                                                    dismissDialog()
                                                }
                                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    }
                                }
                            }, { _ ->
                                if (mMaterialDialog != null && mMaterialDialog!!.isShowing) {
                                    dismissDialog()
                                }
                            })
                }
            } else {
                Toast.makeText(context, "" + activity!!.resources.getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        saveRequestDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * The progress dialog is dismissed first so it does not cover the inline error.
     */
    internal fun handleErrorMessage(textView: TextView, message: String) {
        if (mMaterialDialog != null && mMaterialDialog!!.isShowing) {
            dismissDialog()
        }
        textView.visibility = View.VISIBLE
        textView.text = message
    }

    internal fun handleSuccessMessage(message: String) {
        if (mMaterialDialog != null && mMaterialDialog!!.isShowing) {
            dismissDialog()
        }
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
        // Finishing the host activity closes the form after the toast is queued.
        activity!!.finish()
    }

    fun extractArguments(args: Bundle) {
        accountId = args.getString(ACCOUNT_ID)
    }

    /**
     * Opens a picker that writes its result into textView. The target is whatever fragment sits in
     * the activity's R.id.fragment_container, with request code 0, so the picker can call back
     * into it.
     */
    fun launchDateFragment(textView: TextView, sourceTag: String) {
        val newFragment = DatePickerFragmentNew()
        newFragment.setDateText(textView, "DateTime")
        newFragment.setTag(sourceTag)
        newFragment.setTargetFragment(activity!!.getSupportFragmentManager().findFragmentById(R.id.fragment_container), 0)
        newFragment.show(activity!!.getSupportFragmentManager(), "datePicker")
    }


    /**
     * Checks all four fields without stopping at the first failure, so every error appears at
     * once. A field that passes also clears its old error, and the result is true only if all four
     * pass.
     */
    fun validateInputFields(): Boolean {
        var isValidData = true
        // With &&, the error shows only when mStartDate is null, because isEmpty is also true
        // then. A non-null value, even an empty one, passes.
        if (mStartDate == null && TextUtils.isEmpty(mStartDate)) {
            isValidData = false
            view!!.findViewById<TextView>(R.id.startDateErrorText).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.startDateErrorText).visibility = View.GONE
        }
        if (mEndDate == null && TextUtils.isEmpty(mEndDate)) {
            view!!.findViewById<TextView>(R.id.endDateErrorText).visibility = View.VISIBLE
            isValidData = false
        } else {
            view!!.findViewById<TextView>(R.id.endDateErrorText).visibility = View.GONE
        }

        // Message and location are read straight from their edit texts, and their errors are set
        // on the enclosing TextInputLayout.
        if (TextUtils.isEmpty(view!!.findViewById<EmaxioCustomEditText>(R.id.messageEditText).text)) {
            view!!.findViewById<TextInputLayout>(R.id.textInputLayoutMessage).error = getString(R.string.meeting_request_message_error_text)
            isValidData = false
        } else {
            view!!.findViewById<TextInputLayout>(R.id.textInputLayoutMessage).error = null
        }

        if (TextUtils.isEmpty(view!!.findViewById<EmaxioCustomEditText>(R.id.locationEditText).text)) {
            isValidData = false
            view!!.findViewById<TextInputLayout>(R.id.textInputLayoutLocation).error = getString(R.string.meeting_request_location_error_text)
        } else {
            view!!.findViewById<TextInputLayout>(R.id.textInputLayoutLocation).error = null
        }
        return isValidData
    }

    /**
     * Logs the picked start date and stores it in mStartDate, so the start-date check in
     * validateInputFields passes.
     */
    fun getStartDate(startDate: String) {
        Log.d(TAG, "" + startDate)
        mStartDate = startDate
    }

    /**
     * Does the same as getStartDate for the end date, feeding the end-date check.
     */
    fun getEndDate(endDate: String) {
        Log.d(TAG, "" + endDate)
        mEndDate = endDate
    }

}
