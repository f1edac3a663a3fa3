// Stand-in for Google Maps (play-services-maps), which needs Google Play services and renders
// with its own engine; see README. Only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
