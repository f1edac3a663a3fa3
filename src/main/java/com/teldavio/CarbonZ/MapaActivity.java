package com.teldavio.CarbonZ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows on a map every stored location of one geo entry, chosen by the "posicao" extra.
 */
public class MapaActivity extends FragmentActivity implements OnMapReadyCallback {

    private final String TAG = VariavelGlobal.getTAG() + "MapaActivity";
    /**
     * Static field: set by each onMapReady and released when this activity is destroyed.
     */
    public static GoogleMap mMap;
    private TextView txtInfoMarcadores;
    private Button btnNormal, btnSatelite;
    private int posicao;
    private List<String> latitude, longitude;

    private void log(String msg){
        Log.i(TAG, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa);

        Intent in = getIntent();
        // The intent must carry extras. A missing "posicao" reads as 0 and must be a valid index
        // in the geo list.
        posicao = in.getExtras().getInt("posicao");

        carregarViews();
        carregarLocalizacao();

        montarMapa();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap = null;
    }

    /**
     * Montar a estrutura-base (XML) para o Mapa, usando Fragment
     */
    private void montarMapa(){
        SupportMapFragment mapFragment = new SupportMapFragment();
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.layoutMap, mapFragment, null);
        ft.commit();

        // onMapReady runs later on the main thread, so the map and the listeners below are not
        // available when onCreate returns.
        mapFragment.getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds a marker for each stored location, moves the camera and sets the listeners.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        //  Carregar as localizações que serão usadas de acordo com a posição do RecyclerView
        List<EntidadeGeoDados> lista = VariavelGlobal.getListaGeoDados();
        List<String> listaLoc = lista.get(this.posicao).getArrayLocalizacao();

        //  Array para separar latitude e longitude (LatLng)...
        String[] splitLoc;


        // Each entry must be "lat/lng" in decimal text, e.g. "-23.5/-46.6" becomes (-23.5, -46.6).
        // An entry without "/" throws ArrayIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        for(int i = 0; i < listaLoc.size(); i++){
            //  Separar latitude e longitude...
            splitLoc = listaLoc.get(i).split("/");

            String txtPos = "Coordenadas: " + splitLoc[0] + ", " + splitLoc[1];
            // Overwritten on every pass, so the text ends up showing the last coordinate.
            txtInfoMarcadores.setText(txtPos);

            double lat = Double.parseDouble(splitLoc[0]);
            double lng = Double.parseDouble(splitLoc[1]);

            LatLng local = new LatLng(lat, lng);

            mMap.addMarker(new MarkerOptions().position(local));
            // The camera is moved on each pass, so it settles on the last entry, and the zoom is
            // applied once after the loop. With an empty list, no marker is added and only the
            // zoom runs.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(local));
        }

        // Realizar o Zoom após todos os Markers terem aido adicionados no mapa!
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15));

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Uses LatLng's own text form, so it looks different from the split strings shown
                // in onMapReady.
                String txtPos = "Coordenadas: " + marker.getPosition();
                txtInfoMarcadores.setText(txtPos);
                // Returning false keeps the Maps default on click: center on the marker and open
                // its info window.
                return false;
            }
        });

        //  Event OnClick do Botão btnNormal
        btnNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

        //  Event OnClick do Botão btnSatelite
        btnSatelite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });
    }

    /**
     * Parses the same "lat/lng" format as onMapReady, so a malformed entry throws here in
     * onCreate, before the map is created.
     */
    void carregarLocalizacao() {
        List<EntidadeGeoDados> lista = VariavelGlobal.getListaGeoDados();
        latitude = new ArrayList<>();
        longitude = new ArrayList<>();

        List<String> listaLoc = lista.get(this.posicao).getArrayLocalizacao();

        //  Array para separar latitude e longitude (LatLng)...
        String[] splitLoc;

        for(int i = 0; i < listaLoc.size(); i++){
            //  Separar latitude e longitude...
            splitLoc = listaLoc.get(i).split("/");

            latitude.add(splitLoc[0]);
            longitude.add(splitLoc[1]);
        }
    }

    /**
     * Carregando os Views desta Activity...
     */
    private void carregarViews(){
        this.txtInfoMarcadores = findViewById(R.id.txtInfoMapa);
        this.btnNormal = findViewById(R.id.btnNormalMapaActivity);
        this.btnSatelite = findViewById(R.id.btnSateliteMapaActivity);
    }
}
