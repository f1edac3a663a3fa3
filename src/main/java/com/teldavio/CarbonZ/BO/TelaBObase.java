/*
 * Same fragment-switching helper as TelaBOFuncoes, but for BaseActivity's single container
 * FragBase and without header methods. The tag is the fragment's toString() cut at the first "{",
 * recorded in VariavelGlobal when the helper is built and again when a screen opens.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.teldavio.CarbonZ.BaseActivity;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.regex.Pattern;

public class TelaBObase {
    private final String TAG = VariavelGlobal.getTAG() + "TelaBOBase";

    private Activity activity;
    private BaseActivity baseActivity;
    private Fragment fragment;
    private String tag; // Tag do Fragment

    public TelaBObase(Fragment fragment){
        log(">> FunçõesTelaBO");
        this.fragment = fragment;
        activity = VariavelGlobal.getActivityGlobal();
        baseActivity = VariavelGlobal.getBaseActivity();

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
        this.tag = TAG.split(Pattern.quote("{"))[0]; // Separa a TAG da String gerada pelo retorno do To String do fragmento.
        VariavelGlobal.setFragmentTagAtual(this.tag);
        log("<< tratarTAG: "+this.tag);
    }

    public TelaBObase abrirNoBackStack(){
        log("Abrir Fragment (Sem BackStack): "+tag);
        VariavelGlobal.setFragmentAtual(tag);

        // Unlike TelaBOFuncoes.abrirNoBackStack, the commit is not executed at once, so the new
        // fragment is not yet attached when this returns.
        baseActivity.getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.FragBase, fragment,tag)
                .commit();
        return null;
    }

    public TelaBObase abrir(){
        log("Abrir Fragment (Com BackStack): "+tag);
        VariavelGlobal.setFragmentAtual(tag);

        baseActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.FragBase, fragment,tag)
                .addToBackStack(null)
                .commit();
        return null;
    }

    public TelaBObase fechar(){
        log("Fechar Fragment (popBackStack): "+tag);
        // Pops the most recent abrir entry; with an empty back stack the call does nothing.
        baseActivity.getSupportFragmentManager().popBackStack();
        return null;
    }
}
