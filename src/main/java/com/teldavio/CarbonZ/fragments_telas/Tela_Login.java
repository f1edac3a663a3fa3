/*
 * Shows the login screen, with a Facebook button, an email and password form, and a link to create
 * an account. The Facebook button is handed to LoginBO, which attaches its own login behaviour.
 * The email login checks connectivity and basic input rules before passing the credentials to
 * LoginBO.loginCarbonz. The create-account link swaps Tela_Cadastrar into the fragLogin container
 * so that back returns here.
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
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;

public class Tela_Login extends Fragment {

    private View view;
    private LoginButton btnLoginFacebook;
    private EditText edtEmail, edtSenha;
    private TextView btnCriarConta, btnEntrarCarbonZ, btnEsqueceuSenha;

    public Tela_Login() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tela__login, container,false);

        carregarViews();

        eventosBotao();


        return view;
    }

    private void eventosBotao() {
        // This LoginBO only wires the Facebook button. The email login below makes its own
        // instance on each click.
        LoginBO loginBO = new LoginBO();
        loginBO.loginFacebook(btnLoginFacebook);

        btnEntrarCarbonZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline, an alert is shown and the input is not checked.
                if(Util.isOnline(getActivity())) {

                    String email = edtEmail.getText().toString();
                    String senha = edtSenha.getText().toString();

                    boolean isOk = true;
                    // The else-if chain reports only the first rule that fails. With "ab@c" the
                    // email is flagged for length, and the password is not looked at until the
                    // email passes.
                    if (!email.contains("@")) {
                        isOk = false;
                        edtEmail.setError("Email inválido!");
                    } else if (email.length() < 10) {
                        isOk = false;
                        edtEmail.setError("Email inválido!");
                    } else if ((senha.length() < 4)) {
                        isOk = false;
                        edtSenha.setError("Senha inválida!\n(Senha contêm minimo de 4 digitos)");
                    }

                    if (isOk) {
                        LoginBO loginBO = new LoginBO();
                        loginBO.loginCarbonz(getActivity(), email, senha);
                    }
                }else{
                    Util.showMsgAlertOk(getActivity(),"Sem conexão!","Verifique sua conexão com a internet e tente novamente!", TipoMsg.INFO);
                }


            }
        });

        btnCriarConta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace removes the login fragment from fragLogin. addToBackStack(null) records
                // the swap, so pressing back brings this screen back.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragLogin, new Tela_Cadastrar(),"Tela_Cadastrar")
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Each id must exist in fragment_tela__login with the matching widget type, or eventosBotao
     * fails on a null field.
     */
    private void carregarViews() {
        btnLoginFacebook = view.findViewById(R.id.btnLoginFacebook);
        edtEmail = view.findViewById(R.id.edtEmailLogin);
        edtSenha = view.findViewById(R.id.edtSenhaLogin);
        btnCriarConta = view.findViewById(R.id.btnCriarContaLogin);
        btnEsqueceuSenha = view.findViewById(R.id.btnEsqueceuSenha);
        btnEntrarCarbonZ = view.findViewById(R.id.btnEntrarCarbonZ);
    }

}
