package com.teldavio.CarbonZ.pagseguro;

/**
 * Enum com as siglas dos estados do endereço de entrega
 */
public enum PagSeguroBrazilianStates {
    SAOPAULO("SP");

    private String stateRepresentation;

    private PagSeguroBrazilianStates(String stateRepresentation) {
        this.stateRepresentation = stateRepresentation;
    }

    public String getStateRepresentation() {
        return this.stateRepresentation;
    }
}
