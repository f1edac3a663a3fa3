/*
 * Exercises the functions activity reached after login: its menu and profile header, the drawer
 * items, the header buttons that switch screens and swap their icons, back navigation through the
 * footprint calculation screens, and the about text. Screens are identified by the class of the
 * current fragment, header buttons by the drawable resource their background was created from, and
 * texts by reading the views directly.
 */
package com.teldavio.CarbonZ;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.fragments_telas.FragmentCabecarioPerfil;
import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoAgua;
import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoAlimento;
import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoEnergia;
import com.teldavio.CarbonZ.fragments_telas.Tela_Doar;
import com.teldavio.CarbonZ.fragments_telas.Tela_Menu;
import com.teldavio.CarbonZ.fragments_telas.Tela_Monitoramento;
import com.teldavio.CarbonZ.fragments_telas.Tela_Sobre;
import com.teldavio.CarbonZ.fragments_telas.Tela_TipoPegada;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FuncoesTest extends TesteBase {

    /**
     * Returns the resource id the view's background drawable was created from, which tells a
     * selected icon from a plain one.
     */
    private static int fundo(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void acessarAbreOMenuComONomeEODrawerFunciona() throws Exception {
        ActivityFuncoes funcoes = abrirFuncoes();

        // Opening the functions screen lands on the menu, with the profile header in fragCabecario
        // showing the logged user's name.
        assertTrue(tela(funcoes) instanceof Tela_Menu);
        assertTrue(funcoes.getSupportFragmentManager().findFragmentById(R.id.fragCabecario) instanceof FragmentCabecarioPerfil);
        assertEquals("Ana Souza", ((TextView) funcoes.findViewById(R.id.txtUsuarioPerfiç)).getText().toString());

        // In this screen, item 10 starts MensagemActivity, 35 the contact screen, 60 the version
        // check, and 20 finishes the activity.
        clicarNoDrawer(funcoes, 10);
        assertEquals(MensagemActivity.class.getName(), proximaIniciada().getComponent().getClassName());
        clicarNoDrawer(funcoes, 35);
        assertEquals(ActivityContato.class.getName(), proximaIniciada().getComponent().getClassName());
        clicarNoDrawer(funcoes, 60);
        aguardar("versão confirmada", () -> "Seu App já esta atualizado!".equals(ultimoToast()));
        clicarNoDrawer(funcoes, 20);
        assertTrue(funcoes.isFinishing());

        // From the base screen, the same item 10 starts ActivityFuncoes instead, so an item number
        // maps to a different action in each screen.
        Activity base = lancarLogado();
        clicarNoDrawer(base, 10);
        assertEquals(ActivityFuncoes.class.getName(), proximaIniciada().getComponent().getClassName());
    }

    @Test
    public void oCabecarioAbreCadaTelaEMarcaOBotao() throws Exception {
        ActivityFuncoes funcoes = abrirFuncoes();
        // A header click replaces the screen, gives the pressed button its _select icon and sets
        // the header title.
        clicar(funcoes, R.id.btnSobre1);
        assertTrue(tela(funcoes) instanceof Tela_Sobre);
        assertEquals(R.drawable.icone_sobre_select, fundo(funcoes, R.id.btnCabSobre));
        assertEquals("Sobre", ((TextView) funcoes.findViewById(R.id.txtNomeCabecario)).getText().toString());

        clicar(funcoes, R.id.btnCabDoar);
        assertTrue(tela(funcoes) instanceof Tela_Doar);
        assertEquals(R.drawable.icone_doar_select, fundo(funcoes, R.id.btnCabDoar));
        // The earlier selection reverts: after Doar is chosen, Sobre shows its plain icon again.
        assertEquals(R.drawable.icone_sobre, fundo(funcoes, R.id.btnCabSobre));
        assertEquals("Contribuir", ((TextView) funcoes.findViewById(R.id.txtNomeCabecario)).getText().toString());

        clicar(funcoes, R.id.btnCabMonitoramento);
        assertTrue(tela(funcoes) instanceof Tela_Monitoramento);
        assertEquals(R.drawable.icone_monitoramento_select, fundo(funcoes, R.id.btnCabMonitoramento));

        clicar(funcoes, R.id.btnCabPegada);
        assertTrue(tela(funcoes) instanceof Tela_TipoPegada);
        assertEquals(R.drawable.icone_pegada_select, fundo(funcoes, R.id.btnCabPegada));
        assertEquals("Pegada de Carbono", ((TextView) funcoes.findViewById(R.id.txtNomeCabecario)).getText().toString());

        // The config button opens the drawer with an animation, so the main looper is advanced 60
        // times by 20 ms (1.2 s in all) and a frame is drawn each time before checking that the
        // left drawer is open.
        clicar(funcoes, R.id.btnCabConfig);
        Canvas tela = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int quadro = 0; quadro < 60; quadro++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            funcoes.getWindow().getDecorView().draw(tela);
        }
        assertTrue(VariavelGlobal.getNavigationDrawerLeft().isDrawerOpen());
    }

    @Test
    public void voltarDeUmaTelaDeCalculoVoltaUmPassoEDoMenuFecha() throws Exception {
        ActivityFuncoes funcoes = abrirFuncoes();
        // Walks from the menu to the footprint type, the food calculation and then the water
        // calculation.
        clicar(funcoes, R.id.btnPegCarbono2);
        clicar(funcoes, R.id.btnTipoResidencia);
        clicar(funcoes, R.id.btnContinuarAlimento);
        assertTrue(tela(funcoes) instanceof Tela_CalculoAgua);

        // TelaBOFuncoes puts the energy screen on top, and fechar steps back once to water.
        new TelaBOFuncoes(new Tela_CalculoEnergia()).abrir();
        assertTrue(tela(funcoes) instanceof Tela_CalculoEnergia);
        new TelaBOFuncoes(null).fechar();
        assertTrue(tela(funcoes) instanceof Tela_CalculoAgua);

        // Each back press removes one screen in reverse order down to the menu, where back
        // finishes the activity.
        funcoes.onBackPressed();
        assertTrue(tela(funcoes) instanceof Tela_CalculoAlimento);
        funcoes.onBackPressed();
        assertTrue(tela(funcoes) instanceof Tela_TipoPegada);
        funcoes.onBackPressed();
        assertTrue(tela(funcoes) instanceof Tela_Menu);
        funcoes.onBackPressed();
        assertTrue(funcoes.isFinishing());
    }

    @Test
    public void sobreMostraOTexto() throws Exception {
        ActivityFuncoes funcoes = abrirFuncoes();
        // The second about button shows the WebView, and the last HTML loaded into it must contain
        // a known phrase of the about text.
        clicar(funcoes, R.id.btnSobre2);

        WebView web = (WebView) funcoes.findViewById(R.id.webViewTexto);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("plantio de árvores nativas"));
    }
}
