// Stand-in for Google Maps (play-services-maps), a renderer on a Play-services host; see README.
// It keeps the markers, camera and map type the app sets, and shows them as plain text on a
// plain colour (light for the normal map, dark for satellite).
package com.google.android.gms.maps;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float zoom = 2;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        show();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        show();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getZoom() {
        return zoom;
    }

    public int getMapType() {
        return mapType;
    }

    /** A tap on a marker, as the map would report it. */
    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    private void show() {
        boolean satellite = mapType == MAP_TYPE_SATELLITE;
        view.setBackgroundColor(satellite ? Color.rgb(38, 50, 56) : Color.rgb(232, 245, 233));
        view.setTextColor(satellite ? Color.WHITE : Color.BLACK);
        StringBuilder text = new StringBuilder(satellite ? "Satélite" : "Normal");
        text.append(" - zoom ").append(zoom);
        for (Marker marker : markers) {
            text.append('\n').append(marker.getPosition());
        }
        view.setText(text);
    }
}
