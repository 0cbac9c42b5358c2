package com.normelor.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import meldatro.emaxio.EmaxioAppListener;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;

/**
 * Base of the screens without side drawer or bottom navigation: a toolbar with a centred title
 * (mToolbarTitle) over fragment_container, which the subclass fills in addContentFragment.
 */
public abstract class BaseWithOutNavActivity extends AppCompatActivity {

    protected TextView mToolbarTitle;

    /** While the screen is shown, offers a reload when a config data push arrives. */
    private final AppUpdateReceiver mAppUpdateReceiver = new AppUpdateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmaxioAppListener.register(this);
        setContentView(R.layout.activity_emaxio_base_without_nav);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setUpToolbar(this);
        if (getSupportActionBar() != null) {
            // Subclasses title either the action bar or mToolbarTitle.
            getSupportActionBar().setTitle("");
        }
        addContentFragment();
        setToolBarTitle();
    }

    /**
     * Makes the layout's toolbar the action bar; a theme that already gives the window an action
     * bar keeps it, and the toolbar then stays hidden.
     */
    public static void setUpToolbar(AppCompatActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TypedArray a = activity.obtainStyledAttributes(new int[]{R.attr.windowActionBar});
        if (a.getBoolean(0, false)) {
            toolbar.setVisibility(View.GONE);
        } else {
            activity.setSupportActionBar(toolbar);
        }
        a.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mAppUpdateReceiver, new IntentFilter("com.meldatro.emaxio")); // GcmBroadcastReceiver's config data push
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mAppUpdateReceiver);
        super.onPause();
    }

    protected abstract void addContentFragment();

    /**
     * Default title: the screen's label, unless addContentFragment has titled the action bar.
     */
    protected void setToolBarTitle() {
        if (getSupportActionBar() != null && TextUtils.isEmpty(getSupportActionBar().getTitle())) {
            getSupportActionBar().setTitle(getTitle());
        }
    }

    public void displayBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    public void launchHome() {
        launchHome(this);
    }

    /**
     * Back to the feed: an open feed below is brought to the front, and the screen closes.
     */
    public static void launchHome(Activity activity) {
        activity.startActivity(new Intent(activity, FeedActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }

    /**
     * The toolbar's home arrow (displayBackButton) goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_without_nav, menu);
        return true;
    }
}
