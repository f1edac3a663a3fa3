// Stand-in for Google Maps (play-services-maps); see README. A camera move: a target or a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
