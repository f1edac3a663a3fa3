/*
 * Collects the electricity step of a footprint calculation, shared through VariavelGlobal with the
 * other calculation screens. For RESIDENCIA and EMPRESA the prompt asks for kWh per month and the
 * number is kept as typed. For EVENTO it asks for kWh per day and keeps 30 days' worth, dividing
 * again when the field is refilled. onStart loads the field, and onPause and Continue store it.
 * Continue then opens Tela_CalculoTransporte and Back pops the back stack; the water screen is the
 * one that opens this screen.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class Tela_CalculoEnergia extends Fragment {
	private ImageButton	btnContinuar;

	private View		view;
	private ImageButton	btnVoltar;

	private TextView	tituloEnergia;
	private EditText	edtEnergia;
	/**
	 * The log tag is built from the shared prefix and this class name.
	 */
	private final String TAG = VariavelGlobal.getTAG() + "Tela_CalculoEnergia";

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_tela__calculo_energia, container, false);
		this.carregarViews();
		this.carregarTitulos();
		this.eventoBotoes();
		return this.view;
	}

	/**
	 * Reloading in onStart keeps the field in step with the shared value whenever the screen is
	 * shown again.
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
		// Nothing is loaded without a footprint. A zero or negative stored value leaves the field
		// empty. For EVENTO, a stored 30000 shows as "1000.0"; for the other callers it shows as
		// "30000.0".
		if (BOdadosPegadaResidencias.isPegadaNaoNula()) {
			if (VariavelGlobal.getValorEnergia() > 0) {
				// EVENTO stores the daily value times 30 (salvarValores), so the field shows it per day.
				double fator = VariavelGlobal.getChamadorCalculo() == Chamador.EVENTO ? 30 : 1;
				this.edtEnergia.setText(String.valueOf(VariavelGlobal.getValorEnergia() / fator));
			} else {
				this.edtEnergia.setText("");
			}
		}
	}

	/**
	 * Returns true only when a non-zero value was stored. Empty or non-numeric text stores 0, so a
	 * cleared field clears the global value.
	 */
	private boolean salvarValores() {
		boolean isOk = false;
		String energia = this.edtEnergia.getText().toString();
		double dEnergia = 0;

		try {
			// Empty or non-numeric text throws here, so the caller is not read, no scaling happens
			// and 0 is stored. A dot is read as the decimal point, so "10.000" parses as 10.0.
			dEnergia = Double.parseDouble(energia);
			Chamador chamador = VariavelGlobal.getChamadorCalculo();
			// EVENTO asks for a daily value, which is multiplied by 30 before it is stored. For
			// example, 1000 becomes 30000. The other callers ask for the monthly value.
			if (chamador == Chamador.EVENTO) {
				dEnergia *= 30;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		VariavelGlobal.setValorEnergia(dEnergia);
		if (dEnergia != 0) {
			isOk = true;
		}
		return isOk;
	}

	private void eventoBotoes() {
		this.btnContinuar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The value is stored before the transport screen opens. onPause stores it again
				// from the same text, which gives the same number rather than a second
				// multiplication.
				Tela_CalculoEnergia.this.salvarValores();
				new TelaBOFuncoes(new Tela_CalculoTransporte()).abrir();
			}
		});
		this.btnVoltar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				Tela_CalculoEnergia.this.getActivity().getSupportFragmentManager().popBackStack();
			}
		});
	}

	/**
	 * Picks the prompt by caller. EVENTO's prompt asks for the daily value that salvarValores
	 * multiplies by 30.
	 */
	private void carregarTitulos() {
		Chamador chamador = VariavelGlobal.getChamadorCalculo();
		switch (chamador) {
		case RESIDENCIA:
			this.tituloEnergia.setText("Qual o seu consumo de Energia?\n(Ex: 150 KWh/mês)");
			break;
		case EMPRESA:
			this.tituloEnergia.setText("Qual o consumo de Energia?\n(Ex: 10.000 KWh/mês)");
			break;
		case EVENTO:
			this.tituloEnergia.setText("Qual o consumo de Energia?\n(Ex: 1.000 KWn/dia)");
			break;
		}

	}

	private void carregarViews() {
		this.btnContinuar = this.view.findViewById(R.id.btnContinuarEnergia);
		this.btnVoltar = this.view.findViewById(R.id.btnVoltarEnergia);
		this.edtEnergia = this.view.findViewById(R.id.edtConsumoEnergia);
		this.tituloEnergia = this.view.findViewById(R.id.txtTituloEnergiaCalculo);
	}
}
