package com.teldavio.CarbonZ.pagseguro;

import java.math.BigDecimal;

/**
 * Um item do pedido (id, descrição, preço, quantidade e peso em gramas)
 */
public class PagSeguroItem {
    final String id;
    final String description;
    final BigDecimal amount;
    final int quantity;
    final int weight;

    PagSeguroItem(String id, String description, BigDecimal amount, int quantity, int weight) {
        this.id = id;
        this.description = description;
        this.amount = amount;
        this.quantity = quantity;
        this.weight = weight;
    }
}
