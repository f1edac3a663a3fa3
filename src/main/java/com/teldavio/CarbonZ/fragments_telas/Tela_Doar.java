/*
 * Lets the user type a number of seedlings and shows how many kg.CO² they neutralize, at 163.14 kg
 * per seedling. Pressing Calcular computes that amount and stores it in the emissao and mudas
 * fields. Pressing Continuar copies those fields into VariavelGlobal and opens
 * Tela_CalculoOrcamento with param1 set to true. Calcular must therefore be pressed first for
 * Continuar to carry a fresh result.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.Locale;

public class Tela_Doar extends Fragment {

    //Widgets da tela.
    private ImageButton btnContinuar;
    private ImageButton btnVoltar;

    private EditText edtArvores;

    private Button btnCalcular;

    private TextView txtDoar;

    private View view;


    private int mudas;
    private double emissao;




    public Tela_Doar() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tela__doar, container, false);

        carregarViews();
        eventoBotoes();

        // Continuar stays hidden until Calcular has run on non-empty text, so the fields it copies
        // have been filled by calcularNeutralizacao.
        btnContinuar.setVisibility(View.INVISIBLE);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        cabecario();

    }//Final do onActivityCreated




    /**
     * Acessa a funcao cabecarioFuncoes da classe TelaBOFuncoes;
     */
    private void cabecario() {

        // The header is set up only when no fragment tagged "FragmentCabecarioFuncoes" is found,
        // and the null f is what gets passed to TelaBOFuncoes.
        Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("FragmentCabecarioFuncoes");

        if(f == null){
            TelaBOFuncoes bo = new TelaBOFuncoes(f);
            bo.cabecarioFuncoes(R.id.btnCabDoar);
        }


    }//Final do cabecario;






    /**
     * Controla e seta o evento dos botões presentes na tela.
     */
    private void eventoBotoes(){

        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the values from the last Calcular press; editing the field afterwards
                // without pressing Calcular again sends the older numbers.
                VariavelGlobal.setResultadoPegada(emissao);
                VariavelGlobal.setResultadoMudas(mudas);

                Fragment f = new Tela_CalculoOrcamento();

                Bundle arg = new Bundle();
                // param1 is true on this path, whereas the footprint result screen passes false to
                // the same screen.
                arg.putBoolean("param1", true);

                f.setArguments(arg);
                TelaBOFuncoes bo = new TelaBOFuncoes(f);
                bo.abrir();
            }//Final do onClick
        });


        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens Tela_Menu through abrirNoBackStack instead of popping the back stack.
                new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
            }//Final do onClick
        });//Final do onClickListener;


        btnCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String texto = edtArvores.getText().toString();
                int inteiro = 0;

                // toString on the field text never yields null, so in practice only an empty field
                // takes this branch.
                if(texto == null || "".equals(texto)){
                    btnContinuar.setVisibility(View.INVISIBLE);

                } else {
                    btnContinuar.setVisibility(View.VISIBLE);

                    // Text that does not parse as an int, such as "1.5", leaves inteiro at 0, so
                    // "0 muda" is shown and Continuar still becomes visible.
                    try{
                        inteiro = Integer.parseInt(texto);
                    } catch (NumberFormatException e){}

                    texto = calcularNeutralizacao(inteiro);

                    // The plural "mudas" is used only above 1, so 0 and 1 both read "muda".
                    if(inteiro>1){
                        txtDoar.setText("Você estará neutralizando\n"
                                +texto+" kg.CO² plantando "+inteiro+" mudas.");
                    } else {
                        txtDoar.setText("Você estará neutralizando\n"
                                +texto+" kg.CO² plantando "+inteiro+" muda.");
                    }

                }
            }//Final do onClick
        });//Final do onClickListener;



    }//Final do eventoBotoes


    private String calcularNeutralizacao(int inteiro){
        String texto = null;
        double emissaoCarbono = 0;

        // For example, 5 seedlings give 163.14 * 5 = 815.7 kg.
        emissaoCarbono = 163.14 * inteiro;

        try{
            // Locale.US keeps the decimal point that Double.valueOf expects, and rounding to two
            // places trims floating-point error from the product. String.valueOf may then drop a
            // trailing zero, so 815.70 becomes "815.7".
            emissaoCarbono = Double.valueOf(String.format(Locale.US,"%.2f", emissaoCarbono));
        }catch (Exception e){}

        texto = String.valueOf(emissaoCarbono);
        // Kept in fields so the Continuar listener can publish the last calculated pair.
        emissao = emissaoCarbono;
        mudas = inteiro;

        return texto;
    }//Final do calcularNeutralizacao;






    /**
     * Metodo para carregar as views.
     */
    private void carregarViews(){
        btnContinuar = view.findViewById(R.id.btnContinuarDoar);
        btnVoltar = view.findViewById(R.id.btnVoltarDoar);

        btnCalcular = view.findViewById(R.id.btnCalcularDoacao);

        edtArvores = view.findViewById(R.id.edtArvoresDoar);

        txtDoar = view.findViewById(R.id.txtDoar);

    }//Final do carregarViews();




}//Final de Tela_doar
