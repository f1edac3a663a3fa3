/*
 * Lets the user pick the kind of footprint to calculate: residence, company or event. Each of the
 * three buttons clears the residence footprint data in BOdadosPegadaResidencias and records the
 * choice in VariavelGlobal as a Chamador value. It then opens the matching screen through
 * TelaBOFuncoes: Tela_CalculoAlimento, Tela_Empresa or Tela_Evento. onStart sets the header with
 * btnCabPegada every time, without checking for an existing header fragment.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Chamador;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class Tela_TipoPegada extends Fragment {

    private View view;
    private ImageButton btnTipoResidencias, btnTipoEmpresas, btnTipoEventos;

    /**
     * Log tag built from the global prefix plus the class name; log uses it for Log.i output.
     */
    private final String TAG = VariavelGlobal.getTAG() + "Tela_TipoPegada";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_tela__tipo_pegada, container, false);

        log(">> onCreateView");

        carregarViews();

        eventoBotoes();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        cabecario();
    }

    private void cabecario(){

        // Called on each onStart, so it repeats whenever the screen comes back into view.
        new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);

    }

    private void eventoBotoes() {

        btnTipoResidencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ==> Zerar residencia
                BOdadosPegadaResidencias.zerarPegadaResidencia();
                // The caller is stored before abrir, so it is already set when the next screen is
                // created. All three listeners repeat the same order: reset, then set, then open.
                VariavelGlobal.setChamadorCalculo(Chamador.RESIDENCIA);
                new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
            }
        });

        btnTipoEmpresas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ==> Zerar residencia
                BOdadosPegadaResidencias.zerarPegadaResidencia();
                VariavelGlobal.setChamadorCalculo(Chamador.EMPRESA);
                new TelaBOFuncoes(new Tela_Empresa()).abrir();
            }
        });

        btnTipoEventos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ==> Zerar residencia
                BOdadosPegadaResidencias.zerarPegadaResidencia();
                VariavelGlobal.setChamadorCalculo(Chamador.EVENTO);
                new TelaBOFuncoes(new Tela_Evento()).abrir();
            }
        });

    }

    private void carregarViews() {

        // These ids must exist in fragment_tela__tipo_pegada; otherwise findViewById returns null
        // and eventoBotoes throws when it attaches the listeners.
        btnTipoResidencias = view.findViewById(R.id.btnTipoResidencia);
        btnTipoEmpresas = view.findViewById(R.id.btnTipoEmpresa);
        btnTipoEventos = view.findViewById(R.id.btnTipoEvento);
    }

    private void log(String texto) {
        Log.i(TAG, texto);
    }
}
