/*
 * Carries the user name, e-mail and password typed at sign-up as plain mutable fields, plus an
 * Android Context set alongside them; every field stays null until its setter is called.
 */
package com.teldavio.CarbonZ.entidades;

import android.content.Context;

/**
 * Dados do cadastro de uma conta CarbonZ (Tela_Cadastrar -> LoginBO.cadastro_carbonz)
 */
public class EntidadeCadastro {

    /**
     * Values are kept exactly as given; no trimming, length or format check happens here.
     */
    private String usuario;
    private String email;
    private String senha;
    private Context context;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
