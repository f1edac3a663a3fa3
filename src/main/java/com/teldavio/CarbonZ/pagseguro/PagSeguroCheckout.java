/*
 * Gathers one order (reference, items, buyer, shipping) and serializes it into an XML string with
 * Android's pull serializer writing to an in-memory writer. buildCheckoutXml walks the parts in a
 * fixed order: currency and reference, one item element per list entry, the sender with its phone
 * and CPF document, then shipping with its address. The tag helper wraps each text value in its
 * own element, so nesting is only opened and closed explicitly for the container elements.
 */
package com.teldavio.CarbonZ.pagseguro;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.List;

/**
 * O pedido completo; buildCheckoutXml gera o XML enviado ao serviço de pagamento.
 */
public class PagSeguroCheckout {
    private final String reference;
    private final List<PagSeguroItem> items;
    private final PagSeguroBuyer buyer;
    private final PagSeguroShipping shipping;

    PagSeguroCheckout(String reference, List<PagSeguroItem> items, PagSeguroBuyer buyer, PagSeguroShipping shipping) {
        this.reference = reference;
        this.items = items;
        this.buyer = buyer;
        this.shipping = shipping;
    }

    public String buildCheckoutXml() throws IOException {
        StringWriter writer = new StringWriter();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(writer);
        // Declares UTF-8 with standalone=true in the prologue, matching the UTF-8 bytes
        // PostWebHTTP.enviar writes when the string is sent.
        xml.startDocument("UTF-8", true);
        xml.startTag(null, "checkout");
        tag(xml, "currency", "BRL");
        tag(xml, "reference", reference);

        xml.startTag(null, "items");
        // An empty item list still yields an empty items element; a null list throws before any
        // XML is returned.
        for (PagSeguroItem item : items) {
            xml.startTag(null, "item");
            tag(xml, "id", item.id);
            tag(xml, "description", item.description);
            // The price is rounded half-up to exactly two decimals and printed without exponent:
            // 10.005 becomes 10.01, 7 becomes 7.00, and 1E+2 becomes 100.00.
            tag(xml, "amount", item.amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            // Quantity and weight are written as plain decimal integers, for example 3 and 500.
            tag(xml, "quantity", String.valueOf(item.quantity));
            tag(xml, "weight", String.valueOf(item.weight));
            xml.endTag(null, "item");
        }
        xml.endTag(null, "items");

        xml.startTag(null, "sender");
        tag(xml, "name", buyer.name);
        tag(xml, "email", buyer.email);
        xml.startTag(null, "phone");
        // The area code comes from the enum's numeric value, so DDD81 is written as 81.
        tag(xml, "areaCode", buyer.phone.areaCode.getAreaCodeRepresentation());
        tag(xml, "number", buyer.phone.number);
        xml.endTag(null, "phone");
        xml.startTag(null, "documents");
        xml.startTag(null, "document");
        tag(xml, "type", "CPF");
        tag(xml, "value", buyer.cpf);
        xml.endTag(null, "document");
        xml.endTag(null, "documents");
        tag(xml, "bornDate", buyer.bornDate);
        xml.endTag(null, "sender");

        xml.startTag(null, "shipping");
        tag(xml, "type", shipping.type.getShippingTypeRepresentation());
        PagSeguroAddress address = shipping.address;
        xml.startTag(null, "address");
        tag(xml, "street", address.street);
        tag(xml, "number", address.number);
        tag(xml, "complement", address.complement);
        tag(xml, "district", address.district);
        tag(xml, "postalCode", address.postalCode);
        tag(xml, "city", address.city);
        tag(xml, "state", address.state.getStateRepresentation());
        // The country is constant rather than taken from the address, which has no country field.
        tag(xml, "country", "BRA");
        xml.endTag(null, "address");
        xml.endTag(null, "shipping");

        xml.endTag(null, "checkout");
        xml.endDocument();
        return writer.toString();
    }

    /**
     * Emits one element with no namespace holding only text; the serializer escapes characters
     * such as & and < in that text.
     */
    private static void tag(XmlSerializer xml, String name, String text) throws IOException {
        xml.startTag(null, name);
        xml.text(text);
        xml.endTag(null, name);
    }
}
