package com.teldavio.CarbonZ.pagseguro;

/**
 * Opção de frete com o endereço de entrega
 */
public class PagSeguroShipping {
    final PagSeguroShippingType type;
    final PagSeguroAddress address;

    PagSeguroShipping(PagSeguroShippingType type, PagSeguroAddress address) {
        this.type = type;
        this.address = address;
    }
}
