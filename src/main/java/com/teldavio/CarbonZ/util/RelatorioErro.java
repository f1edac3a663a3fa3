/*
 * Keeps an error trail as one string of codes, each prefixed by '!', held in VariavelGlobal and
 * mirrored in a static field. marcarErro reads the global copy, appends the new code, writes it
 * back and logs the whole trail.
 */
package com.teldavio.CarbonZ.util;

import android.util.Log;

/**
 * Controle de erro citamos alguns da lista
 * vamos usar a letra 'e' para caso  encontre "e" indica que e um erro
 * depois vamos colocar uma numeração de 00000
 */
public class RelatorioErro {

    // Definição de erros
    public static final String ERRO_FALHA_RESPOSTA_POST =                           "e10001";
    public static final String ERRO_SEM_CONEXAO_INTERNET =                          "e10002";
    public static final String ERRO_RESPOSTA_CONSULTA_ACESSOS =                     "e10003";
    public static final String ERRO_RESPOSTA_CONSULTA_REG_NOME =                    "e10004";
    public static final String ERRO_RESPOSTA_CONSULTA_REG_EMAIL =                   "e10005";
    public static final String ERRO_RESPOSTA_PEGAR_REGISTRO =                       "e10006";
    public static final String ERRO_RESPOSTA_SALVAR_REGISTRO_EXISTENTE =            "e10007";
    public static final String ERRO_RESPOSTA_SALVAR_REGISTRO_NOVO =                 "e10008";
    // Erros do Login
    public static final String ERRO_RESPOSTA_NAO_CONHECIDA =                        "e10009";
    public static final String ERRO_RESPOSTA_CONHECIDO =                            "e10010";
    public static final String ERRO_LOGIN_FACEBOOK =                                "e10011";
    public static final String ERRO_LOGIN_FACEBOOK_RESPOSTA_CADASTRO =              "e10012";


    private static final String TAG = VariavelGlobal.getTAG() + "RelatorioErro"; //  Tag para a classe RelatorioErro
    private static String relatorioErro = "";

    /**
     * Example: with the global trail at "!e10002", marcarErro(ERRO_LOGIN_FACEBOOK) returns nothing
     * but leaves "!e10002!e10011" in both places. Codes are not checked, so a repeated code is
     * appended again.
     */
    public static void marcarErro(String novoErro) {
        relatorioErro = VariavelGlobal.getRelatorioErro();
        relatorioErro = relatorioErro + "!" + novoErro;
        VariavelGlobal.setRelatorioErro(relatorioErro);
        log("Novo evento de erro: " + relatorioErro);
    }

    /**
     * Matches the VariavelGlobal trail only after marcarErro has run in this process.
     */
    public static String getRelatorioErro() {
        return relatorioErro;
    }

    /**
     * Changes only the static copy; VariavelGlobal keeps its trail, and the next marcarErro
     * overwrites this field from it.
     */
    public static void setRelatorioErro(String relatorioErro) {
        RelatorioErro.relatorioErro = relatorioErro;
    }

    private static void log(String mensagem) {
        Log.i(TAG, mensagem);
    }
}
