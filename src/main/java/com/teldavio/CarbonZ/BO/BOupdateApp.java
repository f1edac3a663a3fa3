/*
 * Asks the server for the newest app version and sends the user to the store page when that
 * version is not found in the built-in VERSAO_DO_SISTEMA. verificarAtualizacao and atualizarApp
 * each post to controle_carbonz.php with a different acao. Their replies are parsed by
 * respostaConsultaVersao, which asks in a dialog before opening the store, and by
 * respostaConfirmarVersao, which opens the store directly or shows a toast that the app is
 * current. Both parsers expect the version after a '!' in the reply.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.PostWebHTTP;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BOupdateApp {

    private final String TAG = VariavelGlobal.getTAG() + "BOupdateApp";

    public void verificarAtualizacao() {
        log("Iniciar consulta de versão nova do App!");

        Activity activity = VariavelGlobal.getActivityGlobal();

        // When offline, no request is sent and the user gets no message.
        if (Util.isOnline(activity)) {
            // Enviando dados...
            Map<String, String> dados = new HashMap<String, String>();
            dados.put("controle", "ultima_versao");
            dados.put("acao", "consultar_versao");

            // Enviando...
            PostWebHTTP postWebHTTP = new PostWebHTTP();
            postWebHTTP.sendPost(VariavelGlobal.getActivityGlobal(), "controle_carbonz.php", dados);
        }
    }

    public void atualizarApp() {
        Activity activity = VariavelGlobal.getActivityGlobal();

        if (Util.isOnline(activity)) {
            Map<String, String> dados = new HashMap<>();
            dados.put("controle", "ultima_versao");
            dados.put("acao", "confirmar_versao");
            PostWebHTTP postWebHTTP = new PostWebHTTP();
            postWebHTTP.sendPost(VariavelGlobal.getActivityGlobal(), "controle_carbonz.php", dados);
        }

    }

    private void abrirPlayStore() {
        log("Abrir PlayStore para atualizar App!");
        Uri uriUrl;
        Activity activity = VariavelGlobal.getActivityGlobal();
        String url = "https://play.google.com/store/apps/details?id=com.teldavio.CarbonZ";
        uriUrl = Uri.parse(url);
        // An ACTION_VIEW intent on the store URL, handled by whichever installed app accepts it.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        activity.startActivity(launchBrowser);

    }


    public void respostaConfirmarVersao(String resposta) {
        log("Resposta da confirmar versão: " + resposta);
        // A reply without a version after its '!' counts as funcao_nao_existe.
        if (resposta.contains("funcao_nao_existe") || resposta.split(Pattern.quote("!")).length < 2) {
            Util.showMsgToast(VariavelGlobal.getActivityGlobal(), "(BOupdateApp)");
        } else {
            Activity activity = VariavelGlobal.getActivityGlobal();

            String versao_atual = Constantes.VERSAO_DO_SISTEMA;

            // Separando as versões...
            String[] sep = resposta.split(Pattern.quote("!"));

            // The version follows the '!'. For example, "ok!15/3.5" gives sep[1] = "15/3.5". A
            // reply without it was answered above. Any text after a second '!' is ignored.
            String versao_nova = sep[1];

            // This is a substring test, not an equality test. For example, a current version
            // "15/3.5" with a reply of "3.5" counts as up to date, while a reply of "ok!16/3.6"
            // opens the store.
            if (versao_atual.contains(versao_nova)) {
                Util.showMsgToast(activity, "Seu App já esta atualizado!");
            } else {
                abrirPlayStore();
            }
        }
    }

    public void respostaConsultaVersao(String resposta) {
        log("Resposta da consulta de versão: " + resposta);
        // String.split drops trailing empty strings, so a reply such as "ok!" yields one part and
        // takes this branch instead of failing on sep[1].
        if (resposta.contains("funcao_nao_existe") || resposta.split(Pattern.quote("!")).length < 2) {
            Util.showMsgToast(VariavelGlobal.getActivityGlobal(), "Atualização indisponivel!");
        } else {
            final Activity activity = VariavelGlobal.getActivityGlobal();

            String versao_atual = Constantes.VERSAO_DO_SISTEMA;

            // Separando as versões...
            String[] sep = resposta.split(Pattern.quote("!"));

            // The guard above ensures that sep has at least two parts here.
            String versao_nova = sep[1];

            // Unlike respostaConfirmarVersao, an up-to-date app gets no message here.
            if (versao_atual.contains(versao_nova)) {
                // Nothing to do!
            } else {

                // The first listener opens the store; the second only logs and leaves the app
                // unchanged.
                Util.showMsgConfirm2(activity, "Atualização disponivel!", "Seu aplicativo esta desatualizado.\n\nDeseja atualizar agora?", TipoMsg.ALERTA,
                        // Atualizar App
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("HDB", "\n\nPrimeiro..............");
                                abrirPlayStore();
                            }
                        },

                        // Não atualizar
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("HDB", "\n\nSegundo..............");
                            }
                        }
                );
            }
        }
    }

    private void log(String s) {
        // Writes at info level under TAG.
        android.util.Log.i(TAG, s);
    }
}
