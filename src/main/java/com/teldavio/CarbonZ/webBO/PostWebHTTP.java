/*
 * Sends HTTP POST requests and returns the reply body as a string, in two layers. sendPost runs
 * post on a background task and, back on the main thread, hands any non-null reply together with
 * the sent fields to TratarResposta. post form-encodes the map and delegates to the static enviar,
 * which opens the connection and is also called directly with other content types. Any failure
 * along the way turns into null, and sendPost then does nothing with it.
 */
package com.teldavio.CarbonZ.webBO;

import android.app.Activity;
import android.os.AsyncTask;

import com.github.barteksc.pdfviewer.util.Util;
import com.teldavio.CarbonZ.util.Constantes;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Envia os dados (form-encoded) para Constantes.URLSERVIDOR + arquivo fora da thread principal e
 * entrega a resposta, na thread principal, para TratarResposta.
 */
public class PostWebHTTP {

    public void sendPost(final Activity activity, final String arquivo, final Map<String, String> dados) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread; the address is the server base from Constantes joined
                // with arquivo with no separator added.
                return post(Constantes.URLSERVIDOR + arquivo, dados);
            }

            @Override
            protected void onPostExecute(String resposta) {
                // Sem resposta do servidor não há o que tratar
                if (resposta != null) {
                    new TratarResposta(activity, resposta, dados);
                }
            }
        }.execute();
    }

    private String post(String endereco, Map<String, String> dados) {
        try {
            StringBuilder corpo = new StringBuilder();
            for (Map.Entry<String, String> campo : dados.entrySet()) {
                // Puts & only between pairs, so {a=1, b=2} gives a=1&b=2 in the map's iteration
                // order; an empty map sends an empty body.
                if (corpo.length() > 0) {
                    corpo.append('&');
                }
                // Key and value are URL-encoded as UTF-8, where a space becomes + and 'ã' becomes
                // %C3%A3; String.valueOf turns a null value into the text null.
                corpo.append(URLEncoder.encode(campo.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(campo.getValue()), "UTF-8"));
            }
            return enviar(endereco, "application/x-www-form-urlencoded; charset=UTF-8", corpo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * POST do corpo para o endereço; devolve o texto da resposta, ou null se o envio falhar.
     */
    public static String enviar(String endereco, String tipo, String corpo) {
        HttpURLConnection connect = null;
        try {
            connect = (HttpURLConnection) new URL(endereco).openConnection();
            connect.setRequestMethod("POST");
            // getOutputStream throws unless output was enabled first, so this must precede it.
            connect.setDoOutput(true);
            connect.setRequestProperty("Content-Type", tipo);
            OutputStream os = connect.getOutputStream();
            // The body is always encoded as UTF-8, matching the charset both callers declare in
            // the Content-Type.
            os.write(corpo.getBytes("UTF-8"));
            os.close();

            // For HTTP error statuses (400 and above) getInputStream throws, so such replies end
            // in the catch and return null rather than their body.
            InputStream is = connect.getInputStream();
            String resposta = new String(Util.toByteArray(is), "UTF-8");
            is.close();
            return resposta;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs in every outcome, failures included; connect is still null only when building
            // or opening the URL threw.
            if (connect != null) {
                connect.disconnect();
            }
        }
    }
}
