/*
 * Holds the app's shared session, navigation and footprint-calculation state in static fields,
 * each read and written through a matching static getter and setter pair. Because every field is
 * static, a value set from any screen is seen by every later caller in the same process until it
 * is overwritten or the process ends. Every setter replaces its field outright except
 * setRelatorioErro, which appends. No method checks its argument, so nulls, negatives and
 * out-of-range numbers are stored as given. The class extends Application but overrides nothing,
 * so the shown code never depends on an instance of it.
 */
package com.teldavio.CarbonZ.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Menu;

import com.facebook.CallbackManager;
import com.teldavio.CarbonZ.ActivityFuncoes;
import com.teldavio.CarbonZ.BaseActivity;
import com.teldavio.CarbonZ.LoginActivity;
import com.teldavio.CarbonZ.MapaActivity;
import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.mikepenz.materialdrawer.Drawer;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe com variaveis e metodos globais a toda aplicaçao
 */
public class VariavelGlobal extends Application {

    /**
     * Default log tag prefix. It is not final, so setTAG changes what getTAG returns for all later
     * callers.
     */
    private static String TAG = "HDB.";
    private static String idUsuario = "";
    /**
     * Starts as "Visitante" rather than empty, so code that shows the name has a value before any
     * setter runs, while the other user strings start as "".
     */
    private static String nomeUsuario =  "Visitante";
    private static String cidadeUsuario = "";
    private static String emailUsuario = "";
    /**
     * The login flags all start false, and nothing here ties them together: setting one, such as
     * LoginFacebook, leaves Login and visitante unchanged unless the caller sets them too.
     */
    private static boolean Login = false;
    private static boolean LoginFacebook = false;
    private static String idFotoFacebook = "";
    private static String loginMetodo = "";
    private static boolean visitante = false;
    /**
     * These tag strings have no initializer, so their getters return null until a setter runs,
     * unlike the other strings here, which default to "".
     */
    private static String fragmentAtual;
    private static String FragmentoAberto;
    /**
     * Accumulates error text rather than holding one message. See setRelatorioErro for how the
     * entries are joined.
     */
    private static String relatorioErro = "";
    private static boolean acessoRegistrado = false;
    private static String nomeOld;
    private static String fragmentTagAtual;
    private static boolean isLoginBancoDeDados = false;
    private static boolean DadosDeMapa = false;
    private static String respostaDadosDeMapa = "";
    private static String idRegistroIntencao = "";
    /**
     * Both update flags start true; they are the only booleans here whose default is true.
     */
    private static boolean flagAtualizarCadastro = true;
    private static boolean flagAtualizarApp = true;
    private static String pathRaiz = "";
    /**
     * Starts as an empty ArrayList so that getListaGeoDados returns a usable list before any
     * setter call. Passing null to the setter removes that guarantee.
     */
    private static List<EntidadeGeoDados> listaGeoDados = new ArrayList<>();
    /**
     * Defaults to RESIDENCIA until setChamadorCalculo stores another value.
     */
    private static Chamador chamadorCalculo = Chamador.RESIDENCIA;

    /**
     * The footprint inputs all start at zero, so a getter read before its setter yields 0.0 rather
     * than a missing value.
     */
    private static double valorAlimentoAnimal = 0.0;
    private static double valorAlimentoVegetal = 0.0;
    private static double valorAgua = 0.0;
    private static double valorEnergia = 0.0;
    /**
     * The int literal 0 is widened to 0.0, so these transport fields start exactly like the 0.0
     * fields around them.
     */
    private static double valorTransporteCaminhando = 0;
    private static double valorTransporteBicicleta = 0;
    private static double valorTransporteCarro = 0;
    private static double valorTransporteMoto = 0;
    private static double valorTransporteOnibus = 0;
    private static double valorTransporteCaminhao = 0;
    private static double valorTransporteTrem = 0;
    private static double valorTransporteMetro = 0;
    private static double valorTransporteVLT = 0;
    private static double valorTransporteAviao = 0;
    /**
     * Capitalised, unlike its neighbours. Its setter assigns it by bare name because the parameter
     * differs only in the case of its first letter.
     */
    private static double ValorResiduoNaoSegregado = 0.0;
    private static double valorResiduoPlastico = 0.0;
    private static double valorResiduoPapel = 0.0;
    private static double valorResiduoMetal = 0.0;
    private static double valorResiduoVidro = 0.0;
    private static double valorResiduoOrganico = 0.0;
    private static double ValorResultadoPegadaResidencias = 0.0;



    /**
     * The numeric fields below without initializers start at 0 or 0.0, which is Java's default for
     * static primitives.
     */
    private static int tipoCarro = 0;
    private static boolean segregado = false;
    /**
     * The object references below start null and stay null until their setter runs, so callers of
     * the matching getters must expect null early in the app's life.
     */
    private static CallbackManager callbackManager;
    private static ActivityFuncoes activityFuncoes;
    private static BaseActivity baseActivity;
    private static double resultadoPegada;
    private static int resultadoMudas;
    private static LoginActivity loginActivity;
    private static MapaActivity mapaActivity;
    private static Drawer.Result navigationDrawerLeft;
    /**
     * These hold the last Context, Activity and Menu handed in. Each later setter call replaces
     * the previous one, so the getters return whichever was stored most recently.
     */
    private static Context contextGlobal;
    private static Activity activityGlobal;
    private static Menu menuGlobal;
    /**
     * getPrecoMuda reads this as 0 until setPrecoMuda stores a value.
     */
    private static int precoMuda;


    /**
     * Returns RESIDENCIA unless setChamadorCalculo has stored another value. Storing null makes
     * every later read null.
     */
    public static Chamador getChamadorCalculo() {
        return chamadorCalculo;
    }

    public static void setChamadorCalculo(Chamador chamadorCalculo) {
        VariavelGlobal.chamadorCalculo = chamadorCalculo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes what every other caller sees.
     */
    public static List<EntidadeGeoDados> getListaGeoDados() {
        return listaGeoDados;
    }

    /**
     * Replaces the reference. If the caller keeps modifying its list afterwards, those changes
     * appear in what getListaGeoDados returns, because it is the same object.
     */
    public static void setListaGeoDados(List<EntidadeGeoDados> listaGeoDados) {
        VariavelGlobal.listaGeoDados = listaGeoDados;
    }

    public static String getPathRaiz() {
        return pathRaiz;
    }

    public static void setPathRaiz(String pathRaiz) {
        VariavelGlobal.pathRaiz = pathRaiz;
    }

    public static boolean isFlagAtualizarApp() {
        return flagAtualizarApp;
    }

    public static void setFlagAtualizarApp(boolean flagAtualizarApp) {
        VariavelGlobal.flagAtualizarApp = flagAtualizarApp;
    }

    public static boolean isFlagAtualizarCadastro() {
        return flagAtualizarCadastro;
    }

    public static void setFlagAtualizarCadastro(boolean flagAtualizarCadastro) {
        VariavelGlobal.flagAtualizarCadastro = flagAtualizarCadastro;
    }

    /**
     * Returns null until setNavigationDrawerLeft has stored a drawer.
     */
    public static Drawer.Result getNavigationDrawerLeft() {
        return navigationDrawerLeft;
    }

    public static void setNavigationDrawerLeft(Drawer.Result navigationDrawerLeft) {
        VariavelGlobal.navigationDrawerLeft = navigationDrawerLeft;
    }

    public static int getPrecoMuda() {
        return precoMuda;
    }

    public static void setPrecoMuda(int precoMuda) {
        VariavelGlobal.precoMuda = precoMuda;
    }

    public static String getIdRegistroIntencao() {
        return idRegistroIntencao;
    }

    public static void setIdRegistroIntencao(String idRegistroIntencao) {
        VariavelGlobal.idRegistroIntencao = idRegistroIntencao;
    }

    /**
     * Reads the capitalised field DadosDeMapa, which the setter below writes without the class
     * qualifier because its parameter name differs in case.
     */
    public static boolean isDadosDeMapa() {
        return DadosDeMapa;
    }

    public static void setDadosDeMapa(boolean dadosDeMapa) {
        DadosDeMapa = dadosDeMapa;
    }

    public static String getRespostaDadosDeMapa() {
        return respostaDadosDeMapa;
    }

    public static void setRespostaDadosDeMapa(String respostaDadosDeMapa) {
        VariavelGlobal.respostaDadosDeMapa = respostaDadosDeMapa;
    }

    /**
     * The getter shares its name with the field. Java keeps fields and methods in separate
     * namespaces, so this compiles and returns the field.
     */
    public static boolean isLoginBancoDeDados() {
        return isLoginBancoDeDados;
    }

    /**
     * Named setIs... rather than setLoginBancoDeDados, so callers must use this exact name.
     */
    public static void setIsLoginBancoDeDados(boolean isLoginBancoDeDados) {
        VariavelGlobal.isLoginBancoDeDados = isLoginBancoDeDados;
    }

    public static String getIdUsuario() {
        return idUsuario;
    }

    public static void setIdUsuario(String idUsuario) {
        VariavelGlobal.idUsuario = idUsuario;
    }

    public static boolean isAcessoRegistrado() {
        return acessoRegistrado;
    }

    public static void setAcessoRegistrado(boolean acessoRegistrado) {
        VariavelGlobal.acessoRegistrado = acessoRegistrado;
    }

    /**
     * Returns null until setContextGlobal has been called.
     */
    public static Context getContextGlobal() {
        return contextGlobal;
    }

    public static void setContextGlobal(Context contextGlobal) {
        VariavelGlobal.contextGlobal = contextGlobal;
    }

    public static MapaActivity getMapaActivity() {
        return mapaActivity;
    }

    public static void setMapaActivity(MapaActivity mapaActivity) {
        VariavelGlobal.mapaActivity = mapaActivity;
    }

    public static boolean isVisitante() {
        return visitante;
    }

    public static void setVisitante(boolean visitante) {
        VariavelGlobal.visitante = visitante;
    }

    public static LoginActivity getLoginActivity() {
        return loginActivity;
    }

    public static void setLoginActivity(LoginActivity loginActivity) {
        VariavelGlobal.loginActivity = loginActivity;
    }

    public static String getIdFotoFacebook() {
        return idFotoFacebook;
    }

    public static void setIdFotoFacebook(String idFotoFacebook) {
        VariavelGlobal.idFotoFacebook = idFotoFacebook;
    }

    public static CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Replaces the stored manager. Code that fetched the earlier one keeps its own reference to
     * it, so two callers may end up holding different managers.
     */
    public static void setCallbackManager(CallbackManager callbackManager) {
        VariavelGlobal.callbackManager = callbackManager;
    }

    public static String getLoginMetodo() {
        return loginMetodo;
    }

    /**
     * Stores any string as given. No set of allowed methods is checked here, and the default is
     * "".
     */
    public static void setLoginMetodo(String loginMetodo) {
        VariavelGlobal.loginMetodo = loginMetodo;
    }

    public static boolean isSegregado() {
        return segregado;
    }

    public static void setSegregado(boolean segregado) {
        VariavelGlobal.segregado = segregado;
    }

    /**
     * Stored as a plain int that defaults to 0. No range is enforced here, so what particular
     * values mean is decided wherever they are set and read.
     */
    public static int getTipoCarro() {
        return tipoCarro;
    }

    public static void setTipoCarro(int tipoCarro) {
        VariavelGlobal.tipoCarro = tipoCarro;
    }

    public static double getValorAlimentoAnimal() {
        return valorAlimentoAnimal;
    }

    public static void setValorAlimentoAnimal(double valorAlimentoAnimal) {
        VariavelGlobal.valorAlimentoAnimal = valorAlimentoAnimal;
    }

    public static double getValorAlimentoVegetal() {
        return valorAlimentoVegetal;
    }

    public static void setValorAlimentoVegetal(double valorAlimentoVegetal) {
        VariavelGlobal.valorAlimentoVegetal = valorAlimentoVegetal;
    }

    public static double getValorAgua() {
        return valorAgua;
    }

    public static void setValorAgua(double valorAgua) {
        VariavelGlobal.valorAgua = valorAgua;
    }

    public static double getValorEnergia() {
        return valorEnergia;
    }

    public static void setValorEnergia(double valorEnergia) {
        VariavelGlobal.valorEnergia = valorEnergia;
    }

    public static double getValorTransporteCaminhando() {
        return valorTransporteCaminhando;
    }

    public static void setValorTransporteCaminhando(double valorTransporteCaminhando) {
        VariavelGlobal.valorTransporteCaminhando = valorTransporteCaminhando;
    }

    public static double getValorTransporteBicicleta() {
        return valorTransporteBicicleta;
    }

    public static void setValorTransporteBicicleta(double valorTransporteBicicleta) {
        VariavelGlobal.valorTransporteBicicleta = valorTransporteBicicleta;
    }

    public static double getValorTransporteCarro() {
        return valorTransporteCarro;
    }

    public static void setValorTransporteCarro(double valorTransporteCarro) {
        VariavelGlobal.valorTransporteCarro = valorTransporteCarro;
    }

    public static double getValorTransporteMoto() {
        return valorTransporteMoto;
    }

    public static void setValorTransporteMoto(double valorTransporteMoto) {
        VariavelGlobal.valorTransporteMoto = valorTransporteMoto;
    }

    public static double getValorTransporteOnibus() {
        return valorTransporteOnibus;
    }

    public static void setValorTransporteOnibus(double valorTransporteOnibus) {
        VariavelGlobal.valorTransporteOnibus = valorTransporteOnibus;
    }

    public static double getValorTransporteCaminhao() {
        return valorTransporteCaminhao;
    }

    public static void setValorTransporteCaminhao(double valorTransporteCaminhao) {
        VariavelGlobal.valorTransporteCaminhao = valorTransporteCaminhao;
    }

    public static double getValorTransporteTrem() {
        return valorTransporteTrem;
    }

    public static void setValorTransporteTrem(double valorTransporteTrem) {
        VariavelGlobal.valorTransporteTrem = valorTransporteTrem;
    }

    public static double getValorTransporteMetro() {
        return valorTransporteMetro;
    }

    public static void setValorTransporteMetro(double valorTransporteMetro) {
        VariavelGlobal.valorTransporteMetro = valorTransporteMetro;
    }

    public static double getValorTransporteVLT() {
        return valorTransporteVLT;
    }

    public static void setValorTransporteVLT(double valorTransporteVLT) {
        VariavelGlobal.valorTransporteVLT = valorTransporteVLT;
    }

    public static double getValorTransporteAviao() {
        return valorTransporteAviao;
    }

    public static void setValorTransporteAviao(double valorTransporteAviao) {
        VariavelGlobal.valorTransporteAviao = valorTransporteAviao;
    }

    public static double getValorResiduoPlastico() {
        return valorResiduoPlastico;
    }

    public static void setValorResiduoPlastico(double valorResiduoPlastico) {
        VariavelGlobal.valorResiduoPlastico = valorResiduoPlastico;
    }

    public static double getValorResiduoPapel() {
        return valorResiduoPapel;
    }

    public static void setValorResiduoPapel(double valorResiduoPapel) {
        VariavelGlobal.valorResiduoPapel = valorResiduoPapel;
    }

    public static double getValorResiduoMetal() {
        return valorResiduoMetal;
    }

    public static void setValorResiduoMetal(double valorResiduoMetal) {
        VariavelGlobal.valorResiduoMetal = valorResiduoMetal;
    }

    public static double getValorResiduoVidro() {
        return valorResiduoVidro;
    }

    public static void setValorResiduoVidro(double valorResiduoVidro) {
        VariavelGlobal.valorResiduoVidro = valorResiduoVidro;
    }

    public static double getValorResiduoOrganico() {
        return valorResiduoOrganico;
    }

    public static void setValorResiduoOrganico(double valorResiduoOrganico) {
        VariavelGlobal.valorResiduoOrganico = valorResiduoOrganico;
    }

    /**
     * The getter uses a lower-case "valor" in its name although the field it reads is capitalised.
     */
    public static double getValorResiduoNaoSegregado() {
        return ValorResiduoNaoSegregado;
    }

    public static void setValorResiduoNaoSegregado(double valorResiduoNaoSegregado) {
        ValorResiduoNaoSegregado = valorResiduoNaoSegregado;
    }

    public static double getValorResultadoPegadaResidencias() {
        return ValorResultadoPegadaResidencias;
    }

    public static void setValorResultadoPegadaResidencias(double valorResultadoPegadaResidencias) {
        ValorResultadoPegadaResidencias = valorResultadoPegadaResidencias;
    }

    public static String getEmailUsuario() {
        return emailUsuario;
    }

    public static void setEmailUsuario(String emailUsuario) {
        VariavelGlobal.emailUsuario = emailUsuario;
    }

    /**
     * Returns "Visitante" until setNomeUsuario replaces it. Passing null stores null.
     */
    public static String getNomeUsuario() {
        return nomeUsuario;
    }

    public static void setNomeUsuario(String nomeUsuario) {
        VariavelGlobal.nomeUsuario = nomeUsuario;
    }

    public static String getCidadeUsuario() {
        return cidadeUsuario;
    }

    public static void setCidadeUsuario(String cidadeUsuario) {
        VariavelGlobal.cidadeUsuario = cidadeUsuario;
    }

    /**
     * Starts at 0.0 and changes only through setResultadoPegada. Nothing here derives it from the
     * valor fields.
     */
    public static double getResultadoPegada() {
        return resultadoPegada;
    }

    public static void setResultadoPegada(double resultadoPegada) {
        VariavelGlobal.resultadoPegada = resultadoPegada;
    }

    /**
     * Stored as an int that defaults to 0, so callers must round or truncate any computed count
     * before passing it in.
     */
    public static int getResultadoMudas() {
        return resultadoMudas;
    }

    public static void setResultadoMudas(int resultadoMudas) {
        VariavelGlobal.resultadoMudas = resultadoMudas;
    }

    public static String getFragmentAtual() {
        return fragmentAtual;
    }

    public static void setFragmentAtual(String fragmentAtual) {
        VariavelGlobal.fragmentAtual = fragmentAtual;
    }

    /**
     * Reads the capitalised field Login. setLogin below assigns it directly because its parameter
     * is spelled login.
     */
    public static boolean isLogin() {
        return Login;
    }

    public static void setLogin(boolean login) {
        Login = login;
    }

    public static boolean isLoginFacebook() {
        return LoginFacebook;
    }

    public static void setLoginFacebook(boolean loginFacebook) {
        LoginFacebook = loginFacebook;
    }

    public static BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public static void setBaseActivity(BaseActivity baseActivity) {
        VariavelGlobal.baseActivity = baseActivity;
    }

    public static ActivityFuncoes getActivityFuncoes() {
        return activityFuncoes;
    }

    public static void setActivityFuncoes(ActivityFuncoes activityFuncoes) {
        VariavelGlobal.activityFuncoes = activityFuncoes;
    }

    /**
     * Returns the whole accumulated string. It is "" if nothing has been added, and otherwise
     * begins with "!".
     */
    public static String getRelatorioErro() {
        return relatorioErro;
    }

    /**
     * Appends instead of replacing: each call adds "!" and the new text to what is already stored.
     * Starting from "", setRelatorioErro("a") leaves "!a", and a following setRelatorioErro("b")
     * leaves "!a!b". Passing null appends the text "null", because string concatenation converts
     * it. This method cannot clear the value.
     */
    public static void setRelatorioErro(String relatorioErro) {
        VariavelGlobal.relatorioErro = VariavelGlobal.relatorioErro + "!" +relatorioErro;
    }

    public static String getNomeOld() {
        return nomeOld;
    }

    public static void setNomeOld(String nomeOld) {
        VariavelGlobal.nomeOld = nomeOld;
    }

    /**
     * Returns the current prefix, which is "HDB." unless setTAG has replaced it.
     */
    public static String getTAG() {
        return TAG;
    }

    /**
     * Overwrites the prefix for every later getTAG caller. Passing null makes getTAG return null.
     */
    public static void setTAG(String TAG) {
        VariavelGlobal.TAG = TAG;
    }

    public static String getFragmentTagAtual() {
        return fragmentTagAtual;
    }

    public static void setFragmentTagAtual(String fragmentTagAtual) {
        VariavelGlobal.fragmentTagAtual = fragmentTagAtual;
    }

    public static Menu getMenuGlobal() {
        return menuGlobal;
    }

    public static void setMenuGlobal(Menu menuGlobal) {
        VariavelGlobal.menuGlobal = menuGlobal;
    }

    public static Activity getActivityGlobal() {
        return activityGlobal;
    }

    public static void setActivityGlobal(Activity activityGlobal) {
        VariavelGlobal.activityGlobal = activityGlobal;
    }

    /**
     * FragmentoAberto and fragmentAtual are separate fields with their own setters, so setting one
     * does not update the other.
     */
    public static String getFragmentoAberto() {
        return FragmentoAberto;
    }

    /**
     * Assigns the capitalised field by bare name, since the parameter name differs only in case.
     */
    public static void setFragmentoAberto(String fragmentoAberto) {
        FragmentoAberto = fragmentoAberto;
    }
}
