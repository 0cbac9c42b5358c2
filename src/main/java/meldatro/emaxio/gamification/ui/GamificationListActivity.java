/*
 * Hosts the gamification list screen and acts on taps in it. onCreate titles the toolbar from the
 * event config and places GamificationListFragment, which calls back through FragmentCallbacks
 * when a row is tapped. A qrCode entry opens the barcode scanner. The scanned value comes back in
 * onActivityResult, where it is sent to GamificationManager, and a toast confirms a success
 * status. An appReward entry opens the session detail or profile screen that its trigger names.
 */
package meldatro.emaxio.gamification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.normelor.utils.FragmentHelper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.gamification.GamificationManager;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;

import java.util.List;

public class GamificationListActivity extends EmaxioBaseActivityNew implements GamificationListFragment.FragmentCallbacks {
    private static final String TAG =GamificationListActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar keeps its default title unless the gamification config entry has a non-empty
        // alias.
        String toolbar_name=ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("gamification").alias;
        if (!TextUtils.isEmpty(toolbar_name)){
            setToolBarTitle(toolbar_name);
        }
        showBackButton(true);
        // The fragment casts this activity to FragmentCallbacks in onAttach, so the activity must
        // keep implementing that interface.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, GamificationListFragment.newInstance());


    }

    @Override
    public void onGamificationListClick(int adapterPosition) {
       // The tapped position indexes the list held by GamificationManager, not the adapter's list,
       // so both must hold entries in the same order; an entry whose type or triggerType matches
       // no branch below does nothing.
       List<GamificationListResponseDto.Gamification> gamification = GamificationManager.getInstance().gamificationListResponseDto.gamification;

        if ("qrCode".equals(gamification.get(adapterPosition).type)){
            Intent intent = new Intent(this, BarcodeCaptureActivity.class);
            intent.putExtra("AutoFocus", true);
            intent.putExtra("UseFlash", false);
            // 9001 is the request code that onActivityResult matches to pick out the scanner's
            // result.
            startActivityForResult(intent, 9001);
        }
        else if ("appReward".equals(gamification.get(adapterPosition).type)){
            if ("session".equals(gamification.get(adapterPosition).triggerType)){
                Intent i = new Intent(getApplicationContext(), SessionDetailActivity.class);
                // triggerTarget is passed on unchanged as the session id, with the app id extra
                // set to the string 848.
                i.putExtra("session_id", gamification.get(adapterPosition).triggerTarget);
                i.putExtra("appid", String.valueOf(848));
                startActivity(i);
            }
            else if ("participant".equals(gamification.get(adapterPosition).triggerType)){
                // Only the third constructor argument carries data, the entry's triggerTarget; the
                // other fields are empty strings, and the attendee goes to the profile screen
                // under the account_id key.
                ParticipantsDetailsResponseDto.Attendee attendee = new ParticipantsDetailsResponseDto.Attendee("","",gamification.get(adapterPosition).triggerTarget,"","","");
                Intent i = new Intent(getApplicationContext(), ViewProfileActivity.class);
                i.putExtra("account_id", attendee);
                i.putExtra("appid", String.valueOf(848));
                startActivity(i);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 9001) {
            // Only a SUCCESS result with intent data reaches the server call; any other result
            // code shows the barcode_error message filled with that status code's name.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Log.d(TAG, "======= barcode ====== "+barcode.displayValue);
                    // The scanned display text is the only entry-specific value sent, and TAG is
                    // forwarded with the request.
                    GamificationManager.getInstance().fetchGamificationResponse(getApplicationContext(), barcode.displayValue, new Callback<SaveGamificationResponseDto>() {
                        @Override
                        public void onSuccess(SaveGamificationResponseDto saveGamificationResponseDto) {
                            Log.d(TAG,""+ saveGamificationResponseDto.errorType);
                            Log.d(TAG,""+ saveGamificationResponseDto.message);
                            Log.d(TAG,"" + saveGamificationResponseDto.status);
                            // Any status other than success, and any error, is only logged, so the
                            // user sees nothing.
                            if ("success".equals(saveGamificationResponseDto.status)){
                                Toast.makeText(getApplicationContext(), "Code Read Successfully, Do more to get reward points", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(MeldatroError exceptionError) {
                            Log.d(TAG, ""+ exceptionError);
                        }
                    }, TAG);
                    // This runs right after the call is issued, not after its reply arrives.
                    Log.d(TAG, "Barcode read: " + barcode.displayValue);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else {
                String string = String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode));
                Toast.makeText(getApplicationContext(),string ,Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Request codes other than 9001 go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            // The home item acts like the back key and is reported as handled; every other item is
            // left to the base class.
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }
}
