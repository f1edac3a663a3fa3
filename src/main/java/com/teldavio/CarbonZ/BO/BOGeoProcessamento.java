/*
 * Loads the user's certificate records and queues downloads of their files. When online it posts a
 * request to the server. When offline it reads a cached geodados.txt file instead.
 * respostaRecuperarPosVenda takes the server reply, caches it to that file and then runs the same
 * parsing the offline path uses. Parsing turns each record into an EntidadeGeoDados, stores the
 * list in VariavelGlobal, and starts downloads for each PDF and photo not yet on disk. exibirLista
 * is a separate step that shows a given list in a RecyclerView.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.teldavio.CarbonZ.listas.minhasneutralizacoes.AdapterMinhasNeutralizacoes;
import com.teldavio.CarbonZ.listas.minhasneutralizacoes.DataMinhasNeutralizacoes;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.DownloadBitmap;
import com.teldavio.CarbonZ.webBO.DownloadPDF;
import com.teldavio.CarbonZ.webBO.postJSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOGeoProcessamento {
    /**
     * Read once when the object is built, so a later change to the global activity is not seen
     * here. The PDF loop in gerenciarDownloadDosArquivos re-reads the global activity instead, and
     * getPathFile uses its own context parameter.
     */
    Activity activity = VariavelGlobal.getActivityGlobal();

    /**
     * Has an empty body, so the log calls in this class produce no output.
     */
    private void log(String mensagem) {
    }

    /**
     * Util.isOnline picks the source. Online, it posts the user id with action posvenda_recup and
     * returns without parsing anything. Offline, it parses geodados.txt if an earlier reply was
     * cached; otherwise the global list stays as it was.
     */
    public void buscarInfoLocalizacao() {
        if (Util.isOnline(activity)) {
            JSONObject json = new JSONObject();
            try {
                json.put("id", VariavelGlobal.getIdUsuario());
                json.put("acao", "posvenda_recup");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonString = json.toString();
            postJSON envio = new postJSON();
            envio.execute(jsonString);
        } else {
            // The existence check looks in the app's files directory, while the read passes only
            // the bare file name to Util.readFromFile.
            String path = activity.getFilesDir().getAbsolutePath();
            File file = new File(path, "geodados.txt");
            if (file.exists()) {
                String geodados = Util.readFromFile("geodados.txt", activity.getBaseContext());
                montarGeoDados(geodados);
            } else {
                log("Arquivo <GEODADOS.TXT> não existe...");
            }
        }
    }

    public void respostaRecuperarPosVenda(JSONObject resposta) {
        // The raw reply is cached before parsing, so the next offline call rebuilds the list from
        // this same JSON.
        Util.writeToFile(resposta.toString(), "geodados.txt", activity.getBaseContext());
        montarGeoDados(resposta.toString());
    }

    /**
     * Expects a JSON object whose 'geodados' member holds an array. That value is read as a string
     * and parsed again as a JSONArray. Each element becomes one EntidadeGeoDados with select set
     * to false.
     */
    private void montarGeoDados(String dados) {
        List<EntidadeGeoDados> listaRegistros = new ArrayList<>();
        JSONObject object;
        try {
            object = new JSONObject(dados);
            String geoDadosTemp = object.getString("geodados");
            JSONArray arrayDados = new JSONArray(geoDadosTemp);

            JSONObject registro;

            for (int i = 0; i < arrayDados.length(); i++) {
                registro = arrayDados.getJSONObject(i);

                // Each field has its own try with an ignored catch, so a missing field keeps '-'
                // and the rest of the record is still read. For example, a record without 'pdf'
                // keeps pdf '-'. getString also accepts a numeric value as its text.
                String numeroCertificado = "-";
                String carbonoCompensado = "-";
                String dataCompra = "-";
                String dataPlantio = "-";
                String pdf = "-";
                String localizacao = "-";
                List<String> fotos = new ArrayList<>();
                List<String> arrayLocalizacao = new ArrayList<>();

                try {
                    numeroCertificado = registro.getString("numero");
                } catch (Exception e) {
                }
                try {
                    carbonoCompensado = registro.getString("carbono");
                } catch (Exception e) {
                }
                try {
                    dataCompra = registro.getString("data1");
                } catch (Exception e) {
                }
                try {
                    dataPlantio = registro.getString("data2");
                } catch (Exception e) {
                }
                try {
                    pdf = registro.getString("pdf");
                } catch (Exception e) {
                }
                try {
                    localizacao = registro.getString("geo");
                } catch (Exception e) {
                }
                /*Fotos*/
                JSONArray arrayFotos = new JSONArray();
                // A missing or non-array 'foto' leaves the empty array, so the record gets no
                // photos; 'localizacao' below works the same way.
                try {
                    arrayFotos = registro.getJSONArray("foto");
                } catch (Exception e) {
                }
                String foto;
                for (int k = 0; k < arrayFotos.length(); k++) {
                    // This call has no try of its own. A JSONException here exits to the outer
                    // catch, which drops the later records and keeps the earlier ones.
                    foto = arrayFotos.getString(k);
                    fotos.add(foto);
                }

                /*Localizações*/
                JSONArray arrayLoc = new JSONArray();
                try {
                    arrayLoc = registro.getJSONArray("localizacao");
                } catch (Exception e) {
                }
                String loc;
                for (int k = 0; k < arrayLoc.length(); k++) {
                    loc = arrayLoc.getString(k);
                    arrayLocalizacao.add(loc);
                }

                EntidadeGeoDados entity = new EntidadeGeoDados(numeroCertificado, carbonoCompensado,
                        dataCompra, dataPlantio, pdf, localizacao, fotos, false, arrayLocalizacao);
                listaRegistros.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The global list is replaced even after a parse failure, for example with an empty list.
        VariavelGlobal.setListaGeoDados(listaRegistros);
        gerenciarDownloadDosArquivos(listaRegistros);
    }

    /**
     * Copies only the certificate number, compensated carbon, planting date and select flag of
     * each entity into the adapter rows. Requires the current activity to contain
     * rcvListaMinhasNeutralizacoes; otherwise findViewById returns null and setLayoutManager
     * throws.
     */
    public void exibirLista(List<EntidadeGeoDados> listaRegistros) {
        RecyclerView recycle = activity.findViewById(R.id.rcvListaMinhasNeutralizacoes);
        recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        List<DataMinhasNeutralizacoes> data_list = new ArrayList<>();

        for (int i = 0; i < listaRegistros.size(); i++) {
            String numeroCertificado = listaRegistros.get(i).getNumeroCertificado();
            String carbonoCompensado = listaRegistros.get(i).getCarbonoCompensado();
            String dataPlantio = listaRegistros.get(i).getDataPlantio();
            Boolean select = listaRegistros.get(i).getSelect();
            data_list.add(new DataMinhasNeutralizacoes(numeroCertificado, carbonoCompensado, dataPlantio, select));
        }

        AdapterMinhasNeutralizacoes adapter = new AdapterMinhasNeutralizacoes(activity, data_list);
        recycle.setAdapter(adapter);
    }

    private void gerenciarDownloadDosArquivos(List<EntidadeGeoDados> lista) {
        // Flattens every record's PDF name and all its photo names into two lists. A record
        // without a pdf contributes its '-' placeholder.
        List<String> pdfs = new ArrayList<>();
        List<String> fotos = new ArrayList<>();
        for (int i = 0; i < lista.size(); i++) {
            pdfs.add(lista.get(i).getPdf());
            for (int k = 0; k < lista.get(i).getFotos().size(); k++) {
                fotos.add(lista.get(i).getFotos().get(k));
            }
        }

        log("PDFs: " + pdfs.toString());
        log("FOTOS: " + fotos);
        String url;
        for (int p = 0; p < pdfs.size(); p++) {
            // The URL is the fixed base plus assets/certificados/ plus the name as given; for
            // example, 'a.pdf' ends in assets/certificados/a.pdf.
            url = "http://servidor.example/aplicacao/";
            url += "assets/certificados/";
            url += pdfs.get(p);
            log("URL para PDF: " + url);
            Activity activity = VariavelGlobal.getActivityGlobal();
            File path = activity.getBaseContext().getDir("Documents", Context.MODE_PRIVATE);
            File file = new File(path, "/certificados/" + pdfs.get(p));
            // Names that resolve outside the certificados folder are skipped, and nothing is
            // fetched for them. For example, '../x.pdf' resolves beside that folder, not inside
            // it.
            if (!dentroDaPasta(new File(path, "certificados"), file)) {
                log("Nome de PDF inválido: " + pdfs.get(p));
                continue;
            }
            // An existing file is never fetched again, so a file changed on the server under the
            // same name is not refreshed.
            if (file.exists()) {
                log("PDF já existe, não fazer Download....");
            } else {
                log("PDF não existe, Fazer Download!!");
                new DownloadPDF(activity, url, pdfs.get(p)).execute();
            }
            if (file.exists()) {
                log("O PDF <" + pdfs.get(p) + "> está salva no dispositivo....");
            } else {
                log("PDF não esta salvo!");
            }
        }
        for (int f = 0; f < fotos.size(); f++) {
            url = "http://servidor.example/aplicacao/";
            url += "assets/imagens/";
            url += fotos.get(f);
            // Photos go under Documents/imagens and are built from the activity field, unlike the
            // PDF loop above.
            File path = activity.getBaseContext().getDir("Documents", Context.MODE_PRIVATE);
            File file = new File(path, "/imagens/" + fotos.get(f));
            if (!dentroDaPasta(new File(path, "imagens"), file)) {
                log("Nome de foto inválido: " + fotos.get(f));
                continue;
            }
            if (file.exists()) {
                log("FOTO já existe, não fazer Download....");
            } else {
                log("FOTO não existe, Fazer Download!!");
                new DownloadBitmap(activity, url, fotos.get(f)).execute();
            }
            if (file.exists()) {
                log("A fotos <" + fotos.get(f) + "> está salva no dispositivo....");
            } else {
                log("Foto não esta salva!");
            }
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so only strict descendants match. With
     * pasta /d/imagens, /d/imagens/a.jpg passes, while /d/imagensX/a.jpg and /d/imagens itself
     * fail. An IOException while resolving counts as outside.
     */
    private boolean dentroDaPasta(File pasta, File arquivo) {
        try {
            String base = pasta.getCanonicalPath() + File.separator;
            return arquivo.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns albumName under the private Documents folder after trying to create it and its
     * parents. mkdirs also returns false when the folder already exists, so the 'not created' log
     * does not by itself mean failure. The File is returned either way.
     */
    public File getPathFile(Context context, String albumName) {
        File folder = context.getDir("Documents", Context.MODE_PRIVATE);
        File file = new File(folder, albumName);
        if (!file.mkdirs()) {
            Log.i("HDB", "Directory not created");
        } else {
            Log.i("HDB", "CREATE...");
        }
        return file;
    }
}
