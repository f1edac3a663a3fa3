/*
 * Holds the sender's name, birth date, CPF, e-mail and phone as final package-visible fields, read
 * by PagSeguroCheckout when it writes the sender element.
 */
package com.teldavio.CarbonZ.pagseguro;

/**
 * Dados pessoais do comprador
 */
public class PagSeguroBuyer {
    final String name;
    final String bornDate;
    final String cpf;
    final String email;
    final PagSeguroPhone phone;

    PagSeguroBuyer(String name, String bornDate, String cpf, String email, PagSeguroPhone phone) {
        this.name = name;
        this.bornDate = bornDate;
        this.cpf = cpf;
        this.email = email;
        this.phone = phone;
    }
}
