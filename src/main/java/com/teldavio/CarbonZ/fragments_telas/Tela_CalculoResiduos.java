/*
 * Collects daily waste weights, either as one common-waste amount or split into categories, and
 * keeps them in VariavelGlobal. onStart refills the inputs from the globals when a footprint
 * exists. onPause and the continue button parse the inputs back into the globals. A radio group
 * switches between the single field and the category bins, and animacaoBotao leaves at most one
 * input visible at a time. The title text depends on which kind of calculation opened the screen.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Chamador;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class Tela_CalculoResiduos extends Fragment {
	private final String TAG = VariavelGlobal.getTAG() + "Tela_CalculoResiduos";
	private ImageButton btnContinuar, btnVoltar;
	private Button btnPlastico, btnPapel, btnMetal, btnVidro, btnOrganico;
	private EditText edtLixoComum, edtPlastico, edtPapel, edtMetal, edtVidro, edtOrganico;
	private RadioButton rdbSim, rdbNao;
	private RadioGroup rdgSegregado;
	/**
	 * Starts false, so the screen opens in common-waste mode with the "no" option checked.
	 */
	private boolean isSegregado = false;
	private LinearLayout lytLixoSegregado;
	private LinearLayout lytFundoTela;
	private View espacoTela;
	private TextView tituloResiduo;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_tela__calculo_residuos,
				container, false);

		// carregarViews must run first, because every later call uses the views it finds.
		carregarViews();
		carregarTitulos();
		carregarRadioGroup();
		eventoBotoes();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		cabecario();
		// Runs on each start, so returning from the back stack restores the saved values. This
		// happens only when BOdadosPegadaResidencias.isPegadaNaoNula() is true; otherwise the
		// fields are left as they are.
		carregarDados();
	}

	@Override
	public void onPause() {
		super.onPause();
		salvarValores();
	}

	private void cabecario() {
		new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
	}

	private void carregarDados() {

		if (BOdadosPegadaResidencias.isPegadaNaoNula()) {

			// Zero or negative values leave the field blank instead of showing "0.0".
			if (VariavelGlobal.getValorResiduoNaoSegregado() > 0.00) {
				edtLixoComum.setText(String.valueOf(VariavelGlobal
						.getValorResiduoNaoSegregado()));
			} else {
				edtLixoComum.setText("");
			}

			if (VariavelGlobal.getValorResiduoPlastico() > 0.00) {
				edtPlastico.setText(String.valueOf(VariavelGlobal
						.getValorResiduoPlastico()));
			} else {
				edtPlastico.setText("");
			}

			if (VariavelGlobal.getValorResiduoPapel() > 0.00) {
				edtPapel.setText(String.valueOf(VariavelGlobal
						.getValorResiduoPapel()));
			} else {
				edtPapel.setText("");
			}

			if (VariavelGlobal.getValorResiduoMetal() > 0.00) {
				edtMetal.setText(String
						.valueOf(VariavelGlobal.getValorResiduoMetal()));
			} else {
				edtMetal.setText("");
			}

			if (VariavelGlobal.getValorResiduoVidro() > 0.00) {
				edtVidro.setText(String
						.valueOf(VariavelGlobal.getValorResiduoVidro()));
			} else {
				edtVidro.setText("");
			}

			if (VariavelGlobal.getValorResiduoOrganico() > 0.00) {
				edtOrganico.setText(String.valueOf(VariavelGlobal
						.getValorResiduoOrganico()));
			} else {
				edtOrganico.setText("");
			}

		}

	}

	/**
	 * Reads all six inputs, stores each one in the globals, and returns true if any value is
	 * nonzero. Blank or unparsable text stores 0; for example "2.5" in the common field with the
	 * rest blank stores 2.5 and five zeros and returns true. Double.parseDouble needs a dot as the
	 * decimal mark, so "2,5" becomes 0.
	 */
	private boolean salvarValores() {
		boolean isOk = false;
		String lixoComum = edtLixoComum.getText().toString();
		String plastico = edtPlastico.getText().toString();
		String papel = edtPapel.getText().toString();
		String metal = edtMetal.getText().toString();
		String vidro = edtVidro.getText().toString();
		String organico = edtOrganico.getText().toString();
		double dLixoComum = 0, dPlastico = 0, dPapel = 0, dMetal = 0, dVidro = 0, dOrganico = 0;

		// Transforma de String para Double:
		try {
			// An empty catch leaves the default of 0 for input that is blank or not a number.
			dLixoComum = Double.parseDouble(lixoComum);
		} catch (NumberFormatException e) {
		}
		try {
			dPlastico = Double.parseDouble(plastico);
		} catch (NumberFormatException e) {
		}
		try {
			dPapel = Double.parseDouble(papel);
		} catch (NumberFormatException e) {
		}
		try {
			dMetal = Double.parseDouble(metal);
		} catch (NumberFormatException e) {
		}
		try {
			dVidro = Double.parseDouble(vidro);
		} catch (NumberFormatException e) {
		}
		try {
			dOrganico = Double.parseDouble(organico);
		} catch (NumberFormatException e) {
		}

		// Salva os dados na variavel Global:
		VariavelGlobal.setValorResiduoNaoSegregado(dLixoComum);
		// Any nonzero value sets the flag, including negatives.
		if (dLixoComum != 0) {
			isOk = true;
		}
		VariavelGlobal.setValorResiduoPlastico(dPlastico);
		if (dPlastico != 0) {
			isOk = true;
		}
		VariavelGlobal.setValorResiduoPapel(dPapel);
		if (dPapel != 0) {
			isOk = true;
		}
		VariavelGlobal.setValorResiduoMetal(dMetal);
		if (dMetal != 0) {
			isOk = true;
		}
		VariavelGlobal.setValorResiduoVidro(dVidro);
		if (dVidro != 0) {
			isOk = true;
		}
		VariavelGlobal.setValorResiduoOrganico(dOrganico);
		if (dOrganico != 0) {
			isOk = true;
		}

		return isOk;
	}

	/**
	 * Sets the radio buttons, bin layout and background from isSegregado before registering the
	 * listener. Those initial calls therefore do not run the listener's animacaoBotao step.
	 */
	private void carregarRadioGroup() {
		if (isSegregado) {
			rdbSim.setChecked(true);
			rdbNao.setChecked(false);

			lytLixoSegregado.setVisibility(View.VISIBLE);
			lytFundoTela.setBackground(getResources().getDrawable(R.drawable.fundo_res2));
		} else {
			rdbSim.setChecked(false);
			rdbNao.setChecked(true);
			lytLixoSegregado.setVisibility(View.GONE);
			lytFundoTela.setBackground(getResources().getDrawable(R.drawable.fundo_res1));
		}

		rdgSegregado.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the checked id from the group, which here is the same as checkedId.
				int opcao = group.getCheckedRadioButtonId();

				switch (opcao) {
				case R.id.rdbSim:
					lytLixoSegregado.setVisibility(View.VISIBLE);
					espacoTela.setVisibility(View.GONE);
					// Switching to segregated mode selects the plastic bin first, so only its
					// input is visible.
					animacaoBotao(R.id.btnPlastico, true);
					lytFundoTela.setBackground(getResources().getDrawable(R.drawable.fundo_res2));

					break;
				case R.id.rdbNao:
					lytLixoSegregado.setVisibility(View.GONE);
					espacoTela.setVisibility(View.VISIBLE);

					// Exibe apenas o campo de lixo comum:
					animacaoBotao(R.id.lytLixoSegregado, true);
					lytFundoTela.setBackground(getResources().getDrawable(R.drawable.fundo_res1));
					break;

				default:
					break;
				}

			}
		});
	}

	/**
	 * Sets the selected bin to icone_lixeira02 and all others to icone_lixeira01, and shows only
	 * the matching input. With isSelected false, or an id that matches nothing, all six inputs are
	 * hidden. Hidden inputs keep their text, so salvarValores still reads them.
	 */
	public void animacaoBotao(int idBtn, boolean isSelected) {

		// Altera a imagem dos botões:
		btnPlastico.setBackground(isSelected && idBtn == R.id.btnPlastico ? getResources().getDrawable(
				R.drawable.icone_lixeira02) : getResources().getDrawable(R.drawable.icone_lixeira01));
		btnPapel.setBackground(isSelected && idBtn == R.id.btnPapel ? getResources().getDrawable(
				R.drawable.icone_lixeira02) : getResources().getDrawable(R.drawable.icone_lixeira01));
		btnMetal.setBackground(isSelected && idBtn == R.id.btnMetal ? getResources().getDrawable(
				R.drawable.icone_lixeira02) : getResources().getDrawable(R.drawable.icone_lixeira01));
		btnVidro.setBackground(isSelected && idBtn == R.id.btnVidro ? getResources().getDrawable(
				R.drawable.icone_lixeira02) : getResources().getDrawable(R.drawable.icone_lixeira01));
		btnOrganico.setBackground(isSelected && idBtn == R.id.btnOrganico ? getResources().getDrawable(
				R.drawable.icone_lixeira02) : getResources().getDrawable(R.drawable.icone_lixeira01));

		// Esconde as edits de textos dos outros botões:
		edtPlastico.setVisibility(isSelected && idBtn == R.id.btnPlastico ? View.VISIBLE : View.GONE);
		edtPapel.setVisibility(isSelected && idBtn == R.id.btnPapel ? View.VISIBLE : View.GONE);
		edtMetal.setVisibility(isSelected && idBtn == R.id.btnMetal ? View.VISIBLE : View.GONE);
		edtVidro.setVisibility(isSelected && idBtn == R.id.btnVidro ? View.VISIBLE : View.GONE);
		edtOrganico.setVisibility(isSelected && idBtn == R.id.btnOrganico ? View.VISIBLE : View.GONE);
		edtLixoComum.setVisibility(isSelected && idBtn == R.id.lytLixoSegregado ? View.VISIBLE : View.GONE);
	}

	private void eventoBotoes() {

		// Each category button selects its own bin and input.
		btnPlastico.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animacaoBotao(R.id.btnPlastico, true);
			}
		});

		btnPapel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animacaoBotao(R.id.btnPapel, true);
			}
		});

		btnMetal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animacaoBotao(R.id.btnMetal, true);
			}
		});

		btnVidro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animacaoBotao(R.id.btnVidro, true);
			}
		});

		btnOrganico.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animacaoBotao(R.id.btnOrganico, true);
			}
		});

		btnContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Saves before opening the result screen so it reads the updated globals; onPause
				// will save the same values again.
				salvarValores();

				new TelaBOFuncoes(new Tela_CalculoResultado()).abrir();

			}
		});

		btnVoltar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Goes back without saving directly; the values are still saved by onPause.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
	}

	private void carregarTitulos() {
		// Only the three listed caller types change the title; any other value keeps the layout's
		// text.
		Chamador chamador = VariavelGlobal.getChamadorCalculo();

		switch (chamador) {
		case RESIDENCIA:
			tituloResiduo
					.setText("Quantos quilos de lixo você gera por dia?\n"
							+ "Média estimada: 1 Kg por pessoa por dia");
			break;

		case EMPRESA:
			tituloResiduo.setText("Quantos quilos de lixo a Empresa gera por dia?\n(Ex: 300 Kg/dia)");
			break;

		case EVENTO:
			tituloResiduo.setText("Quantos quilos de lixo o Evento gerará por dia?\n(Ex: 100 Kg/dia)");
			break;

		default:
			break;
		}
	}

	/**
	 * Looks up every view from the inflated layout; the ids must exist there or later calls fail
	 * on null.
	 */
	private void carregarViews() {
		btnContinuar = view.findViewById(R.id.btnContinuarResiduos);
		btnVoltar = view.findViewById(R.id.btnVoltarResiduos);

		edtLixoComum = view.findViewById(R.id.edtLixoComum);

		btnPlastico = view.findViewById(R.id.btnPlastico);
		btnPapel = view.findViewById(R.id.btnPapel);
		btnMetal = view.findViewById(R.id.btnMetal);
		btnVidro = view.findViewById(R.id.btnVidro);
		btnOrganico = view.findViewById(R.id.btnOrganico);

		edtPlastico = view.findViewById(R.id.edtPlastico);
		edtPapel = view.findViewById(R.id.edtPapel);
		edtMetal = view.findViewById(R.id.edtMetal);
		edtVidro = view.findViewById(R.id.edtVidro);
		edtOrganico = view.findViewById(R.id.edtOrganico);

		rdgSegregado = view.findViewById(R.id.rdgSegregacao);
		rdbSim = view.findViewById(R.id.rdbSim);
		rdbNao = view.findViewById(R.id.rdbNao);

		lytFundoTela = view.findViewById(R.id.lytFundoTela);
		lytLixoSegregado = view.findViewById(R.id.lytLixoSegregado);
		espacoTela = view.findViewById(R.id.espacoTelaResiduos);
		tituloResiduo = view.findViewById(R.id.txtTituloResiduosCalculo);
	}

}
