/*
 * Holds the drawer's side-panel list in one lazily created shared instance.
 * setNavigationMenuItemList stores a list reference, and setupMenuItemList returns that same
 * reference, which is null until a list is set. cleanUp drops the shared instance, so the next
 * getInstance call creates a new one with no list.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;

import com.normelor.common.BaseManager;
import com.normelor.common_dto.EmaxioSidePanel;

import java.util.List;

/**
 * Class NavigationMenuManager - Manages Navigation Menu Items of SDK
 */
public class NavigationMenuManager extends BaseManager {

    private static NavigationMenuManager sNavigationMenuManager;
    List<EmaxioSidePanel> navigationMenuItemList;

    public NavigationMenuManager() {

    }

    public static NavigationMenuManager getInstance() {
        if (sNavigationMenuManager == null)
            sNavigationMenuManager = new NavigationMenuManager();

        return sNavigationMenuManager;
    }

    public void setNavigationMenuItemList(List<EmaxioSidePanel> navigationMenuItemList) {

        this.navigationMenuItemList = navigationMenuItemList;

    }


    /**
     * Returns the stored reference without copying it, so changes the caller makes to the list
     * also appear here.
     */
    public List<EmaxioSidePanel> setupMenuItemList(Context context) {

        List<EmaxioSidePanel> navMenuItemList;
        navMenuItemList = navigationMenuItemList;


        return navMenuItemList;
    }

    @Override
    public void cleanUp() {
        // Clears only the static reference; code still holding the old instance keeps its list.
        if (sNavigationMenuManager != null) {
            sNavigationMenuManager = null;
        }
    }
}
