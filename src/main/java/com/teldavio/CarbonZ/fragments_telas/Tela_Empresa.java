/*
 * Shows a company contact form with name, company, email and phone, and on a button click either
 * skips it or validates it before moving to Tela_CalculoAlimento. The click handler first needs a
 * connection, then calls verificarEmpresa. If all four fields hold at most one character, the form
 * counts as skipped and the next screen opens. Otherwise every field is checked. Only when all
 * checks pass are the values copied into the String fields, which montarEmail then reads, so the
 * copy must happen before the send. montarEmail posts the values as JSON to enviar_email.php
 * through postJSON.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.postJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class Tela_Empresa extends Fragment {


    private final String TAG = VariavelGlobal.getTAG()+"Tela_Empresa";
    private EditText edtNome, edtEmpresa, edtEmail, edtFone;
    private Button btnEnviar;
    private View view;
    private String nome, empresa, email, fone;

    public Tela_Empresa() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // carregarView looks up ids inside this view, so the layout must be inflated first.
        view  = inflater.inflate(R.layout.fragment_tela__empresa, container, false);

        carregarView();

        eventosBotao();

        // Keeps the soft keyboard hidden when the screen opens, so it shows only after the user
        // taps a field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return view;
    }

    private void continuarParaCalculoPegada() {
        new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
    }

    private void verificarEmpresa() {
        boolean isOk = true;
        // The single & evaluates all four lengths. One field with two or more characters sends the
        // whole form to validation: with only email "ab" typed, the other three fields are flagged
        // too.
        if((edtNome.getText().toString().length() <= 1)&(edtEmpresa.getText().toString().length() <= 1)
                &(edtEmail.getText().toString().length() <= 1)&(edtFone.getText().toString().length() <= 1)){
            continuarParaCalculoPegada();
        }else {
            // The checks are independent ifs rather than else-ifs, so every failing field gets its
            // error marker in one click.
            if(edtNome.getText().toString().length() < 5){
                edtNome.setError("Nome deve ter mínimo de 5 digitos!");
                isOk = false;
            }
            if(edtEmpresa.getText().toString().length() < 5){
                edtEmpresa.setError("Empresa deve ter mínimo de 5 digitos!");
                isOk = false;
            }
            if(edtEmail.getText().toString().length() < 10){
                edtEmail.setError("Email invalido!");
                isOk = false;
            }else if(!edtEmail.getText().toString().contains("@")){
                edtEmail.setError("Email invalido!");
                isOk = false;
            }
            // The length counts every character, spaces included, so the example "011 988887777"
            // has 13 and passes.
            if(edtFone.getText().toString().length() < 11){
                edtFone.setError("Telefone invalido\n(Ex: 011 988887777)");
                isOk = false;
            }

            if(isOk){
                nome = edtNome.getText().toString();
                empresa = edtEmpresa.getText().toString();
                email = edtEmail.getText().toString();
                fone = edtFone.getText().toString();

                // The form is sent before the next screen opens. Navigation follows even when
                // montarEmail finds no connection and only shows a toast.
                montarEmail();
                continuarParaCalculoPegada();
            }else{
                Util.showMsgToast(getActivity(),"Verifique os dados preenchidos!");
            }
        }

    }

    private void montarEmail() {
        // Connectivity is checked again here because it can drop between the click and this call.
        // Offline, nothing is posted.
        if(Util.isOnline(getActivity())){
            JSONObject json = new JSONObject();

            try {
                json.put("nome", nome);
                json.put("empresa", empresa);
                json.put("email", email);
                json.put("telefone", fone);

                json.put("data", com.teldavio.CarbonZ.util.System.getData());
                json.put("versao",Constantes.VERSAO_DO_SISTEMA);
                json.put("so", "ANDROID");
                json.put("acao", "email_form_empresa");
            }catch (JSONException e){
                e.printStackTrace();
            }

            String conteudo = json.toString();

            // The request body is the JSON text. The "acao" value is what separates this form from
            // the other forms sent to the same script.
            postJSON envio = new postJSON("enviar_email.php");
            envio.execute(conteudo);
        }else{
            Util.showMsgToast(getActivity(),"Sem conexão...\nFormulario não enviado!");
        }
    }

    private void eventosBotao() {
        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline, nothing is validated and the screen stays, so even skipping an empty
                // form needs a connection.
                if(Util.isOnline(getActivity())){
                    verificarEmpresa();
                }else{
                    Util.showMsgToast(getActivity(),"Sem conexão...\nVerifique sua internet!");
                 }
            }
        });
    }

    /**
     * Each id must exist in fragment_tela__empresa, or the field stays null and eventosBotao fails
     * when it sets the listener.
     */
    private void carregarView() {
        edtNome = view.findViewById(R.id.edtNomeTelaEmpresa);
        edtEmpresa = view.findViewById(R.id.edtEmpresaTelaEmpresa);
        edtEmail = view.findViewById(R.id.edtEmailEmpresa);
        edtFone = view.findViewById(R.id.edtFoneEmpresa);
        btnEnviar = view.findViewById(R.id.btnEnviarEmpresa);
    }

}
