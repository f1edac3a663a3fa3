/*
 * Collects the water-consumption step of a footprint calculation and keeps it in a shared
 * VariavelGlobal value, which every visit to this screen reads and writes. The prompt and unit
 * depend on VariavelGlobal.getChamadorCalculo(). RESIDENCIA and EMPRESA ask for m³ per month,
 * while EVENTO asks for m³ per day and keeps 30 days' worth. onStart fills the field from the
 * stored value, and onPause and the Continue button write it back. Continue then opens the energy
 * screen, and Back pops the back stack.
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

public class Tela_CalculoAgua extends Fragment {
	private ImageButton	btnContinuar;
	private View		view;
	private ImageButton	btnVoltar;
	private TextView	tituloAgua;
	private EditText	edtAgua;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_tela__calculo_agua, container, false);
		this.carregarViews();
		this.carregarTitulos();
		this.eventoBotoes();
		return this.view;
	}

	/**
	 * onStart runs each time the screen becomes visible, so the header is reapplied and the field
	 * is reloaded from the shared value every time.
	 */
	@Override
	public void onStart() {
		super.onStart();
		this.cabecario();
		this.carregarDados();
	}

	/**
	 * Saving on pause keeps what was typed even when the user leaves with Back instead of
	 * Continue.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.salvarValores();
	}

	private void cabecario() {
		new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
	}

	private void carregarDados() {
		// When no footprint is loaded, the field is left as it is. A negative stored value is
		// treated like zero and shows an empty field. For EVENTO, a stored 1200 shows as "40.0".
		if (BOdadosPegadaResidencias.isPegadaNaoNula()) {
			if (VariavelGlobal.getValorAgua() > 0) {
				// EVENTO stores the daily value times 30 (salvarValores), so the field shows it per day.
				double fator = VariavelGlobal.getChamadorCalculo() == Chamador.EVENTO ? 30 : 1;
				this.edtAgua.setText(String.valueOf(VariavelGlobal.getValorAgua() / fator));
			} else {
				this.edtAgua.setText("");
			}
		}
	}

	/**
	 * Returns true only when a non-zero value was stored. Empty or non-numeric text stores 0, so a
	 * cleared field clears the global value.
	 */
	private boolean salvarValores() {
		boolean isOk = false;
		String agua = this.edtAgua.getText().toString();
		double dAgua = 0;

		try {
			// parseDouble ignores leading and trailing spaces but throws on empty text. That
			// leaves dAgua at 0 and skips the scaling.
			dAgua = Double.parseDouble(agua);
			Chamador chamador = VariavelGlobal.getChamadorCalculo();
			// EVENTO asks for a daily value, which is multiplied by 30 before it is stored. For
			// example, 40 becomes 1200. The other callers ask for the monthly value.
			if (chamador == Chamador.EVENTO) {
				dAgua *= 30;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		VariavelGlobal.setValorAgua(dAgua);
		if (dAgua != 0) {
			isOk = true;
		}
		return isOk;
	}

	private void eventoBotoes() {
		this.btnContinuar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The value is recomputed from the field text each time. So saving here and again
				// in onPause stores the same number rather than scaling it twice.
				Tela_CalculoAgua.this.salvarValores();
				new TelaBOFuncoes(new Tela_CalculoEnergia()).abrir();
			}
		});
		this.btnVoltar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				Tela_CalculoAgua.this.getActivity().getSupportFragmentManager().popBackStack();
			}
		});
	}

	private void carregarTitulos() {
		Chamador chamador = VariavelGlobal.getChamadorCalculo();
		switch (chamador) {
		case RESIDENCIA:
			this.tituloAgua.setText("Qual o seu consumo de Água?\n(Ex: 30 m³/mês)");
			break;
		case EMPRESA:
			this.tituloAgua.setText("Qual o consumo de Água?\n(Ex: 500 m³/mês)");
			break;
		case EVENTO:
			this.tituloAgua.setText("Qual o consumo de Água?\n(Ex: 40 m³/dia)");
			break;
		}

	}

	private void carregarViews() {
		this.btnContinuar = this.view.findViewById(R.id.btnContinuarAgua);
		this.btnVoltar = this.view.findViewById(R.id.btnVoltarAgua);
		this.edtAgua = this.view.findViewById(R.id.edtConsumoAgua);
		this.tituloAgua = this.view.findViewById(R.id.txbTituloAguaCalculo);
	}
}
