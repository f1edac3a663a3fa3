/*
 * A feedback form screen. After the views are bound, it pre-fills name and email from the global
 * login state. On a send click it checks connectivity, validates email and message, and builds a
 * JSON object with action "email_feedback" plus date, app version and OS. That JSON goes to
 * "enviar_email.php" through postJSON.execute, and the screen then shows a toast and finishes.
 */
package com.teldavio.CarbonZ;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.postJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class MensagemActivity extends AppCompatActivity {

    private final String TAG = VariavelGlobal.getTAG()+"MensagemAct";

    private EditText edtNome;
    private EditText edtFone;
    private EditText edtEmail;
    private EditText edtMensagem;
    private Button btnEnviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensagem);
        // The views must be bound first, because both the click handler and the pre-fill read
        // these fields.
        carregarViews();
        eventosBotao();
        preencherCampos();
    }

    /**
     * Nothing is filled unless the user is logged in. The name is always copied, but the email is
     * copied only if it contains "@", so a stored value without "@" leaves the field blank.
     */
    private void preencherCampos() {
        if(VariavelGlobal.isLogin()){
            String nome = VariavelGlobal.getNomeUsuario();
            String email = VariavelGlobal.getEmailUsuario();

            edtNome.setText(nome);
            if(email.contains("@")){
                edtEmail.setText(email);
            }
        }
    }

    /**
     * Connectivity is checked again here. If a put throws JSONException, the trace is printed and
     * the JSON is still sent with whatever keys were added before the failure.
     */
    private void montarEmail(Activity act, String nome, String fone, String email, String msg) {
        if (Util.isOnline(act)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nome", nome);
                jsonObject.put("email", email);
                jsonObject.put("telefone", fone);
                jsonObject.put("msg", msg);
                jsonObject.put("data", com.teldavio.CarbonZ.util.System.getData());
                jsonObject.put("versao", Constantes.VERSAO_DO_SISTEMA);
                jsonObject.put("so", "ANDROID");
                jsonObject.put("acao", "email_feedback");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();

            postJSON postjson = new postJSON("enviar_email.php");
            postjson.execute(json);

            // The success toast does not depend on any result from postJSON.
            Util.showMsgToast(act, "Mensagem enviada com sucesso!");

        } else { //sem internet
            Util.showMsgToast(act, "Sem conexão...\nMensagem não enviada!");
        }
        // The screen finishes in both branches, so the typed message is discarded even when
        // offline.
        finish();
    }

    private void eventosBotao() {
        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isOnline(MensagemActivity.this)) {
                    validarCampos();
                } else {
                    Util.showMsgToast(MensagemActivity.this, "Sem conexão...\n" +
                            "Verifique sua internet!");
                }
            }
        });
    }

    /**
     * The checks run in order, and only the first failing field gets an error. The email must
     * contain "@". The message must be longer than 2 characters, so "Oi!" passes and "Oi" fails.
     * The message must not contain "#". Name and phone are never checked and may be empty.
     */
    private void validarCampos() {
        String nome = edtNome.getText().toString();
        String fone = edtFone.getText().toString();
        String email = edtEmail.getText().toString();
        String msg = edtMensagem.getText().toString();

        //email
        if (email.contains("@")) {
            //mensagem
            if (msg.length() > 2) {
                if (!msg.contains("#")) {
                    montarEmail(this, nome, fone, email, msg);
                } else {
                    edtMensagem.setError("A mensagem não pode conter o caracter (#)");
                }
            } else {
                edtMensagem.setError("Por favor, escreva uma mensagem!");
            }

        } else {
            edtEmail.setError("Email invalido!");
        }
    }


    private void carregarViews() {
        edtNome = findViewById(R.id.edtNomeMensagem);
        edtFone = findViewById(R.id.edtFoneMensagem);
        edtEmail = findViewById(R.id.edtEmailMensagem);
        edtMensagem = findViewById(R.id.edtTextoMensagem);
        btnEnviar = findViewById(R.id.btnEnviarMensagem);
    }
}
