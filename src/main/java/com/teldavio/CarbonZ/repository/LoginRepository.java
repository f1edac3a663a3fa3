package com.teldavio.CarbonZ.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teldavio.CarbonZ.BO.LoginBO;
import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.VariavelGlobal;

/**
 * Conjunto de metodos para manipulaçao de dados de login do usuario
 */
public class LoginRepository extends SQLiteOpenHelper {

    private final String TAG = VariavelGlobal.getTAG() + "LoginRepository"; //  Tag para a classe LoginRepository

    /**
     * Metodo construtor
     *
     * @param context
     */
    public LoginRepository(Context context) {
        super(context, Constantes.DB_NOME, null, Constantes.DB_VERSAO);
    }

    /**
     * @param db
     * @obs: Metodo que configura tabela caso nao exista TB_USUARIO
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();

        query.append("CREATE TABLE IF NOT EXISTS TB_USUARIO( ");
        query.append(" ID_USUARIO INTEGER PRIMARY KEY AUTOINCREMENT,");
        query.append(" NOME TEXT(50) NOT NULL,");
        query.append(" IDFACEBOOK TEXT(50),");
        query.append(" EMAIL TEXT(40),");
        query.append(" CIDADE TEXT(30),");
        query.append(" ID TEXT(11) )");

        db.execSQL(query.toString());
    }

    /**
     * Metodo que guarda dados de VariavelGlobal na tabela TB_USUARIO
     */
    public void salvarUsuario() {

        SQLiteDatabase db = getWritableDatabase();

        // Define os dados que serao inseridos
        ContentValues contentValues = new ContentValues();
        contentValues.put("NOME", VariavelGlobal.getNomeUsuario());
        contentValues.put("IDFACEBOOK", VariavelGlobal.getIdFotoFacebook());
        contentValues.put("EMAIL", VariavelGlobal.getEmailUsuario());
        contentValues.put("CIDADE", VariavelGlobal.getCidadeUsuario());
        contentValues.put("ID", VariavelGlobal.getIdUsuario());

        db.insert("TB_USUARIO", null, contentValues);
    }

    /**
     * Metodo que atualiza dado especifico na tabela TB_USUARIO usando dados de VariavelGlobal
     */
    public void updateUsuario() {

        SQLiteDatabase db = getWritableDatabase();

        // Define os dados que serao inseridos
        ContentValues contentValues = new ContentValues();
        contentValues.put("NOME", VariavelGlobal.getNomeUsuario());
        contentValues.put("IDFACEBOOK", VariavelGlobal.getIdFotoFacebook());
        contentValues.put("EMAIL", VariavelGlobal.getEmailUsuario());
        contentValues.put("CIDADE", VariavelGlobal.getCidadeUsuario());
        contentValues.put("ID", VariavelGlobal.getIdUsuario());

        if (VariavelGlobal.getIdFotoFacebook().length() > 2) {
            db.update(
                    "TB_USUARIO",
                    contentValues,
                    "IDFACEBOOK = ?",
                    new String[]{VariavelGlobal.getIdFotoFacebook()}
            );

            new LoginBO();
        } else {
            db.update(
                    "TB_USUARIO",
                    contentValues,
                    "NOME = ?",
                    new String[]{VariavelGlobal.getNomeUsuario()}
            );
        }
    }

    /**
     * @param nome Metodo que remove da tabela TB_USUARIO o usuario com este nome
     */
    public void deleteUsuario(String nome) {

        SQLiteDatabase db = getWritableDatabase();

        // Define os dados que serao deletados de acordo com nome
        db.delete("TB_USUARIO", "nome = ?", new String[]{nome});
    }

    /**
     * Zera tabela TB_USUARIO
     */
    public void deleteAll() {

        SQLiteDatabase db_R = getReadableDatabase();
        SQLiteDatabase db_W = getWritableDatabase();
        Cursor c = db_R.query
                (
                        "TB_USUARIO", null, null, null, null, null, "NOME"
                );

        while (c.moveToNext()) {

            db_W.delete("TB_USUARIO", "ID_USUARIO > 0", null);
        }
        c.close();
    }

    /**
     * Metodo para verificar se ja existe um usuario salvo no dispositivo
     *
     * @return: Caso exista dados do usuario no dispositivo sera retornado true
     * Caso contrario retorna false
     */
    public boolean verificarUsuario() {

        boolean temDados = false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query
                (
                        "TB_USUARIO", null, null, null, null, null, "NOME"
                );

        log("Passei por verificarUsuario!");

        //Caso exista algum dado de usuario, esse sera definido no VariavelGlobal
        while (c.moveToNext()) {
            VariavelGlobal.setNomeUsuario(c.getString(c.getColumnIndex("NOME")));
            VariavelGlobal.setIdFotoFacebook(c.getString(c.getColumnIndex("IDFACEBOOK")));
            VariavelGlobal.setEmailUsuario(c.getString(c.getColumnIndex("EMAIL")));
            VariavelGlobal.setCidadeUsuario(c.getString(c.getColumnIndex("CIDADE")));
            VariavelGlobal.setIdUsuario(c.getString(c.getColumnIndex("ID")));

            if (VariavelGlobal.getEmailUsuario().length() > 2) {
                VariavelGlobal.setLogin(true);
            }

            if (VariavelGlobal.getIdFotoFacebook().length() > 2) {
                VariavelGlobal.setLoginFacebook(true);
                VariavelGlobal.setLoginMetodo(Constantes.METODO_FACEBOOK);
            } else {
                VariavelGlobal.setLoginFacebook(false);
                VariavelGlobal.setLoginMetodo(Constantes.METODO_CARBONZ);
            }

            temDados = true;

            log("Foi encontrado dados de Usuario no Banco de Dados Interno!");
            log("ID_LOGIN: " + VariavelGlobal.getIdUsuario());
            log("Nome: " + VariavelGlobal.getNomeUsuario());
        }
        c.close();

        return temDados;
    }

    public void guardar() {

    }

    /**
     * @param db, newVersion, oldVersion @obs: metodo chamado caso haja upgrade de banco de dados
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        onCreate(db);
    }

    private void log(String mensagem) {

        Log.i(TAG, mensagem);
    }
}
