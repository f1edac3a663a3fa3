/*
 * Drives sign-up, login, profile update and logout against the app's web backend, for both
 * email-and-password accounts and Facebook accounts. Each request method builds a string map whose
 * "metodo" and "acao" entries name the account type and action, then hands it to
 * PostWebHTTP.sendPost with a server script name. The respostaXxx methods take the raw server
 * reply, branch on marker substrings and, on success, pass it to a carregar method that splits it
 * on "!" into fields stored in VariavelGlobal and saved through LoginRepository. Most methods read
 * and write that shared VariavelGlobal state, so it must be filled before the calls that read it.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.teldavio.CarbonZ.BaseActivity;
import com.teldavio.CarbonZ.entidades.EntidadeCadastro;
import com.teldavio.CarbonZ.repository.LoginRepository;
import com.teldavio.CarbonZ.util.RelatorioErro;
import com.teldavio.CarbonZ.util.System;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.PostWebHTTP;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LoginBO {
    private final String TAG = VariavelGlobal.getTAG() + "LoginBO";

    private Profile profile;

    /**
     * Posts a CarbonZ sign-up to cadastro_post.php with the entered name, email and password plus
     * System.getData(); the posting activity comes from VariavelGlobal.getLoginActivity(), so the
     * login screen must be registered there first.
     */
    public void cadastro_carbonz(EntidadeCadastro entidadeCadastro) {
        String nome, email, senha, data, metodo, acao;
        nome = entidadeCadastro.getUsuario();
        email = entidadeCadastro.getEmail();
        senha = entidadeCadastro.getSenha();
        data = System.getData();
        metodo = "carbonz";
        acao = "cadastro_carbonz";

        Map<String, String> dados = new HashMap<>();
        dados.put("nome", nome);
        dados.put("email", email);
        dados.put("senha", senha);
        dados.put("data", data);
        dados.put("metodo", metodo);
        dados.put("acao", acao);

        Activity activity = VariavelGlobal.getLoginActivity();
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(activity, "cadastro_post.php", dados);
    }

    /**
     * Posts a Facebook sign-up to the same script; name and Facebook id come from VariavelGlobal,
     * which loginFacebook's success callback sets just before calling this.
     */
    public void cadastro_facebook(Profile profile) {
        String nome, idfacebook, data, metodo, acao;
        nome = VariavelGlobal.getNomeUsuario();
        idfacebook = VariavelGlobal.getIdFotoFacebook();
        data = System.getData();
        metodo = "facebook";
        acao = "cadastro_facebook";

        Map<String, String> dados = new HashMap<String, String>();
        dados.put("nome", nome);
        dados.put("idfacebook", idfacebook);
        dados.put("data", data);
        dados.put("metodo", metodo);
        dados.put("acao", acao);

        Activity activity = VariavelGlobal.getLoginActivity();
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(activity, "cadastro_post.php", dados);
    }

    /**
     * All three values are read from VariavelGlobal, so callers must store the edited name, email
     * and city there before calling.
     */
    public void updateCarbonz() {
        String nome, email, cidade, metodo, acao;
        nome = VariavelGlobal.getNomeUsuario();
        email = VariavelGlobal.getEmailUsuario();
        cidade = VariavelGlobal.getCidadeUsuario();
        metodo = "carbonz";
        acao = "updateCadCarbonz";

        Map<String, String> dados = new HashMap<>();
        dados.put("nome", nome);
        dados.put("email", email);
        dados.put("cidade", cidade);
        dados.put("metodo", metodo);
        dados.put("acao", acao);

        Activity activity = VariavelGlobal.getLoginActivity();
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(activity, "update_cadastro_post.php", dados);
    }

    /**
     * Same script as updateCarbonz, differing only in the added idfacebook field and in the metodo
     * and acao values.
     */
    public void updateFacebook(Profile profile) {
        String nome, idfacebook, email, cidade, metodo, acao;
        nome = VariavelGlobal.getNomeUsuario();
        idfacebook = VariavelGlobal.getIdFotoFacebook();
        email = VariavelGlobal.getEmailUsuario();
        cidade = VariavelGlobal.getCidadeUsuario();
        metodo = "facebook";
        acao = "updateCadFacebook";

        Map<String, String> dados = new HashMap<>();
        dados.put("nome", nome);
        dados.put("idfacebook", idfacebook);
        dados.put("email", email);
        dados.put("cidade", cidade);
        dados.put("metodo", metodo);
        dados.put("acao", acao);

        Activity activity = VariavelGlobal.getLoginActivity();
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(activity, "update_cadastro_post.php", dados);
    }

    public void buscarDadosFacebook() {
        // Profile.getCurrentProfile() returns null when no Facebook profile is loaded; the
        // resulting NullPointerException is caught and no request is sent.
        try {
            Profile perfilAtual = Profile.getCurrentProfile();
            Map<String, String> dados = new HashMap<String, String>();
            dados.put("nome", perfilAtual.getName());
            dados.put("idfacebook", perfilAtual.getId());
            dados.put("data", System.getData());
            dados.put("metodo", "facebook");
            dados.put("acao", "dados_facebook");
            Activity activity = VariavelGlobal.getActivityGlobal();
            PostWebHTTP postWebHTTP = new PostWebHTTP();
            postWebHTTP.sendPost(activity, "login_post.php", dados);
        } catch (Exception e) {
        }
    }

    public void loginCarbonz(Activity activity, String email, String senha){
        // Unlike the sign-up methods, the posting activity is supplied by the caller rather than
        // read from VariavelGlobal.
        try{
            Map<String, String> dados = new HashMap<>();
            dados.put("email", email);
            dados.put("senha", senha);
            dados.put("metodo", "carbonz");
            dados.put("acao", "login_carbonz");
            dados.put("data", System.getData());

            PostWebHTTP webHTTP = new PostWebHTTP();
            webHTTP.sendPost(activity, "login_post.php", dados);
        } catch (Exception e){

        }
    }

    public void carregarLoginCarbonZ(String resposta) {
        // Needs at least five "!"-separated fields with the status marker first:
        // "ok_encontrado!nome!email!cidade!7" gives name nome, email email, city cidade and user
        // id 7. With fewer fields the index error is caught, the globals already set keep their
        // new values and the screen does not change.
        try {
            String[] sub; // Separa Resposta do Servidor
            log(resposta);
            Activity activity = VariavelGlobal.getActivityGlobal();

            sub = resposta.split("!");
            VariavelGlobal.setNomeUsuario(sub[1]);
            VariavelGlobal.setEmailUsuario(sub[2]);
            VariavelGlobal.setCidadeUsuario(sub[3]);
            VariavelGlobal.setIdUsuario(sub[4]);
            // A CarbonZ login carries no Facebook photo id, so a value left from an earlier
            // Facebook session is cleared.
            VariavelGlobal.setIdFotoFacebook("");

            log("----------------- carregarLoginCarbonZ ---------------");
            log("Nome Usuario: " + VariavelGlobal.getNomeUsuario());
            log("ID Facebook: " + VariavelGlobal.getIdFotoFacebook());
            log("Email: " + VariavelGlobal.getEmailUsuario());
            log("Cidade: " + VariavelGlobal.getCidadeUsuario());
            log("ID_LOGIN: " + VariavelGlobal.getIdUsuario());
            log("-----------------------------------------");

            new LoginRepository(VariavelGlobal.getActivityGlobal()).salvarUsuario();

            // Keeps a Facebook session from staying open alongside the CarbonZ login recorded just
            // below.
            logoutFacebook();
            VariavelGlobal.setLogin(true);
            VariavelGlobal.setLoginMetodo("carbonz");

            Util.showMsgToast(activity, "Sucesso!");

            try {
                // An interrupt only prints its stack trace; the screen switch still follows.
                Thread.sleep(1000);// pausa de 1 segundo
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Finishing the login activity after starting BaseActivity keeps Back from returning
            // to it.
            Intent intent = new Intent(VariavelGlobal.getLoginActivity(), BaseActivity.class);
            VariavelGlobal.getLoginActivity().startActivity(intent);
            VariavelGlobal.getLoginActivity().finish();

        } catch (Exception e) {
        }

        // Sits outside the try, so the access is registered even when parsing or navigation above
        // failed.
        BOregistrarAcesso boRegistrarAcesso = new BOregistrarAcesso();
        boRegistrarAcesso.registrarAcesso();
    }

    // Divide e carrega os dados do retorno do dados_facebook, cadastro_facebook
    private void carregarLoginFacebook(String resposta) {
        // Fields start at index 2, so the reply needs at least seven parts:
        // "a!b!nome!fb!email!cidade!7" sets name nome, Facebook id fb, email, city cidade and user
        // id 7. It neither changes screen nor logs out of Facebook, and registers the access only
        // if every step before it succeeds.
        try {
            String[] subResposta; // Separa Resposta do Servidor

            subResposta = resposta.split(Pattern.quote("!"));

            VariavelGlobal.setNomeUsuario(subResposta[2]); // NomeUsuario
            VariavelGlobal.setIdFotoFacebook(subResposta[3]);
            VariavelGlobal.setEmailUsuario(subResposta[4]);
            VariavelGlobal.setCidadeUsuario(subResposta[5]);
            VariavelGlobal.setIdUsuario(subResposta[6]);
            VariavelGlobal.setLoginMetodo("facebook");

            log("----------------- carregarLoginFacbook ---------------");
            log("Nome Facebook: " + VariavelGlobal.getNomeUsuario());
            log("ID Facebook: " + VariavelGlobal.getIdFotoFacebook());
            log("Email: " + VariavelGlobal.getEmailUsuario());
            log("Cidade: " + VariavelGlobal.getCidadeUsuario());
            log("ID_LOGIN: " + VariavelGlobal.getIdUsuario());
            log("-----------------------------------------");

            new LoginRepository(VariavelGlobal.getActivityGlobal()).salvarUsuario();

            BOregistrarAcesso boRegistrarAcesso = new BOregistrarAcesso();
            boRegistrarAcesso.registrarAcesso();
        } catch (Exception e) {
        }
    }

    // Realizar a tentativa de login do Facebook
    public void loginFacebook(LoginButton loginButton) {
        // Only prepares the login: sets the read permissions and registers the callback on the
        // shared CallbackManager. The Facebook SDK delivers the result only when the hosting
        // activity forwards onActivityResult to that same CallbackManager, so this must run before
        // the button is tapped.
        try {
            final boolean[] isOk = {false};
            CallbackManager callbackManager = VariavelGlobal.getCallbackManager();
            Activity activity = VariavelGlobal.getActivityGlobal();
            loginButton.setReadPermissions(Arrays.asList("email", "public_profile", "user_friends"));

            loginButton.registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            isOk[0] = true;
                            // cadastro_facebook reads the name and id set here, so it must come
                            // after them; a null profile throws before the sign-up is posted, yet
                            // the screen switch below still runs.
                            try {
                                profile = Profile.getCurrentProfile();
                                log("PROFILE Facebook: " + profile.getName());
                                VariavelGlobal.setNomeUsuario(profile.getName());
                                VariavelGlobal.setIdFotoFacebook(profile.getId());
                                VariavelGlobal.setLogin(true);
                                VariavelGlobal.setLoginFacebook(true);
                                VariavelGlobal.setLoginMetodo("facebook");

                                Util.showMsgToast(activity, "Sucesso!");
                                log("Entrou em sucesso...");
                                cadastro_facebook(profile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                Thread.sleep(1000);// pause de 1.0 segundos
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(VariavelGlobal.getLoginActivity(), BaseActivity.class);
                            // The activity started from and finished is whichever one
                            // getActivityGlobal() returns when the callback fires.
                            VariavelGlobal.getActivityGlobal().startActivity(intent);
                            VariavelGlobal.getActivityGlobal().finish();

                        }

                        // Usuário clicou no botão cancelar da tela de login
                        @Override
                        public void onCancel() {
                            Util.showMsgToast(activity, "Login cancelado!");
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Util.showMsgAlertOk(activity, "Error Facebook",
                                    "Possiveis soluções:\n\n# Verifique sua conexão com a internet!\n# Atualize seu App do Facebook!",
                                    TipoMsg.INFO);
                            RelatorioErro.marcarErro("e10011");
                        }
                    });
        } catch (Exception e) {
        }
    }

    // Buscar dados do perfil do Usuario Facebook
    public boolean carregarProfileFacebook() {
        // Returns true only when a current profile exists and both its name and id were stored; a
        // null profile throws NullPointerException, caught by the second catch, leaving false.
        boolean isOk = false;

        try{
            Profile profile = Profile.getCurrentProfile();
            VariavelGlobal.setNomeUsuario(profile.getName());
            VariavelGlobal.setIdFotoFacebook(profile.getId());
            isOk = true;
        } catch (FacebookException f){
            f.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    public void respostaLoginCarbonz(String resposta) {
        // Markers are tested in order and the first match wins; a reply with none of them does
        // nothing. Only ok_encontrado goes on to carregarLoginCarbonZ.
        try {
            Activity activity = VariavelGlobal.getActivityGlobal();

            if (resposta.contains("nao_encontrado")) {
                log("nao_encontrado");
                Util.showMsgToast(activity, "Usuario não cadastrado!");
            } else if (resposta.contains("senha_errada")) {
                log("senha_errada");
                Util.showMsgToast(activity, "Senha incorreta!");
            } else if (resposta.contains("ok_encontrado")) {
                log("login_ok");
                carregarLoginCarbonZ(resposta);
            }
        } catch (Exception e) {
        }
    }

    public void respostaCadastroCarbonz(String resposta) {
        // rpt is a plain substring test made before cadastro_sucesso, so a reply containing both
        // counts as a duplicate email. Success logs the user straight in, so its reply must use
        // the login field layout.
        try {
            Activity activity = VariavelGlobal.getActivityGlobal();

            if (resposta.contains("cadastro_erro")) {
                log("cadastro_erro");
                Util.showMsgToast(activity, "Erro ao tentar cadastrar!\n\nTente novamente");
            } else if (resposta.contains("rpt")) {
                log("email_repetido");
                Util.showMsgToast(activity, "Este Email já possui um cadastro ativo!");
            } else if (resposta.contains("cadastro_sucesso")) {
                log("cadastro_ok");
                carregarLoginCarbonZ(resposta);
            }
        } catch (Exception e) {
        }
    }

    // Trata a resposta do cadastro do usuario Facebook
    public void respostaCadastroFacebook(String resposta) {
        // An already-registered Facebook user (rpt) is logged in like a new one, so both replies
        // must carry the seven-field layout carregarLoginFacebook reads; a failed sign-up only
        // records e10012.
        try {
            if (resposta.contains("cadastro_erro")) {
                log("cadastro_erro >> Não foi possivel cadastrar usuario do Facebook!");
                RelatorioErro.marcarErro("e10012");
            } else if (resposta.contains("rpt")) {
                log("Nome_repetido >> Usuario Facebook já esta cadastrado!");
                carregarLoginFacebook(resposta); // Efetua o login
            } else if (resposta.contains("cadastro_sucesso")) {
                log("cadastro_ok >> Usuario Facebook cadastrado com sucesso!");
                carregarLoginFacebook(resposta); // Efetua o login
            }
        } catch (Exception e) {
        }
    }

    // Realizar a atualização dos dados no App
    public void respostaDadosFacebook(String resposta) {
        // When the server has no record for a session Facebook still reports as logged in, the
        // sign-up is posted again from the name and id in VariavelGlobal; dados_sucesso loads the
        // account like a sign-up reply.
        try {
            if (resposta.contains("nao_encontrado")) {
                log("Erro desconhecido... Dados de Usuario Facebook não encontrado, mas App esta logado com Facebbok!");
                Profile profile = Profile.getCurrentProfile();
                this.cadastro_facebook(profile);
                log("Efetuado rotina de cadastro novamente!");
            } else if (resposta.contains("dados_sucesso")) {
                log("cadastro_ok >> Usuario Facebook cadastrado com sucesso!");
                carregarLoginFacebook(resposta);
            }
        } catch (Exception e) {
        }
    }

    public void logoutFacebook() {
        // Clears the Facebook SDK's current access token and profile; the other login globals are
        // left unchanged.
        LoginManager.getInstance().logOut();
        VariavelGlobal.setLoginFacebook(false);
    }

    // Deslogar tudo (Facebook e CarbonZ)
    public void logoutAll() {
        log("Entrou em logoutAll!!");
        // The stored user is deleted by the current name before that name becomes Visitante, so
        // this order must hold; if the delete throws, the catch skips every reset below and the
        // session stays.
        try {
            log("Entrou no try...");
            new LoginRepository(VariavelGlobal.getActivityGlobal()).deleteUsuario(VariavelGlobal.getNomeUsuario());
            LoginManager.getInstance().logOut();
            VariavelGlobal.setLogin(false);
            VariavelGlobal.setLoginFacebook(false);
            VariavelGlobal.setLoginMetodo("");
            VariavelGlobal.setNomeUsuario("Visitante");
            VariavelGlobal.setIdFotoFacebook("");
            VariavelGlobal.setEmailUsuario("");
            VariavelGlobal.setCidadeUsuario("");
            VariavelGlobal.setIdUsuario("");

            log("--------------- logoutAll -------------");
            log("Nome Facebook: " + VariavelGlobal.getNomeUsuario());
            log("ID Facebook: " + VariavelGlobal.getIdFotoFacebook());
            log("Email: " + VariavelGlobal.getEmailUsuario());
            log("Cidade: " + VariavelGlobal.getCidadeUsuario());
            log("ID_LOGIN: " + VariavelGlobal.getIdUsuario());
            log("-----------------------------------------");
            log("Realizado LogoutAll...");
        } catch (Exception e) {
        }
    }

    // Registrar o acesso caso ainda não tenha sido registrado
    private void registrarAcesso() {
        if (VariavelGlobal.isAcessoRegistrado()) {
        } else {
            try {
                BOregistrarAcesso boRegistrarAcesso = new BOregistrarAcesso();
                boRegistrarAcesso.registrarAcesso();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void log(String msg) {
    }
}
