/*
 * Screen for adding or editing one work-experience entry in the shared profile request held by
 * UserManager. Whether it edits or adds depends only on whether the fragment has arguments:
 * newInstance stores a position, and the entry at that position is prefilled and changed in place;
 * without arguments, a new entry is appended. On the add button both fields are validated, the
 * entry is written straight into the shared list, and the fragment pops itself off the content
 * stack. Nothing is sent to the server here; the list is read later by whoever submits the
 * profile.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;

public class AddWorkExperienceFragment extends EcBaseFragment {
    public static final String TAG = AddWorkExperienceFragment.class.getSimpleName();
    private EditText mDesignation;
    private EditText mCompany;
    private TextInputLayout mTextInputLayoutDesignation;
    private TextInputLayout mTextInputLayoutCompany;

    /**
     * Index into the shared work-experience list; read from the arguments in onCreateView and 0
     * when there are none.
     */
    int viewPosition;
    /**
     * Edit mode: the position goes in the arguments, and that is what makes the click handler
     * change the existing entry instead of adding one.
     */
    public static AddWorkExperienceFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("work_exp_position",position);
        AddWorkExperienceFragment fragment = new AddWorkExperienceFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Public no-argument constructor so the framework can recreate the fragment; arguments survive
     * recreation, so the mode is kept.
     */
    public AddWorkExperienceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_experience, container, false);
        // Has to run before initViews, because prefilling reads viewPosition.
        extractArguments();
        initViews(view);
        return view;
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            viewPosition = args.getInt("work_exp_position");

        }
    }

    private void initViews(View view) {
        mDesignation = (EditText) view.findViewById(R.id.designation_edt_txt);
        mCompany = (EditText) view.findViewById(R.id.company_edt_txt);
        mTextInputLayoutDesignation = (TextInputLayout) view.findViewById(R.id.designation_input_layout);
        mTextInputLayoutCompany = (TextInputLayout) view.findViewById(R.id.company_input_layout);
        Button addExperience = (Button) view.findViewById(R.id.add_experiance);
        addExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If validation fails, the error messages stay on screen and the list is left
                // untouched.
                if (validateInputFields()) {
                    // An entry opened for editing (with a position) is changed in place; "add" appends a new one.
                    CreateProfileRequestDto.WorkExperience workExperience = getArguments() != null
                            ? UserManager.getInstance().createProfileRequestDto.workEperience.get(viewPosition) : new CreateProfileRequestDto.WorkExperience();
                    // With arguments, this writes into the object already in the shared list, so
                    // the change takes effect without putting it back.
                    workExperience.designation = mDesignation.getText().toString();
                    workExperience.company = mCompany.getText().toString();

                    // Only a newly created entry is appended; appending in edit mode would list
                    // the same object twice.
                    if (getArguments() == null) {
                        UserManager.getInstance().createProfileRequestDto.workEperience.add(workExperience);
                    }
                    // Returns to the previous screen, which then sees the updated list.
                    FragmentHelper.popContentFragment(getActivity(), TAG);
                }
            }
        });
        // Prefilled after the views are bound; in add mode the fields stay empty.
        prefillInputFields();
    }

    private void prefillInputFields() {
        // Runs only in edit mode with a non-empty list; the shared request must already exist.
        if (getArguments() != null && UserManager.getInstance().createProfileRequestDto != null && !UserManager.getInstance().createProfileRequestDto.workEperience.isEmpty()) {
                // A null or empty stored value clears the field, so no text is left from an
                // earlier entry.
                if (!TextUtils.isEmpty(UserManager.getInstance().createProfileRequestDto.workEperience.get(viewPosition).designation)) {
                    mDesignation.setText(UserManager.getInstance().createProfileRequestDto.workEperience.get(viewPosition).designation);
                } else {
                    mDesignation.setText("");
                }

            if (!TextUtils.isEmpty(UserManager.getInstance().createProfileRequestDto.workEperience.get(viewPosition).company)) {
                mCompany.setText(UserManager.getInstance().createProfileRequestDto.workEperience.get(viewPosition).company);
            } else {
                mCompany.setText("");
            }
        }
    }

    /**
     * Checks both fields without stopping at the first failure, so every error shows at once and
     * valid fields lose old errors. Example: designation empty, company filled gives a designation
     * error, no company error and false.
     */
    private boolean validateInputFields() {
        boolean inputIsValid = true;
        if (TextUtils.isEmpty(mDesignation.getText().toString())) {
            inputIsValid = false;
            mTextInputLayoutDesignation.setError("Please enter your designation");
        } else {
            mTextInputLayoutDesignation.setError(null);
        }

        if (TextUtils.isEmpty(mCompany.getText().toString())) {
            inputIsValid = false;
            mTextInputLayoutCompany.setError("Please enter your company name");
        } else {
            mTextInputLayoutCompany.setError(null);
        }

        return inputIsValid;
    }

    @Override
    public void refresh() {

    }
}
