package com.teldavio.CarbonZ.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Data e hora do aparelho, no formato enviado ao servidor
 */
public class System {

    public static String getData() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", new Locale("pt", "BR")).format(new Date());
    }
}
