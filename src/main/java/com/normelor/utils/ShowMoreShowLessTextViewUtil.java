/*
 * Holds the full text and an expanded flag, and render rebuilds the shown text from both whenever
 * either changes. Tapping the trailing link flips the flag and calls render again, so the view
 * switches between the cut text and the full text by itself.
 */
package com.normelor.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * TextView for long descriptions: text longer than MAX_COLLAPSED_CHARS is cut with a tappable
 * "show more", and the full text ends with "show less" to fold it again.
 */
public class ShowMoreShowLessTextViewUtil extends AppCompatTextView {

    private static final int MAX_COLLAPSED_CHARS = 150;
    private static final String SHOW_MORE = "show more";
    private static final String SHOW_LESS = "show less";

    /**
     * This field is trimmed and never null, so render can read its length without checks.
     */
    private String mCompleteText = "";
    private boolean mExpanded;

    public ShowMoreShowLessTextViewUtil(Context context) {
        super(context);
    }

    public ShowMoreShowLessTextViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleteText(String text) {
        setCompleteText(text, false);
    }

    /**
     * Shows text, in full when expanded is true, otherwise folded if it is long.
     */
    public void setCompleteText(String text, boolean expanded) {
        mCompleteText = text == null ? "" : text.trim();
        mExpanded = expanded;
        render();
    }

    private void render() {
        // Short text gets no link, and its movement method is cleared so that taps pass through as
        // on a plain TextView.
        if (mCompleteText.length() <= MAX_COLLAPSED_CHARS) {
            setMovementMethod(null);
            setText(mCompleteText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(
                mExpanded ? mCompleteText + " " : mCompleteText.substring(0, MAX_COLLAPSED_CHARS).trim() + "... ");
        // Only the appended link word, from this offset to the end, is made clickable.
        int start = builder.length();
        builder.append(mExpanded ? SHOW_LESS : SHOW_MORE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is drawn bold in the text's own colour instead of the default link
                // style.
                ds.setColor(getCurrentTextColor());
                ds.setFakeBoldText(true);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }
}
