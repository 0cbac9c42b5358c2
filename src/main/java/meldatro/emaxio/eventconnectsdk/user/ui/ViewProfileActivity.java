/*
 * Shows a profile screen for one attendee and sets the title and bottom navigation to match. The
 * "account_id" extra may hold a plain id string or a parcelled Attendee; both readings are tried,
 * and a bare id is wrapped in an otherwise empty Attendee. The attendee is passed to
 * ViewProfileFragment, which is placed in the content container.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;

public class ViewProfileActivity extends EmaxioBaseActivityNew {

    private static final String TAG = ViewProfileActivity.class.getSimpleName();
  private String sourcePage;
  String accountId;
  private String participantsTypeName;
  private MenuItem mMenuItem;
  private String mAuthValue;
  private String fromScreen;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs first so the bottom bar shows the right tab before the content loads.
    handleBottomNavigationMenuClick();
    showBackButton(true);

    participantsTypeName = getIntent().getStringExtra("participants_representation_name");
    accountId = getIntent().getStringExtra("account_id");
    sourcePage = getIntent().getStringExtra("source");
    fromScreen = getIntent().getStringExtra("from");


    // Bundle's typed getters return null when the stored value has another type, so only one of
    // accountId and attendee is set, depending on what the caller put in.
    ParticipantsDetailsResponseDto.Attendee attendee =
        getIntent().getParcelableExtra("account_id");
    if (!TextUtils.isEmpty(accountId) && attendee == null) {
       // A string id alone becomes an Attendee whose other five arguments are empty strings.
       attendee = new ParticipantsDetailsResponseDto.Attendee("", "", accountId, "", "", "");
    }

    ViewProfileFragment viewProfileFragment = ViewProfileFragment.newInstance(attendee);

      // Uses the attendee's name as the title when present; a bare id gives an empty name, so such
      // screens show "User Profile".
      if (attendee != null && attendee.attendeeName != null && !TextUtils.isEmpty(attendee.attendeeName))
        setToolBarTitle(attendee.attendeeName);
      else setToolBarTitle("User Profile");

      // Added with TAG so the fragment can be found later by that tag.
      FragmentHelper.replaceContentFragment(this, R.id.fragment_container, viewProfileFragment, TAG);
    }


  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    boolean returnValue;

    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      returnValue = true;
    } else {
      returnValue = super.onOptionsItemSelected(item);
    }

    return returnValue;
  }

  /**
   * "menu_key" defaults to 0; only when it equals the profile item's id is that item checked and
   * titled "Profile", otherwise just a log line.
   */
  private void handleBottomNavigationMenuClick() {
    int selectedMenuItem = getIntent().getIntExtra("menu_key", 0);
    if (selectedMenuItem == mBottomNavigationView.getMenu().findItem(R.id.profile).getItemId()) {
      Log.d(TAG, "same");
      mBottomNavigationView.getMenu().findItem(R.id.profile).setChecked(true);
      mBottomNavigationView.getMenu().findItem(R.id.profile).setTitle("Profile");
    } else {
      Log.d(TAG, "not same");
    }
  }
  }
