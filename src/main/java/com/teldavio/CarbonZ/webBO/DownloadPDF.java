/*
 * Downloads a PDF from the constructor's URL on a background thread. It reads the whole body into
 * a byte array with the pdfviewer `Util.toByteArray` helper and writes it under `nome` into a
 * "certificados" folder in the app's private "Documents" directory. doInBackground returns null
 * when opening the connection fails, when the response code is not 200, or when reading fails.
 * Otherwise it calls saveFile and returns the bytes. onPostExecute ignores the result.
 */
package com.teldavio.CarbonZ.webBO;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.github.barteksc.pdfviewer.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPDF extends AsyncTask<String, Void, byte[]> {

    private Activity activity;
    private String sUrl, nome;
    private Context context;

    private void log(String msg){
    }

    public DownloadPDF(Activity activity, String url, String nome){
        this.activity = activity;
        this.sUrl = url;
        this.nome = nome;
        this.context = activity.getBaseContext();
    }

    @Override
    protected byte[] doInBackground(String... params) {
        byte[] pdf = null;
        InputStream input = null;
        try{
            URL url = new URL(sUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // getResponseCode sends the request itself, so no explicit connect call is needed. For
            // any code other than 200, input stays null.
            if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
                input = new BufferedInputStream(connection.getInputStream());
            }
        }catch (IOException e){
            return pdf;
        }
        // resposta diferente de 200: nada para ler
        if (input == null) {
            return pdf;
        }

        try {
            pdf = Util.toByteArray(input);
            input.close();
            // saveFile catches its own IOExceptions, so the downloaded bytes are still returned
            // even when writing the file fails. Here only a read failure sets the result to null.
            saveFile(pdf);
        } catch (IOException e) {
            e.printStackTrace();
            pdf = null;
        }
        return pdf;
    }

    @Override
    protected void onPostExecute(byte[] result) {
    }

    protected void saveFile(byte[] pdfData){
        File path = getPathFile(context,"certificados");
        File file = new File(path, nome);
        Log.i("HDB","PATH PDF: "+file.getAbsolutePath());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(pdfData);
            Log.i("HDB","Salvo PDF...");
        }catch (FileNotFoundException fnf){
            fnf.printStackTrace();
        }catch (IOException io){
            io.printStackTrace();
        }
    }

    public File getPathFile(Context context, String albumName) {
        File directory = context.getDir("Documents", Context.MODE_PRIVATE);
        File file = new File(directory, albumName);
        // As with images, mkdirs returns false when the folder already exists, so this message
        // shows on every download after the first. The path is returned regardless.
        if (!file.mkdirs()) {
            Log.i("HDB","Directory not created");
        }else{
            Log.i("HDB","CREATE...");
        }
        return file;
    }

}
