package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Chamador;
import com.teldavio.CarbonZ.util.VariavelGlobal;

/**
 * Collects average daily kilometres per transport mode. The values are kept in VariavelGlobal when
 * the screen pauses and when Continue is pressed.
 */
public class Tela_CalculoTransporte extends Fragment {

    private final String TAG = VariavelGlobal.getTAG() + Tela_CalculoTransporte.class.getSimpleName();

    private View view; //Tela em si.

    //Widgets da tela.
    private ImageButton btnContinuar;
    private ImageButton btnVoltar;

    private EditText edtCaminhando;
    private EditText edtBicicleta;
    private EditText edtCarro;
    private EditText edtMoto;
    private EditText edtOnibus;
    private EditText edtTrem;
    private EditText edtMetro;
    private EditText edtAviao;

    private Button btnCaminhando;
    private Button btnMoto;
    private Button btnMetro;
    private Button btnTrem;
    private Button btnCarro;
    private Button btnOnibus;
    private Button btnBicicleta;
    private Button btnAviao;


    private TextView tituloTransporte;





    public Tela_CalculoTransporte() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tela__calculo_transporte, container, false);

        // carregarViews must run first; the other two dereference the widget fields it assigns.
        carregarViews();
        carregarTitulos();
        eventoBotoes();


        return view;
    }//Final do onCreate


    @Override
    public void onStart() {
        super.onStart();

        cabecario();
        // Runs on every onStart, so fields are refilled from the globals each time the screen
        // returns, but only when isPegadaNaoNula is true.
        carregarDados();

    }//Final do on start;



    @Override
    public void onPause() {
        super.onPause();

        salvarValores();
    }//Final do on pause;



    /**
     * Acessa a funcao cabecarioFuncoes da classe TelaBOFuncoes;
     */
    private void cabecario() {

        TelaBOFuncoes bo = new TelaBOFuncoes(null);
        bo.cabecarioFuncoes(R.id.btnCabPegada);

    }//Final do cabecario;


    private void carregarDados(){
        if(BOdadosPegadaResidencias.isPegadaNaoNula()){
            // Zero or negative stored values leave the field empty instead of showing "0.0".
            if(VariavelGlobal.getValorTransporteCaminhando()> 0){
                edtCaminhando.setText(String.valueOf(VariavelGlobal.getValorTransporteCaminhando()));
            } else {
                edtCaminhando.setText("");
            }//Final do i se valor transporte caminhando nao eh null

            if(VariavelGlobal.getValorTransporteBicicleta()> 0){
                edtBicicleta.setText(String.valueOf(VariavelGlobal.getValorTransporteBicicleta()));
            } else {
                edtBicicleta.setText("");
            }//Final do i se valor transporte bicicleta nao eh null

            if(VariavelGlobal.getValorTransporteCarro()> 0){
                edtCarro.setText(String.valueOf(VariavelGlobal.getValorTransporteCarro()));
            } else {
                edtCarro.setText("");
            }//Final do i se valor transporte carro nao eh null

            if(VariavelGlobal.getValorTransporteMoto()> 0){
                edtMoto.setText(String.valueOf(VariavelGlobal.getValorTransporteMoto()));
            } else {
                edtMoto.setText("");
            }//Final do i se valor transporte moto nao eh null

            if(VariavelGlobal.getValorTransporteOnibus()> 0){
                edtOnibus.setText(String.valueOf(VariavelGlobal.getValorTransporteOnibus()));
            } else {
                edtOnibus.setText("");
            }//Final do i se valor transporte onibus nao eh null

            if(VariavelGlobal.getValorTransporteTrem()> 0){
                edtTrem.setText(String.valueOf(VariavelGlobal.getValorTransporteTrem()));
            } else {
                edtTrem.setText("");
            }//Final do i se valor transporte trem nao eh null

            if(VariavelGlobal.getValorTransporteMetro()> 0){
                edtMetro.setText(String.valueOf(VariavelGlobal.getValorTransporteMetro()));
            } else {
                edtMetro.setText("");
            }//Final do i se valor transporte Metro nao eh null

            if(VariavelGlobal.getValorTransporteAviao() > 0){
                edtAviao.setText(String.valueOf(VariavelGlobal.getValorTransporteAviao()));
            } else {
                edtAviao.setText("");
            }//Final do i se valor transporte Aviao nao eh null
        }//final do If se pegada nao nula
    }//Final do carregarDados


    /**
     * Salva os valores inseridos nas variaveis globais.
     */
    private boolean salvarValores(){
        // True when at least one mode holds a non-zero value.
        boolean isOk = false;

        String caminhando, bicicleta, carro, moto, onibus, trem, metro, aviao;

        caminhando = edtCaminhando.getText().toString();
        bicicleta = edtBicicleta.getText().toString();
        carro = edtCarro.getText().toString();
        moto = edtMoto.getText().toString();
        onibus = edtOnibus.getText().toString();
        trem = edtTrem.getText().toString();
        metro = edtMetro.getText().toString();
        aviao = edtAviao.getText().toString();

        double dCaminhando = 0, dBicicleta = 0, dCarro = 0, dMoto = 0, dOnibus = 0, dTrem = 0,
                dMetro = 0, dAviao = 0;

        // An empty or non-numeric field (e.g. "1,5") throws NumberFormatException, which is
        // ignored, so that mode is stored as 0.
        try{
            dCaminhando = Double.parseDouble(caminhando);
        } catch (NumberFormatException e){}
        try{
            dBicicleta = Double.parseDouble(bicicleta);
        } catch (NumberFormatException e){}
        try{
            dCarro = Double.parseDouble(carro);
        } catch (NumberFormatException e){}
        try{
            dMoto = Double.parseDouble(moto);
        } catch (NumberFormatException e){}
        try{
            dOnibus = Double.parseDouble(onibus);
        } catch (NumberFormatException e){}
        try{
            dTrem = Double.parseDouble(trem);
        } catch (NumberFormatException e){}
        try{
            dMetro = Double.parseDouble(metro);
        } catch (NumberFormatException e){}
        try{
            dAviao = Double.parseDouble(aviao);
        } catch (NumberFormatException e){}


        // Every mode is written, so clearing a field resets a value stored earlier. A negative
        // value is stored but later shown as empty.
        VariavelGlobal.setValorTransporteCaminhando(dCaminhando);
        if(dCaminhando != 0){
            isOk = true;
        }//Final do if setar valor transporte caminhando
        VariavelGlobal.setValorTransporteBicicleta(dBicicleta);
        if(dBicicleta != 0){
            isOk = true;
        }//Final do if setar valor transporte bicicleta
        VariavelGlobal.setValorTransporteCarro(dCarro);
        if(dCarro != 0){
            isOk = true;
        }//Final do if setar valor transporte carro
        VariavelGlobal.setValorTransporteMoto(dMoto);
        if(dMoto != 0){
            isOk = true;
        }//Final do if setar valor transporte moto
        VariavelGlobal.setValorTransporteOnibus(dOnibus);
        if(dOnibus != 0){
            isOk = true;
        }//Final do if setar valor transporte onibus
        VariavelGlobal.setValorTransporteTrem(dTrem);
        if(dTrem != 0){
            isOk = true;
        }//Final do if setar valor transporte trem
        VariavelGlobal.setValorTransporteMetro(dMetro);
        if(dMetro != 0){
            isOk = true;
        }//Final do if setar valor transporte metro
        VariavelGlobal.setValorTransporteAviao(dAviao);
        if(dAviao != 0){
            isOk = true;
        }//Final do if setar valor transporte Aviao

        return isOk;
    }//Final do salvarValores




    /**
     * Altera entre os objetos da tela de acordo com
     * o widget que foi clicado pelo usuario.
     *
     * @param idWidget - Id do widget pressinado.
     * @param isSelected - Variavel para diferenciar ser foi pressinado ou soltado o widget.
     */
    public void animacaoBotao(int idWidget, boolean isSelected) {
        // Exactly one mode is highlighted: the clicked button gets its "02" icon and every other
        // button is reset to "01". With isSelected false, all icons reset and all fields are
        // hidden.
        btnCaminhando.setBackground((isSelected && idWidget == R.id.btnCaminhando)
                ? getResources().getDrawable(R.drawable.icone_pedestre02)
                : getResources().getDrawable(R.drawable.icone_pedestre01));
        btnMoto.setBackground((isSelected && idWidget == R.id.btnMoto)
                ? getResources().getDrawable(R.drawable.icone_moto_02)
                : getResources().getDrawable(R.drawable.icone_moto_01));
        btnMetro.setBackground((isSelected && idWidget == R.id.btnMetro)
                ? getResources().getDrawable(R.drawable.icone_metro02)
                : getResources().getDrawable(R.drawable.icone_metro01));
        btnTrem.setBackground((isSelected && idWidget == R.id.btnTrem)
                ? getResources().getDrawable(R.drawable.icone_trem02)
                : getResources().getDrawable(R.drawable.icone_trem01));
        btnCarro.setBackground((isSelected && idWidget == R.id.btnCarro)
                ? getResources().getDrawable(R.drawable.icone_carro02)
                : getResources().getDrawable(R.drawable.icone_carro01));
        btnOnibus.setBackground((isSelected && idWidget == R.id.btnOnibus)
                ? getResources().getDrawable(R.drawable.icone_onibus02)
                : getResources().getDrawable(R.drawable.icone_onibus01));
        btnBicicleta.setBackground((isSelected && idWidget == R.id.btnBicicleta)
                ? getResources().getDrawable(R.drawable.icone_bike_02)
                : getResources().getDrawable(R.drawable.icone_bike_01));
        btnAviao.setBackground((isSelected && idWidget == R.id.btnAviao)
                ? getResources().getDrawable(R.drawable.icone_aviao02)
                : getResources().getDrawable(R.drawable.icone_aviao01));


        // Only the clicked mode's field is visible, and GONE frees its space. Hidden fields keep
        // their text, and salvarValores still reads all eight.
        edtCaminhando.setVisibility(((isSelected && idWidget == R.id.btnCaminhando)
                ? View.VISIBLE : View.GONE));
        edtMoto.setVisibility(((isSelected && idWidget == R.id.btnMoto)
                ? View.VISIBLE : View.GONE));
        edtMetro.setVisibility(((isSelected && idWidget == R.id.btnMetro)
                ? View.VISIBLE : View.GONE));
        edtTrem.setVisibility(((isSelected && idWidget == R.id.btnTrem)
                ? View.VISIBLE : View.GONE));
        edtCarro.setVisibility(((isSelected && idWidget == R.id.btnCarro)
                ? View.VISIBLE : View.GONE));
        edtOnibus.setVisibility(((isSelected && idWidget == R.id.btnOnibus)
                ? View.VISIBLE : View.GONE));
        edtBicicleta.setVisibility(((isSelected && idWidget == R.id.btnBicicleta)
                ? View.VISIBLE : View.GONE));
        edtAviao.setVisibility(((isSelected && idWidget == R.id.btnAviao)
                ? View.VISIBLE : View.GONE));
    }



    /**
     * Controla e seta o evento dos botões presentes na tela.
     */
    private void eventoBotoes(){

        // Each mode button just toggles the display; no value is saved on these clicks.
        btnCaminhando.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnCaminhando, true); }
        });
        btnMoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnMoto,true); }
        });
        btnMetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnMetro,true); }
        });
        btnTrem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnTrem,true); }
        });
        btnCarro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnCarro,true); }
        });
        btnOnibus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnOnibus,true); }
        });
        btnBicicleta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnBicicleta,true); }
        });
        btnAviao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { animacaoBotao(R.id.btnAviao,true); }
        });


        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before opening the next screen so the globals are up to date when
                // Tela_CalculoResiduos is created; onPause saves again afterwards.
                salvarValores();

                TelaBOFuncoes bo = new TelaBOFuncoes(new Tela_CalculoResiduos());
                bo.abrir();
            }//Final do onClick
        });


        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping triggers onPause, which saves the typed values.
                getActivity().getSupportFragmentManager().popBackStack();
            }//Final do onClick
        });//Final do onClickListener;

    }//Final do eventoBotoes;


    /**
     * Determina o titulo das paginas.
     */
    private void carregarTitulos(){

        // A null Chamador would throw NullPointerException at the switch. Other values fall to
        // default and keep the title from the layout.
        Chamador chamador = VariavelGlobal.getChamadorCalculo();

        switch (chamador){
            case RESIDENCIA:
                tituloTransporte.setText("Quantos quilometros você costuma\npercorrer diariamente?");
                break;

            case EMPRESA:
                tituloTransporte.setText("Informe o valor médio total em quilometros\npercorridos " +
                        "diariamente pelos funcionários:");

                break;

            case EVENTO:
                tituloTransporte.setText("Informe o valor médio total em quilometros\npercorridos " +
                        "diariamente pelos participantes:");
                break;

            default:
        }//Final do switch

    }//Final do carregarTitulos;



    /**
     * Metodo para carregar as views.
     */
    private void carregarViews(){
        // The field types must match the widgets declared in fragment_tela__calculo_transporte, or
        // a ClassCastException is thrown here.
        btnContinuar = view.findViewById(R.id.btnContinuarTransporte);
        btnVoltar = view.findViewById(R.id.btnVoltarTransporte);

        edtCaminhando = view.findViewById(R.id.edtCaminhando);
        edtBicicleta = view.findViewById(R.id.edtBicicleta);
        edtCarro = view.findViewById(R.id.edtCarro);
        edtMoto = view.findViewById(R.id.edtMoto);
        edtOnibus = view.findViewById(R.id.edtOnibus);
        edtTrem = view.findViewById(R.id.edtTrem);
        edtMetro = view.findViewById(R.id.edtMetro);
        edtAviao = view.findViewById(R.id.edtAviao);

        btnCaminhando = view.findViewById(R.id.btnCaminhando);
        btnMoto = view.findViewById(R.id.btnMoto);
        btnMetro = view.findViewById(R.id.btnMetro);
        btnTrem = view.findViewById(R.id.btnTrem);
        btnCarro = view.findViewById(R.id.btnCarro);
        btnOnibus = view.findViewById(R.id.btnOnibus);
        btnBicicleta = view.findViewById(R.id.btnBicicleta);
        btnAviao = view.findViewById(R.id.btnAviao);

        tituloTransporte = view.findViewById(R.id.txtTituloTransporteCalculo);
    }//Final do carregarViews;

}//Final da classe Tela_CalculoTransporte;
