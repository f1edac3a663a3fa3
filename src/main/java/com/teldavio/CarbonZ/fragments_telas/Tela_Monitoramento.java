/*
 * Shows the user's neutralizations list on a screen built from a RecyclerView. onCreateView finds
 * the list and gives it a one-column grid. onStart runs each time the fragment becomes visible. It
 * marks the monitoring header button, hides the keyboard, asks BOGeoProcessamento to fetch
 * location info, and then hands it the geo data list held in VariavelGlobal to display.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.teldavio.CarbonZ.BO.BOGeoProcessamento;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.teldavio.CarbonZ.listas.minhasneutralizacoes.AdapterMinhasNeutralizacoes;
import com.teldavio.CarbonZ.listas.minhasneutralizacoes.DataMinhasNeutralizacoes;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.List;

public class Tela_Monitoramento extends Fragment {


    private final String TAG = VariavelGlobal.getTAG()+"Tela_Monitoramento";

    private List<DataMinhasNeutralizacoes> data_list;
    private AdapterMinhasNeutralizacoes adapter;
    private RecyclerView rcvLista;
    private View view;

    CardView cardView;

    public Tela_Monitoramento() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tela__monitomento, container, false);

        log(">> onCreateView");

        //encontrar views
        carregarViews();

        //eventos dos butões
        eventosBotao();

        return view;
    }

    @Override
    public void onStart() {

        super.onStart();

        cabecario();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The location lookup is started before the list is shown. The list displayed is whatever
        // VariavelGlobal holds at the moment of the next call.
        new BOGeoProcessamento().buscarInfoLocalizacao();

        carregarRecycleViewComLista();

    }

    private void cabecario() {
        // TelaBOFuncoes gets null because no screen is opened. The monitoring button id is passed
        // so the header functions know the current screen.
        new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabMonitoramento);
    }

    private void eventosBotao() {

    }

    private void carregarRecycleViewComLista() {

        // The data comes from global state rather than the unused data_list field, so every visit
        // reflects the latest stored list.
        List<EntidadeGeoDados> lista = VariavelGlobal.getListaGeoDados();
        new BOGeoProcessamento().exibirLista(lista);

    }

    private void carregarViews() {
        rcvLista = view.findViewById(R.id.rcvListaMinhasNeutralizacoes);
        // A span count of 1 gives a single column, so the grid lays items out like a vertical
        // list.
        rcvLista.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        cardView = view.findViewById(R.id.cellMinhasNeutralizacoes);
    }

    private void log(String s) {
        // Unlike the empty log methods on other screens, this one writes to logcat at info level
        // under TAG.
        Log.i(TAG,s);
    }

}
