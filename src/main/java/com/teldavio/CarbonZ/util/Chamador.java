package com.teldavio.CarbonZ.util;

/**
 * Enum que identifica o chamador
 */
public enum Chamador {
    RESIDENCIA, EMPRESA, EVENTO
}
