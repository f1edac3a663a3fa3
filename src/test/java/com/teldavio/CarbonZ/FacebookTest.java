/*
 * Covers Facebook sign-in under Robolectric: the login buttons wired to the login screen's
 * callback manager, a first launch by an unknown Facebook user that creates a stub account, a
 * launch by a known user that loads account data and then pushes a city update, and logout ending
 * the SDK session. In place of a real sign-in, entrouComFacebook sets the SDK's current access
 * token and profile directly, and the three tests that call it expect the app to pick those values
 * up at launch.
 */
package com.teldavio.CarbonZ;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.widget.LoginButton;
import com.teldavio.CarbonZ.BO.LoginBO;
import com.teldavio.CarbonZ.fragments_telas.Tela_Principal;
import com.teldavio.CarbonZ.repository.LoginRepository;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

import servidorstub.ServidorStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends TesteBase {

    /** Where Facebook's sign-in service would hand over a signed-in user, the SDK's own calls do. */
    private static void entrouComFacebook(String id, String nome) {
        // The SDK must be initialized before FacebookSdk.getApplicationId is read for the token.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Builds a test-user token for the given user id with only public_profile granted,
        // expiring one hour (3,600,000 ms) from now and last refreshed now.
        AccessToken.setCurrentAccessToken(new AccessToken("token-de-teste", FacebookSdk.getApplicationId(), id,
                Collections.singleton("public_profile"), null, AccessTokenSource.TEST_USER,
                new Date(System.currentTimeMillis() + 3600000), new Date(), null));
        // The profile carries only the id and display name; the first, middle and last names and
        // the link are null.
        Profile.setCurrentProfile(new Profile(id, null, null, null, nome, null));
    }

    @Test
    public void osBotoesDoFacebookUsamOCallbackManagerDoLogin() throws Exception {
        Activity login = lancar();
        clicar(login, R.id.btnLoginCarbonz);
        assertTrue(login.findViewById(R.id.btnLoginFacebook) instanceof LoginButton);
        // Delivers a cancelled result under the SDK's login request code; the cancel toast shows
        // the login screen passed it to its callback.
        shadowOf(login).callOnActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_CANCELED, null);
        assertEquals("Login cancelado!", ultimoToast());

        // The sign-up screen has its own Facebook button, also a LoginButton.
        clicar(login, R.id.btnCriarContaLogin);
        assertTrue(login.findViewById(R.id.btnLoginFacebookTelaCadastrar) instanceof LoginButton);
    }

    @Test
    public void primeiroInicioComFacebookCriaAContaESalvaOUsuario() throws Exception {
        // With an id the stub has no account for, the launch still goes straight to the main
        // screen while the account is created in the background.
        entrouComFacebook("2000000002", "Marcos Lima");
        Activity base = lancar();
        assertEquals(BaseActivity.class, base.getClass());
        assertTrue(((BaseActivity) base).getSupportFragmentManager().findFragmentById(R.id.FragBase) instanceof Tela_Principal);

        // Waits until the stub holds an account for this id and that account's id has reached
        // VariavelGlobal, so both the request and its reply are done.
        aguardar("conta do Facebook criada", () -> servidor.contaPorFacebook("2000000002") != null
                && servidor.contaPorFacebook("2000000002").id.equals(VariavelGlobal.getIdUsuario()));
        ServidorStub.Conta conta = servidor.contaPorFacebook("2000000002");
        assertEquals("Marcos Lima", conta.nome);
        // After the reset, the stored login must restore the name, the Facebook id kept for the
        // photo, and the server id.
        reiniciarEstado();
        assertTrue(new LoginRepository(base).verificarUsuario());
        assertEquals("Marcos Lima", VariavelGlobal.getNomeUsuario());
        assertEquals("2000000002", VariavelGlobal.getIdFotoFacebook());
        assertEquals(conta.id, VariavelGlobal.getIdUsuario());

        // The profile header in the functions screen shows the Facebook name.
        ActivityFuncoes funcoes = abrirFuncoes();
        assertEquals("Marcos Lima", ((android.widget.TextView) funcoes.findViewById(R.id.txtUsuarioPerfiç)).getText().toString());
    }

    @Test
    public void inicioComFacebookConhecidoCarregaOsDadosDaConta() throws Exception {
        entrouComFacebook("1000000001", "Carla Mendes");
        lancar();

        // The e-mail reaching VariavelGlobal marks that the account reply was applied; city, id
        // and login method are checked only after it.
        aguardar("dados da conta", () -> "carla.mendes@exemplo.com".equals(VariavelGlobal.getEmailUsuario()));
        assertEquals("Olinda", VariavelGlobal.getCidadeUsuario());
        assertEquals(servidor.contaPorFacebook("1000000001").id, VariavelGlobal.getIdUsuario());
        assertEquals("facebook", VariavelGlobal.getLoginMetodo());

        // The city is changed locally and sent through updateFacebook, and the stub's record is
        // polled until it reads Recife.
        VariavelGlobal.setCidadeUsuario("Recife");
        new LoginBO().updateFacebook(Profile.getCurrentProfile());
        aguardar("cidade atualizada", () -> "Recife".equals(servidor.contaPorFacebook("1000000001").cidade));
    }

    @Test
    public void logoutEncerraASessaoDoFacebook() throws Exception {
        entrouComFacebook("1000000001", "Carla Mendes");
        Activity base = lancar();
        aguardar("dados da conta", () -> "carla.mendes@exemplo.com".equals(VariavelGlobal.getEmailUsuario()));

        // Drawer item 40 must clear both the SDK's token and profile, so a fresh launch after the
        // reset shows the login screen.
        clicarNoDrawer(base, 40);
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(Profile.getCurrentProfile());
        reiniciarEstado();
        assertEquals(LoginActivity.class, lancar().getClass());
    }
}
