/*
 * Posts a JSON string to a fixed service endpoint on a background thread and dispatches the reply
 * by its "acao" field. doInBackground sends params[0] as the body and reads the whole response as
 * text. onPostExecute, on the UI thread, parses that text as a JSON array and passes its first
 * element to redirecionarResposta. Only "posvenda_recup" is handled there, by BOGeoProcessamento;
 * any other action is just logged.
 */
package com.teldavio.CarbonZ.webBO;

import android.os.AsyncTask;

import com.teldavio.CarbonZ.BO.BOGeoProcessamento;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class postJSON extends AsyncTask<String, Void, String> {

    private String stringURL;

    private void log(String msg){
    }

    /**
     * nameFile is appended to the service base path. The no-argument constructor targets
     * ios_server_bo.php on the same host.
     */
    public postJSON(String nameFile) {
        stringURL = "http://app-server.example/aplication/service/" + nameFile;
    }

    public postJSON() {
        stringURL = "http://app-server.example/aplication/service/ios_server_bo.php";
    }

    @Override
    protected String doInBackground(String... params) {
        // This runs outside the try, so calling execute with no strings throws here instead of
        // returning an empty reply.
        log("Requisição: "+params[0]);
        String dados = "";
        HttpURLConnection connect = null;

        try {
            URL url = new URL(stringURL);

            connect = (HttpURLConnection) url.openConnection();
            connect.setRequestMethod("POST");
            connect.setDoOutput(true);
            connect.setRequestProperty("content-type", "application/json");

            String parametros_envio = params[0];

            BufferedWriter bw = new BufferedWriter
                    (new OutputStreamWriter(connect.getOutputStream(), "UTF-8"));
            bw.write(parametros_envio);
            bw.flush();
            // Closing the writer also closes the connection's output stream, which ends the
            // request body before the response is read.
            bw.close();

            InputStream is = connect.getInputStream();
            // The reply is decoded with the platform default charset, while the request was
            // written as UTF-8.
            InputStreamReader stream = new InputStreamReader(is);
            int data = stream.read();
            // Reads one character per call and appends it to the String until read returns -1 at
            // end of stream.
            while (data != -1) {
                char current = (char) data;
                data = stream.read();
                dados += current;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (connect != null) {
                connect.disconnect();
            }
        }
        // After an exception, this returns whatever had been read so far, often "". The connection
        // is still closed by the finally block.
        return dados;
    }

    @Override
    protected void onPostExecute(String resultJSON) {
        super.onPostExecute(resultJSON);
        log("onPostExecute, result: " + resultJSON);
        try {
            // An empty or non-JSON reply, an empty array, or an object without "acao" throws
            // JSONException. It is caught below, so nothing is dispatched.
            JSONArray jArray = new JSONArray(resultJSON);
            JSONObject obj = new JSONObject(jArray.get(0).toString());
            String acao = obj.getString("acao");
            redirecionarResposta(acao, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void redirecionarResposta(String acao, JSONObject json) {
        log("Resposta Requisição: "+json.toString());
        switch(acao){
            case "posvenda_recup":
                new BOGeoProcessamento().respostaRecuperarPosVenda(json);
                break;
            default:
                log("ACAO não identificada (postJSON)");
                break;
        }
    }
}
