/*
 * Drives the account flows end to end under Robolectric against the stub server held by the shared
 * test base: sign-up, login, restart with a saved user, logout and exit, access logging, the
 * seedling price and the version check. Each test acts through real views, then checks the screen
 * shown, the values in VariavelGlobal and the records on the stub server. reiniciarEstado is
 * called between steps to show that a result is rebuilt from the saved login, and asynchronous
 * replies are mostly awaited by polling a condition with aguardar.
 */
package com.teldavio.CarbonZ;

import android.app.Activity;
import android.content.Intent;

import com.teldavio.CarbonZ.BO.TelaBObase;
import com.teldavio.CarbonZ.fragments_telas.Tela_Principal;
import com.teldavio.CarbonZ.repository.LoginRepository;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.TratarResposta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContaTest extends TesteBase {

    /**
     * A base screen counts as the main one when its FragBase container currently holds a
     * Tela_Principal fragment.
     */
    private static boolean mostraPrincipal(Activity activity) {
        return ((BaseActivity) activity).getSupportFragmentManager().findFragmentById(R.id.FragBase) instanceof Tela_Principal;
    }

    @Test
    public void cadastroCriaAContaEEntra() throws Exception {
        Activity login = lancar();
        clicar(login, R.id.btnAbrirCadastrar);
        escrever(login, R.id.edtUsuarioCadastro, "Bruno Lima");
        escrever(login, R.id.edtEmailCadastro, "bruno@exemplo.com");
        escrever(login, R.id.edtSenhaCadastro, "verde123");
        clicar(login, R.id.btnCrirConta);

        // The sign-up reply arrives asynchronously, so the test waits for BaseActivity to be
        // started instead of asserting at once.
        Activity base = aguardarTela(login, BaseActivity.class);
        assertTrue(mostraPrincipal(base));
        assertEquals("bruno@exemplo.com", servidor.contaPorEmail("bruno@exemplo.com").email);
        // In-memory state is cleared first, so the name and id checked next can only come from
        // verificarUsuario reading the stored login.
        reiniciarEstado();
        assertTrue(new LoginRepository(base).verificarUsuario());
        assertEquals("Bruno Lima", VariavelGlobal.getNomeUsuario());
        assertEquals(servidor.contaPorEmail("bruno@exemplo.com").id, VariavelGlobal.getIdUsuario());

        // After deleteAll removes the saved user, verificarUsuario reports none.
        new LoginRepository(base).deleteAll();
        assertFalse(new LoginRepository(base).verificarUsuario());
    }

    @Test
    public void cadastroComCamposInvalidosOuEmailRepetido() throws Exception {
        Activity login = lancar();
        clicar(login, R.id.btnAbrirCadastrar);
        escrever(login, R.id.edtUsuarioCadastro, "Ana");
        escrever(login, R.id.edtEmailCadastro, "ana@ex.co");
        // Each field breaks a rule: 'Ana' has 3 characters against a minimum of 5, the e-mail is
        // rejected, and the 16-character password exceeds the 15 allowed; all three errors are
        // shown after a single click.
        escrever(login, R.id.edtSenhaCadastro, "1234567890123456");
        clicar(login, R.id.btnCrirConta);
        assertEquals("Usuario deve ter mínimo de 5 digitos!", erro(login, R.id.edtUsuarioCadastro));
        assertEquals("Email invalido!", erro(login, R.id.edtEmailCadastro));
        assertEquals("Senha deve ter máximo  de 15 digitos!", erro(login, R.id.edtSenhaCadastro));

        // The values now pass the field checks, but the e-mail already has an account on the stub,
        // so the server refuses it and no screen is started.
        escrever(login, R.id.edtUsuarioCadastro, "Ana Maria");
        escrever(login, R.id.edtEmailCadastro, "ana.souza@exemplo.com");
        escrever(login, R.id.edtSenhaCadastro, "outra1");
        clicar(login, R.id.btnCrirConta);
        aguardar("aviso de e-mail repetido", () -> "Este Email já possui um cadastro ativo!".equals(ultimoToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void loginComSenhaCertaAbreATelaPrincipal() throws Exception {
        pedirLogin("ana.souza@exemplo.com", "semente1");
        // The login must start exactly one activity: the first lookup returns the base screen's
        // intent and the second finds nothing.
        Intent base = proximaIniciada();
        assertNull(proximaIniciada());

        // The captured intent is then launched to confirm it opens on the main fragment with the
        // account's name and city loaded.
        assertTrue(mostraPrincipal(abrir(base).get()));
        assertEquals("Ana Souza", VariavelGlobal.getNomeUsuario());
        assertEquals("Recife", VariavelGlobal.getCidadeUsuario());
    }

    @Test
    public void loginComSenhaErradaOuEmailDesconhecido() throws Exception {
        Activity login = lancar();
        clicar(login, R.id.btnLoginCarbonz);
        escrever(login, R.id.edtEmailLogin, "ana.souza@exemplo.com");
        escrever(login, R.id.edtSenhaLogin, "errada1");
        clicar(login, R.id.btnEntrarCarbonZ);
        aguardar("senha incorreta", () -> "Senha incorreta!".equals(ultimoToast()));

        escrever(login, R.id.edtEmailLogin, "ninguem@exemplo.com");
        clicar(login, R.id.btnEntrarCarbonZ);
        aguardar("usuário não cadastrado", () -> "Usuario não cadastrado!".equals(ultimoToast()));
        // A reply shaped like a successful lookup is fed straight to TratarResposta with an empty
        // map of sent fields; the login flag still ends false.
        new TratarResposta(login, "ok_encontrado!Ana Souza!ana.souza@exemplo.com!Recife!1", new HashMap<>());
        assertFalse(VariavelGlobal.isLogin());
    }

    @Test
    public void umNovoInicioComUsuarioSalvoVaiDiretoATelaPrincipal() throws Exception {
        // After logging in and clearing state, a fresh launch must skip the login screen and land
        // on BaseActivity showing the main fragment.
        entrar("ana.souza@exemplo.com", "semente1");
        reiniciarEstado();

        Activity tela = lancar();
        assertEquals(BaseActivity.class, tela.getClass());
        assertTrue(mostraPrincipal(tela));

        // Opening a screen through TelaBObase adds one back-stack entry and fechar removes it;
        // idleMainLooper runs the pending fragment transactions before each count.
        new TelaBObase(new Tela_Principal()).abrir();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((BaseActivity) tela).getSupportFragmentManager().getBackStackEntryCount());
        new TelaBObase(null).fechar();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((BaseActivity) tela).getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void logoutApagaOUsuarioESairFechaATela() throws Exception {
        Activity base = entrar("ana.souza@exemplo.com", "semente1");
        // Drawer item 40 logs out: the base screen finishes and the next activity started is the
        // login screen.
        clicarNoDrawer(base, 40);

        assertTrue(base.isFinishing());
        assertEquals(LoginActivity.class, seguir(base).getClass());
        // With the saved user gone, a launch after the reset opens LoginActivity.
        reiniciarEstado();
        assertFalse(new LoginRepository(base).verificarUsuario());
        assertEquals(LoginActivity.class, lancar().getClass());

        Activity outra = lancarLogado();
        // Drawer item 50 is checked only for finishing the screen.
        clicarNoDrawer(outra, 50);
        assertTrue(outra.isFinishing());
    }

    @Test
    public void abrirAsFuncoesRegistraOAcessoUmaVez() throws Exception {
        Activity base = lancarLogado();
        // The stub's access records are counted first, so the check is relative and records left
        // by other tests do not matter.
        int antes = servidor.getAcessos().size();

        clicar(base, R.id.btnAcessar);
        Activity funcoes = seguir(base);
        assertEquals(ActivityFuncoes.class, funcoes.getClass());
        // The access is recorded asynchronously; the test waits for the flag, then expects exactly
        // one new record naming the logged user.
        aguardar("acesso registrado", VariavelGlobal::isAcessoRegistrado);
        assertEquals(antes + 1, servidor.getAcessos().size());
        assertEquals("Ana Souza", servidor.getAcessos().get(antes).get("usuario"));

        // A second open while the flag is set must add no record; with no condition to poll,
        // esperarUmPouco gives any stray request time to arrive.
        clicar(base, R.id.btnAcessar);
        seguir(base);
        esperarUmPouco();
        assertEquals(antes + 1, servidor.getAcessos().size());
    }

    @Test
    public void oPrecoDaMudaVemDoServidor() throws Exception {
        // The stub's price is changed before launch, so the 42 awaited can only have come from the
        // server.
        servidor.setPrecoMuda(42);
        lancar();
        aguardar("preço da muda", () -> VariavelGlobal.getPrecoMuda() == 42);
    }

    @Test
    public void versaoNovaOfereceAtualizarEODrawerConfirma() throws Exception {
        Activity base = lancarLogado();
        // Drawer item 60 runs the version check; with the stub's default version the app reports
        // itself up to date.
        clicarNoDrawer(base, 60);
        aguardar("app atualizado", () -> "Seu App já esta atualizado!".equals(ultimoToast()));

        // A newer version on the stub makes the next launch show an update dialog, whose positive
        // button (button1) starts a VIEW intent at the store page for this package.
        servidor.setUltimaVersao("16/3.6");
        reiniciarEstado();
        base = lancar();
        aguardar("oferta de atualização", () -> ultimoDialogo().contains("Atualização disponivel!"));
        clicarNoDialogo(android.R.id.button1);
        Intent loja = proximaIniciada();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertTrue(loja.getDataString().contains("id=com.teldavio.CarbonZ"));

        // From the drawer, item 60 now also ends in a VIEW intent; proximaIniciada is polled
        // because the reply arrives later.
        clicarNoDrawer(base, 60);
        aguardar("loja aberta", () -> {
            Intent i = proximaIniciada();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        assertNotNull(base);

        // An empty version on the stub gives one toast from the drawer and another from a fresh
        // launch.
        servidor.setUltimaVersao("");
        clicarNoDrawer(base, 60);
        aguardar("confirmação sem versão", () -> "(BOupdateApp)".equals(ultimoToast()));
        reiniciarEstado();
        lancar();
        aguardar("consulta sem versão", () -> "Atualização indisponivel!".equals(ultimoToast()));
    }
}
