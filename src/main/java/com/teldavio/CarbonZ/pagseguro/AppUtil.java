/*
 * Offers a single static helper that shows an alert with the given message and one OK button,
 * whose press goes to the caller's listener.
 */
package com.teldavio.CarbonZ.pagseguro;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Diálogos do pagamento
 */
public class AppUtil {

    public static void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .show();
    }
}
