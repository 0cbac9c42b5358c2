/*
 * Builds a vertical attendee form from server field definitions: each field gets a label and
 * either an input view or, in result mode, a text summary of option counts. mFields and mInputs
 * are parallel lists, so index i of one matches index i of the other, and both checkFormDataFilled
 * and populateFinalData walk them together by index. valueOf is the one place that reads an answer
 * back out of any input kind. A caller builds the form with addElements, validates with
 * checkFormDataFilled, then gathers the answers with populateFinalData.
 */
package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders attendee form fields (a label and an input per field), checks the mandatory ones and
 * collects the answers; in result mode it shows each option's share of mTotalCount answers.
 */
public class AttendeeCustomLayout extends LinearLayout {

    /**
     * Set by addElements; it decides whether labels get the mandatory mark and which kind of view
     * each field gets.
     */
    protected boolean isResult;
    /**
     * Must be set before addElements in result mode, because the percentages are worked out once,
     * when the result views are built.
     */
    protected int mTotalCount;
    private List<AttendeeDetailsResponseDto.AttendeeDto> mFields = new ArrayList<>();
    /**
     * Filled in step with mFields; each entry is a RadioGroup, a LinearLayout of CheckBoxes, an
     * EditText or, in result mode, a TextView.
     */
    private final List<View> mInputs = new ArrayList<>();

    public AttendeeCustomLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttendeeCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AttendeeCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Appends the fields; savedData, when given, prefills answers by field id.
     */
    public void addElements(List<AttendeeDetailsResponseDto.AttendeeDto> fields, List<AttendeeFields> savedData, boolean isResult) {
        this.isResult = isResult;
        // A null list is treated as empty, so the index loops below always have a list to walk.
        mFields = fields != null ? fields : new ArrayList<AttendeeDetailsResponseDto.AttendeeDto>();
        // Only the input list is reset; views already added to the layout stay, since no views are
        // removed here.
        mInputs.clear();
        for (AttendeeDetailsResponseDto.AttendeeDto field : mFields) {
            TextView label = new TextView(getContext());
            // The " *" mark is added only in input mode, where the mandatory check applies.
            label.setText(field.isMandatory && !isResult ? field.label + " *" : field.label);
            // Padding values are raw pixels, not density-independent units.
            label.setPadding(0, 24, 0, 4);
            addView(label);
            View input = isResult ? createResultView(field) : createInputView(field, savedValue(savedData, field.id));
            mInputs.add(input);
            addView(input);
        }
    }

    /**
     * Returns the value of the first saved entry whose id matches; with no list, no match or a
     * null field id it returns null, which leaves the input empty.
     */
    private String savedValue(List<AttendeeFields> savedData, String id) {
        if (savedData != null) {
            for (AttendeeFields saved : savedData) {
                if (saved.id != null && saved.id.equals(id)) {
                    return saved.value;
                }
            }
        }
        return null;
    }

    private View createResultView(AttendeeDetailsResponseDto.AttendeeDto field) {
        StringBuilder text = new StringBuilder();
        if (field.options != null) {
            for (AttendeeDetailsResponseDto.Option option : field.options) {
                // Integer division truncates, so 1 answer of 3 shows 33%; a total of 0 shows 0%
                // instead of dividing by zero.
                int percent = mTotalCount > 0 ? option.count * 100 / mTotalCount : 0;
                text.append(option.value).append(": ").append(option.count).append(" (").append(percent).append("%)\n");
            }
        }
        TextView result = new TextView(getContext());
        // trim drops the trailing newline of the last option; a field without options shows empty
        // text.
        result.setText(text.toString().trim());
        return result;
    }

    private View createInputView(AttendeeDetailsResponseDto.AttendeeDto field, String saved) {
        // A field with no type falls back to a plain text input.
        String type = field.type == null ? "text" : field.type;
        // Radio and dropdown fields both become a single-choice RadioGroup; without options,
        // either type falls through to a text box.
        if (("radio".equals(type) || "dropdown".equals(type)) && field.options != null) {
            RadioGroup group = new RadioGroup(getContext());
            for (AttendeeDetailsResponseDto.Option option : field.options) {
                RadioButton button = new RadioButton(getContext());
                // RadioGroup selects by view id, so each button needs its own generated id for
                // check() and the later checked-id lookup to work.
                button.setId(View.generateViewId());
                button.setText(option.value);
                group.addView(button);
                // A saved answer preselects the button whose text matches it exactly.
                if (option.value != null && option.value.equals(saved)) {
                    group.check(button.getId());
                }
            }
            return group;
        }
        if ("checkbox".equals(type) && field.options != null) {
            LinearLayout boxes = new LinearLayout(getContext());
            boxes.setOrientation(VERTICAL);
            for (AttendeeDetailsResponseDto.Option option : field.options) {
                CheckBox box = new CheckBox(getContext());
                box.setText(option.value);
                // Commas are added around both sides so only whole entries match: saved "AB,C"
                // becomes ",AB,C," which contains ",C," but not ",A,".
                box.setChecked(saved != null && option.value != null && ("," + saved + ",").contains("," + option.value + ","));
                boxes.addView(box);
            }
            return boxes;
        }
        // Any other type, including an unknown one, becomes a free-text box prefilled with the
        // saved value.
        final EditText editText = new EditText(getContext());
        editText.setText(saved);
        editText.setHint(field.label);
        if ("email".equals(type)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if ("phone".equals(type)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("number".equals(type)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("textarea".equals(type)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setMinLines(3);
        } else if ("date".equals(type) && getContext() instanceof FragmentActivity) {
            // Not focusable, so a tap opens the picker instead of the keyboard, and the field
            // changes only through the picker.
            editText.setFocusable(false);
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setDateText(editText, "Date");
                    datePickerFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "datePicker");
                }
            });
        }
        return editText;
    }

    private String valueOf(View input) {
        // RadioGroup is itself a LinearLayout, so it must be tested before the checkbox fallback
        // at the end, which would cast its buttons to CheckBox.
        if (input instanceof RadioGroup) {
            // With nothing checked the id is -1, no view matches, and the answer is the empty
            // string.
            View checked = input.findViewById(((RadioGroup) input).getCheckedRadioButtonId());
            return checked instanceof RadioButton ? ((RadioButton) checked).getText().toString() : "";
        }
        // Covers EditText as well as the result-mode TextView, since both are TextViews.
        if (input instanceof TextView) {
            return ((TextView) input).getText().toString().trim();
        }
        // Anything left is taken to be the checkbox container built by createInputView.
        List<String> values = new ArrayList<>();
        LinearLayout boxes = (LinearLayout) input;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            if (box.isChecked()) {
                values.add(box.getText().toString());
            }
        }
        // Checked boxes "A" and "C" give "A,C"; none checked gives "".
        return TextUtils.join(",", values);
    }

    /**
     * True when every mandatory field has an answer and every e-mail field holds an address;
     * otherwise the first offending field is marked and false is returned.
     */
    public boolean checkFormDataFilled() {
        // Fields are checked in order, and the loop returns at the first field that fails.
        for (int i = 0; i < mFields.size() && i < mInputs.size(); i++) {
            AttendeeDetailsResponseDto.AttendeeDto field = mFields.get(i);
            View input = mInputs.get(i);
            String value = valueOf(input);
            String error = null;
            if (field.isMandatory && TextUtils.isEmpty(value)) {
                error = "Please fill " + field.label;
            } else if ("email".equals(field.type) && !TextUtils.isEmpty(value) && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                error = "Please enter a valid email";
            }
            if (error != null) {
                // Text inputs show the message inline and take focus; choice inputs have no error
                // slot, so a Toast is used instead.
                if (input instanceof EditText) {
                    ((EditText) input).setError(error);
                    input.requestFocus();
                } else {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Adds one entry (field id and answer) per field to data.
     */
    public void populateFinalData(List<AttendeeFields> data) {
        // Appends to data without clearing it and without validating, so callers pass a fresh list
        // and run checkFormDataFilled first; unanswered fields are added with an empty value.
        for (int i = 0; i < mFields.size() && i < mInputs.size(); i++) {
            AttendeeFields attendeeFields = new AttendeeFields();
            attendeeFields.id = mFields.get(i).id;
            attendeeFields.value = valueOf(mInputs.get(i));
            data.add(attendeeFields);
        }
    }
}
