/*
 * Starts the location lookup at app launch; creating an instance reads the global activity and its
 * base context first.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.content.Context;

import com.teldavio.CarbonZ.util.VariavelGlobal;

public class BOinicializacao {

    Activity activity = VariavelGlobal.getActivityGlobal();
    Context context = activity.getBaseContext();

    public void carregarAoIniciarApp(){

        // Buscar dados da localizacao.
        new BOGeoProcessamento().buscarInfoLocalizacao();
    }
}
