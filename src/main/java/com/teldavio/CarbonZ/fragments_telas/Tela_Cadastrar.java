/*
 * Shows a sign-up form, checks the entered name, e-mail and password locally, and passes a filled
 * EntidadeCadastro to LoginBO to create the account. onCreateView inflates the layout,
 * carregarViews binds the widgets, and then eventosBotao wires the social login button and the
 * create-account button. A click is validated only when Util.isOnline reports a connection.
 * Otherwise an info alert is shown and the fields are not read.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.teldavio.CarbonZ.BO.LoginBO;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.entidades.EntidadeCadastro;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;

public class Tela_Cadastrar extends Fragment {
	private TextView	btnCriarConta;
	private View		view;
	private EditText	edtUsuario;
	private EditText	edtEmail;
	private EditText	edtSenha;
	private LoginButton	btnLoginFacebook;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_tela__cadastrar, container, false);
		// carregarViews must run before eventosBotao, because the listeners are set on the widgets
		// it fills in. In the other order those fields would still be null.
		this.carregarViews();
		this.eventosBotao();
		return this.view;
	}

	private void eventosBotao() {
		// This LoginBO serves only the social login button. The sign-up path in verificarUsuario
		// creates its own.
		LoginBO loginBO = new LoginBO();
		loginBO.loginFacebook(this.btnLoginFacebook);
		this.btnCriarConta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (Util.isOnline(Tela_Cadastrar.this.getActivity())) {
					Tela_Cadastrar.this.verificarUsuario();
				} else {
					Util.showMsgAlertOk(Tela_Cadastrar.this.getActivity(), "Sem conexão!", "Verifique sua conexão com a internet e tente novamente!",
							TipoMsg.INFO);
				}
			}
		});
	}

	/**
	 * Each of the three checks runs even when an earlier one fails, so every bad field gets its
	 * own error mark in a single click. The result is true only when all three pass, and only then
	 * is the account data sent on.
	 */
	private boolean verificarUsuario() {
		boolean resultado = true;
		String usuario = this.edtUsuario.getText().toString();
		String email = this.edtEmail.getText().toString();
		String senha = this.edtSenha.getText().toString();

		// Only one trailing space is removed, before the length checks. "maria  " keeps one space.
		if (usuario.endsWith(" ")) {
			usuario = usuario.substring(0, usuario.length() - 1);
		}
		// The limits of 5 to 40 characters apply after the trailing-space cut. For example, "ana "
		// becomes "ana" and fails with length 3.
		if (usuario.length() < 5) {
			resultado = false;
			this.edtUsuario.setError("Usuario deve ter mínimo de 5 digitos!");
		} else if (usuario.length() > 40) {
			resultado = false;
			this.edtUsuario.setError("Usuario deve ter máximo  de 40 digitos!");
		}
		if (!email.contains("@")) {
			resultado = false;
			this.edtEmail.setError("Email invalido!");
		} else if (email.length() < 10) {
			resultado = false;
			this.edtEmail.setError("Email invalido!");
		}
		// The password must be 4 to 15 characters, counted as typed, with spaces included.
		if (senha.length() < 4) {
			resultado = false;
			this.edtSenha.setError("Senha deve ter mínimo de 4 digitos!");
		} else if (senha.length() > 15) {
			resultado = false;
			this.edtSenha.setError("Senha deve ter máximo  de 15 digitos!");
		}

		if (resultado) {
			EntidadeCadastro entidadeCadastro = new EntidadeCadastro();
			entidadeCadastro.setUsuario(usuario);
			entidadeCadastro.setEmail(email);
			entidadeCadastro.setSenha(senha);
			// The context travels inside the entity, so LoginBO receives it with the form data.
			entidadeCadastro.setContext(this.getContext());

			LoginBO loginBO = new LoginBO();
			loginBO.cadastro_carbonz(entidadeCadastro);
		} else {
			// The toast is shown in addition to the per-field errors set above.
			Util.showMsgToast(this.getActivity(), "Preencha corretamente os campos!");
		}
		return resultado;
	}

	private void carregarViews() {
		this.btnLoginFacebook = this.view.findViewById(R.id.btnLoginFacebookTelaCadastrar);
		this.btnCriarConta = this.view.findViewById(R.id.btnCrirConta);
		this.edtUsuario = this.view.findViewById(R.id.edtUsuarioCadastro);
		this.edtEmail = this.view.findViewById(R.id.edtEmailCadastro);
		this.edtSenha = this.view.findViewById(R.id.edtSenhaCadastro);
	}
}
