/*
 * Downloads an image from the constructor's URL on a background thread, decodes it into a Bitmap,
 * and writes it as a JPEG named after `nome` into an "imagens" folder inside the app's private
 * "Documents" directory. doInBackground fetches and decodes, then calls saveFile, which gets the
 * folder from getPathFile. Any exception along the way makes the result null, and onPostExecute
 * does nothing with it. The strings passed to execute are not read.
 */
package com.teldavio.CarbonZ.webBO;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBitmap extends AsyncTask<String, Void, Bitmap> {

    private Activity activity;
    private String sUrl, nome;
    private Context context;

    private void log(String msg){
    }

    public DownloadBitmap(Activity activity, String url, String nome){
        this.activity = activity;
        this.sUrl = url;
        this.nome = nome;
        this.context = activity.getBaseContext();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        try{
            URL url = new URL(sUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            // If the stream is not a decodable image, decodeStream gives null and compress throws
            // inside saveFile. That exception is not an IOException, so it reaches the catch below
            // and the task returns null.
            saveFile(bitmap);
        }catch (Exception e){
            log(e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
    }

    protected void saveFile(Bitmap bitmap){
        File path = getPathFile(context,"imagens");
        File file = new File(path, nome);

        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // Quality 100 is the top of the 0–100 JPEG range, and the whole image is written to
            // the file opened just above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        }catch (IOException fnf){
            fnf.printStackTrace();
        }
    }

    public File getPathFile(Context context, String albumName) {
        File directory = context.getDir("Documents", Context.MODE_PRIVATE);
        File file = new File(directory, albumName);
        // mkdirs also returns false when the folder already exists, so "not created" is the usual
        // branch after the first download. The File is returned either way.
        if (!file.mkdirs()) {
            log("Directory not created");
    	}else{
            log("CREATE...");
        }
    	return file;
    }

}
