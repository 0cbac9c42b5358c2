/*
 * Hosts the grid fragment for one category and opens the preview screen when an item is tapped.
 * The category id and media type come from this activity's launch intent and are passed to the
 * fragment. The toolbar title comes from the "photos" entry of the loaded event config; if that
 * entry is missing, onCreate throws.
 */
package meldatro.emaxio.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class ImagesListActivity extends EmaxioBaseActivityNew implements ImagesListFragment.FragmentCallbacks {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EcConfig.EventConfig sidepanelItem = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("photos");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                ImagesListFragment.newInstance(getIntent().getStringExtra("categoryId"), getIntent().getStringExtra("Media_TYpe")));
        setToolBarTitle(sidepanelItem.alias);
        showBackButton(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * The base handling runs first and then the home screen is launched, so leaving this screen
     * always goes home.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        launchEmaxioHome();
    }

    @Override
    public void onImageClick(int index) {
        Intent intent = new Intent(this,ImagesPreviewActivity.class);
        intent.putExtra("position",index);
        startActivity(intent);
    }
}
