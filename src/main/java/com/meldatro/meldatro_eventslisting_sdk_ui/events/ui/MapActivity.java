/*
 * Shows one venue on a map. onCreate reads the coordinates and name from the intent, titles the
 * screen, and attaches or reuses the map fragment tagged "map" before asking it for the map. When
 * the map is ready, onMapReady places a marker with the venue name and centres on it at zoom level
 * 15.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows an event's venue on a map: extras "latitude", "longitude" (double) and "venue_name".
 */
public class MapActivity extends FragmentActivity implements OnMapReadyCallback {

    private LatLng mVenue;
    private String mVenueName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so an intent without coordinates centres the map at
        // latitude 0, longitude 0.
        mVenue = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        mVenueName = getIntent().getStringExtra("venue_name");
        setTitle(mVenueName);
        // After recreation, for example on rotation, the fragment manager restores the tagged
        // fragment, and this lookup keeps a second map from being added.
        EventMapsFragment mapFragment = (EventMapsFragment) getSupportFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            mapFragment = new EventMapsFragment();
            // commitNow attaches the fragment synchronously, so it is in place before getMapAsync
            // is called below.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mapFragment, "map").commitNow();
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(mVenue).title(mVenueName));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mVenue, 15));
    }
}
