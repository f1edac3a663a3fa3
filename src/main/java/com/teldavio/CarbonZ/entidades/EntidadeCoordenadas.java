/*
 * Holds one map point as a latitude/longitude pair of doubles together with two marker texts, a
 * main one and a smaller one. Numbers start at 0.0 and texts at null until set, and no range check
 * is applied, so any double is stored as given.
 */
package com.teldavio.CarbonZ.entidades;

/**
 * Uma coordenada do mapa com os textos do seu marcador (BObuscarDadosMapas)
 */
public class EntidadeCoordenadas {

    private double latitude;
    private double longitude;
    private String marcador;
    private String miniMarcador;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMarcador() {
        return marcador;
    }

    public void setMarcador(String marcador) {
        this.marcador = marcador;
    }

    public String getMiniMarcador() {
        return miniMarcador;
    }

    public void setMiniMarcador(String miniMarcador) {
        this.miniMarcador = miniMarcador;
    }

    @Override
    public String toString() {
        // Builds a debug form such as EntidadeCoordenadas{latitude=-8.05, longitude=-34.9,
        // marcador='A', miniMarcador='b'}; both texts are wrapped in single quotes, and a null
        // text prints as 'null'.
        return "EntidadeCoordenadas{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", marcador='" + marcador + '\'' +
                ", miniMarcador='" + miniMarcador + '\'' +
                '}';
    }
}
