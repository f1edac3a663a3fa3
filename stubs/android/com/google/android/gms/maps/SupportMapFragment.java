// Stand-in for Google Maps' SupportMapFragment (play-services-maps); see README. An android.support
// Fragment whose view is the plain map of GoogleMap; getMapAsync hands the map to the callback once
// the view is created.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        callbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            callbacks.add(callback);
        }
    }
}
