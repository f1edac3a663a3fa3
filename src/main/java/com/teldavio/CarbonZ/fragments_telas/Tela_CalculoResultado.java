package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.BOcalcularPegadaResidencias;
import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.Locale;

/**
 * Shows the computed footprint and the number of seedlings needed to offset it, and writes both
 * back to VariavelGlobal so later screens read the same numbers.
 */
public class Tela_CalculoResultado extends Fragment {

    private final String TAG = VariavelGlobal.getTAG() + Tela_CalculoResultado.class.getSimpleName();

    private View view;
    //Widgets da tela;
    private ImageButton btnVoltar;
    private TextView btnNeutralizarAqui;
    private TextView txtResultadoPegada;
    private TextView txtResultadoMudas;

    //Variaveis.
    private double dPegada = 0;
    private int iMudas = 0;


    public Tela_CalculoResultado() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tela__calculo_resultado, container, false);

        // The widgets must be looked up before eventoBotoes and exibirValoresPegada use them.
        carregarViews();
        eventoBotoes();

        //calculo da pegada
        BOcalcularPegadaResidencias calcPegada = new BOcalcularPegadaResidencias();
        // If calcular throws, the alert is shown but the flow continues. dPegada keeps its
        // previous value (0 on a fresh instance), so the screen shows 0.0 and "0 muda".
        try{
            dPegada = calcPegada.calcular();
        }catch (Exception e){
            Util.showMsgAlertOk(getActivity(), "Erro","Confira os valores" +
                    "preenchidos nos formularios.\n\n" +
                    "Não consigo realizar o calculo!", TipoMsg.INFO);

        }
        iMudas = calcularMudas(dPegada);
        exibirValoresPegada();

        return view;
    }//Final do onCreateView;



    @Override
    public void onStart() {
        super.onStart();

        cabecario();
        carregarValores();

    }//Final do on start;



    @Override
    public void onPause() {
        super.onPause();

        salvarValores();
    }//Final do on pause;





    /**
     * Carrega os vaalores pre-existentes na variavel global;
     */
    private void carregarValores(){
        // onStart runs after onCreateView, whose result salvarValores has just stored, zero
        // included. Only a negative stored result pops the screen.
        if(BOdadosPegadaResidencias.isPegadaNaoNula()){
            if(VariavelGlobal.getValorResultadoPegadaResidencias() >= 0){
                dPegada = VariavelGlobal.getValorResultadoPegadaResidencias();

                iMudas = calcularMudas(dPegada);
                exibirValoresPegada();
            } else {
                //se nao carregou algum valor bem
                getActivity().getSupportFragmentManager().popBackStack();
            }//final do else se nao carregou o valor da pegada

        }//final do If se pegada nao nula
    }//Final do carregarValores


    /**
     * Exibe o valor da pegada para o usuario, a partir da variavel double dPegada;
     */
    private void exibirValoresPegada(){
        //arredonadando o valor em 2 casas decimais
        try{
            // Rounds to two decimals through text, e.g. 1234.5678 -> "1234.57" -> 1234.57.
            // Locale.US keeps '.' as the separator so Double.valueOf can parse it back. On failure
            // the value stays unrounded. The rounded value is the one saved.
            dPegada = Double.valueOf(String.format(Locale.US,"%.2f", dPegada));
        }catch (Exception e){}

        //convertendo os res valores para String;
        String resultadoPegada = String.valueOf(dPegada);
        String resultadoMudas = String.valueOf(iMudas);

        //setando valor da pegada ao TextView widget da Activity
        txtResultadoPegada.setText(resultadoPegada);

        // Singular and plural labels; zero and negative counts both show "0 muda".
        if(iMudas>1){
            txtResultadoMudas.setText(iMudas+" mudas");
        } else if (iMudas==1){
            txtResultadoMudas.setText("1 muda");
        } else {
            txtResultadoMudas.setText("0 muda");
        }

        //salvando os valores nas variaveis globais
        VariavelGlobal.setResultadoPegada(dPegada);
        VariavelGlobal.setResultadoMudas(iMudas);

        //salvando valores fim
        salvarValores();
    }//Final do exibirValoresPegada



    /**
     * Salva os valores calculados nas variaveis globais.
     */
    private boolean salvarValores(){
        boolean isOk = false;

        // A zero footprint is written too, so it replaces one stored earlier.
        if(dPegada >= 0){
            VariavelGlobal.setValorResultadoPegadaResidencias(dPegada);
            VariavelGlobal.setResultadoPegada(dPegada);
            VariavelGlobal.setResultadoMudas(iMudas);
        }//Final do if comparando todos os valores

        return isOk;
    }//Final do salvarValores



    /**
     * Metodo que realiza o calculo de quantas arvores serão necesarias para neutralizar o
     * valor da pegada.
     *
     *
     * @param dPegada - Valor da pegada do usuario.
     * @return - int - Retorna o numero de mudas que o usuario devera plantar.
     */
    private int calcularMudas(double dPegada){
        // Rounds up, but ignores a fractional part of 0.01 or less. 500 kg -> 3.0648 -> 4; 326.28
        // kg -> 2.0 -> 2; 163.5 kg -> 1.0022 -> 1. Zero or negative input gives 0. The parameter
        // shadows the field, and the result is also assigned to the field iMudas.
        double dMudas = 0;

        if(dPegada>0){

            dMudas = dPegada/163.14; //kg.CO² neutralizados por muda.

            int inteiro = (int)dMudas;

            double aux = dMudas-inteiro;

            //arredonda para cima se houver parte fracionaria relevante
            if(aux>0.01){
                // Adding one before the truncating cast turns the division into a ceiling.
                dMudas++;
            }
        }

        iMudas = (int) dMudas;
        return iMudas;
    }//Final do metodo calculoMudas.




    /**
     * Acessa a funcao cabecarioFuncoes da classe TelaBOFuncoes;
     */
    private void cabecario(){
        // Only cabecarioFuncoes is called on this helper, so it is built with a null fragment.
        TelaBOFuncoes bo = new TelaBOFuncoes(null);
        bo.cabecarioFuncoes(R.id.btnCabPegada);

    }//Final do cabecario;


    /**
     * Controla e seta o evento dos botões presentes na tela.
     */
    private void eventoBotoes(){

        btnNeutralizarAqui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves first so the global seedling count matches this screen before it is
                // checked.
                salvarValores();
                if(VariavelGlobal.getResultadoMudas()>0){

                    Fragment f = new Tela_CalculoOrcamento();

                    Bundle arg = new Bundle();
                    // false here; Tela_Doar opens the same screen with true.
                    arg.putBoolean("param1", false);

                    f.setArguments(arg);
                    TelaBOFuncoes bo = new TelaBOFuncoes(f);
                    bo.abrir();
                } else {
                        Util.showMsgAlertOk(getActivity(), "Neutralizar", "Segundo seus dados," +
                                " você não precisa plantar nenhuma muda!", TipoMsg.INFO);
                }

            }// Final do onClick
        });


        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }//Final do onClick
        });//Final do onClickListener;

    }//Final do eventoBotoes;

    /**
     * Carrga os widgets da tela;
     */
    private void carregarViews() {
        btnVoltar = view.findViewById(R.id.btnVoltarResultado);
        btnNeutralizarAqui = view.findViewById(R.id.btnNeutralizeAqui);
        txtResultadoPegada = view.findViewById(R.id.txtResultadoPegada);
        txtResultadoMudas = view.findViewById(R.id.txtResultadoMudas);

    }//Final do carregarViews().


}//Final da classe Tela_CalculoResultado;
