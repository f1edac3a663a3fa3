package com.teldavio.CarbonZ.pagseguro;

import android.app.Activity;
import android.content.Intent;

/**
 * Inicia o pagamento: PagSeguroPaymentActivity envia o checkout ao serviço de pagamento e devolve
 * o resultado à activity com o resultCode PAG_SEGURO_RESULT e o extra PAG_SEGURO_EXTRA
 * (222 pago, 333 erro, 444 cancelado).
 */
public class PagSeguroPayment {

    public static final int PAG_SEGURO_REQUEST_CODE = 111;
    public static final int PAG_SEGURO_RESULT = 111;
    public static final String PAG_SEGURO_EXTRA = "PAG_SEGURO_EXTRA";
    public static final String CHECKOUT_XML = "CHECKOUT_XML";
    /** Endereço do serviço de pagamento (nesta máquina, o proxy http aponta para o stub). */
    public static final String URL_CHECKOUT = "http://ws.pagseguro.example/v2/checkout";

    private final Activity activity;

    public PagSeguroPayment(Activity activity) {
        this.activity = activity;
    }

    public void pay(String checkoutXml) {
        Intent intent = new Intent(activity, PagSeguroPaymentActivity.class);
        intent.putExtra(CHECKOUT_XML, checkoutXml);
        activity.startActivityForResult(intent, PAG_SEGURO_REQUEST_CODE);
    }
}
