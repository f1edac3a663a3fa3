/*
 * Shows the registration-update form, but at once hides its data area behind the progress bar and
 * opens an information dialog saying the option is unavailable. The dialog's button finishes the
 * activity. Views are looked up in carregarViews and the save button is wired in eventoBotoes
 * before the dialog appears, so the form fields are loaded but never shown to the user.
 */
package com.teldavio.CarbonZ;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.teldavio.CarbonZ.BO.BOAtualizarCadastro;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class ActivityAtualizarCad extends AppCompatActivity {

    private final String TAG = VariavelGlobal.getTAG() + "ActAtualizarCad";
    private EditText edtNome, edtEmail, edtFone, edtCidade;
    private Button btnSalvar;
    private ProgressBar progressBar;
    private LinearLayout lytDados;
    private BOAtualizarCadastro boAtualizarCadastro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atualizar_cad);

        // Views must be looked up before the listeners are attached, because eventoBotoes reads
        // btnSalvar.
        carregarViews();

        eventoBotoes();

        // bloqueia esta tela e avisa ao usuário
        lytDados.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The only handler given here finishes the activity, so the user can only leave this
        // screen. When ActivityFuncoes started it with startActivityForResult,
        // ActivityFuncoes.onActivityResult then runs with REQUEST_CODE_CARBONZ.
        Util.showMsgConfirm3(this, "Indisponível", "Lamentamos, esta opção não esta disponível no momento!", 
                TipoMsg.INFO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityAtualizarCad.this.finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void eventoBotoes() {
        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boAtualizarCadastro.atualizarCadastro();
            }
        });
    }

    /**
     * Binds each field by id from activity_atualizar_cad. It must run after setContentView, or
     * findViewById returns null.
     */
    private void carregarViews() {
        edtNome = findViewById(R.id.edtNomeAtualizar);
        edtEmail = findViewById(R.id.edtEmailAtualizar);
        edtFone = findViewById(R.id.edtFoneAtualizar);
        edtCidade = findViewById(R.id.edtCidadeAtualizar);
        btnSalvar = findViewById(R.id.btnSalvarAtualizar);

        progressBar = findViewById(R.id.progressAtualizarCad);
        lytDados = findViewById(R.id.lytAtualizarCad);
    }
}
