/*
 * Shows a pager of previews starting at the tapped position and lets the user share the current
 * item's URL as plain text. The position comes from the launching intent and indexes
 * MediaManager's shared list, which must already contain that item; the title and first URL are
 * read from it. As pages scroll, the pager fragment reports each page's URL through
 * onPageScrolled, which keeps the shared URL current.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ui.WebScreenFragment;
import meldatro.emaxio.media.MediaManager;

public class ImagesPreviewActivity extends EmaxioBaseActivityNew implements WebScreenFragment.OnFragmentInteractionListener, ImagesPreviewPagerFragment.FragmentCallback {

    private String mImageUrl;
    private int mImagePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing. An empty shared list, for example after
        // cleanUp, makes the next line throw IndexOutOfBoundsException.
        mImagePosition = getIntent().getIntExtra("position", 0);
        mImageUrl = MediaManager.newInstance().mMediaItemList.get(mImagePosition).url;
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ImagesPreviewPagerFragment.newInstance(mImagePosition));
        showBackButton(true);
        // An empty or null title leaves the toolbar title unchanged.
        if(!TextUtils.isEmpty(MediaManager.newInstance().mMediaItemList.get(mImagePosition).title)){
            setToolBarTitle(MediaManager.newInstance().mMediaItemList.get(mImagePosition).title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that both home and share report the event as handled; only the else
        // branch passes it to the base class.
        boolean consumed = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }else if(id == R.id.ic_share){
            Toast.makeText(getApplicationContext(), ""+mImageUrl, Toast.LENGTH_LONG).show();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Sends the text "Hey check this image" followed by the current URL; the system
            // chooses the receiving app.
            sendIntent.putExtra(Intent.EXTRA_TEXT,"Hey check this image " + mImageUrl );
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Only the share item is made visible here; the other items in the inflated menu keep
        // their own settings.
        MenuItem menuItem = menu.findItem(R.id.ic_share);
        menuItem.setVisible(true);
        return true;
    }
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onSkipTextClick() {

    }

    @Override
    public void onPageScrolled(String url) {
        // Empty or null URLs are ignored, so the last non-empty URL remains the share target.
        if(!TextUtils.isEmpty(url)) {
            mImageUrl = url;
        }
    }
}
