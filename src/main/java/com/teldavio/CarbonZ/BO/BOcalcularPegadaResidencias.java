/*
 * Estimates a household footprint by reading each consumption value from VariavelGlobal, scaling
 * most of them by fixed factors and adding everything together. A conversion runs only for a
 * positive value. Zero or negative values are added unchanged, so a negative input lowers the
 * total.
 */
package com.teldavio.CarbonZ.BO;

import com.teldavio.CarbonZ.util.VariavelGlobal;

public class BOcalcularPegadaResidencias {
    private final String TAG = VariavelGlobal.getTAG() + "BOcalcPegadaResid";

    public double calcular() {
        double alAnimal = VariavelGlobal.getValorAlimentoAnimal();
        double alVegetal = VariavelGlobal.getValorAlimentoVegetal();
        double agua = VariavelGlobal.getValorAgua();
        double energia = VariavelGlobal.getValorEnergia();
        double tCaminhado = VariavelGlobal.getValorTransporteCaminhando();
        double tBicicleta = VariavelGlobal.getValorTransporteBicicleta();
        double tCarro = VariavelGlobal.getValorTransporteCarro();
        double tMoto = VariavelGlobal.getValorTransporteMoto();
        double tOnibus = VariavelGlobal.getValorTransporteOnibus();
        double tCaminhao = VariavelGlobal.getValorTransporteCaminhao();
        double tTrem = VariavelGlobal.getValorTransporteTrem();
        double tMetro = VariavelGlobal.getValorTransporteMetro();
        double tVLT = VariavelGlobal.getValorTransporteVLT();
        double tAviao = VariavelGlobal.getValorTransporteAviao();
        double rNaoSeg = VariavelGlobal.getValorResiduoNaoSegregado();
        double rPlastico = VariavelGlobal.getValorResiduoPlastico();
        double rPapel = VariavelGlobal.getValorResiduoPapel();
        double rMetal = VariavelGlobal.getValorResiduoMetal();
        double rVidro = VariavelGlobal.getValorResiduoVidro();
        double rOrganico = VariavelGlobal.getValorResiduoOrganico();
        int tipoCarro = VariavelGlobal.getTipoCarro();

        if (alAnimal > 0) {
            // Food amounts are divided by 1000 and multiplied by a factor and by 30; for example,
            // alAnimal 500 gives 0.5 * 3.43 * 30 = 51.45.
            alAnimal = ((alAnimal / 1000) * 3.43 * 30);
        }
        if (alVegetal > 0) {
            alVegetal = ((alVegetal / 1000) * 2.1 * 30);
        }
        if (agua > 0) {
            // For example, agua 10 gives 7.9 and energia 100 gives 13.55.
            agua = agua * 0.79;
        }
        if (energia > 0) {
            energia = energia * 0.1355;
        }
        // Car distance is divided by 11 and scaled according to tipoCarro. Type 0 contributes 0,
        // while types 1 and 2 share the factor 1.7809, so 110 gives 17.809. Any other type leaves
        // tCarro raw.
        switch (tipoCarro) {
            case 0:
                if (tCarro > 0) {
                    tCarro = (tCarro / 11) * 0;
                }
                break;
            case 1:
                if (tCarro > 0) {
                    tCarro = (tCarro / 11) * 1.7809;
                }
                break;
            case 2:
                if (tCarro > 0) {
                    tCarro = (tCarro / 11) * 1.7809;
                }
                break;
        }
        if (tMoto > 0) {
            // For example, moto 30, ônibus 5 and caminhão 3 give 1.7809, 2.606 and 2.606
            // respectively.
            tMoto = (tMoto / 30) * 1.7809;
        }
        if (tOnibus > 0) {
            tOnibus = (tOnibus / 5) * 2.606;
        }
        if (tCaminhao > 0) {
            tCaminhao = (tCaminhao / 3) * 2.606;
        }
        if (tAviao > 0) {
            // For example, aviao 150 gives 0.1431.
            tAviao = ((0.1431 * tAviao) / 150);
        }
        // Caminhar e pedalar não emitem CO2
        tCaminhado = 0;
        tBicicleta = 0;

        if (rNaoSeg > 0) {
            // All six waste categories share the factor 0.6904; for example, 10 gives 6.904.
            rNaoSeg = rNaoSeg * 0.6904;
        }
        if (rPlastico > 0) {
            rPlastico = rPlastico * 0.6904;
        }
        if (rPapel > 0) {
            rPapel = rPapel * 0.6904;
        }
        if (rMetal > 0) {
            rMetal = rMetal * 0.6904;
        }
        if (rVidro > 0) {
            rVidro = rVidro * 0.6904;
        }
        if (rOrganico > 0) {
            rOrganico = rOrganico * 0.6904;
        }

        // Train, metro and VLT have no conversion step, so their raw values enter the sum
        // directly, and walking and cycling add 0.
        double resultado = 0;

        resultado += alAnimal;
        resultado += alVegetal;
        resultado += agua;
        resultado += energia;
        resultado += tCaminhado;
        resultado += tBicicleta;
        resultado += tCarro;
        resultado += tMoto;
        resultado += tOnibus;
        resultado += tCaminhao;
        resultado += tTrem;
        resultado += tMetro;
        resultado += tVLT;
        resultado += tAviao;
        resultado += rNaoSeg;
        resultado += rPlastico;
        resultado += rPapel;
        resultado += rMetal;
        resultado += rVidro;
        resultado += rOrganico;

        return resultado;
    }
}
