/*
 * Runs the donation payment flow end to end against a stub server; each test chooses through
 * pagoNoTeste whether it answers paid. orcamentoDaDoacao sets a seedling price of 40 and walks the
 * donation screens to the budget. concluirPagamento then opens the payment screen the app started
 * and carries its result back. The tests check the dialog shown, the checkout XML the server
 * received, and whether a purchase confirmation was sent.
 */
package com.teldavio.CarbonZ;

import android.content.Intent;

import com.teldavio.CarbonZ.pagseguro.PagSeguroPaymentActivity;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import servidorstub.ServidorStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagamentoTest extends TesteBase {

    /**
     * The stub reads this field each time it answers, not when it is built, so a test can set it
     * before starting the flow; false means not paid.
     */
    private boolean pagoNoTeste;

    /** Only here, in the tests, is the payment stand-in set to answer paid. */
    @Override
    protected ServidorStub criarServidor() throws Exception {
        return new ServidorStub(0) {
            @Override
            protected boolean pago(String checkoutXml) {
                return pagoNoTeste;
            }
        };
    }

    private ActivityFuncoes orcamentoDaDoacao(String mudas) throws Exception {
        servidor.setPrecoMuda(40);
        ActivityFuncoes funcoes = abrirFuncoes();
        // The price reaches the app asynchronously, so the flow waits until the app holds 40
        // before calculating.
        aguardar("preço da muda", () -> VariavelGlobal.getPrecoMuda() == 40);
        clicar(funcoes, R.id.btnDoar1);
        escrever(funcoes, R.id.edtArvoresDoar, mudas);
        clicar(funcoes, R.id.btnCalcularDoacao);
        clicar(funcoes, R.id.btnContinuarDoar);
        return funcoes;
    }

    /** The host's part: shows the payment screen and brings its result back to ActivityFuncoes. */
    private void concluirPagamento(ActivityFuncoes funcoes) throws Exception {
        ShadowActivity.IntentForResult pedido = shadowOf(funcoes).getNextStartedActivityForResult();
        assertEquals(PagSeguroPaymentActivity.class.getName(), pedido.intent.getComponent().getClassName());
        ActivityController<PagSeguroPaymentActivity> pagamento = abrir(pedido.intent);
        // The functions screen is paused and stopped, as when the payment screen covers it. The
        // payment screen finishes itself once the stub answers, and only then is its result sent
        // back.
        controleFuncoes.pause().stop();
        aguardar("pagamento respondido", () -> pagamento.get().isFinishing());
        voltarComResultado(pedido.intent, pagamento.get());
    }

    @Test
    public void pagSeguroEnviaOCheckoutENaoPagoMostraCancelado() throws Exception {
        ActivityFuncoes funcoes = orcamentoDaDoacao("2");
        clicar(funcoes, R.id.btnPagSeguro);
        concluirPagamento(funcoes);

        assertTrue(ultimoDialogo().contains(funcoes.getString(R.string.transaction_cancelled)));
        List<String> checkouts = servidor.getCheckouts();
        assertEquals(1, checkouts.size());
        // The amount is the unit price: 2 seedlings at 40.00 each.
        assertTrue(checkouts.get(0).contains("<amount>40.00</amount><quantity>2</quantity><weight>300</weight>"));
        assertTrue(checkouts.get(0).contains("<reference>Ref0001</reference>"));
        esperarUmPouco();
        // The payment was not made, so after a short wait no confirmation e-mail has reached the
        // server.
        assertTrue(servidor.getMensagens().isEmpty());
    }

    @Test
    public void pagoMostraSucessoERegistraACompensacao() throws Exception {
        pagoNoTeste = true;
        ActivityFuncoes funcoes = orcamentoDaDoacao("2");
        clicar(funcoes, R.id.btnPagSeguro);
        concluirPagamento(funcoes);

        assertTrue(ultimoDialogo().contains(funcoes.getString(R.string.transaction_succeded)));
        aguardar("compra registrada", () -> !servidor.getMensagens().isEmpty());
        JSONObject compra = servidor.getMensagens().get(0);
        assertEquals("email_confir_compra", compra.getString("acao"));
        assertEquals("2", compra.getString("arvores"));
        // 2 seedlings at 40 give 80. 326.28 kg is 2 × 163.14, the same per-seedling figure the
        // donation screen gives for 3 seedlings (489.42).
        assertEquals("80", compra.getString("valor"));
        assertEquals("326.28", compra.getString("carbono"));
    }

    @Test
    public void semMudasOBotaoNaoFazNada() throws Exception {
        ActivityFuncoes funcoes = orcamentoDaDoacao("0");
        clicar(funcoes, R.id.btnPagSeguro);

        // Drains every intent started so far, and none may be the payment screen.
        for (Intent iniciada; (iniciada = proximaIniciada()) != null; ) {
            assertNotEquals(PagSeguroPaymentActivity.class.getName(), iniciada.getComponent().getClassName());
        }
        esperarUmPouco();
        assertTrue(servidor.getCheckouts().isEmpty());
    }
}
