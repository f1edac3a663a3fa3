package com.teldavio.CarbonZ;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): launches the app as the phone would, against the stub server with its
 * sample data, then saves a screenshot to target/tela.png and prints the texts on screen.
 * It is the host's part only; it is not run by "mvn test".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar extends TesteBase {

    @Test
    public void iniciar() throws Exception {
        Activity tela = lancar();
        esperarUmPouco();
        tela = seguir(tela);

        View decor = tela.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/tela.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Tela: " + tela.getClass().getSimpleName());
        for (String texto : textos(tela)) {
            System.out.println("  " + texto);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
