/*
 * Shows the contact screen: once activity_contato is inflated, it writes the fixed contact address
 * from Constantes.EMAIL_PADRAO into the screen's text view.
 */
package com.teldavio.CarbonZ;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.teldavio.CarbonZ.util.Constantes;

/**
 * Tela de contato: mostra o e-mail de contato do app.
 */
public class ActivityContato extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contato);

        // The lookup must come after setContentView, because before it the window holds no
        // txtEmailContato view and the result would be null.
        TextView txtEmail = findViewById(R.id.txtEmailContato);
        txtEmail.setText(Constantes.EMAIL_PADRAO);
    }
}
