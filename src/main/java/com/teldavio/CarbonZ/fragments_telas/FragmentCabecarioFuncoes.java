/*
 * Shows the top bar: four section buttons, a settings button and a title. Each tap becomes a
 * screen change through TelaBOFuncoes. onCreateView inflates the layout, binds the views and
 * attaches the listeners; when arguments are present, it also highlights the button whose id came
 * in as param1. animacaoBotao keeps the bar in step with the current section by swapping every
 * button icon and the title text, and each section listener calls it before navigating. The four
 * section buttons are static, so all instances share them and each newly created view rebinds
 * them.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.mikepenz.materialdrawer.Drawer;

public class FragmentCabecarioFuncoes extends Fragment {

    private static final String TAG = VariavelGlobal.getTAG() + "FragCabFuncoes";
    /**
     * Static, so these point at whichever view ran carregarViews last; animacaoBotao on any
     * instance changes those buttons, while txtNomeCabecario belongs to its own instance.
     */
    private static Button btnSobre, btnPegada, btnMonitoramento, btnDoar;
    private View view;
    private Button btnConfig;
    /**
     * Copied from VariavelGlobal once in carregarViews, so a drawer stored there afterwards is not
     * seen by this fragment.
     */
    private Drawer.Result navigationDrawerLeft = null;
    private TextView txtNomeCabecario;

    public FragmentCabecarioFuncoes() {
        // Required empty public constructor
    }

    /**
     * The body is empty, so every log call in this fragment produces no output.
     */
    private static void log(String txt){
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_cabecario, container, false);

        // Views must be bound before onClickBotoes, which sets listeners on these fields, and
        // before quemChamou, which changes their icons.
        carregarViews();
        onClickBotoes();

        // Without arguments no button is highlighted and the title is left unchanged.
        if (getArguments() != null) {
            quemChamou();
        }

        return view ;
    }


    /**
     * Lets the host choose the highlighted section by passing a button id under param1 when it
     * creates this fragment.
     */
    private void quemChamou(){
        // getInt gives 0 when param1 is absent; 0 is never a valid resource id, so animacaoBotao
        // then only hides the keyboard.
        int id = getArguments().getInt("param1");
        animacaoBotao(id, true);
    }

    /**
     * Each section listener highlights its button before navigating, so the bar changes at once.
     * The settings button opens the drawer and leaves the highlight as it is.
     */
    private void onClickBotoes() {

        log(">> onClickBotoes");

        btnSobre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animacaoBotao(R.id.btnCabSobre, true);
                new TelaBOFuncoes(new Tela_Sobre()).abrirNoBackStack();
            }
        });
        btnPegada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This listener does not open one fixed screen; funcaoPegada decides which screens
                // to open from the stored progress.
                animacaoBotao(R.id.btnCabPegada, true);

                funcaoPegada();

                // After funcaoPegada, cabecarioFuncoes is called again here, so for stages 1 to 6
                // it runs twice with the same id: once inside the switch and once here.
                new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
            }
        });
        btnMonitoramento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animacaoBotao(R.id.btnCabMonitoramento, true);
                new TelaBOFuncoes(new Tela_Monitoramento()).abrirNoBackStack();
            }
        });
        btnDoar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animacaoBotao(R.id.btnCabDoar, true);
                new TelaBOFuncoes(new Tela_Doar()).abrirNoBackStack();
            }
        });
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Throws NullPointerException if VariavelGlobal held no drawer when this view was
                // created, since the field is not refreshed.
                navigationDrawerLeft.openDrawer();
                botaoTeste();
            }
        });
    }

    private void botaoTeste(){



    }


    /**
     * Rebuilds the flow up to the stage that BOdadosPegadaResidencias reports, so the screens are
     * opened in the same order as walking through them one by one. With saved data, Tela_Menu goes
     * through abrirNoBackStack and the later screens through abrir, in a fixed order, each stage
     * adding one more. Without saved data only Tela_TipoPegada is opened.
     */
    private void funcaoPegada(){

        if (BOdadosPegadaResidencias.isPegadaNaoNula()){

            int tela = BOdadosPegadaResidencias.qualTelaPegadaResidencias();
            log("Tela Pegada: " + tela);

            // Example: stage 3 opens Tela_Menu, Tela_TipoPegada, Tela_CalculoAlimento,
            // Tela_CalculoAgua and Tela_CalculoEnergia, in that order. Stage 6 continues through
            // Tela_CalculoTransporte, Tela_CalculoResiduos and Tela_CalculoResultado.
            switch (tela){

                // Stage 1 stops at Tela_CalculoAlimento; each later case repeats the previous list
                // and adds the next screen.
                case 1:
                    log ("inicializando telas... Tela1");
                    new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                    new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
                    new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
                    break;

                case 2:
                    log ("inicializando telas... Tela2");
                    new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                    new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAgua()).abrir();
                    new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
                    break;

                case 3:
                    log ("inicializando telas... Tela3");
                    new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                    new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAgua()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoEnergia()).abrir();
                    new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
                    break;

                case 4:
                    log ("inicializando telas... Tela4");
                    new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                    new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAgua()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoEnergia()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoTransporte()).abrir();
                    new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
                    break;

                case 5:
                    log ("inicializando telas... Tela5");
                    new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                    new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAgua()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoEnergia()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoTransporte()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoResiduos()).abrir();
                    new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
                    break;

                case 6:
                    log ("inicializando telas... Tela6");
                    new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                    new TelaBOFuncoes(new Tela_TipoPegada()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoAgua()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoEnergia()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoTransporte()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoResiduos()).abrir();
                    new TelaBOFuncoes(new Tela_CalculoResultado()).abrir();
                    new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
                    break;

                // Any stage outside 1 to 6 opens nothing, and the caller's later cabecarioFuncoes
                // call still runs.
                default:
                    break;
            }

        }else{

            // No saved data, so the flow starts at the type choice screen.
            new TelaBOFuncoes( new Tela_TipoPegada() ).abrirNoBackStack();
        }
    }


    /**
     * Inside each case id is fixed, so at most the matching button gets its _select icon and the
     * other three get their plain icons. If isSelected is false, all four become plain, but the
     * title is still set. An id outside the four only changes the keyboard mode. All four cases
     * repeat the same assignments, so a new button must be added to every case.
     */
    public void animacaoBotao(int id, boolean isSelected){
        log(">> animacaoBotao");
        //esconder teclado
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        switch (id){

            case R.id.btnCabSobre:

                btnSobre.setBackground(isSelected && id == R.id.btnCabSobre ?
                        getResources().getDrawable( R.drawable.icone_sobre_select ) : getResources().getDrawable( R.drawable.icone_sobre ) );

                btnPegada.setBackground(isSelected && id == R.id.btnCabPegada ?
                        getResources().getDrawable( R.drawable.icone_pegada_select ) : getResources().getDrawable( R.drawable.icone_pegada ) );

                btnMonitoramento.setBackground(isSelected && id == R.id.btnCabMonitoramento?
                        getResources().getDrawable( R.drawable.icone_monitoramento_select ) : getResources().getDrawable( R.drawable.icone_monitoramento ) );

                btnDoar.setBackground(isSelected && id == R.id.btnCabDoar ?
                        getResources().getDrawable( R.drawable.icone_doar_select ) : getResources().getDrawable( R.drawable.icone_doar ) );

                txtNomeCabecario.setText("Sobre");
                break;

            case R.id.btnCabPegada:

                btnSobre.setBackground( isSelected && id == R.id.btnCabSobre ?
                        getResources().getDrawable( R.drawable.icone_sobre_select ) : getResources().getDrawable( R.drawable.icone_sobre ) );

                btnPegada.setBackground( isSelected && id == R.id.btnCabPegada ?
                        getResources().getDrawable( R.drawable.icone_pegada_select ) : getResources().getDrawable( R.drawable.icone_pegada ) );

                btnMonitoramento.setBackground( isSelected && id == R.id.btnCabMonitoramento ?
                        getResources().getDrawable( R.drawable.icone_monitoramento_select ) : getResources().getDrawable( R.drawable.icone_monitoramento ) );

                btnDoar.setBackground( isSelected && id == R.id.btnCabDoar ?
                        getResources().getDrawable( R.drawable.icone_doar_select ) : getResources().getDrawable( R.drawable.icone_doar ) );

                txtNomeCabecario.setText("Pegada de Carbono");

                break;

            case R.id.btnCabMonitoramento:

                btnSobre.setBackground( isSelected && id == R.id.btnCabSobre ?
                        getResources().getDrawable( R.drawable.icone_sobre_select ) : getResources().getDrawable( R.drawable.icone_sobre ) );

                btnPegada.setBackground( isSelected && id == R.id.btnCabPegada ?
                        getResources().getDrawable( R.drawable.icone_pegada_select ) : getResources().getDrawable( R.drawable.icone_pegada ) );

                btnMonitoramento.setBackground( isSelected && id == R.id.btnCabMonitoramento ?
                        getResources().getDrawable( R.drawable.icone_monitoramento_select ) : getResources().getDrawable( R.drawable.icone_monitoramento ) );

                btnDoar.setBackground( isSelected && id == R.id.btnCabDoar ?
                        getResources().getDrawable( R.drawable.icone_doar_select ) : getResources().getDrawable( R.drawable.icone_doar ) );

                txtNomeCabecario.setText("Monitoramento");

                break;

            case R.id.btnCabDoar:

                btnSobre.setBackground( isSelected && id == R.id.btnCabSobre ?
                        getResources().getDrawable( R.drawable.icone_sobre_select ) : getResources().getDrawable( R.drawable.icone_sobre ) );

                btnPegada.setBackground( isSelected && id == R.id.btnCabPegada ?
                        getResources().getDrawable( R.drawable.icone_pegada_select ) : getResources().getDrawable( R.drawable.icone_pegada ) );

                btnMonitoramento.setBackground( isSelected && id == R.id.btnCabMonitoramento ?
                        getResources().getDrawable( R.drawable.icone_monitoramento_select ) : getResources().getDrawable( R.drawable.icone_monitoramento ) );

                btnDoar.setBackground( isSelected && id == R.id.btnCabDoar ?
                        getResources().getDrawable( R.drawable.icone_doar_select ) : getResources().getDrawable( R.drawable.icone_doar ) );

                txtNomeCabecario.setText("Contribuir");

                break;

            default:
                break;
        }
    }


    /**
     * findViewById runs on the view just inflated, so this must come after inflate in
     * onCreateView. An id missing from the layout would leave its field null, and the later
     * setOnClickListener calls would throw.
     */
    private void carregarViews(){
        log(">> carregarViews");

        btnSobre = view.findViewById(R.id.btnCabSobre);
        btnPegada = view.findViewById(R.id.btnCabPegada);
        btnMonitoramento = view.findViewById(R.id.btnCabMonitoramento);
        btnDoar = view.findViewById(R.id.btnCabDoar);

        btnConfig = view.findViewById(R.id.btnCabConfig);

        txtNomeCabecario = view.findViewById(R.id.txtNomeCabecario);

        navigationDrawerLeft = VariavelGlobal.getNavigationDrawerLeft();

    }
}
