/*
 * Process-wide holder for the UIColors that the custom views read at construction time. Code
 * stores colours with setsUIColoirsDto, and cleanUp drops both the colours and the singleton
 * instance.
 */
package com.normelor.common;

import com.normelor.common_dto.UIColors;

/**
 * UIDataManager class is UI data manager class
 */

public class UIDataManager extends BaseManager {

    private static final String TAG = UIDataManager.class.getSimpleName();
    public static UIDataManager sUIDatamanager;
    public UIColors uiColors;

    private UIDataManager() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still create only one instance.
     */
    public synchronized static UIDataManager getInstance() {
        if (sUIDatamanager == null) {
            sUIDatamanager = new UIDataManager();
        }
        return sUIDatamanager;
    }

    public void setsUIColoirsDto(UIColors uiColoirsDto) {
        uiColors = uiColoirsDto;
    }

    @Override
    public void cleanUp() {
        uiColors = null;
        // After cleanup the next getInstance creates a fresh instance whose uiColors is null, so
        // views built afterwards keep their XML colours.
        sUIDatamanager = null;
    }
}
