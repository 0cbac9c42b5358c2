/*
 * Hosts ParticipantsListByTypeFragment and receives its type taps, opening
 * ParticipantsDetailActivity for the chosen type. The toolbar title comes from the alias of the
 * "participants" entry in the event config when that alias is non-empty, and is "All Participants"
 * otherwise.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

/**
 * Activity to host the ParticipantsListByTypeFragment
 */
public class ParticipantsListByTypeActivity extends EmaxioBaseActivityNew implements ParticipantsListByTypeFragment.FragmentCallbacks {

    private static final String TAG = ParticipantsListByTypeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // The map lookup below relies on this check. For example, an alias of "Attendees" becomes
        // the title, while a null or empty alias falls back to "All Participants".
        if (ConfigManager.getInstance().isConfigMapNotNull("participants")) {
            EcConfig.EventConfig config = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("participants");
            if (config.alias != null && !TextUtils.isEmpty(config.alias)) {
                setToolBarTitle(config.alias);
            } else {
                setToolBarTitle("All Participants");
            }
        } else {
            setToolBarTitle("All Participants");
        }

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ParticipantsListByTypeFragment.newInstance());
    }

    /**
     * The Participants List By Type Fragment has a list of participants types.
     * The method below is used to pass participants type to the participants detail activity
     *
     * @param participantsType   The participants type forexample speakers, delegates etc
     * @param representationName The representation name for the participant
     */
    @Override
    public void onParticipantTypeClick(String participantsType, String representationName) {

        Log.d(TAG, "====" + participantsType);
        Log.d(TAG, "====" + representationName);
        // Both values travel as intent extras under these keys, so the receiving activity must
        // read the same key names.
        Intent intent = new Intent(getApplicationContext(), ParticipantsDetailActivity.class);
        intent.putExtra("participants_representation_name", representationName);
        intent.putExtra("participants_type", participantsType);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
