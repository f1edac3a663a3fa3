/*
 * Shared UI and I/O helpers, called as static methods from across the app: a custom-layout toast,
 * four themed AlertDialog variants that differ only in their buttons, private-file write and read,
 * soft keyboard hiding, and a connectivity check that callers such as RegistrarCompensacao run
 * before network posts. The dialog helpers each map TipoMsg to a theme and icon the same way and
 * hold no state between calls.
 */
package com.teldavio.CarbonZ.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.teldavio.CarbonZ.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Util.java Classe que sera utilizada durante todo o app para utilidades basicas
 */
public class Util {

    // Método que mostra mensagem através do widget Toast
    public static void showMsgToast(final Activity activity, String txt) {

        // Transforma arquivo do layout em objeto e instancia-o
        LayoutInflater inflater = activity.getLayoutInflater();
        // The toast's view comes from toast_template, so its look is set by that layout and not by
        // the platform default; the message goes into its txtToast view.
        View lyt_Toast = inflater.inflate(R.layout.toast_template, (ViewGroup) activity.findViewById(R.id.lytToast));
        TextView txt_Toast = lyt_Toast.findViewById(R.id.txtToast);

        txt_Toast.setText(txt);

        // Cria e dispara o Toast
        Toast toast = new Toast(activity);
        toast.setView(lyt_Toast);
        // No duration is set, so Toast's default short duration applies.
        toast.show();
    }

    // Método que mostra mensagem através do widget Dialog
    public static void showMsgConfirm2(final Activity activity, String titulo, String mensagem, TipoMsg tipoMsg,
                                       DialogInterface.OnClickListener ouvinteBotaoPositivo, DialogInterface.OnClickListener ouvinteBotaoNegativo) {

        // The four TipoMsg cases cover every constant, so theme and icon always get real
        // resources; a null tipoMsg makes the switch throw NullPointerException.
        int theme = 0;
        int icone = 0;

        switch (tipoMsg) {

            case SUCESSO:

                theme = R.style.AppTheme_Dark_Dialog_Sucess;
                icone = R.drawable.sucess;
                break;

            case INFO:

                theme = R.style.AppTheme_Dark_Dialog_Info;
                icone = R.drawable.info;
                break;

            case ERRO:

                theme = R.style.AppTheme_Dark_Dialog_Error;
                icone = R.drawable.erro;
                break;

            case ALERTA:

                theme = R.style.AppTheme_Dark_Dialog_Alert;
                icone = R.drawable.alert;
                break;
        }

        // The builder takes the chosen theme at construction, which is why the switch must run
        // first.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, theme).create();

        alertDialog.setTitle(titulo);
        alertDialog.setIcon(icone);
        alertDialog.setMessage(mensagem);
        // Two-button confirmation: both the SIM and Agora não handlers come from the caller, who
        // may pass null, in which case AlertDialog just closes on that button.
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "SIM",
                ouvinteBotaoPositivo
        );
        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                "Agora não",
                ouvinteBotaoNegativo
        );
        alertDialog.show();
    }

    // Método que mostra mensagem através do widget Dialog
    public static void showMsgConfirm1(final Activity activity, String titulo, String mensagem, TipoMsg tipoMsg,
                                       DialogInterface.OnClickListener ouvinteBotaoPositivo) {

        // Same TipoMsg mapping as showMsgConfirm2; a change to one theme or icon must be repeated
        // in all four helpers.
        int theme = 0;
        int icone = 0;

        switch (tipoMsg) {

            case SUCESSO:

                theme = R.style.AppTheme_Dark_Dialog_Sucess;
                icone = R.drawable.sucess;
                break;

            case INFO:

                theme = R.style.AppTheme_Dark_Dialog_Info;
                icone = R.drawable.info;
                break;

            case ERRO:

                theme = R.style.AppTheme_Dark_Dialog_Error;
                icone = R.drawable.erro;
                break;

            case ALERTA:

                theme = R.style.AppTheme_Dark_Dialog_Alert;
                icone = R.drawable.alert;
                break;
        }

        // Declared final so the anonymous Cancelar listener below can reach it and dismiss it.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, theme).create();

        alertDialog.setTitle(titulo);
        alertDialog.setIcon(icone);
        alertDialog.setMessage(mensagem);
        // Only the OK handler belongs to the caller; Cancelar always just dismisses, without
        // telling the caller.
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "OK",
                ouvinteBotaoPositivo
        );
        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                "Cancelar",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int i) {

                        alertDialog.dismiss();
                    }
                }
        );
        alertDialog.show();
    }

    // Método que mostra mensagem através do widget Dialog
    public static void showMsgConfirm3(final Activity activity, String titulo, String mensagem, TipoMsg tipoMsg,
                                       DialogInterface.OnClickListener ouvinteBotaoPositivo) {

        int theme = 0;
        int icone = 0;

        switch (tipoMsg) {

            case SUCESSO:

                theme = R.style.AppTheme_Dark_Dialog_Sucess;
                icone = R.drawable.sucess;
                break;

            case INFO:

                theme = R.style.AppTheme_Dark_Dialog_Info;
                icone = R.drawable.info;
                break;

            case ERRO:

                theme = R.style.AppTheme_Dark_Dialog_Error;
                icone = R.drawable.erro;
                break;

            case ALERTA:

                theme = R.style.AppTheme_Dark_Dialog_Alert;
                icone = R.drawable.alert;
                break;
        }

        // Not final here because no listener inside this method refers to the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, theme).create();

        alertDialog.setTitle(titulo);
        alertDialog.setIcon(icone);
        alertDialog.setMessage(mensagem);
        // Single-button variant: the caller's OK handler is the only action, with no negative
        // button.
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "OK",
                ouvinteBotaoPositivo
        );

        alertDialog.show();
    }

    // Método que mostra mensagem através do widget Dialog
    public static void showMsgAlertOk(final Activity activity, String titulo, String mensagem, TipoMsg tipoMsg) {

        int theme = 0;
        int icone = 0;

        switch (tipoMsg) {

            case SUCESSO:

                theme = R.style.AppTheme_Dark_Dialog_Sucess;
                icone = R.drawable.sucess;
                break;

            case INFO:

                theme = R.style.AppTheme_Dark_Dialog_Info;
                icone = R.drawable.info;
                break;

            case ERRO:

                theme = R.style.AppTheme_Dark_Dialog_Error;
                icone = R.drawable.erro;
                break;

            case ALERTA:

                theme = R.style.AppTheme_Dark_Dialog_Alert;
                icone = R.drawable.alert;
                break;
        }

        // Final for the same reason as in showMsgConfirm1: the Entendi listener dismisses it.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity, theme).create();

        alertDialog.setTitle(titulo);
        alertDialog.setIcon(icone);
        alertDialog.setMessage(mensagem);
        // The Entendi button only dismisses the dialog, so callers get no callback from it.
        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "Entendi",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int i) {

                        alertDialog.dismiss();
                    }
                });

        // Parametros de largura e altura do alerta (nao aplicados a janela)
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.copyFrom(alertDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        alertDialog.show();
    }

    /**
     * Writes data to an app-private file named nome with MODE_PRIVATE, which replaces any earlier
     * contents instead of appending; an IOException is only logged, so the caller cannot tell the
     * write failed.
     */
    public static void writeToFile(String data, String nome, Context context) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(nome, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.i("HDB Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Reads the whole private file back as one string; readLine drops line breaks, so a file
     * holding "a\nb" comes back as "ab". A missing or unreadable file is logged and yields "", the
     * same result as an empty file.
     */
    public static String readFromFile(String nome, Context context) {
        String ret = "";
        try {
            InputStream inputStream = context.openFileInput(nome);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                // The readers wrap the same stream, so closing inputStream is enough before the
                // collected text is returned.
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("HDB Exception", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("HDB Exception", "Can not read file: " + e.toString());
        }
        return ret;
    }

    /**
     * Hides the soft keyboard for the window that view belongs to, passing no flags.
     */
    public static void hideKeyboard(Context activityContext, View view) {
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * returns null when no network is active, for example in airplane mode, which gives false.
     */
    public static boolean isOnline(Activity activity) {

        // Needs the ACCESS_NETWORK_STATE permission; without it getActiveNetworkInfo throws
        // SecurityException.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }


}
