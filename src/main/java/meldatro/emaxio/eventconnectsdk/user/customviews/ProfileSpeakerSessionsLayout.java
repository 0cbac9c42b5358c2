/*
 * Shows a speaker's sessions grouped by date as a vertical run of child views. Each map key
 * becomes a header bound to that key, followed by one row for each session under it, all added to
 * this LinearLayout in order. Tapping a row starts SessionDetailActivity for that session's id and
 * passes the app id and the agenda card background color from EcConfigManager.
 */
package meldatro.emaxio.eventconnectsdk.user.customviews;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.SpeakerSessionAdapterListItemBinding;
import meldatro.emaxio.databinding.SpekerSessionDetialsBinding;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;

import java.util.List;
import java.util.Map;

public class ProfileSpeakerSessionsLayout extends LinearLayout {
    private static final String TAG = ProfileSpeakerSessionsLayout.class.getSimpleName();
    private Map<String, List<ViewProfileResponseDto.SpeakerSessions>> speakerSessionDetailData;

    public ProfileSpeakerSessionsLayout(Context context) {
        super(context);
    }

    public ProfileSpeakerSessionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileSpeakerSessionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the views shown, so calling it twice shows the sessions once. A null map
     * leaves no views.
     */
    public void setSpeakerSessionDetailData(Map<String, List<ViewProfileResponseDto.SpeakerSessions>> speakerSessionDetailData) {
        this.speakerSessionDetailData = speakerSessionDetailData;
        removeAllViews();
        if (speakerSessionDetailData != null) {
            // Headers appear in the map's key iteration order, so a HashMap gives no fixed date
            // order. Pass a LinkedHashMap or a TreeMap when the order matters.
            Object[] dates = speakerSessionDetailData.keySet().toArray();
            for (Object date : dates) {
                // Inflated with attachToParent false and then added by addView, so each view is
                // added once, directly after the one before it.
                SpekerSessionDetialsBinding spekerSessionDetialsBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.speker_session_detials, this, false);
                spekerSessionDetialsBinding.setObject(date);
                addView(spekerSessionDetialsBinding.getRoot());

                List<ViewProfileResponseDto.SpeakerSessions> speakerSessionsList = speakerSessionDetailData.get(date);
                // An empty list for a date still leaves its header, with no rows under it.
                for (final ViewProfileResponseDto.SpeakerSessions speakerSession : speakerSessionsList) {
                    SpeakerSessionAdapterListItemBinding speakerSessionAdapterListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.speaker_session_adapter_list_item, this, false);
                    final View rootView=speakerSessionAdapterListItemBinding.getRoot();
                    speakerSessionAdapterListItemBinding.setObject(speakerSession);
                    // Each row gets its own listener that captures its own speakerSession and
                    // rootView, so a tap opens the session of the row tapped.
                    rootView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(rootView.getContext(), SessionDetailActivity.class);
                            intent.putExtra("session_id", speakerSession.id);
                            intent.putExtra("withBrandingColor", "withBrandingColor");
                            // Config values are read when the row is tapped, not when it is built,
                            // so a change to EcConfigManager between the two is picked up. The app
                            // id is sent as text whatever its type.
                            intent.putExtra("appid", String.valueOf(EcConfigManager.getInstance().mEcConfig.appId));
                            intent.putExtra("card_color", EcConfigManager.getInstance().mEcConfig.sessionsScreen.agendaScreenCardBackgroundColor);
                            rootView.getContext().startActivity(intent);
                        }
                    });
                    addView(rootView);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the map reference is dropped. The child views stay until the next call to
        // setSpeakerSessionDetailData.
        speakerSessionDetailData=null;
        super.onDetachedFromWindow();
    }
}
