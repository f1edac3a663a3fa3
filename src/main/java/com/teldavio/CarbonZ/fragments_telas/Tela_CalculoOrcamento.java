/*
 * Shows the compensation quote and starts payment for it. onCreateView reads the seedling count
 * and footprint from VariavelGlobal, multiplies the count by the per-seedling price, and shows the
 * results. The pay button builds a one-item checkout and opens the payment screen.
 * onActivityResult reads the outcome, and on success while online it records the compensation
 * using the string copies that exibirValores saved. carregarViews must run before eventoBotoes,
 * and valorOrcamento must be set before exibirValores reads it.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.pagseguro.AppUtil;
import com.teldavio.CarbonZ.pagseguro.PagSeguroAddress;
import com.teldavio.CarbonZ.pagseguro.PagSeguroAreaCode;
import com.teldavio.CarbonZ.pagseguro.PagSeguroBrazilianStates;
import com.teldavio.CarbonZ.pagseguro.PagSeguroBuyer;
import com.teldavio.CarbonZ.pagseguro.PagSeguroCheckout;
import com.teldavio.CarbonZ.pagseguro.PagSeguroFactory;
import com.teldavio.CarbonZ.pagseguro.PagSeguroItem;
import com.teldavio.CarbonZ.pagseguro.PagSeguroPayment;
import com.teldavio.CarbonZ.pagseguro.PagSeguroPhone;
import com.teldavio.CarbonZ.pagseguro.PagSeguroShipping;
import com.teldavio.CarbonZ.pagseguro.PagSeguroShippingType;
import com.teldavio.CarbonZ.suporteAosNegocios.RegistrarCompensacao;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Tela_CalculoOrcamento extends Fragment {
	private final String TAG = VariavelGlobal.getTAG() + "Tela_CalculoOrcamento";
	private ImageButton btnVoltar;
	private Button btnPagSeguro;
	private TextView txtNomeEmissao;
	private TextView txtValorEmissao;
	private TextView txtArvores;
	private TextView txtValor;
	private Button btnTeste;
	/**
	 * Whole reais. It stays 0 until onCreateView computes it, and PagarComPagSeguro does nothing
	 * while it is 0 or negative.
	 */
	private int valorOrcamento = 0;
	private View view;
	private int iMudas = VariavelGlobal.getResultadoMudas();

	/**
	 * Text copies of the shown values, filled by exibirValores and passed to RegistrarCompensacao
	 * after a successful payment; they stay empty if the view was never created.
	 */
	private String valorArvores = "", valorCarbono = "", valorPagamento = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_tela__calculo_orcamento,
				container, false);
		// Must come before eventoBotoes, because the listeners are attached to the fields this
		// call fills; in the other order they would still be null.
		carregarViews();
		eventoBotoes();

		// recupera o parametro se passado via construtor:
		boolean doacao = false;
		// Without an arguments bundle doacao stays false, so the label reads as an emission rather
		// than a neutralization.
		if (getArguments() != null) {
			doacao = getArguments().getBoolean("param1");
		}

		// Altera nome do label caso seja neutralização:
		if (doacao) {
			txtNomeEmissao.setText("Neutralizar: ");
		} else {
			txtNomeEmissao.setText("Emiss\u00e3o: ");
		}

		// Calcula e exibe valores:
		valorOrcamento = calculaOrcamento();
		exibirValores();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		cabecario();

	}

	/**
	 * Called from onStart, so the header state is re-applied each time this screen comes back to
	 * the front.
	 */
	private void cabecario() {
		new TelaBOFuncoes(null).cabecarioFuncoes(R.id.btnCabPegada);
	}

	/**
	 * The quote is an integer, so the cents are appended as literal text: for example 5 seedlings
	 * at 10 each gives 50, shown as "R$ 50,00". The same strings are kept for registering the
	 * compensation later.
	 */
	private void exibirValores() {

		String pegada = String.valueOf(VariavelGlobal.getResultadoPegada());
		String mudas = String.valueOf(VariavelGlobal.getResultadoMudas());
		String orcamento = String.valueOf(valorOrcamento);

		txtValorEmissao.setText(pegada + " kg.CO2");
		txtArvores.setText(mudas);

		txtValor.setText("R$ " + orcamento + ",00");

		valorArvores = mudas;
		valorCarbono = pegada;
		valorPagamento = orcamento;
	}

	/**
	 * Integer product of two global values; for example 12 seedlings at a price of 8 gives 96. It
	 * is computed only when the view is created, so later changes to the globals are not picked
	 * up.
	 */
	private int calculaOrcamento() {
		int quantidadeMudas = VariavelGlobal.getResultadoMudas();
		int precoPorMuda = VariavelGlobal.getPrecoMuda();
		return quantidadeMudas * precoPorMuda;
	}

	private void eventoBotoes() {
		btnVoltar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to the previous screen on the fragment back stack.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});

		btnPagSeguro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PagarComPagSeguro();

			}
		});

		btnTeste.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				funcaoTeste();
			}
		});
	}

	private void carregarViews() {
		btnVoltar = view.findViewById(R.id.btnVoltarOrcamento);
		btnPagSeguro = view.findViewById(R.id.btnPagSeguro);
		txtNomeEmissao = view.findViewById(R.id.txtNomeEmissaoOrcamento);
		txtValorEmissao = view.findViewById(R.id.txtValorEmissaoOrcamento);
		txtArvores = view.findViewById(R.id.txtArvoresOrcamento);
		txtValor = view.findViewById(R.id.txtValorOrcamento);
		btnTeste = view.findViewById(R.id.btnTesteOrcamento);
	}

	/**
	 * A non-positive quote ends the call silently, and being offline shows only a toast. The cart
	 * is a single item whose quantity is the seedling count and whose unit price is the
	 * per-seedling price, so its total matches calculaOrcamento. Any exception while building or
	 * launching the checkout becomes an alert dialog, and the outcome arrives later in
	 * onActivityResult.
	 */
	public void PagarComPagSeguro() {
		// Verifica se o valor a pagar é maior do que 0
		if (valorOrcamento > 0) {

			// verifica se esta online:
			if (Util.isOnline(getActivity())) {

				try {
					// Dados da Mudas:
					double precoPorMuda = VariavelGlobal.getPrecoMuda();
					int qMudas = VariavelGlobal.getResultadoMudas();
					String pegada = String.valueOf(VariavelGlobal
							.getResultadoPegada());
					String descricao = "Plantio de mudas nativas - Carbono compensado: "
							+ pegada + " Kg.CO2.";

					// The factory builds every checkout part below: item, phone, buyer, address,
					// shipping and the checkout itself.
					PagSeguroFactory pagseguro = PagSeguroFactory.instance();

					// Lista de todos os itens desse pedido
					// (id, descrição, preço, qtd de itens, peso):
					List<PagSeguroItem> shoppingCart = new ArrayList<PagSeguroItem>();
					shoppingCart.add(pagseguro.item("100", // id (codigo
															// identificador)
							descricao, // nome ou descrição do item
							BigDecimal.valueOf(precoPorMuda), // preço
							qMudas, // quantidade
							300)); // peso do item em gramas

					// Definição dos dados Pessoais
					PagSeguroPhone buyerPhone = pagseguro.phone(
							PagSeguroAreaCode.DDD81, "999999999");

					// The buyer, phone and address are fixed values written here; they are not
					// taken from user input.
					PagSeguroBuyer buyer = pagseguro.buyer(
							"Usuario Padr\u00e3o", // nome
							"01/01/1991", // data de nascimento
							"12345678909", // cpf
							"test@sandbox.pagseguro.com.br", // email
							buyerPhone);

					// Definição do endereço de entrega:
					PagSeguroAddress buyerAddress = pagseguro.address(
							"Rua Exemplo", "100", "Apt101", "Centro",
							"00000000", "Cidade Exemplo", PagSeguroBrazilianStates.SAOPAULO);

					// Definição da opção de frete
					PagSeguroShipping buyerShippingOption = pagseguro.shipping(
							PagSeguroShippingType.PAC, buyerAddress);

					// Definição do pagamento, com identificação da
					// referencia inicial
					PagSeguroCheckout checkout = pagseguro.checkout(
							"Ref0001", // referencia
							shoppingCart, // todos os itens do carrinho de
											// compras
							buyer, // todos os dados pessoais do comprador
							buyerShippingOption); // dados de envio dos itens
													// (endereço)

					// Chama a tela de pagamento
					new PagSeguroPayment(getActivity())
							.pay(checkout.buildCheckoutXml());

				} catch (Exception e1) {
					Util.showMsgAlertOk(getActivity(), "Erro ao tentar pagar",
							"Ocorreu um erro desconhecido ao tentar fazer o pagamento.\n\nTente novamente ou reporte o erro ao administrador!",
							TipoMsg.ALERTA);
				}
			} else {
				Util.showMsgToast(getActivity(), "Verifique sua conex\u00e3o com a internet!");
			}
		}

	}

	/**
	 * Função chamada quando o pagamento é finalizado
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Caso a transação tenha sido cancelada:
		if (resultCode == Activity.RESULT_CANCELED) {
			// The standard result codes only show a dialog. Only the custom result with code 222
			// registers the compensation.
			if (requestCode == PagSeguroPayment.PAG_SEGURO_REQUEST_CODE) {
				String msg = getString(R.string.transaction_cancelled);
				AppUtil.showConfirmDialog(getActivity(), msg, null);
			}

		} else if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PagSeguroPayment.PAG_SEGURO_REQUEST_CODE) {
				String msg = getString(R.string.transaction_succeded);
				AppUtil.showConfirmDialog(getActivity(), msg, null);
			}

		} else if (resultCode == PagSeguroPayment.PAG_SEGURO_RESULT) {

			// 222: sucesso, 333: erro, 444: cancelado
			switch (data.getIntExtra(PagSeguroPayment.PAG_SEGURO_EXTRA, 0)) {
			// Success shows a confirmation first and then registers the transaction. This branch
			// reads extras from data, so data must not be null, and a missing extra reads as 0 and
			// falls to default.
			case 222:

				String msgSucesso = getString(R.string.transaction_succeded);
				AppUtil.showConfirmDialog(getActivity(), msgSucesso, null);

				// When offline at this point the payment succeeds but no compensation is recorded,
				// and nothing retries it later.
				if (Util.isOnline(getActivity())) {

					try {
						// Registra no banco os dados da transação:
						new RegistrarCompensacao().confirmar(getActivity(),
								valorArvores, valorPagamento, valorCarbono);
					} catch (Exception e) {
						// A failure to register is only printed to the stack trace; the user has
						// already seen the success message.
						e.printStackTrace();
					}

				}

				break;

			case 333:
				String sError = getString(R.string.transaction_error);
				AppUtil.showConfirmDialog(getActivity(), sError, null);
				break;

			case 444:
				String msg = getString(R.string.transaction_cancelled);
				AppUtil.showConfirmDialog(getActivity(), msg, null);
				break;

			default:
				break;
			}
		}
	}

	private void funcaoTeste() {
		// verifica se esta online:
		if (Util.isOnline(getActivity())) {

		}
	}

	private void log(String msg) {
		Log.i(TAG, msg);
	}

}
