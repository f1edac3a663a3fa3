package com.teldavio.CarbonZ.pagseguro;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.teldavio.CarbonZ.webBO.PostWebHTTP;

/**
 * Envia o XML do checkout ao serviço de pagamento e termina com o resultado: status 3 (paga) ou 4
 * (disponível) dá 222, outro status dá 444 (não pago) e uma falha de envio dá 333.
 */
public class PagSeguroPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));

        final String checkoutXml = getIntent().getStringExtra(PagSeguroPayment.CHECKOUT_XML);
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return enviar(checkoutXml);
            }

            @Override
            protected void onPostExecute(Integer resultado) {
                setResult(PagSeguroPayment.PAG_SEGURO_RESULT, new Intent().putExtra(PagSeguroPayment.PAG_SEGURO_EXTRA, resultado));
                finish();
            }
        }.execute();
    }

    private int enviar(String checkoutXml) {
        String resposta = PostWebHTTP.enviar(PagSeguroPayment.URL_CHECKOUT, "application/xml; charset=UTF-8", checkoutXml);
        if (resposta == null) {
            return 333;
        }
        if (resposta.contains("<status>3</status>") || resposta.contains("<status>4</status>")) {
            return 222;
        }
        return 444;
    }
}
