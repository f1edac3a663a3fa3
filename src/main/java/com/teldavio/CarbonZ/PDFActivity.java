/*
 * Shows a PDF certificate for one entry of the global geo-data list, chosen by the "posicao"
 * intent extra. The entry's file name is resolved under "certificados/" in the app-private
 * "Documents" directory. The whole file is read into a byte array, which is then given to PDFView.
 * The steps run in a fixed order from onCreate, and display depends on the bytes loaded just
 * before it.
 */
package com.teldavio.CarbonZ;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.Util;
import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class PDFActivity extends AppCompatActivity {
    /**
     * Index into VariavelGlobal.getListaGeoDados().
     */
    private int posicao = 0;
    private PDFView pdfView;

    private byte[] bytePDF;
    private String pathPDF = "";

    private void log(String txt){
        Log.i("HDB PDFAct",txt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        //pegar posicao do geodados
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the extra is absent, which selects the first list entry.
        posicao = bundle.getInt("posicao");

        carregarViews();
        carregarPDF();
        exibirPDF();
    }

    void exibirPDF() {
        // bytePDF stays null when the file could not be opened or read, and then nothing is shown.
        if (bytePDF != null) {
            pdfView.fromBytes(bytePDF).load(); //carrega dados do array de bytes
        }else{
            log("bytePDF está vazio....");
        }
    }

    void carregarPDF() {
        List<EntidadeGeoDados> lista = VariavelGlobal.getListaGeoDados();
        // posicao must be within the list bounds, or get throws IndexOutOfBoundsException.
        String nomePDF = lista.get(posicao).getPdf();

        // getDir creates the private directory if it does not exist.
        File path = getBaseContext().getDir("Documents", Context.MODE_PRIVATE);
        File file = new File(path, "certificados/" + nomePDF);

        log("Tentando Carregar PDF: "+file.getAbsolutePath());
        // Existence is only logged. A missing file still reaches the FileInputStream below, which
        // throws FileNotFoundException.
        if(file.exists()){
            log("PDF EXISTE...");
        }else{
            log("PDF NÃO EXISTE...");
        }

        pathPDF = file.getAbsolutePath();

        // The try-with-resources block closes the stream whether or not the read succeeds.
        try (FileInputStream fis = new FileInputStream(file)) {
            bytePDF = Util.toByteArray(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void carregarViews() {
        pdfView = findViewById(R.id.previewPDFActivity);
    }
}
