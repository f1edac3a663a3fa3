/*
 * Gives one shared factory whose methods wrap the package-private constructors of the order parts,
 * so code outside the package can build an item, phone, buyer, address, shipping and finally a
 * checkout. Parts go together bottom-up: a phone before its buyer, an address before its shipping,
 * and all of them before the checkout. The factory holds no state and checks no arguments.
 */
package com.teldavio.CarbonZ.pagseguro;

import java.math.BigDecimal;
import java.util.List;

/**
 * Cria os dados de um pagamento (itens, comprador, endereço, frete e checkout)
 */
public class PagSeguroFactory {

    /**
     * Created once when the class loads and returned by every instance() call.
     */
    private static final PagSeguroFactory INSTANCE = new PagSeguroFactory();

    public static PagSeguroFactory instance() {
        return INSTANCE;
    }

    /**
     * amount is a BigDecimal so the checkout can round it exactly; quantity and weight are stored
     * unchanged, even when zero or negative.
     */
    public PagSeguroItem item(String id, String description, BigDecimal amount, int quantity, int weight) {
        return new PagSeguroItem(id, description, amount, quantity, weight);
    }

    public PagSeguroPhone phone(PagSeguroAreaCode areaCode, String number) {
        return new PagSeguroPhone(areaCode, number);
    }

    public PagSeguroBuyer buyer(String name, String bornDate, String cpf, String email, PagSeguroPhone phone) {
        return new PagSeguroBuyer(name, bornDate, cpf, email, phone);
    }

    public PagSeguroAddress address(String street, String number, String complement, String district,
                                    String postalCode, String city, PagSeguroBrazilianStates state) {
        return new PagSeguroAddress(street, number, complement, district, postalCode, city, state);
    }

    public PagSeguroShipping shipping(PagSeguroShippingType type, PagSeguroAddress address) {
        return new PagSeguroShipping(type, address);
    }

    /**
     * The list reference is stored as given, so changes made to it afterwards show up in XML built
     * later.
     */
    public PagSeguroCheckout checkout(String reference, List<PagSeguroItem> items, PagSeguroBuyer buyer,
                                      PagSeguroShipping shipping) {
        return new PagSeguroCheckout(reference, items, buyer, shipping);
    }
}
