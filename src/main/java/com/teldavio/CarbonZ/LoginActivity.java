/*
 * Hosts the not-logged-in screen, FragmentNaoLogado, together with a Facebook callback manager.
 * onCreate initialises the Facebook SDK, registers this activity as the shared activity and
 * context in VariavelGlobal, and publishes the manager there before loading the fragment.
 * onActivityResult forwards every result to that manager and closes this activity when a child
 * screen returns RETURM_MAIN.
 */
package com.teldavio.CarbonZ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.teldavio.CarbonZ.fragments_telas.FragmentNaoLogado;
import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class LoginActivity extends AppCompatActivity {

    private final String TAG = VariavelGlobal.getTAG() + "LoginActivity";


    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Carregando o Facebook passando a Aplication atual como parâmetro
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_login);

        // Inicializar a activityGlobal
        VariavelGlobal.setActivityGlobal(this);
        VariavelGlobal.setLoginActivity(this);
        VariavelGlobal.setContextGlobal(this);

        // The manager is published through VariavelGlobal and is the same instance that receives
        // every result in onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        VariavelGlobal.setCallbackManager(callbackManager);

        carregarTela();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Inicializar a activityGlobal
        VariavelGlobal.setActivityGlobal(this);
        // Set again on each start because BaseActivity writes the same shared activity and context
        // globals.
        VariavelGlobal.setLoginActivity(this);
        VariavelGlobal.setContextGlobal(this);

        log("==============> onStart()");
    }

    /**
     * Carregando o Fragment para mostrar a tela de login para o usuario .
     */
    private void carregarTela(){
        // replace, rather than add, leaves a single login fragment in fragLogin even when onCreate
        // runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragLogin, new FragmentNaoLogado(), "FragmentNaoLogado")
                .commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Auxilia na execução do Facebook...
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwarded first and for any request code, so Facebook results reach the manager before
        // the app's own codes are checked.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if(requestCode == Constantes.REQUEST_CODE_CARBONZ){
            // RETURM_MAIN from a screen started with REQUEST_CODE_CARBONZ is passed on to this
            // activity's own caller before it closes; NULL and cancelled results leave it open.
            if(resultCode == Constantes.RETURM_MAIN){
                setResult(Constantes.RETURM_MAIN);
                finish();
            }else if(resultCode == Constantes.NULL){

            }else if(resultCode == RESULT_CANCELED){

            }
        }
    }


    //  ---------------------  PROCESSOS FINAIS DO PROJETO ------------------------

    /**
     * Método Log... Utilizar para log... Desta Activity
     */
    private void log(String log){
        Log.i(TAG, log);
    }
}
