/*
 * Shows an event contact form with name, event, email and phone, and on a button click either
 * skips it or validates it before moving to Tela_CalculoAlimento. The click handler needs a
 * connection and then calls verificarEmpresa. If all four fields hold at most one character, the
 * form is skipped straight to the next screen. Otherwise each field is checked and marked on
 * failure. On success the values are copied into the String fields, and montarEmail reads them and
 * posts them as JSON to enviar_email.php.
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

public class Tela_Evento extends Fragment {

    private final String TAG = VariavelGlobal.getTAG()+ "Tela_Evento";

    private EditText edtNome, edtEvento, edtEmail, edtFone;
    private Button btnEnviar;
    private View view;
    private String nome, evento, email, fone;

    public Tela_Evento() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The layout must be inflated before carregarView, which looks up ids inside it.
        view  = inflater.inflate(R.layout.fragment_tela__evento, container, false);

        carregarView();

        eventosBotao();

        // Keeps the soft keyboard closed when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return view;
    }

    private void continuarParaCalculoPegada() {
        new TelaBOFuncoes(new Tela_CalculoAlimento()).abrir();
    }

    private void verificarEmpresa() {
        boolean isOk = true;
        // Because of the single &, all four lengths are evaluated. A form with just a
        // two-character name still goes to full validation, and the empty fields are flagged.
        if((edtNome.getText().toString().length() <= 1)&(edtEvento.getText().toString().length() <= 1)
                &(edtEmail.getText().toString().length() <= 1)&(edtFone.getText().toString().length() <= 1)){
            continuarParaCalculoPegada();
        }else{
            // The separate ifs let every failing field show its error at once instead of one per
            // click.
            if(edtNome.getText().toString().length() < 5){
                edtNome.setError("Nome deve ter mínimo de 5 digitos!");
                isOk = false;
            }
            if(edtEvento.getText().toString().length() < 5){
                edtEvento.setError("Evento deve ter mínimo de 5 digitos!");
                isOk = false;
            }
            // The email must be at least 10 characters long and contain "@". A value of 9
            // characters is rejected before the "@" is looked at.
            if(edtEmail.getText().toString().length() < 10){
                edtEmail.setError("Email invalido!");
                isOk = false;
            }else if(!edtEmail.getText().toString().contains("@")){
                edtEmail.setError("Email invalido!");
                isOk = false;
            }
            // The minimum of 11 counts spaces too. The hinted format "011 988887777" is 13
            // characters.
            if(edtFone.getText().toString().length() < 11){
                edtFone.setError("Telefone invalido\n(Ex: 011 988887777)");
                isOk = false;
            }

            if(isOk){
                nome = edtNome.getText().toString();
                evento = edtEvento.getText().toString();
                email = edtEmail.getText().toString();
                fone = edtFone.getText().toString();

                // The send is started before navigating. Navigation happens even if montarEmail
                // finds no connection and only shows a toast.
                montarEmail();
                continuarParaCalculoPegada();
            }else{
                Util.showMsgToast(getActivity(),"Verifique os dados preenchidos!");
            }
        }

    }

    private void montarEmail() {
        // Connectivity can change after the click, so it is tested again. Offline, no payload is
        // built.
        if(Util.isOnline(getActivity())){
            JSONObject json = new JSONObject();

            try {
                json.put("nome", nome);
                // The event name goes out under the key "empresa", the same key the company form
                // uses, so the server reads it there. "acao" tells the two forms apart.
                json.put("empresa", evento);
                json.put("email", email);
                json.put("telefone", fone);

                json.put("data", com.teldavio.CarbonZ.util.System.getData());
                json.put("versao",Constantes.VERSAO_DO_SISTEMA);
                json.put("so", "ANDROID");
                json.put("acao", "email_form_evento");
            }catch (JSONException e){
                e.printStackTrace();
            }

            String conteudo = json.toString();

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

                // Offline, the form is neither validated nor skipped, and the user stays on this
                // screen.
                if(Util.isOnline(getActivity())){
                    verificarEmpresa();
                }else{
                    Util.showMsgToast(getActivity(),"Sem conexão...\nVerifique sua internet!");
                 }
            }
        });
    }

    /**
     * Every id must exist in fragment_tela__evento, or eventosBotao fails on a null field.
     */
    private void carregarView() {
        edtNome = view.findViewById(R.id.edtNomeEvento);
        edtEvento = view.findViewById(R.id.edtEventoTelaEvento);
        edtEmail = view.findViewById(R.id.edtEmailEvento);
        edtFone = view.findViewById(R.id.edtFoneEvento);
        btnEnviar = view.findViewById(R.id.btnEnviarEvento);
    }


}
