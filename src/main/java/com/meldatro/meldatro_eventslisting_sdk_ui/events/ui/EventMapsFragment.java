package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment for events
 */

public class EventMapsFragment extends SupportMapFragment {
}
