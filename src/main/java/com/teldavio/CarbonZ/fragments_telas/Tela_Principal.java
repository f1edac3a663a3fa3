/*
 * Shows the first screen, with one button that starts ActivityFuncoes. onCreateView inflates the
 * layout, finds the button and sets its listener. The log calls do nothing because log has an
 * empty body.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.teldavio.CarbonZ.ActivityFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class Tela_Principal extends Fragment {

    View view;

    private Button btnAcessar;

    private final String TAG = VariavelGlobal.getTAG()+"Tela_Principal";

    public Tela_Principal() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Vincular o layout java com xml
        view = inflater.inflate(R.layout.fragment_tela__principal, container, false);

        log(">> onCreateView");

        //carregar views
        carregarViews();

        //Ações nos butões
        eventosBotao();

        log("<< onCreateView");

        return view;
    }

    /**
     * The body is empty, so the ">>" and "<<" trace calls in this class have no effect.
     */
    private void log(String msg){
    }

    private void eventosBotao() {
        log(">> eventosBotao");
        btnAcessar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Intent is built on each click. The host activity is not finished here, so
                // back from ActivityFuncoes returns to this screen.
                Intent intent = new Intent(getActivity(), ActivityFuncoes.class);
                startActivity(intent);
            }
        });
    }

    private void carregarViews() {
        log(">> carregarViews");
        // btnAcessar must exist in fragment_tela__principal, or eventosBotao fails on null.
        btnAcessar = view.findViewById(R.id.btnAcessar);
    }

}
