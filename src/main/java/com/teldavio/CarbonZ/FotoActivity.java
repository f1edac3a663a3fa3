/*
 * Shows, one at a time, the photos of a single entry in the shared geo-data list, chosen by the
 * posicao extra of the starting intent. onCreate binds the views, builds the list of photo files
 * that exist and only then displays the first photo and attaches the buttons, because each step
 * uses fields filled by the step before. The back and forward buttons move indice within that list
 * and redraw the image and its counter.
 */
package com.teldavio.CarbonZ;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FotoActivity extends AppCompatActivity {
    private ImageButton voltar, avancar;
    private TextView numeroFoto;
    private ImageView image;
    /**
     * indice is the 0-based position in fotos; total holds fotos.size() for the counter text.
     */
    private int posicao, indice = 0, total = 0;
    private List<String> fotos;

    private void log(String msg) {
        Log.i("HDB FotoAct", msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foto);

        // Index into VariavelGlobal.getListaGeoDados(); getExtras is used without a check, so the
        // extra must be present.
        posicao = getIntent().getExtras().getInt("posicao");

        carregarViews();
        montarArrayFotos();
        exibirImagem();
        eventosBotao();
        animarNumeroFoto(indice);
    }

    void eventosBotao () {
        voltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("---");
                // Back stops at the first photo; the image and counter are redrawn even when
                // indice does not change.
                if(indice > 0) {
                    indice--;
                }
                exibirImagem();
            }
        });
        
        avancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log("+++");
                // Clamped at the end: with 3 photos, forward from indice 2 stays at 2; with no
                // photos, size()-1 is -1, so indice stays 0.
                if(indice < fotos.size()-1) {
                    indice++;
                }
                exibirImagem();
            }
        });
    }


    void exibirImagem () {
        log("Indice: " + indice);
        // Nenhuma foto encontrada no disco
        if (!fotos.isEmpty()) {
            // decodeFile loads the whole file at full size into a new bitmap on every button
            // press.
            Bitmap bmp = BitmapFactory.decodeFile(fotos.get(indice));
            image.setImageBitmap(bmp);
        }
        animarNumeroFoto(indice);
    }

    void montarArrayFotos() {
        List<EntidadeGeoDados> lista = VariavelGlobal.getListaGeoDados();
        fotos = new ArrayList<>();
        
        List<String> listaFotosTmp = lista.get(posicao).getFotos();

        File dir = getDir("Documents", Context.MODE_PRIVATE);

        // Only names whose file exists under imagens in the private Documents folder created by
        // BaseActivity are kept, so fotos can be shorter than the entry's list, or empty.
        for(int i = 0; i < listaFotosTmp.size(); i++) {
            File file = new File(dir, "imagens/" + listaFotosTmp.get(i));
            log("Buscando FOTO em: " + file.getAbsolutePath());

            if(file.exists()) {
                log("Foto encontrada...");
                fotos.add(file.getAbsolutePath());
            } else {
                log("Foto não encontrada...");
            }
        }

        total = fotos.size();

        log("Total de fotos em FotoActivity: " + fotos.size());
    }

    void animarNumeroFoto (int numero) {
        // Shows a 1-based position, e.g. indice 0 of 3 found photos gives "1 / 3". With none
        // found it shows "0 / 0".
        String text = Math.min(numero + 1, total) + " / " + total;
        numeroFoto.setText(text);
    }

    private void carregarViews() {
        this.image = findViewById(R.id.imgFotoActivity);
        this.voltar = findViewById(R.id.btnFotoActivityVoltar);
        this.avancar = findViewById(R.id.btnFotoActivityAvancar);
        this.numeroFoto = findViewById(R.id.txbIndiceFotoActivity);
    }
}
