/*
 * Fetches the current seedling price from the server when online and stores it in VariavelGlobal.
 * buscarPrecoMuda sends the request, and respostaBuscarPrecoMuda parses the reply text. If the
 * price in the reply is not an integer, Constantes.PRECO_MUDA is stored instead.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.util.Log;

import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.PostWebHTTP;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BObuscarDadosVendas {
    private final String TAG = VariavelGlobal.getTAG() + "BObuscarDVendas";

    public void buscarPrecoMuda() {
        log("Buscar preço da Muda para venda!");
        Activity activity = VariavelGlobal.getActivityGlobal();
        if (Util.isOnline(activity)) {
            Map<String, String> dados = new HashMap<>();
            dados.put("controle", "preco_muda");
            dados.put("acao", "preco_muda");
            PostWebHTTP postWebHTTP = new PostWebHTTP();
            postWebHTTP.sendPost(VariavelGlobal.getActivityGlobal(), "controle_carbonz.php", dados);
        }
    }

    public void respostaBuscarPrecoMuda(String resposta, Map<String, String> dados) {
        // A reply containing funcao_nao_existe leaves the stored price unchanged.
        if (resposta.contains("funcao_nao_existe")) {
            log("Não foi possivel atualizar preço da muda!");
        } else {
            // The price is the second '!'-separated field; for example, 'ok!25' stores 25. A reply
            // without '!' makes index 1 throw, and a non-integer such as '25.5' stores the
            // default.
            String[] regPegada = resposta.split(Pattern.quote("!"));
            String preco = regPegada[1];
            int iPreco = Constantes.PRECO_MUDA;
            try {
                iPreco = Integer.parseInt(preco);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            VariavelGlobal.setPrecoMuda(iPreco);
        }
    }

    private void log(String mensagem) {
        Log.i(TAG, mensagem);
    }
}
