/*
 * Covers the list of the account's planting certificates and the screens it opens: the PDF reader,
 * the photo viewer and the map. comCertificados logs in and waits until the sample account's two
 * geodata records and their downloaded files are present. lista forces a layout so that rows
 * exist, and abrirDaLinha taps a row, then one of its buttons, and opens the activity that was
 * started. Files live in the app's private Documents directory, which documentos resolves, and
 * several tests delete files there to see how a missing one is handled.
 */
package com.teldavio.CarbonZ;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.maps.GoogleMap;
import com.teldavio.CarbonZ.BO.BOGeoProcessamento;
import com.teldavio.CarbonZ.BO.BObuscarDadosMapas;
import com.teldavio.CarbonZ.entidades.EntidadeCoordenadas;
import com.teldavio.CarbonZ.fragments_telas.Tela_Monitoramento;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitoramentoTest extends TesteBase {

    private static File documentos() {
        return RuntimeEnvironment.getApplication().getDir("Documents", Context.MODE_PRIVATE);
    }

    /** Logged in as the sample account, with its certificates and their files arrived. */
    private ActivityFuncoes comCertificados() throws Exception {
        ActivityFuncoes funcoes = abrirFuncoes();
        // Both waits poll, because records and downloads arrive in the background after the
        // functions screen opens. The second certificate's PDF and its b photo are the files
        // awaited, and later tests rely on the other files being there by then.
        aguardar("certificados", () -> VariavelGlobal.getListaGeoDados().size() == 2);
        aguardar("arquivos baixados", () -> new File(documentos(), "certificados/certificado-0002.pdf").exists()
                && new File(documentos(), "imagens/plantio-0002-b.png").exists());
        return funcoes;
    }

    private static RecyclerView lista(ActivityFuncoes funcoes) {
        RecyclerView lista = (RecyclerView) funcoes.findViewById(R.id.rcvListaMinhasNeutralizacoes);
        // RecyclerView only builds its row views during layout, so every call runs a fixed 320 by
        // 470 measure and layout pass. Calling it again after a click rebinds the rows so that
        // visibility changes show.
        lista.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 320, 470);
        return lista;
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /** Taps a row's button; opens what it starts, as the phone would. */
    private static <T> T abrirDaLinha(ActivityFuncoes funcoes, int linha, int botao) throws Exception {
        // A row's action buttons are hidden until the row is tapped, so the row is clicked first
        // and the list laid out again before the button is looked up in it.
        View celula = lista(funcoes).getChildAt(linha);
        celula.performClick();
        lista(funcoes).getChildAt(linha).findViewById(botao).performClick();
        // The buttons start their screens for a result, so the request is read from the shadow's
        // for-result queue. T is whatever type the caller assigns to, and a mismatch fails there
        // with ClassCastException.
        Intent pedido = shadowOf(funcoes).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        T activity = (T) abrir(pedido).get();
        return activity;
    }

    @Test
    public void aListaMostraUmaLinhaPorCertificadoEOToqueMostraOsBotoes() throws Exception {
        ActivityFuncoes funcoes = comCertificados();
        clicar(funcoes, R.id.btnMonitoramento1);
        assertTrue(tela(funcoes) instanceof Tela_Monitoramento);

        RecyclerView lista = lista(funcoes);
        assertEquals(2, lista.getChildCount());
        assertEquals("0001", texto(lista.getChildAt(0), R.id.txbNumeroCertificado));
        assertEquals("326.28", texto(lista.getChildAt(0), R.id.txbCarbonoCompensado));
        assertEquals("02/05/2026", texto(lista.getChildAt(0), R.id.txbDataCertificado));
        assertEquals("0002", texto(lista.getChildAt(1), R.id.txbNumeroCertificado));
        // Button panels start hidden. Tapping row 1 shows its panel and leaves row 0's panel
        // hidden.
        assertEquals(View.GONE, lista.getChildAt(0).findViewById(R.id.abaBotoes).getVisibility());

        lista.getChildAt(1).performClick();
        lista = lista(funcoes);
        assertEquals(View.GONE, lista.getChildAt(0).findViewById(R.id.abaBotoes).getVisibility());
        assertEquals(View.VISIBLE, lista.getChildAt(1).findViewById(R.id.abaBotoes).getVisibility());
    }

    @Test
    public void semRedeAListaVemDoUltimoGeodados() throws Exception {
        comCertificados();
        // The earlier online load wrote geodados.txt. With the network off, the server stopped and
        // the in-memory list cleared, reopening must rebuild both records from that file alone.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "geodados.txt").exists());
        ConnectivityManager rede = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(rede).setActiveNetworkInfo(null);
        servidor.parar();
        VariavelGlobal.setListaGeoDados(new java.util.ArrayList<>());

        ActivityFuncoes funcoes = abrirFuncoes();
        assertEquals(2, VariavelGlobal.getListaGeoDados().size());
        clicar(funcoes, R.id.btnMonitoramento2);
        assertEquals("0002", texto(lista(funcoes).getChildAt(1), R.id.txbNumeroCertificado));
    }

    @Test
    public void osArquivosSaoBaixadosEUmNomeParaForaDaPastaERecusado() throws Exception {
        comCertificados();
        // The downloaded certificate is compared byte for byte with the file the stub server
        // serves from its data folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/dados/certificados/certificado-0001.pdf").toPath()),
                Files.readAllBytes(new File(documentos(), "certificados/certificado-0001.pdf").toPath()));
        assertTrue(new File(documentos(), "imagens/plantio-0001-a.png").exists());

        new File(documentos(), "certificados/certificado-0001.pdf").delete();
        // Feeds a hand-made response. Its first record names its PDF and photo with ../, and its
        // second is a valid certificate whose file was just deleted.
        new BOGeoProcessamento().respostaRecuperarPosVenda(new JSONObject().put("geodados",
                "[{\"pdf\": \"../amostra.json\", \"foto\": [\"../amostra.json\"]}, {\"pdf\": \"certificado-0001.pdf\"}]"));
        // The valid file coming back shows the response was handled. After a further short wait,
        // nothing may exist at documentos()/amostra.json, which is where ../amostra.json would
        // resolve from the certificados or imagens folders.
        aguardar("certificado baixado de novo", () -> new File(documentos(), "certificados/certificado-0001.pdf").exists());
        esperarUmPouco();
        assertFalse(new File(documentos(), "amostra.json").exists());
    }

    @Test
    public void oCertificadoChegaAoLeitorDePdfEUmArquivoAusenteNaoMostraNada() throws Exception {
        ActivityFuncoes funcoes = comCertificados();
        clicar(funcoes, R.id.btnMonitoramento1);
        PDFActivity pdf = abrirDaLinha(funcoes, 0, R.id.btnMinhasNeutralizacoesCertificado);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/dados/certificados/certificado-0001.pdf").toPath()),
                ((PDFView) pdf.findViewById(R.id.previewPDFActivity)).getDocumento());
        // Mirrors a phone returning from the reader: the list's screen is paused and stopped, the
        // reader handles back, and its result is delivered to the list's screen.
        controleFuncoes.pause().stop();
        pdf.onBackPressed();
        voltarComResultado(pdf.getIntent(), pdf);
        assertTrue(tela(funcoes) instanceof Tela_Monitoramento);

        new File(documentos(), "certificados/certificado-0002.pdf").delete();
        pdf = abrirDaLinha(funcoes, 1, R.id.btnMinhasNeutralizacoesCertificado);
        // With the second certificate's PDF deleted, the reader still opens but loads no document.
        assertNull(((PDFView) pdf.findViewById(R.id.previewPDFActivity)).getDocumento());
    }

    @Test
    public void asFotosAvancamEVoltamAteAsPontasEAsAusentesSaoPuladas() throws Exception {
        ActivityFuncoes funcoes = comCertificados();
        clicar(funcoes, R.id.btnMonitoramento1);
        FotoActivity fotos = abrirDaLinha(funcoes, 0, R.id.btnMinhasNeutralizacoesFoto);
        assertEquals("1 / 2", ((TextView) fotos.findViewById(R.id.txbIndiceFotoActivity)).getText().toString());
        clicar(fotos, R.id.btnFotoActivityAvancar);
        assertEquals("2 / 2", ((TextView) fotos.findViewById(R.id.txbIndiceFotoActivity)).getText().toString());
        // The index text is position over count. Advancing past the last photo, or going back past
        // the first, stays at that end.
        clicar(fotos, R.id.btnFotoActivityAvancar);
        assertEquals("2 / 2", ((TextView) fotos.findViewById(R.id.txbIndiceFotoActivity)).getText().toString());
        clicar(fotos, R.id.btnFotoActivityVoltar);
        clicar(fotos, R.id.btnFotoActivityVoltar);
        assertEquals("1 / 2", ((TextView) fotos.findViewById(R.id.txbIndiceFotoActivity)).getText().toString());

        new File(documentos(), "imagens/plantio-0002-a.png").delete();
        fotos = abrirDaLinha(funcoes, 1, R.id.btnMinhasNeutralizacoesFoto);
        // Deleting one of the second certificate's two photos leaves a count of one, so missing
        // files are left out of the sequence.
        assertEquals("1 / 1", ((TextView) fotos.findViewById(R.id.txbIndiceFotoActivity)).getText().toString());
    }

    @Test
    public void oMapaMarcaCadaLocalEAlternaOTipo() throws Exception {
        ActivityFuncoes funcoes = comCertificados();
        clicar(funcoes, R.id.btnMonitoramento1);
        MapaActivity mapa = abrirDaLinha(funcoes, 0, R.id.btnMinhasNeutralizacoesGeoLoc);

        // MapaActivity keeps its map in a static field, which is read here directly; the first
        // certificate yields three markers.
        assertEquals(3, MapaActivity.mMap.getMarkers().size());
        assertEquals(-8.0476, MapaActivity.mMap.getMarkers().get(0).getPosition().latitude, 0);
        assertEquals("Coordenadas: -8.0485, -34.8779", ((TextView) mapa.findViewById(R.id.txtInfoMapa)).getText().toString());
        clicar(mapa, R.id.btnSateliteMapaActivity);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, MapaActivity.mMap.getMapType());
        clicar(mapa, R.id.btnNormalMapaActivity);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, MapaActivity.mMap.getMapType());

        // a record whose species, planting date and place are still pending
        EntidadeCoordenadas pendente = new BObuscarDadosMapas().buscarCoordenadas(
                "carbono:326.28#mudas:2#especie#data:02/05/2026#plantio#doacao:nao#local#lat:-8.0476#lng:-34.8779").get(0);
        // The record is a #-separated list of key:value tokens. especie, plantio and local carry
        // no value, so the marker text shows aguarde... in both of its pending slots, while the
        // coordinates still parse.
        assertEquals(-34.8779, pendente.getLongitude(), 0);
        assertEquals("Marcador 1>> 2 mudas de aguarde... plantadas em aguarde...", pendente.getMarcador());
    }
}
