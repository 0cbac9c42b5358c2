package com.normelor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Places support fragments in an activity's container. Commits allow state loss so a fragment can
 * be placed while the activity is still being created or after its state was saved.
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        replaceContentFragment(activity, containerId, fragment, null);
    }

    public static void replaceContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        if (activity == null || fragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the container's fragment and records it on the back stack under tag, so back
     * returns to the previous fragment.
     */
    public static void replaceAndAddContentFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        if (activity == null || fragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Goes back to the fragment shown before the last replaceAndAddContentFragment.
     */
    public static void popContentFragment(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStack();
        } else {
            Log.d("FragmentHelper", "nothing to pop for " + tag);
        }
    }
}
