package com.meldatro.meldatro_eventslisting_sdk_ui.common;

import com.normelor.common.BaseFragment;

/**
 * Base Fragment
 */

public abstract class EventBaseFragment extends BaseFragment {


}
