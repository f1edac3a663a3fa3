/*
 * Sends a purchase confirmation to the server. When the device is online, it packs the current
 * user's identity from VariavelGlobal, together with the trees, payment and carbon values, into
 * one JSON object and posts it to the email script; otherwise it only shows a toast. The
 * VariavelGlobal user fields must already be filled, for example by
 * LoginRepository.verificarUsuario.
 */
package com.teldavio.CarbonZ.suporteAosNegocios;

import android.app.Activity;

import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.postJSON;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrarCompensacao {

    private final String TAG = VariavelGlobal.getTAG() + "RegCompensacao"; //  Tag para a classe RegistrarCompensacao

    /**
     * The three amounts arrive as strings and go into the JSON unchanged as string values under
     * arvores, valor and carbono.
     */
    public void confirmar(
            Activity activity,
            String arvores,
            String valorPagamento,
            String valorCarbono
    ) {

        if (Util.isOnline(activity)) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("id", VariavelGlobal.getIdUsuario());
                jsonObject.put("nome", VariavelGlobal.getNomeUsuario());
                jsonObject.put("email", VariavelGlobal.getEmailUsuario());
                jsonObject.put("carbono", valorCarbono);
                jsonObject.put("arvores", arvores);
                jsonObject.put("valor", valorPagamento);
                jsonObject.put("data", com.teldavio.CarbonZ.util.System.getData());
                jsonObject.put("versao", Constantes.VERSAO_DO_SISTEMA);
                jsonObject.put("so", "ANDROID");
                jsonObject.put("acao", "email_confir_compra");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            String JSONCadastrar = jsonObject.toString();

            postJSON enviarDados = new postJSON(Constantes.ARQUIVO_ENVIAR_EMAIL);
            enviarDados.execute(new String[]{JSONCadastrar});
        } else
            Util.showMsgToast(activity, "Sem conexão...\nFormulario não enviado!");

    }

    private void log(String mensagem) {
    }
}
