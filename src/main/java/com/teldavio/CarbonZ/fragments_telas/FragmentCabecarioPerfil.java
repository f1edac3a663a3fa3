/*
 * Shows the signed-in user's name in a header. For Facebook logins while the device is online, it
 * also shows the Facebook profile picture in a circular image. onCreateView binds the two views
 * and then loads the data; when no one is logged in, both views keep their layout defaults.
 */
package com.teldavio.CarbonZ.fragments_telas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Profile;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentCabecarioPerfil extends Fragment {

    private final String  TAG = VariavelGlobal.getTAG()+"FragCabPerfil";
    private  View view;
    private TextView txtUsuario;
    private CircleImageView imgPerfil;

    public FragmentCabecarioPerfil() {

    }

    private void log (String text){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_perfil, container, false);
        log(">> onCreateView");

        carregarViews();
        // Any exception while loading, such as a null current profile, is printed and dropped, so
        // the header is still returned.
        try { carregarDados(); }catch (Exception e){ e.printStackTrace();}

        return view;
    }

    private void carregarDados(){

        if ( VariavelGlobal.isLogin() ){

            txtUsuario.setText(VariavelGlobal.getNomeUsuario());
            log("Carregou Nome de Usuario no Cabeçario de Perfil!");

            if ( VariavelGlobal.isLoginFacebook() && Util.isOnline(VariavelGlobal.getActivityGlobal())){
                Profile profile = Profile.getCurrentProfile();
                // Picasso loads the 110 by 110 picture asynchronously into imgPerfil; the name is
                // already set by then, so a failed image still leaves the name shown.
                Picasso.with(VariavelGlobal.getActivityGlobal()).load(profile.getProfilePictureUri(110, 110).toString()).into(imgPerfil);
                log("Carregou Foto do Usuario no Cabeçario de Perfil!");
            }
        }
    }

    private void carregarViews(){

        txtUsuario = view.findViewById(R.id.txtUsuarioPerfiç);
        imgPerfil = view.findViewById(R.id.imgUsuarioPerfil);

    }
}
