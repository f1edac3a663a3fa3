package com.teldavio.CarbonZ.pagseguro;

/**
 * Enum com os tipos de entrega de um envio
 */
public enum PagSeguroShippingType {
    PAC(1),
    SEDEX(2),
    NOT_DEFINED(3);

    private int shippingTypeRepresentation;

    private PagSeguroShippingType(int typeRepresentation) {
        this.shippingTypeRepresentation = typeRepresentation;
    }

    public String getShippingTypeRepresentation() {
        return String.valueOf(this.shippingTypeRepresentation);
    }
}
