/*
 * Hosts a UserCommentsFragment in fragment_container, passing the "feed_id_key" intent extra along
 * as the feed id.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class UserCommentsActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(UserCommentsActivity.this,R.id.fragment_container,UserCommentsFragment.newInstance(getIntent().getStringExtra("feed_id_key")));
    }
}
