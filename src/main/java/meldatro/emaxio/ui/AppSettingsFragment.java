/*
 * Lets the user turn push notifications on or off and mute their sound; both switches are backed
 * by values in PreferenceManager. The switches are first set from the stored preferences and only
 * then given listeners, so loading the saved state fires no change handling. Turning push on
 * stores the flag, starts notification handling with the configured sender ID and GCM receiver,
 * and registers with a notification hub. Turning push off stores the flag and stops handling.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.normelor.utils.PreferenceManager;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.emaxio.util.NotificationSettings;

public class AppSettingsFragment extends EcBaseFragment {

  private SwitchCompat mSwitch;
  private SwitchCompat mSwitchMuteBtn;
  private boolean isPushEnabled;
  private boolean isPushMuted;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_app_settings_layout, container, false);
    initViews(view);
    return view;
  }

  private void initViews(View view) {
    mSwitch = (SwitchCompat)view.findViewById(R.id.switch_btn);
    mSwitchMuteBtn = (SwitchCompat)view.findViewById(R.id.switch_btn_mute);
    setupClickListeners();
  }

  private void setupClickListeners(){

    if(PreferenceManager.getInstance(getContext()).getPushNotificationEnabled()){
      mSwitch.setChecked(true);
    } else {
      mSwitch.setChecked(false);
    }

    // The mute switch shows the inverse of the stored sound flag: when sound is enabled, the
    // switch is unchecked.
    if(PreferenceManager.getInstance(getContext()).getPushNotificationSoundEnabled()){
      mSwitchMuteBtn.setChecked(false);
    } else {
      mSwitchMuteBtn.setChecked(true);
    }

    mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          isPushEnabled = true ;
          PreferenceManager.getInstance(getContext()).setPushNotificationEnabled(isPushEnabled);
          NotificationsManager.handleNotifications(getContext(), NotificationSettings.SenderId, GcmBroadcastReceiver.class);
          // Registration runs after notification handling has been started, and it runs again on
          // every switch-on.
          initialiseGcmRegistration("YOUR_HUB_NAME",
              "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultFullSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY");
        } else {
          isPushEnabled = false ;
          PreferenceManager.getInstance(getContext()).setPushNotificationEnabled(isPushEnabled);
          NotificationsManager.stopHandlingNotifications(getContext());
        }
      }
    });

    mSwitchMuteBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checked stores false as the sound flag and unchecked stores true, so the written value
        // is always the opposite of isChecked. This matches how the switch was set from the stored
        // value above.
        if(isChecked){
          isPushMuted = false;
          PreferenceManager.getInstance(getContext()).setPushNotificationSoundEnabled(isPushMuted);
        } else {
          isPushMuted = true;
          PreferenceManager.getInstance(getContext()).setPushNotificationSoundEnabled(isPushMuted);
        }

      }
    });
  }
  @Override public void refresh() {

  }
}
