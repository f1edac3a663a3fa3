package com.teldavio.CarbonZ.util;

/**
 * Enum que inclui os tipos de mensagens (Informar, Alertar, Sucesso e Erro)
 */
public enum TipoMsg {
    ERRO, INFO, SUCESSO, ALERTA
}
