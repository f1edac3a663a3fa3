/*
 * Reads the home-footprint values held as static state in VariavelGlobal and uses them in four
 * ways: to check whether any value is set, to choose which screen to open, to reset them all, or
 * to log them. Each reader copies the values into a local array whose index groups food (0–1),
 * water (2), energy (3), transport (4–13), waste (14–19) and the final result (20). The class
 * keeps no state of its own beyond the log tag, so every result reflects whatever was last stored
 * in VariavelGlobal.
 */
package com.teldavio.CarbonZ.BO;

import android.util.Log;

import com.teldavio.CarbonZ.util.VariavelGlobal;

/**
 * Static helpers over the 21 home-footprint values kept in VariavelGlobal. All three readers fill
 * the same index order, so a new value has to be added to each of them and to
 * zerarPegadaResidencia.
 */
public class BOdadosPegadaResidencias {

    /**
     * Built once, when the class loads, from the global tag prefix plus a class suffix; the log
     * helper at the end of the class uses it.
     */
    private static final String TAG = VariavelGlobal.getTAG()+"dadodPegadaBO";

    // 1. Se possui valor...
    public static boolean isPegadaNaoNula(){

        boolean resultado = false;

        // The length of 21 must match the indices 0 to 20 filled below; the zeros in the
        // initializer are all overwritten.
        double[] valor = {0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0};
        valor[0] = VariavelGlobal.getValorAlimentoAnimal();
        valor[1] = VariavelGlobal.getValorAlimentoVegetal();
        valor[2] = VariavelGlobal.getValorAgua();
        valor[3] = VariavelGlobal.getValorEnergia();
        valor[4] = VariavelGlobal.getValorTransporteCaminhando();
        valor[5] = VariavelGlobal.getValorTransporteBicicleta();
        valor[6] = VariavelGlobal.getValorTransporteCarro();
        valor[7] = VariavelGlobal.getValorTransporteMoto();
        valor[8] = VariavelGlobal.getValorTransporteOnibus();
        valor[9] = VariavelGlobal.getValorTransporteCaminhao();
        valor[10] = VariavelGlobal.getValorTransporteTrem();
        valor[11] = VariavelGlobal.getValorTransporteMetro();
        valor[12] = VariavelGlobal.getValorTransporteVLT();
        valor[13] = VariavelGlobal.getValorTransporteAviao();
        valor[14] = VariavelGlobal.getValorResiduoNaoSegregado();
        valor[15] = VariavelGlobal.getValorResiduoPlastico();
        valor[16] = VariavelGlobal.getValorResiduoPapel();
        valor[17] = VariavelGlobal.getValorResiduoMetal();
        valor[18] = VariavelGlobal.getValorResiduoVidro();
        valor[19] = VariavelGlobal.getValorResiduoOrganico();
        valor[20] = VariavelGlobal.getValorResultadoPegadaResidencias();

        // The loop does not stop early; any single nonzero entry makes the result true. For
        // example, all zeros except valor[9] = 2.5 gives true. Negative values and NaN also count
        // as nonzero, since NaN != 0 is true.
        for(int i=0;i<valor.length;i++){
            if(valor[i]!=0){
                resultado = true;
            }
        }

        return resultado;
    }


    // 2. Zerar dado de pegada residencias...
    public static void zerarPegadaResidencia(){

        // Sets to zero every value that isPegadaNaoNula and qualTelaPegadaResidencias read, so all
        // three groups below are cleared together.
        VariavelGlobal.setValorAlimentoAnimal(0.0);
        VariavelGlobal.setValorAlimentoVegetal(0.0);
        VariavelGlobal.setValorAgua(0.0);
        VariavelGlobal.setValorEnergia(0.0);

        VariavelGlobal.setValorTransporteCaminhando(0.0);
        VariavelGlobal.setValorTransporteBicicleta(0.0);
        VariavelGlobal.setValorTransporteCarro(0.0);
        VariavelGlobal.setValorTransporteMoto(0.0);
        VariavelGlobal.setValorTransporteOnibus(0.0);
        VariavelGlobal.setValorTransporteCaminhao(0.0);
        VariavelGlobal.setValorTransporteTrem(0.0);
        VariavelGlobal.setValorTransporteMetro(0.0);
        VariavelGlobal.setValorTransporteVLT(0.0);
        VariavelGlobal.setValorTransporteAviao(0.0);

        VariavelGlobal.setValorResiduoNaoSegregado(0.0);
        VariavelGlobal.setValorResiduoPlastico(0.0);
        VariavelGlobal.setValorResiduoPapel(0.0);
        VariavelGlobal.setValorResiduoMetal(0.0);
        VariavelGlobal.setValorResiduoVidro(0.0);
        VariavelGlobal.setValorResiduoOrganico(0.0);

        VariavelGlobal.setValorResultadoPegadaResidencias(0.0);

    }


    // 3. Retorna qual tela se deve abrir...
    public static int qualTelaPegadaResidencias(){

        // Stays 0 when every value is zero, which tells the caller that no footprint screen has
        // been filled.
        int tela=0;

        double[] valor = {0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0};
        valor[0] = VariavelGlobal.getValorAlimentoAnimal();
        valor[1] = VariavelGlobal.getValorAlimentoVegetal();
        valor[2] = VariavelGlobal.getValorAgua();
        valor[3] = VariavelGlobal.getValorEnergia();
        valor[4] = VariavelGlobal.getValorTransporteCaminhando();
        valor[5] = VariavelGlobal.getValorTransporteBicicleta();
        valor[6] = VariavelGlobal.getValorTransporteCarro();
        valor[7] = VariavelGlobal.getValorTransporteMoto();
        valor[8] = VariavelGlobal.getValorTransporteOnibus();
        valor[9] = VariavelGlobal.getValorTransporteCaminhao();
        valor[10] = VariavelGlobal.getValorTransporteTrem();
        valor[11] = VariavelGlobal.getValorTransporteMetro();
        valor[12] = VariavelGlobal.getValorTransporteVLT();
        valor[13] = VariavelGlobal.getValorTransporteAviao();
        valor[14] = VariavelGlobal.getValorResiduoNaoSegregado();
        valor[15] = VariavelGlobal.getValorResiduoPlastico();
        valor[16] = VariavelGlobal.getValorResiduoPapel();
        valor[17] = VariavelGlobal.getValorResiduoMetal();
        valor[18] = VariavelGlobal.getValorResiduoVidro();
        valor[19] = VariavelGlobal.getValorResiduoOrganico();
        valor[20] = VariavelGlobal.getValorResultadoPegadaResidencias();

        // Every nonzero entry overwrites tela, so the highest-indexed nonzero value decides. For
        // example, nonzero values at index 0 (food) and index 6 (car) give tela=1 and then tela=4,
        // and 4 is returned. The else-if bounds are cumulative: index 2 fails i <= 1 and then
        // matches i <= 2.
        for(int i=0;i<valor.length;i++){
            if(valor[i]!=0){
                if(i <= 1){
                    tela=1;      // Alimentacao.
                }
                else if(i <= 2){
                    tela=2;      // Agua.
                }
                else if(i <= 3){
                    tela=3;      // Energia.
                }
                else if(i <= 13){
                    tela=4;      // Transporte.
                }
                else  if(i <= 19){
                    tela=5;      // Residuos.
                }
                else  if(i <= 20){
                    tela=6;      // Resultado da pegada residencia.
                }
            }
        }
        log(String.valueOf(tela));
        return  tela;
    }

    // 4. Log de todos valores de pegada...
    public static void imprimirValoresPegada(){

        double[] valor = {0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0};
        valor[0] = VariavelGlobal.getValorAlimentoAnimal();
        valor[1] = VariavelGlobal.getValorAlimentoVegetal();
        valor[2] = VariavelGlobal.getValorAgua();
        valor[3] = VariavelGlobal.getValorEnergia();
        valor[4] = VariavelGlobal.getValorTransporteCaminhando();
        valor[5] = VariavelGlobal.getValorTransporteBicicleta();
        valor[6] = VariavelGlobal.getValorTransporteCarro();
        valor[7] = VariavelGlobal.getValorTransporteMoto();
        valor[8] = VariavelGlobal.getValorTransporteOnibus();
        valor[9] = VariavelGlobal.getValorTransporteCaminhao();
        valor[10] = VariavelGlobal.getValorTransporteTrem();
        valor[11] = VariavelGlobal.getValorTransporteMetro();
        valor[12] = VariavelGlobal.getValorTransporteVLT();
        valor[13] = VariavelGlobal.getValorTransporteAviao();
        valor[14] = VariavelGlobal.getValorResiduoNaoSegregado();
        valor[15] = VariavelGlobal.getValorResiduoPlastico();
        valor[16] = VariavelGlobal.getValorResiduoPapel();
        valor[17] = VariavelGlobal.getValorResiduoMetal();
        valor[18] = VariavelGlobal.getValorResiduoVidro();
        valor[19] = VariavelGlobal.getValorResiduoOrganico();
        valor[20] = VariavelGlobal.getValorResultadoPegadaResidencias();

        for(int i=0;i<valor.length;i++){
            // Numbering starts at 1, so "Valor 1" is valor[0] and "Valor 21" is the final result.
            log("Valor "+(i+1)+": "+valor[i]);
        }
    }


    private static void log(String s){
        // Writes at info level under TAG.
        Log.i(TAG,s);
    }
}
