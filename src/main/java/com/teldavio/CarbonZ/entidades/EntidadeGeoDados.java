/*
 * Holds one certificate record: its carbon amount, purchase and planting dates, a pdf reference, a
 * location, photo and location lists, and a selection flag. All of these are set through the
 * constructor and can be changed through setters. Every value is kept as a String or List<String>
 * with no parsing or validation, so callers decide the date and number formats. List arguments are
 * stored as the same objects the caller passed, and the getters hand those same objects back, so a
 * change on either side shows in both.
 */
package com.teldavio.CarbonZ.entidades;

import java.util.List;

public class EntidadeGeoDados {


    private String numeroCertificado;
    private String carbonoCompensado;
    private String dataCompra;
    private String dataPlantio;
    private String pdf;
    private String localizacao;
    private List<String> fotos;
    /**
     * Boxed Boolean, so it can be null; a caller that unboxes getSelect() into a boolean throws
     * NullPointerException when it is.
     */
    private Boolean isSelect;
    private List<String> arrayLocalizacao;

    /**
     * Takes the nine values in field order and assigns each one unchanged, accepting null for
     * every parameter.
     */
    public EntidadeGeoDados (String numeroCertificado, String carbonoCompensado,
                             String dataCompra, String dataPlantio,
                             String pdf, String localizacao, List<String> fotos,
                             Boolean isSelect, List<String> arrayLocalizacao) {

        this.numeroCertificado = numeroCertificado;
        this.carbonoCompensado = carbonoCompensado;
        this.dataCompra = dataCompra;
        this.dataPlantio = dataPlantio;
        this.pdf = pdf;
        this.localizacao = localizacao;
        this.fotos = fotos;
        this.isSelect = isSelect;
        this.arrayLocalizacao = arrayLocalizacao;

    }

    public String getNumeroCertificado() {
        return numeroCertificado;
    }

    public void setNumeroCertificado(String numeroCertificado) {
        this.numeroCertificado = numeroCertificado;
    }

    public String getCarbonoCompensado() {
        return carbonoCompensado;
    }

    public void setCarbonoCompensado(String carbonoCompensado) {
        this.carbonoCompensado = carbonoCompensado;
    }

    public String getDataCompra() {
        return dataCompra;
    }

    public void setDataCompra(String dataCompra) {
        this.dataCompra = dataCompra;
    }

    public String getDataPlantio() {
        return dataPlantio;
    }

    public void setDataPlantio(String dataPlantio) {
        this.dataPlantio = dataPlantio;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(String localizacao) {
        this.localizacao = localizacao;
    }

    public List<String> getFotos() {
        return fotos;
    }

    public void setFotos(List<String> fotos) {
        this.fotos = fotos;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public List<String> getArrayLocalizacao() {
        return arrayLocalizacao;
    }

    public void setArrayLocalizacao(List<String> arrayLocalizacao) {
        this.arrayLocalizacao = arrayLocalizacao;
    }

    /**
     * String fields are wrapped in single quotes while the lists and the flag are not; a null
     * field prints as null, and the lists print through their own toString.
     */
    @Override
    public String toString() {
        return "EntidadeGeoDados{" +
                "numeroCertificado='" + numeroCertificado + '\'' +
                ", carbonoCompensado='" + carbonoCompensado + '\'' +
                ", dataCompra='" + dataCompra + '\'' +
                ", dataPlantio='" + dataPlantio + '\'' +
                ", pdf='" + pdf + '\'' +
                ", localizacao='" + localizacao + '\'' +
                ", fotos=" + fotos +
                ", isSelect=" + isSelect +
                ", arrayLocalizacao=" + arrayLocalizacao +
                '}';
    }
}
