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
    private String s; // Tag do Fragment

    public TelaBObase(Fragment fragment){
        log(">> FunçõesTelaBO");
        this.fragment = fragment;
        activity = VariavelGlobal.getActivityGlobal();
        baseActivity = VariavelGlobal.getBaseActivity();

        if (fragment != null){
            try {
                String x = fragment.toString();
                trataTAG(x); // Recuperar a TAG do Fragment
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
        this.s = TAG.split(Pattern.quote("{"))[0]; // Separa a TAG da String gerada pelo retorno do To String do fragmento.
        VariavelGlobal.setFragmentTagAtual(this.s);
        log("<< tratarTAG: "+this.s);
    }

    public TelaBObase abrirNoBackStack(){
        log("Abrir Fragment (Sem BackStack): "+s);
        VariavelGlobal.setFragmentAtual(s);

        baseActivity.getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.FragBase, fragment,s)
                .commit();
        return null;
    }

    public TelaBObase abrir(){
        log("Abrir Fragment (Com BackStack): "+s);
        VariavelGlobal.setFragmentAtual(s);

        baseActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.FragBase, fragment,s)
                .addToBackStack(null)
                .commit();
        return null;
    }

    public TelaBObase fechar(){
        log("Fechar Fragment (popBackStack): "+s);
        baseActivity.getSupportFragmentManager().popBackStack();
        return null;
    }
}
