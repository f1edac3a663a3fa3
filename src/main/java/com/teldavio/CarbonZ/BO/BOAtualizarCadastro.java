/*
 * Loads, checks and saves the signed-in user's profile (name, email, phone, city) through
 * "atualizar_cadastro.php", choosing the server action with the "acao" field. Each request carries
 * the user id from VariavelGlobal and goes out through PostWebHTTP.sendPost, which returns nothing
 * here, so the reply reaches the matching resposta* method as a plain string. Those handlers test
 * the reply for a status token, split it on "!", and read indexes 1 to 4 as name, email, phone and
 * city. All work goes through VariavelGlobal's current activity, so that activity must be the one
 * whose layout holds the views used.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.teldavio.CarbonZ.ActivityAtualizarCad;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.PostWebHTTP;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BOAtualizarCadastro {

    private final String TAG = VariavelGlobal.getTAG() + "BOatualizarCad";

    private void log(String txt) {
        Log.i(TAG, txt);
    }

    /**
     * Sends only the user id and the action name.
     */
    public void consultarDados() {
        Map<String, String> mapDados = new HashMap<>();
        mapDados.put("id", VariavelGlobal.getIdUsuario());
        mapDados.put("acao", "consultar_cadastro");
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(VariavelGlobal.getActivityGlobal(), "atualizar_cadastro.php", mapDados);
    }

    public void verificarCadastro() {
        log("Verificar o cadastro do Usuario: <" + VariavelGlobal.getIdUsuario() + ">");

        Map<String, String> mapDados = new HashMap<>();
        mapDados.put("id", VariavelGlobal.getIdUsuario());
        mapDados.put("acao", "verificar_cadastro");
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(VariavelGlobal.getActivityGlobal(), "atualizar_cadastro.php", mapDados);
    }

    /**
     * The four EditTexts are looked up in whatever activity VariavelGlobal currently holds. If
     * that activity's layout lacks them, findViewById returns null and the getText calls below
     * throw.
     */
    public void atualizarCadastro() {
        log(">> Atualizar Cadastro");

        Activity activity = VariavelGlobal.getActivityGlobal();

        EditText edtNome = activity.findViewById(R.id.edtNomeAtualizar);
        EditText edtEmail = activity.findViewById(R.id.edtEmailAtualizar);
        EditText edtFone = activity.findViewById(R.id.edtFoneAtualizar);
        EditText edtCidade = activity.findViewById(R.id.edtCidadeAtualizar);

        //caso sejam nulos
        String nome = edtNome.getText().toString();
        String email = edtEmail.getText().toString();
        String fone = edtFone.getText().toString();
        String cidade = edtCidade.getText().toString();

        if (nome.equals(null))
            nome = "";
        if (email.equals(null))
            email = "";
        if (fone.equals(null))
            fone = "";
        if (cidade.equals(null))
            cidade = "";

        // The same four field values are sent together with the id, so a field left blank is sent
        // as an empty string.
        Map<String, String> mapDados = new HashMap<>();
        mapDados.put("id", VariavelGlobal.getIdUsuario());
        mapDados.put("nome", nome);
        mapDados.put("email", email);
        mapDados.put("fone", fone);
        mapDados.put("cidade", cidade);
        mapDados.put("acao", "atualizar_cadastro");
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(VariavelGlobal.getActivityGlobal(), "atualizar_cadastro.php", mapDados);

        log("<< Atualizar Cadastro");
    }

    /**
     * Any reply that contains "nao_encontrado" anywhere shows the not-found alert and leaves the
     * form untouched. Every other reply is parsed as fields separated by "!".
     */
    public void respostaConsulta(String resposta) {
        if (resposta.contains("nao_encontrado")) {
            Util.showMsgAlertOk(VariavelGlobal.getActivityGlobal(), "Cadastro não encontrado", "Tente novamente.\n\nCaso persista esse problema, por favor, faça logout em seguida login novamente!", TipoMsg.INFO);
        } else {
            // The try block covers both a reply with too few fields and views missing from the
            // current activity.
            try {
                // limite -1 mantém campos vazios no fim da resposta
                String[] r = resposta.split(Pattern.quote("!"), -1);

                Activity activity = VariavelGlobal.getActivityGlobal();

                EditText edtNome = activity.findViewById(R.id.edtNomeAtualizar);
                EditText edtEmail = activity.findViewById(R.id.edtEmailAtualizar);
                EditText edtFone = activity.findViewById(R.id.edtFoneAtualizar);
                EditText edtCidade = activity.findViewById(R.id.edtCidadeAtualizar);
                ProgressBar progressBar = activity.findViewById(R.id.progressAtualizarCad);
                LinearLayout lytDados = activity.findViewById(R.id.lytAtualizarCad);

                // A reply with fewer than five fields is caught below, which tells the user. The
                // progress bar then stays visible and the form stays hidden.
                edtNome.setText(r[1]);
                edtEmail.setText(r[2]);
                edtFone.setText(r[3]);
                edtCidade.setText(r[4]);

                // This is reached only after all four fields are filled. It swaps the progress bar
                // for the form.
                progressBar.setVisibility(View.GONE);
                lytDados.setVisibility(View.VISIBLE);

            } catch (Exception ex) {
                // Any exception ends here, including ArrayIndexOutOfBoundsException from a short
                // reply and NullPointerException from a missing view.
                Util.showMsgToast(VariavelGlobal.getActivityGlobal(), "Erro! tente novamente!");
            }
        }
    }

    /**
     * Acts only when the reply contains "ok_encontrado"; any other reply is just logged. Index 0
     * of the split is not read.
     */
    public void respostaVerificarCadastro(String resposta) {
        log("RespostaVerificarCadastro: " + resposta);
        if (resposta.contains("ok_encontrado")) {
            Activity activity = VariavelGlobal.getActivityGlobal();

            // limite -1 mantém campos vazios no fim da resposta
            String str[] = resposta.split(Pattern.quote("!"), -1);
            String nome = str[1];
            String email = str[2];
            String fone = str[3];
            String cidade = str[4];

            if (nome.isEmpty() || email.isEmpty() || fone.isEmpty() || cidade.isEmpty()) {
                Util.showMsgConfirm2(activity, "Seu cadastro", "Seu cadastro esta incompleto!\n\nDeseja atualizar agora?", TipoMsg.ALERTA, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(activity, ActivityAtualizarCad.class);
                        // Because it is started for a result, ActivityAtualizarCad returns to the
                        // calling activity's onActivityResult with REQUEST_CODE_CARBONZ.
                        activity.startActivityForResult(intent, Constantes.REQUEST_CODE_CARBONZ);
                    }
                }, new DialogInterface.OnClickListener() {
                    // The negative button does nothing, and the incomplete profile is left as it
                    // is.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }
        }
    }

    public void respostaAtualizar(String resposta) {
        Activity activity = VariavelGlobal.getActivityGlobal();
        // This is a substring match, so any reply containing "ok" counts as success.
        if (resposta.contains("ok")) {
            Util.showMsgToast(activity, "Alteração realizada com sucesso!");
            // Finishing closes the current global activity on success. On failure it stays open so
            // the user can retry.
            activity.finish();
        } else {
            Util.showMsgToast(activity, "Erro! tente novamente!");
        }
    }
}
