/*
 * Holds the three display strings and the selection flag for one cell of
 * AdapterMinhasNeutralizacoes, which reads them through the getters when binding. All values are
 * stored as given, with no formatting or checks.
 */
package com.teldavio.CarbonZ.listas.minhasneutralizacoes;

// ==> Classe utilizada para receber os dados através do Set e para disponibilizar (Get) para a classe AdapterMinhasNeutralizacoes

public class DataMinhasNeutralizacoes {

    private String numeroCertificado;
    private String carbonoCompensado;
    private String dataCertificado;
    /**
     * Boxed Boolean, so it can be null; the adapter unboxes it in an if, so callers should pass
     * true or false.
     */
    private Boolean select;

    public DataMinhasNeutralizacoes(String certificado, String carbono, String data, Boolean select) {
        this.numeroCertificado = certificado;
        this.carbonoCompensado = carbono;
        this.dataCertificado = data;
        this.select = select;
    }

    @Override
    public String toString() {
        // Printed by the adapter's bind log, so this format appears in the Log.i output for each
        // bound cell.
        return "DataMinhasNeutralizacoes{" +
                "numeroCertificado='" + numeroCertificado + '\'' +
                ", carbonoCompensado='" + carbonoCompensado + '\'' +
                ", dataCertificado='" + dataCertificado + '\'' +
                ", select=" + select +
                '}';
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

    public String getDataCertificado() {
        return dataCertificado;
    }

    public void setDataCertificado(String dataCertificado) {
        this.dataCertificado = dataCertificado;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
