/*
 * Shows a static, justified text block in a WebView and sets up the screen header. onCreateView
 * inflates the layout, looks up the WebView, fills it with the HTML text and keeps the soft
 * keyboard hidden. onStart then asks TelaBOFuncoes to set the header with btnCabSobre, but only
 * when no fragment tagged FragmentCabecarioFuncoes is found. The WebView field is shared state and
 * must be assigned before the text is loaded.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;

public class Tela_Sobre extends Fragment {

    private WebView txtSobreWeb;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_tela__sobre, container, false);

        // Must run before carregaTextoSobre, which dereferences txtSobreWeb; swapping the two
        // calls would throw a NullPointerException.
        carregarViews();

        carregaTextoSobre();

        eventosClick();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the header check repeats each time the fragment becomes visible
        // again.
        cabecario();
    }

    private void cabecario(){

        // The tag lookup keeps the header from being set up again when a fragment with that tag is
        // already registered in the activity's fragment manager.
        Fragment frag = getActivity().getSupportFragmentManager().findFragmentByTag("FragmentCabecarioFuncoes");

        if (frag == null) {

              new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabSobre);

        }

    }

    private void carregaTextoSobre() {

        String texto = "<br/>Esse App permite de uma forma prática, simples e segura, realizar o cálculo" +
                " da pegada ecológica da" +
                " emissão de CO2  de PESSOAS, EMPRESAS/INDÚSTRIAS e EVENTOS, bem como realizar a sua" +
                " neutralização através do plantio de árvores nativas em áreas degradadas. Ao realizar o cálculo" +
                " da pegada ecológica e neutralizá-la, o usuário receberá um certificado de “Compensação" +
                " de Carbono” contendo" +
                " as coordenadas geográficas do local acessível que foram plantadas as árvores e" +
                " receberá periodicamente" +
                " atualizações da evolução do crescimento de suas árvores, além de poder visitar o local de" +
                " plantio e poder “caçar" +
                " suas árvores” por meio da câmera de seu celular, que indicará suas mudas no local com seu" +
                " respectivo nome, data, espécie e outras informações.\n" +
                "<br/><br/>Neutralize já e ajude com sua parcela de contribuição para um planeta e ações " +
                "mais sustentáveis";

        // Wraps the text in a paragraph with align justify so the WebView renders it justified.
        // The br tags inside texto make the line breaks, since a plain newline collapses to a
        // space in HTML.
        String text = "<html><body><p align=\"justify\">" + texto
                + "</p> </body></html>";
        txtSobreWeb.loadData(text, "text/html; charset=utf-8", "UTF-8");
        txtSobreWeb.getSettings().setDefaultFontSize(12);
    }

    private void eventosClick() {

    }

    private void carregarViews() {

        txtSobreWeb = view.findViewById(R.id.webViewTexto);

    }

}
