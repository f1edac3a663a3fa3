package com.teldavio.CarbonZ.pagseguro;

/**
 * Enum com os DDDs dos telefones do comprador
 */
public enum PagSeguroAreaCode {
    DDD81(81);

    private int areaCode;

    private PagSeguroAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCodeRepresentation() {
        return String.valueOf(this.areaCode);
    }
}
