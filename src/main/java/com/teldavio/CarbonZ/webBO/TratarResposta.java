/*
 * Routes a server response string to the business object that handles it, all inside the
 * constructor. The action key is the text before the first "!" of the response, unless the map
 * holds an "acao" entry, which takes its place. The first branch whose substring test matches the
 * key picks the handler. That handler gets the raw response and, for the price and location
 * handlers, the map too. A key that matches no branch does nothing.
 */
package com.teldavio.CarbonZ.webBO;

import android.app.Activity;

import com.teldavio.CarbonZ.BO.BOAtualizarCadastro;
import com.teldavio.CarbonZ.BO.BObuscarDadosMapas;
import com.teldavio.CarbonZ.BO.BObuscarDadosVendas;
import com.teldavio.CarbonZ.BO.BOregistrarAcesso;
import com.teldavio.CarbonZ.BO.BOupdateApp;
import com.teldavio.CarbonZ.BO.LoginBO;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.Map;

public class TratarResposta {

    private Activity activity;
    private String resposta;
    private Map<String, String> dados;
    private final String TAG = VariavelGlobal.getTAG()+TratarResposta.class.getSimpleName();

    public TratarResposta(Activity activity, String resposta, Map<String, String> dados) {
        log(">> TratarResposta!!");
        // The activity argument is ignored; the field takes the global activity from
        // VariavelGlobal instead.
        this.activity = VariavelGlobal.getActivityGlobal();
        this.resposta = resposta;
        this.dados = dados;
        // Example: "login_carbonz!ok" gives "login_carbonz". A response with no "!" keeps the
        // whole string as the key.
        String acao = resposta.split("!")[0];
        // If dados is null, the exception is caught and the key taken from the response stays in
        // use.
        try {
            // Sem "acao" nos dados, fica a da resposta
            if (dados.get("acao") != null) {
                acao = dados.get("acao");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The tests use contains and run in order, so the key only needs to include a name. For
        // example, "preco_muda_2" goes to the sale-price handler.
        if (acao.contains("verificar_cadastro")) {
            new BOAtualizarCadastro().respostaVerificarCadastro(resposta);
        } else if (acao.contains("preco_muda")) {
            new BObuscarDadosVendas().respostaBuscarPrecoMuda(resposta, dados);
        } else if (acao.contains("login_carbonz")) {
            new LoginBO().respostaLoginCarbonz(resposta);
        } else if (acao.contains("cadastro_carbonz")) {
            new LoginBO().respostaCadastroCarbonz(resposta);
        } else if (acao.contains("cadastro_facebook")) {
            new LoginBO().respostaCadastroFacebook(resposta);
        } else if (acao.contains("dados_facebook")) {
            new LoginBO().respostaDadosFacebook(resposta);
        } else if (acao.contains("busca_loc")) {
            new BObuscarDadosMapas().resposta(resposta, dados);
        } else if (acao.contains("updateCadCarbonz") || acao.contains("updateCadFacebook")) {
            // nenhuma ação para estas respostas
        } else if (acao.contains("registraracesso")) {
            new BOregistrarAcesso().respostaRegistrarAcesso(resposta);
        } else if(acao.contains("consultar_cadastro")){
            new BOAtualizarCadastro().respostaConsulta(resposta);
        }else if(acao.contains("atualizar_cadastro")){
            new BOAtualizarCadastro().respostaAtualizar(resposta);
        }else if(acao.contains("consultar_versao")){
            new BOupdateApp().respostaConsultaVersao(resposta);
        }else if(acao.contains("confirmar_versao")){
            new BOupdateApp().respostaConfirmarVersao(resposta);
        }
        log("<< TratarResposta!");
    }

    private void log(String msg){
    }
}
