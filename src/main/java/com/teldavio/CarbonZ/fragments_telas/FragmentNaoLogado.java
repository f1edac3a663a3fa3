/*
 * Offers two text buttons to a visitor who is not logged in: one opens Tela_Login and the other
 * opens Tela_Cadastrar. Each replaces the content of R.id.fragLogin and adds the change to the
 * back stack, so Back returns here. Tapping login first logs out an active non-Facebook session;
 * onStart only writes the two login flags to the log.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavio.CarbonZ.BO.LoginBO;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.VariavelGlobal;

public class FragmentNaoLogado extends Fragment {

    private TextView btnLoginCarbonz, btnAbrirCadastrar;

    private View view;
    public FragmentNaoLogado() {
    }

    private final String   TAG = VariavelGlobal.getTAG()+"FragNaoLogado";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_nao_logado, container, false);
        carregarViews();
        carregarLoginCarbonZ();
        carregarAbrirCadastrar();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        log (  String.valueOf(VariavelGlobal.isLogin()) + " / " + String.valueOf(VariavelGlobal.isLoginFacebook())  );

    }

    private void carregarLoginCarbonZ(){
        btnLoginCarbonz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A Facebook login is left in place, while any other active login is ended through
                // LoginBO and the flag cleared before the login screen opens.
                if( VariavelGlobal.isLogin() && !VariavelGlobal.isLoginFacebook() ){
                    // sair
                    new LoginBO().logoutAll();
                    VariavelGlobal.setLogin(false);
                    log("=>"+String.valueOf(VariavelGlobal.isLogin()));
                }


                // No existing Tela_Login is looked up, so each tap adds one more back stack entry.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragLogin, new Tela_Login(), "Tela_Login").addToBackStack(null).commit();

            }
        });
    }

    private void carregarAbrirCadastrar(){
        btnAbrirCadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tela_Cadastrar fragment = (Tela_Cadastrar) getActivity().getSupportFragmentManager().findFragmentByTag("tela_cadastrar");

                // If a fragment tagged tela_cadastrar already exists, the tap does nothing, which
                // keeps repeated taps from stacking copies.
                if (fragment == null) {

                    fragment = new Tela_Cadastrar();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragLogin, fragment, "tela_cadastrar");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
    }

    private void carregarViews(){

        btnLoginCarbonz = view.findViewById(R.id.btnLoginCarbonz);

        btnAbrirCadastrar = view.findViewById(R.id.btnAbrirCadastrar);
    }

    private void log (String txt){
        // Unlike the header fragments, this log writes at info level under TAG.
        Log.i(TAG, txt);

    }
}
