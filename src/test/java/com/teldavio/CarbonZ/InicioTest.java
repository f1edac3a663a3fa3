/*
 * Checks app start-up under Robolectric: with no saved user the launcher lands on the login
 * screen, and every layout file in the project inflates.
 */
package com.teldavio.CarbonZ;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InicioTest extends TesteBase {

    @Test
    public void semUsuarioSalvoOLauncherAbreOLogin() throws Exception {
        Activity tela = lancar();

        assertEquals(LoginActivity.class, tela.getClass());
        assertTrue(textos(tela).contains("Entrar com e-mail e senha"));
        assertTrue(textos(tela).contains("Criar uma conta"));
    }

    @Test
    public void todosOsLayoutsInflam() throws Exception {
        // Wrapping the application in AppTheme lets the theme attributes used by the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Reads the layout folder relative to the working directory. Each file name minus .xml
        // must match an R.layout field, or getField throws and the test fails.
        for (File layout : new File("src/main/res/layout").listFiles()) {
            String nome = layout.getName().replace(".xml", "");
            assertNotNull(nome, inflater.inflate(R.layout.class.getField(nome).getInt(null), null));
        }
    }
}
