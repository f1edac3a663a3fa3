package com.teldavio.CarbonZ;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.repository.LoginRepository;
import com.teldavio.CarbonZ.util.Chamador;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servidorstub.ServidorStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server (with the sample data) for each test, points the app's hosts at it and
 * plays the host's part: it starts the activities the app asks for, as the phone would.
 */
public abstract class TesteBase {

    protected ServidorStub servidor;

    /** ActivityFuncoes as abrirFuncoes opened it, to play its lifecycle. */
    protected ActivityController<ActivityFuncoes> controleFuncoes;

    protected ServidorStub criarServidor() throws Exception {
        return new ServidorStub(0);
    }

    @Before
    public void iniciarServidor() throws Exception {
        servidor = criarServidor();
        servidor.carregarAmostra(new File("stubs/server/dados"));
        servidor.iniciar().apontarProxy();
        FacebookSdk.setExecutor(tarefa -> { });
        if (FacebookSdk.isInitialized()) {
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
        }
        reiniciarEstado();
    }

    @After
    public void pararServidor() {
        servidor.parar();
    }

    /** The process starts anew: VariavelGlobal's statics back to their first values. */
    protected static void reiniciarEstado() {
        VariavelGlobal.setLogin(false);
        VariavelGlobal.setLoginFacebook(false);
        VariavelGlobal.setLoginMetodo("");
        VariavelGlobal.setVisitante(false);
        VariavelGlobal.setNomeUsuario("Visitante");
        VariavelGlobal.setIdUsuario("");
        VariavelGlobal.setEmailUsuario("");
        VariavelGlobal.setCidadeUsuario("");
        VariavelGlobal.setIdFotoFacebook("");
        VariavelGlobal.setAcessoRegistrado(false);
        VariavelGlobal.setFlagAtualizarApp(true);
        VariavelGlobal.setListaGeoDados(new ArrayList<>());
        VariavelGlobal.setChamadorCalculo(Chamador.RESIDENCIA);
        VariavelGlobal.setTipoCarro(0);
        VariavelGlobal.setResultadoPegada(0);
        VariavelGlobal.setResultadoMudas(0);
        VariavelGlobal.setPrecoMuda(0);
        VariavelGlobal.setLoginActivity(null);
        BOdadosPegadaResidencias.zerarPegadaResidencia();
    }

    /** Runs the main looper until the condition holds (background requests run on real threads). */
    protected static void aguardar(String oQue, BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condicao.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fim) {
                fail("não aconteceu: " + oQue);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending background work finish (for checks that something did not happen). */
    protected static void esperarUmPouco() {
        long fim = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < fim) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, if any (for any caller). */
    protected static Intent proximaIniciada() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows an activity, as the phone does for an intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> abrir(Intent intent) throws Exception {
        Class<T> classe = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(classe, intent).setup();
    }

    /** Opens the launcher and then every activity the app starts, up to the last one shown. */
    protected static Activity lancar() throws Exception {
        return seguir(Robolectric.buildActivity(BaseActivity.class).setup().get());
    }

    /** Opens every activity the app started since, up to the last one shown. */
    protected static Activity seguir(Activity atual) throws Exception {
        Intent proxima;
        while ((proxima = proximaIniciada()) != null) {
            atual = abrir(proxima).get();
        }
        return atual;
    }

    /** The texts shown on the activity's screen. */
    protected static List<String> textos(Activity activity) {
        List<String> textos = new ArrayList<>();
        juntarTextos(activity.getWindow().getDecorView(), textos);
        return textos;
    }

    private static void juntarTextos(View view, List<String> textos) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            textos.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                juntarTextos(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }

    protected static void clicar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void escrever(Activity activity, int id, String texto) {
        ((TextView) activity.findViewById(id)).setText(texto);
    }

    /** The text of the latest toast (Util.showMsgToast shows it in toast_template). */
    protected static String ultimoToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txtToast)).getText().toString();
    }

    /** The texts of the latest dialog still showing (title, message, buttons). */
    protected static List<String> ultimoDialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        List<String> textos = new ArrayList<>();
        if (dialogo != null && dialogo.isShowing()) {
            juntarTextos(dialogo.getWindow().getDecorView(), textos);
        }
        return textos;
    }

    /** Runs the main looper until the app starts an activity of that class, then opens it. */
    protected static Activity aguardarTela(Activity atual, Class<? extends Activity> classe) throws Exception {
        aguardar(classe.getSimpleName() + " aberta", () -> {
            Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return proxima != null && proxima.getComponent().getClassName().equals(classe.getName());
        });
        return seguir(atual);
    }

    /** Taps the drawer item with that identifier, as a user would in the open drawer. */
    protected static void clicarNoDrawer(Activity activity, int identificador) {
        ListView lista = encontrarLista(activity.getWindow().getDecorView());
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            Object item = lista.getAdapter().getItem(i);
            if (item instanceof IDrawerItem && ((IDrawerItem) item).getIdentifier() == identificador) {
                lista.performItemClick(lista.getAdapter().getView(i, null, lista), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("item do drawer " + identificador);
    }

    private static ListView encontrarLista(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView lista = encontrarLista(((ViewGroup) view).getChildAt(i));
                if (lista != null) {
                    return lista;
                }
            }
        }
        return null;
    }

    /** Logs in from the first launch through Tela_Login; returns LoginActivity once the login closed it. */
    protected static Activity pedirLogin(String email, String senha) throws Exception {
        Activity login = lancar();
        clicar(login, R.id.btnLoginCarbonz);
        escrever(login, R.id.edtEmailLogin, email);
        escrever(login, R.id.edtSenhaLogin, senha);
        clicar(login, R.id.btnEntrarCarbonZ);
        aguardar("login", login::isFinishing);
        return login;
    }

    /** Logs in as pedirLogin does; returns the BaseActivity then shown. */
    protected static Activity entrar(String email, String senha) throws Exception {
        return seguir(pedirLogin(email, senha));
    }

    /** Taps a button (android.R.id.button1, 2, 3) of the latest dialog. */
    protected static void clicarNoDialogo(int botao) {
        ShadowDialog.getLatestDialog().findViewById(botao).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A launch with the sample account saved on the phone, as after an earlier login. */
    protected Activity lancarLogado() throws Exception {
        ServidorStub.Conta conta = servidor.contaPorEmail("ana.souza@exemplo.com");
        VariavelGlobal.setNomeUsuario(conta.nome);
        VariavelGlobal.setEmailUsuario(conta.email);
        VariavelGlobal.setCidadeUsuario(conta.cidade);
        VariavelGlobal.setIdUsuario(conta.id);
        new LoginRepository(RuntimeEnvironment.getApplication()).salvarUsuario();
        reiniciarEstado();
        return lancar();
    }

    /** Logged in, through "Acessar" into the functions area (ActivityFuncoes with Tela_Menu). */
    protected ActivityFuncoes abrirFuncoes() throws Exception {
        Activity base = lancarLogado();
        clicar(base, R.id.btnAcessar);
        controleFuncoes = abrir(proximaIniciada());
        return controleFuncoes.get();
    }

    /**
     * The activity that ActivityFuncoes started (and was stopped for) ends: ActivityFuncoes gets
     * onRestart, onStart, onActivityResult, onResume, in the phone's order from Android 10 on.
     */
    protected void voltarComResultado(Intent pedido, Activity outra) {
        controleFuncoes.restart();
        shadowOf(controleFuncoes.get()).receiveResult(pedido, shadowOf(outra).getResultCode(), shadowOf(outra).getResultIntent());
        controleFuncoes.resume();
        ShadowLooper.idleMainLooper();
    }

    /** The screen shown in ActivityFuncoes. */
    protected static Fragment tela(ActivityFuncoes funcoes) {
        ShadowLooper.idleMainLooper();
        return funcoes.getSupportFragmentManager().findFragmentById(R.id.fragFuncoes);
    }

    /** The error a field shows, if any. */
    protected static String erro(Activity activity, int id) {
        CharSequence erro = ((EditText) activity.findViewById(id)).getError();
        return erro == null ? null : erro.toString();
    }
}
