/*
 * Collects the app's fixed values in static fields read across the program: the SQLite name and
 * version passed to LoginRepository's helper, the names of server scripts posted to, the
 * login-method strings LoginRepository stores in VariavelGlobal, dialog and status labels, and the
 * version string sent with each purchase confirmation.
 */
package com.teldavio.CarbonZ.util;

/**
 * Constantes do app
 */

public class Constantes {
    /**
     * One string holding several recipients separated by commas, not an array.
     */
    public static final String DESTINATARIO_EMAIL = "contato1@empresa.example, contato2@empresa.example, contato@app.example";
    public static final String DB_NOME = "app_carbonz";
    /**
     * LoginRepository passes this to SQLiteOpenHelper; raising it runs onUpgrade, which only
     * reruns CREATE TABLE IF NOT EXISTS, so an existing TB_USUARIO keeps its old columns.
     */
    public static final int DB_VERSAO = 2;
    public static final String VALORES_DA_PEGADA = "valoresPegada";
    public static final String INTENCAO = "INTENCAO";
    public static final String URLSERVIDOR = "http://servidor.example/aplicacao/app/";
    /**
     * Script that RegistrarCompensacao posts its confirmation JSON to.
     */
    public static final String ARQUIVO_ENVIAR_EMAIL = "enviar_email.php";
    public static final String PARAM_ERRO_INFORMACOES = "erro_info";
    /**
     * LoginRepository.verificarUsuario sets METODO_FACEBOOK when the stored Facebook id is longer
     * than two characters and METODO_CARBONZ otherwise; METODO_VISITANTE is never set there.
     */
    public static final String METODO_FACEBOOK = "facebook";
    public static final String METODO_VISITANTE = "visitante";
    public static final String METODO_CARBONZ = "carbonz";
    public static final String FUNCAO_EMPRESA_INTERESSADA = "Empresa Interessada";
    public static final String FUNCAO_EVENTO_INTERESSADO = "Evento Interessado";
    public static final String FUNCAO_MENSAGEM_DE_FEEDBACK = "Mensagem de Feedback";
    public static final String FUNCAO_AVISO_COMPRA = "Aviso de compra realizada";
    public static final String CONTROLE_CARBONZ = "controle_carbonz.php";
    public static final String CONTROLE_ULTIMA_VERSAO = "ultima_versao";
    public static final String ATUALIZAR_PHP = "atualizar.php";
    public static final String LOGIN_PHP = "login.php";
    public static final String LOGIN_POST_PHP = "login_post.php";
    public static final String CADASTRO_PHP = "cadastro.php";
    public static final String CADASTRO_POST_PHP = "cadastro_post.php";
    public static final String UPDATE_CADASTRO_POST = "update_cadastro_post.php";
    public static final String CONSULTAR_RESGISTROS_PHP = "consultarregistro.php";
    public static final String REGISTRO_COMPENSACAO_PHP = "registrocompensacao_post.php";
    public static final String MONITORAMENTO_POST = "monitoramento_post.php";
    public static final String REGISTRO_EMAIL = "registro_email.php";
    public static final String ATUALIZAR_CADASTRO = "atualizar_cadastro.php";
    public static final String ARQUIVO_SERVER_BO = "ios_server_bo.php";
    public static final String ACAO_LER = "ler";
    public static final String ACAO_ESCREVER = "escrever";
    public static final String ACAO_POSVENDA = "posvenda_recup";
    public static final String REGISTRAR_ACESSO_POST = "registroacesso_post.php";
    public static final String CONTROLE_PRECO_MUDA = "preco_muda";
    public static final String STATUS_TESTE = "TESTE";
    public static final String CANCELADA = "CANCELADA";
    public static final String SUCESS = "CONFIRMADO";
    public static final String FAIL = "FAIL";

    /**
     * Unlike the rest, these three are not final, so any code can reassign them at run time.
     */
    public static int REQUEST_CODE_CARBONZ = 999;
    public static int RETURM_MAIN = 100;
    public static int NULL = 10;
    public static final int PRECO_MUDA = 35;

    /**
     * Sent unchanged as the versao field of the RegistrarCompensacao JSON.
     */
    public static final String VERSAO_DO_SISTEMA = "15/3.5";
    public static final String EMAIL_PADRAO = "contato@app.example";
    public static final String SENHA_EMAIL_PADRAO = "<EMAIL_PASSWORD>";

}
