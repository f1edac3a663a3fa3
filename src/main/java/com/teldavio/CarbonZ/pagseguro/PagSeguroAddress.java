/*
 * Holds an immutable delivery address whose fields are package-visible, so PagSeguroCheckout reads
 * them straight into the address element; the state is written as its enum's two-letter code.
 */
package com.teldavio.CarbonZ.pagseguro;

/**
 * Endereço de entrega
 */
public class PagSeguroAddress {
    final String street;
    final String number;
    final String complement;
    final String district;
    final String postalCode;
    final String city;
    final PagSeguroBrazilianStates state;

    /**
     * Package-private, so outside code builds it through PagSeguroFactory.address; no argument is
     * checked here.
     */
    PagSeguroAddress(String street, String number, String complement, String district,
                     String postalCode, String city, PagSeguroBrazilianStates state) {
        this.street = street;
        this.number = number;
        this.complement = complement;
        this.district = district;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
    }
}
