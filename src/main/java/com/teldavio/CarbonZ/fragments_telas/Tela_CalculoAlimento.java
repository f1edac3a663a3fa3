/*
 * Collects the food step of a footprint calculation: daily amounts of animal and vegetable food,
 * read from and written to VariavelGlobal. The example units in the prompts vary by caller: grams
 * per day for RESIDENCIA, and kilograms per day for EMPRESA and EVENTO. Both values are kept
 * exactly as typed, with no scaling. onStart fills the fields from the shared values when a
 * footprint exists, and onPause and Continue write them back. Continue then opens the water screen
 * and Back pops the back stack, so this screen comes before Tela_CalculoAgua and
 * Tela_CalculoEnergia.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Chamador;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class Tela_CalculoAlimento extends Fragment {
    private ImageButton btnContinuar;

    private View view;
    private ImageButton btnVoltar;

    private TextView tituloAnimal;
    private TextView tituloVegetal;

    private EditText edtAlimentoVegetal;
    private EditText edtAlimentoAnimal;

    /**
     * The log tag is the shared prefix from VariavelGlobal followed by this class name, and is
     * used by log below.
     */
    private final String TAG = VariavelGlobal.getTAG() + "Tela_CalculoAlimento";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_tela__calculo_alimento, container, false);
        this.carregarViews();
        this.carregarTitulos();
        this.eventoBotoes();
        return this.view;
    }

    /**
     * This runs on every return to the screen, so the fields show the current shared values each
     * time.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.cabecario();
        this.carregarDados();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.salvarValores();
    }

    private void cabecario() {
        new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
    }

    private void carregarDados() {
        // Without a loaded footprint, neither field is touched. Each field is filled on its own: a
        // stored 0 or a negative value shows as empty, while 800 shows as "800.0".
        if (BOdadosPegadaResidencias.isPegadaNaoNula()) {
            if (VariavelGlobal.getValorAlimentoAnimal() > 0) {
                this.edtAlimentoAnimal.setText(String.valueOf(VariavelGlobal.getValorAlimentoAnimal()));
            } else {
                this.edtAlimentoAnimal.setText("");
            }
            if (VariavelGlobal.getValorAlimentoVegetal() > 0) {
                this.edtAlimentoVegetal.setText(String.valueOf(VariavelGlobal.getValorAlimentoVegetal()));
            } else {
                this.edtAlimentoVegetal.setText("");
            }
        }
    }

    /**
     * Returns true when at least one of the two values is non-zero. So an animal entry of 0 with a
     * vegetable entry of 500 still returns true.
     */
    private boolean salvarValores() {
        boolean isOk = false;
        String animal = this.edtAlimentoAnimal.getText().toString();
        String vegetal = this.edtAlimentoVegetal.getText().toString();
        double dAnimal = 0;
        double dVegetal = 0;

        // Each field is parsed in its own try, so bad text in one does not stop the other from
        // being stored. For example, "abc" and "500" store 0 and 500.0.
        try {
            dAnimal = Double.parseDouble(animal);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            dVegetal = Double.parseDouble(vegetal);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        // A zero, empty or unparsable entry stores 0, so a cleared field clears the global value.
        VariavelGlobal.setValorAlimentoAnimal(dAnimal);
        if (dAnimal != 0) {
            isOk = true;
        }
        VariavelGlobal.setValorAlimentoVegetal(dVegetal);
        if (dVegetal != 0) {
            isOk = true;
        }
        return isOk;
    }

    private void eventoBotoes() {
        this.btnContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Saving before opening the next screen, and again in onPause, stores the same
                // values both times because nothing is scaled here.
                Tela_CalculoAlimento.this.salvarValores();
                new TelaBOFuncoes(new Tela_CalculoAgua()).abrir();
            }
        });
        this.btnVoltar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Tela_CalculoAlimento.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Only the prompt text changes with the caller. The amounts are stored the same way for all
     * three.
     */
    private void carregarTitulos() {
        Chamador chamador = VariavelGlobal.getChamadorCalculo();
        switch (chamador) {
            case RESIDENCIA:
                this.tituloAnimal.setText("Origem Animal: (Ex: 800 g/dia)");
                this.tituloVegetal.setText("Origem Vegetal: (Ex: 500 g/dia)");
                break;
            case EMPRESA:
                this.tituloAnimal.setText("Origem Animal: (Ex: 500 Kg/dia)");
                this.tituloVegetal.setText("Origem Vegetal: (Ex: 200 Kg/dia)");
                break;
            case EVENTO:
                this.tituloAnimal.setText("Origem Animal: (Ex: 200 Kg/dia)");
                this.tituloVegetal.setText("Origem Vegetal: (Ex: 100 Kg/dia)");
                break;
        }
    }

    private void carregarViews() {
        this.btnContinuar = this.view.findViewById(R.id.btnContinuarAlimento);
        this.btnVoltar = this.view.findViewById(R.id.btnVoltarAlimento);
        this.edtAlimentoAnimal = this.view.findViewById(R.id.edtOrgAnimal);
        this.edtAlimentoVegetal = this.view.findViewById(R.id.edtOrgVegetal);
        this.tituloAnimal = this.view.findViewById(R.id.txtTituloAnimalCalculo);
        this.tituloVegetal = this.view.findViewById(R.id.txtTituloVegetalCalculo);

    }

    /**
     * Writes msg at info level under TAG.
     */
    private void log(final String msg) {
        Log.i(this.TAG, msg);
    }
}
