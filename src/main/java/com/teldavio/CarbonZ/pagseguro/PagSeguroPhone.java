/*
 * Pairs a PagSeguroAreaCode constant with the number text; both fields are final and
 * package-private.
 */
package com.teldavio.CarbonZ.pagseguro;

/**
 * Telefone do comprador
 */
public class PagSeguroPhone {
    final PagSeguroAreaCode areaCode;
    final String number;

    PagSeguroPhone(PagSeguroAreaCode areaCode, String number) {
        this.areaCode = areaCode;
        this.number = number;
    }
}
