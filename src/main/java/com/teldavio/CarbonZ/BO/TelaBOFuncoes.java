/*
 * Swaps fragments into ActivityFuncoes' two containers, the main area and the header area. The
 * constructor takes the fragment to show, fetches the activity from VariavelGlobal and derives a
 * tag from the fragment's toString(). abrir and abrirNoBackStack then use that tag in the fragment
 * manager and record it in VariavelGlobal as the current fragment.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldavio.CarbonZ.ActivityFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.fragments_telas.FragmentCabecarioFuncoes;
import com.teldavio.CarbonZ.fragments_telas.FragmentCabecarioPerfil;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.regex.Pattern;

public class TelaBOFuncoes {
    private final String TAG = VariavelGlobal.getTAG() + "TelaBOFuncoes";

    private Activity activity;
    private ActivityFuncoes activityFuncoes;
    private Fragment fragment;
    private String tag; // Tag do Fragment

    public TelaBOFuncoes(Fragment fragment){
        log(">> FunçõesTelaBO");
        this.fragment = fragment;
        activity = VariavelGlobal.getActivityGlobal();
        activityFuncoes = VariavelGlobal.getActivityFuncoes();

        // With a null fragment no tag is derived; the header methods and fechar do not use it, but
        // abrir would record and use a null tag.
        if (fragment != null){
            try {
                trataTAG(fragment.toString()); // Recuperar a TAG do Fragment
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        log("<< FunçõesTelaBO");
    }
    private void log(String msg){
    }

    private void trataTAG(String TAG){
        log(">> tratarTAG: "+TAG);
        // Support-library Fragment.toString() begins with the class's simple name and then "{", so
        // "Tela_Menu{1a2b3c ...}" yields Tela_Menu; "{" is a regex metacharacter, hence
        // Pattern.quote.
        this.tag = TAG.split(Pattern.quote("{"))[0]; // Separa a TAG da String gerada pelo retorno do To String do fragmento.
        VariavelGlobal.setFragmentTagAtual(this.tag);
        log("<< tratarTAG: "+this.tag);
    }

    public TelaBOFuncoes abrirNoBackStack(){
        log("Abrir Fragment (Sem BackStack): "+tag);
        VariavelGlobal.setFragmentAtual(tag);

        activityFuncoes.getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragFuncoes, fragment,tag)
                .commit();
        // Executa já: Tela_Menu esvazia a pilha ao ser criada, e isso não pode alcançar as telas
        // abertas logo depois (FragmentCabecarioFuncoes.funcaoPegada).
        activityFuncoes.getSupportFragmentManager().executePendingTransactions();
        return null;
    }

    public TelaBOFuncoes abrir(){
        log("Abrir Fragment (Com BackStack): "+tag);
        VariavelGlobal.setFragmentAtual(tag);

        // addToBackStack lets Back or fechar undo this replace and restore the previous fragment;
        // commit() only schedules the change.
        activityFuncoes.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragFuncoes, fragment,tag)
                .addToBackStack(null)
                .commit();
        return null;
    }

    public TelaBOFuncoes cabecarioPerfil(){
        log("Abrir Fragment do Cabeçario Perfil.");

        activityFuncoes.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragCabecario, new FragmentCabecarioPerfil(), "FragmentCabecarioPerfil")
                .commit();
        return null;
    }

    public TelaBOFuncoes cabecarioFuncoes(final int id){
        log("Abrir Fragment do Cabeçario Funções.");
        // The id reaches FragmentCabecarioFuncoes as its param1 argument, set before the fragment
        // is added.
        Bundle arg = new Bundle();
        arg.putInt("param1",id);

        Fragment cabecario = new FragmentCabecarioFuncoes();
        cabecario.setArguments(arg);

        activityFuncoes.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragCabecario, cabecario, "FragmentCabecarioFuncoes")
                .commit();
        return null;
    }

    public TelaBOFuncoes fechar(){
        log("Fechar Fragment (popBackStack): "+tag);
        // popBackStack is asynchronous and undoes only the latest abrir transaction; screens
        // opened with abrirNoBackStack leave no entry to pop.
        activityFuncoes.getSupportFragmentManager().popBackStack();
        return null;
    }
}
