/*
 * Posts the current user's name, Facebook id, city, app version, login method and date to
 * registroacesso_post.php, and turns the server's reply into the global acessoRegistrado flag.
 * registrarAcesso only sends the data; respostaRegistrarAcesso handles the reply text separately.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;

import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.PostWebHTTP;

import java.util.HashMap;
import java.util.Map;

public class BOregistrarAcesso {

    private final String TAG = VariavelGlobal.getTAG()+"BOregistroAcesso";

    public void registrarAcesso(){


        Activity activity = VariavelGlobal.getActivityGlobal();

        log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Registrar acesso <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        log("--------------- Registrar Acesso -------------");
        log("Nome: "+VariavelGlobal.getNomeUsuario());
        log("ID Facebook: "+VariavelGlobal.getIdFotoFacebook());
        log("Cidade: "+VariavelGlobal.getCidadeUsuario());
        log("Versão: " + Constantes.VERSAO_DO_SISTEMA);
        log("Metodo: "+VariavelGlobal.getLoginMetodo());
        log("Data: "+com.teldavio.CarbonZ.util.System.getData());
        log("----------------------------------------------");

        Map<String, String> dados = new HashMap<>();
        dados.put("usuario", VariavelGlobal.getNomeUsuario());
        dados.put("idfacebook", VariavelGlobal.getIdFotoFacebook());
        dados.put("data", com.teldavio.CarbonZ.util.System.getData());
        dados.put("cidade", VariavelGlobal.getCidadeUsuario());
        dados.put("versao", Constantes.VERSAO_DO_SISTEMA);
        dados.put("metodo", VariavelGlobal.getLoginMetodo());
        dados.put("acao", "registraracesso");

        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(activity,"registroacesso_post.php",dados);


        log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

    }

    public void respostaRegistrarAcesso(String resposta){

        // Any reply that contains "ok" anywhere, such as "status: ok", sets the flag to true;
        // every other reply, including an empty one, sets it to false. A null reply throws
        // NullPointerException.
        if(resposta.contains("ok")){
            VariavelGlobal.setAcessoRegistrado(true);
        }
        else{
            VariavelGlobal.setAcessoRegistrado(false);
        }

    }

    /**
     * The body is empty, so the log calls in this class produce no output.
     */
    private void log(String s){
    }
}
