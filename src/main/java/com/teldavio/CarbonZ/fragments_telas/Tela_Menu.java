/*
 * Shows the main menu with four options: about, carbon footprint, monitoring and donate. Each
 * option has an image control and a text control, and all eight listeners pass the clicked view to
 * acaoBotoes. acaoBotoes picks the screen from the view id and opens a new instance through
 * TelaBOFuncoes. Each time the view is created, the whole back stack is popped so the menu becomes
 * the root, and the profile header is refreshed. reabrirTela lets other code reopen the monitoring
 * screen by a code.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.BOregistrarAcesso;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class Tela_Menu extends Fragment {

    private final String TAG = VariavelGlobal.getTAG()+"Tela_Menu";

    private FragmentManager supportFragmentManager;
    private View view;
    private ImageView btnSobre1, btnPegCarbono1, btnMonitoramento1, btnDoar1;
    private TextView btnSobre2, btnPegCarbono2, btnMonitoramento2, btnDoar2;

    public Tela_Menu() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tela__menu, container, false);

        // log has an empty body, so this and every other log call here do nothing.
        log(">> onCreateView");

        //Encotrar referencia
        carregarViews();

        // Ações de butão
        eventosBotao();

        // Resetar todas as telas na pilha
        getActivity().getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // The header refresh runs after the back stack has been emptied. TelaBOFuncoes gets null
        // because no screen is opened here.
        new TelaBOFuncoes(null).cabecarioPerfil();


        return view;
    }

    @Override
    public void onStart() {

        super.onStart();

    }

    /**
     * Registration runs only while VariavelGlobal says no access has been recorded. Any exception
     * is printed and swallowed, so a failure does not break the menu.
     */
    private void registrarAcesso() {
        if(!VariavelGlobal.isAcessoRegistrado()){
            try{

                BOregistrarAcesso boRegistrarAcesso = new BOregistrarAcesso();
                boRegistrarAcesso.registrarAcesso();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void log(String msg){
    }

    private void eventosBotao() {
        log(">> eventosBotao");
        // All eight listeners do the same thing, and the choice of screen is made only in
        // acaoBotoes by view id.
        btnSobre1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnSobre2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnPegCarbono1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnPegCarbono2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnMonitoramento1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnMonitoramento2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnDoar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

        btnDoar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acaoBotoes(v);
            }
        });

    }

    private void acaoBotoes(View view) {
        log(">> acaoBotoes");
        // The image and text of one option map to the same screen. Each click builds a new
        // fragment instance. An id not listed here is ignored.
        switch (view.getId()){
            case R.id.btnDoar1:
                new TelaBOFuncoes(new Tela_Doar()).abrir();
                break;
            case R.id.btnDoar2:
                new TelaBOFuncoes(new Tela_Doar()).abrir();
                break;
            case R.id.btnMonitoramento1:
                new TelaBOFuncoes(new Tela_Monitoramento()).abrir();
                break;
            case R.id.btnMonitoramento2:
                new TelaBOFuncoes(new Tela_Monitoramento()).abrir();
                break;
            case R.id.btnPegCarbono1:
                new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                break;
            case R.id.btnPegCarbono2:
                new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                break;
            case R.id.btnSobre1:
                new TelaBOFuncoes(new Tela_Sobre()).abrir();
                break;
            case R.id.btnSobre2:
                new TelaBOFuncoes(new Tela_Sobre()).abrir();
                break;
        }

    }

    /**
     * Only the code 123 is handled, and it opens a new Tela_Monitoramento. Any other value does
     * nothing.
     */
    public void reabrirTela(int codeImageDoc) {

        switch (codeImageDoc){
            case 123:
                new TelaBOFuncoes(new Tela_Monitoramento()).abrir();
                break;
        }
    }

    /**
     * Each id must exist in fragment_tela__menu with its field's type. A missing id leaves it
     * null, and eventosBotao then fails when it sets a listener.
     */
    private void carregarViews() {
        log(">> carregarViews");
        btnSobre1 = view.findViewById(R.id.btnSobre1);
        btnPegCarbono1 = view.findViewById(R.id.btnPegCarbono1);
        btnMonitoramento1 = view.findViewById(R.id.btnMonitoramento1);
        btnDoar1 = view.findViewById(R.id.btnDoar1);

        // These text controls pair with the images above by option. Both sets must be found,
        // because eventosBotao sets a listener on all eight.
        btnSobre2 = view.findViewById(R.id.btnSobre2);
        btnPegCarbono2 = view.findViewById(R.id.btnPegCarbono2);
        btnMonitoramento2 = view.findViewById(R.id.btnMonitoramento2);
        btnDoar2 = view.findViewById(R.id.btnDoar2);
    }


}
