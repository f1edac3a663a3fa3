/*
 * Drives the feedback, contact and registration-update screens of a logged-in session and checks
 * what reaches the stub server. Each test opens its screen through abrirPeloDrawer or a direct
 * intent. It then types into fields and clicks, and reads the toast, the field errors, the dialog
 * or the messages the server recorded.
 */
package com.teldavio.CarbonZ;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldavio.CarbonZ.util.Constantes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MensagemTest extends TesteBase {

    /**
     * Launches logged in, taps the drawer entry with the given item value, and opens the activity
     * that tap started. In these tests 30 leads to the feedback form and 35 to the contact screen.
     */
    private Activity abrirPeloDrawer(int item) throws Exception {
        Activity base = lancarLogado();
        clicarNoDrawer(base, item);
        Intent pedido = proximaIniciada();
        return abrir(pedido).get();
    }

    @Test
    public void feedbackPreenchidoEEnviado() throws Exception {
        Activity mensagem = abrirPeloDrawer(30);
        // The name and e-mail come prefilled from the sample account the session logged in with.
        assertEquals("Ana Souza", ((TextView) mensagem.findViewById(R.id.edtNomeMensagem)).getText().toString());
        assertEquals("ana.souza@exemplo.com", ((TextView) mensagem.findViewById(R.id.edtEmailMensagem)).getText().toString());

        escrever(mensagem, R.id.edtFoneMensagem, "81999990000");
        escrever(mensagem, R.id.edtTextoMensagem, "Gostei do app!");
        clicar(mensagem, R.id.btnEnviarMensagem);

        assertEquals("Mensagem enviada com sucesso!", ultimoToast());
        assertTrue(mensagem.isFinishing());
        // Sending happens off the click, so the test polls until the server holds a message before
        // reading it.
        aguardar("feedback no servidor", () -> !servidor.getMensagens().isEmpty());
        JSONObject email = servidor.getMensagens().get(0);
        assertEquals("email_feedback", email.getString("acao"));
        assertEquals("Ana Souza", email.getString("nome"));
        assertEquals("81999990000", email.getString("telefone"));
        assertEquals("Gostei do app!", email.getString("msg"));
    }

    @Test
    public void feedbackComEmailOuMensagemInvalidosNaoEEnviado() throws Exception {
        Activity mensagem = abrirPeloDrawer(30);
        // Each round fixes the previous error and trips the next check: first an address without
        // @, then a two-letter message, then a # in the text.
        escrever(mensagem, R.id.edtEmailMensagem, "ana.exemplo.com");
        escrever(mensagem, R.id.edtTextoMensagem, "Olá");
        clicar(mensagem, R.id.btnEnviarMensagem);
        assertEquals("Email invalido!", erro(mensagem, R.id.edtEmailMensagem));

        escrever(mensagem, R.id.edtEmailMensagem, "ana@exemplo.com");
        escrever(mensagem, R.id.edtTextoMensagem, "ok");
        clicar(mensagem, R.id.btnEnviarMensagem);
        assertEquals("Por favor, escreva uma mensagem!", erro(mensagem, R.id.edtTextoMensagem));

        escrever(mensagem, R.id.edtTextoMensagem, "nota #10");
        clicar(mensagem, R.id.btnEnviarMensagem);
        assertEquals("A mensagem não pode conter o caracter (#)", erro(mensagem, R.id.edtTextoMensagem));
        // After three rejected sends the screen stays open. The short wait gives any stray request
        // time to reach the server before the test checks that none did.
        assertFalse(mensagem.isFinishing());
        esperarUmPouco();
        assertTrue(servidor.getMensagens().isEmpty());
    }

    @Test
    public void contatoMostraOEmailDoApp() throws Exception {
        Activity contato = abrirPeloDrawer(35);
        assertEquals(Constantes.EMAIL_PADRAO, ((TextView) contato.findViewById(R.id.txtEmailContato)).getText().toString());
    }

    @Test
    public void cadastroMostraIndisponivelEOkFecha() throws Exception {
        Activity cadastro = abrir(new Intent(lancarLogado(), ActivityAtualizarCad.class)).get();
        assertEquals(View.GONE, cadastro.findViewById(R.id.lytAtualizarCad).getVisibility());
        assertTrue(ultimoDialogo().contains("Indisponível"));

        // button1 is the dialog's positive button; pressing it finishes the screen whose form was
        // hidden.
        clicarNoDialogo(android.R.id.button1);
        assertTrue(cadastro.isFinishing());
    }
}
