/*
 * Walks the carbon footprint calculator screen by screen inside ActivityFuncoes. The user picks
 * residence, company or event, then goes through food, water, energy, transport and waste, and
 * ends on a result with a seedling count and a budget. Each test enters values and clicks the
 * continue and back buttons in order. It then checks the visible fragment, field visibility, the
 * values refilled on return and the numbers shown. Company and event entries first send a form to
 * the stub server, and the event type multiplies its daily values by 30, which are kept in
 * VariavelGlobal.
 */
package com.teldavio.CarbonZ;

import android.view.View;
import android.widget.TextView;

import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoAgua;
import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoAlimento;
import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoOrcamento;
import com.teldavio.CarbonZ.fragments_telas.Tela_CalculoResultado;
import com.teldavio.CarbonZ.fragments_telas.Tela_Empresa;
import com.teldavio.CarbonZ.fragments_telas.Tela_Sobre;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PegadaTest extends TesteBase {

    private static String texto(ActivityFuncoes funcoes, int id) {
        return ((TextView) funcoes.findViewById(id)).getText().toString();
    }

    /**
     * Opens the functions screen, enters the footprint section and presses the given type button,
     * landing where that type's flow begins.
     */
    private ActivityFuncoes iniciarPegada(int tipo) throws Exception {
        ActivityFuncoes funcoes = abrirFuncoes();
        clicar(funcoes, R.id.btnPegCarbono1);
        clicar(funcoes, tipo);
        return funcoes;
    }

    private static void clicarEmOrdem(ActivityFuncoes funcoes, int... botoes) {
        for (int botao : botoes) {
            clicar(funcoes, botao);
        }
    }

    /** From the food step: 40 for water and 1000 for energy, on to the transport step. */
    private static void aguaEEnergia(ActivityFuncoes funcoes) {
        clicar(funcoes, R.id.btnContinuarAlimento);
        escrever(funcoes, R.id.edtConsumoAgua, "40");
        clicar(funcoes, R.id.btnContinuarAgua);
        escrever(funcoes, R.id.edtConsumoEnergia, "1000");
        clicar(funcoes, R.id.btnContinuarEnergia);
    }

    @Test
    public void pegadaDaResidenciaDaOResultadoEAsMudas() throws Exception {
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoResidencia);
        escrever(funcoes, R.id.edtOrgAnimal, "800");
        escrever(funcoes, R.id.edtOrgVegetal, "500");
        clicar(funcoes, R.id.btnContinuarAlimento);
        escrever(funcoes, R.id.edtConsumoAgua, "30");
        clicar(funcoes, R.id.btnContinuarAgua);
        escrever(funcoes, R.id.edtConsumoEnergia, "150");
        clicar(funcoes, R.id.btnContinuarEnergia);
        // Transport fields stay hidden until their button is pressed, and opening the car field
        // leaves the motorcycle field hidden.
        assertEquals(View.GONE, funcoes.findViewById(R.id.edtCarro).getVisibility());
        clicar(funcoes, R.id.btnCarro);
        assertEquals(View.VISIBLE, funcoes.findViewById(R.id.edtCarro).getVisibility());
        assertEquals(View.GONE, funcoes.findViewById(R.id.edtMoto).getVisibility());
        escrever(funcoes, R.id.edtCarro, "20");
        clicar(funcoes, R.id.btnContinuarTransporte);
        escrever(funcoes, R.id.edtLixoComum, "1");
        clicar(funcoes, R.id.btnContinuarResiduos);

        assertTrue(tela(funcoes) instanceof Tela_CalculoResultado);
        // 0.8*3.43*30 + 0.5*2.1*30 + 30*0.79 + 150*0.1355 + 20 km by car (factor 0) + 1*0.6904
        assertEquals("158.54", texto(funcoes, R.id.txtResultadoPegada));
        // The terms add up as 82.32 + 31.5 + 23.7 + 20.325 + 0 + 0.6904 = 158.5354, rounded to two
        // places, which calls for one seedling.
        assertEquals("1 muda", texto(funcoes, R.id.txtResultadoMudas));

        clicar(funcoes, R.id.btnVoltarResultado);
        // Going back refills each field from its stored number, so the 1 typed earlier comes back
        // as 1.0.
        assertEquals("1.0", texto(funcoes, R.id.edtLixoComum));
        escrever(funcoes, R.id.edtLixoComum, "");
        clicar(funcoes, R.id.btnVoltarResiduos);
        clicar(funcoes, R.id.btnCarro);
        assertEquals("20.0", texto(funcoes, R.id.edtCarro));
        escrever(funcoes, R.id.edtCarro, "0");
        clicar(funcoes, R.id.btnContinuarTransporte);
        // A cleared field stays empty rather than coming back as 0.0.
        assertEquals("", texto(funcoes, R.id.edtLixoComum));
        clicar(funcoes, R.id.btnContinuarResiduos);
        // Without the waste term the total is 157.845, which rounds to 157.85; the car's zero
        // factor leaves the rest unchanged.
        assertEquals("157.85", texto(funcoes, R.id.txtResultadoPegada));
        clicarEmOrdem(funcoes, R.id.btnVoltarResultado, R.id.btnVoltarResiduos);
        // A 0 typed in the car field comes back blank.
        assertEquals("", texto(funcoes, R.id.edtCarro));
    }

    @Test
    public void residuosSeparadosMostramOCampoDeCadaTipo() throws Exception {
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoResidencia);
        clicarEmOrdem(funcoes, R.id.btnContinuarAlimento, R.id.btnContinuarAgua, R.id.btnContinuarEnergia,
                R.id.btnContinuarTransporte);
        // The separated-waste block stays hidden until the yes option is chosen. It opens with the
        // plastic field showing, and picking glass hides that field.
        assertEquals(View.GONE, funcoes.findViewById(R.id.lytLixoSegregado).getVisibility());

        clicar(funcoes, R.id.rdbSim);
        assertEquals(View.VISIBLE, funcoes.findViewById(R.id.lytLixoSegregado).getVisibility());
        assertEquals(View.VISIBLE, funcoes.findViewById(R.id.edtPlastico).getVisibility());
        clicar(funcoes, R.id.btnVidro);
        assertEquals(View.GONE, funcoes.findViewById(R.id.edtPlastico).getVisibility());
        escrever(funcoes, R.id.edtVidro, "2");
        clicar(funcoes, R.id.btnContinuarResiduos);
        // 2 kg of glass * 0.6904
        assertEquals("1.38", texto(funcoes, R.id.txtResultadoPegada));
    }

    @Test
    public void empresaEmBrancoSegueEPreenchidaEnviaOFormulario() throws Exception {
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoEmpresa);
        // An empty company form skips the checks and goes straight to the food step, and back
        // returns to the company form.
        clicar(funcoes, R.id.btnEnviarEmpresa);
        assertTrue(tela(funcoes) instanceof Tela_CalculoAlimento);
        funcoes.onBackPressed();
        assertTrue(tela(funcoes) instanceof Tela_Empresa);

        escrever(funcoes, R.id.edtNomeTelaEmpresa, "Jo");
        escrever(funcoes, R.id.edtEmpresaTelaEmpresa, "Ve");
        escrever(funcoes, R.id.edtEmailEmpresa, "joana.verde.com");
        escrever(funcoes, R.id.edtFoneEmpresa, "8199");
        clicar(funcoes, R.id.btnEnviarEmpresa);
        // Each field with a short or malformed value gets its own error, and the screen does not
        // advance.
        assertEquals("Nome deve ter mínimo de 5 digitos!", erro(funcoes, R.id.edtNomeTelaEmpresa));
        assertEquals("Empresa deve ter mínimo de 5 digitos!", erro(funcoes, R.id.edtEmpresaTelaEmpresa));
        assertEquals("Email invalido!", erro(funcoes, R.id.edtEmailEmpresa));
        assertEquals("Telefone invalido\n(Ex: 011 988887777)", erro(funcoes, R.id.edtFoneEmpresa));
        assertTrue(tela(funcoes) instanceof Tela_Empresa);

        escrever(funcoes, R.id.edtNomeTelaEmpresa, "Joana Prado");
        escrever(funcoes, R.id.edtEmpresaTelaEmpresa, "Verde Ltda");
        escrever(funcoes, R.id.edtEmailEmpresa, "joana@verde.com");
        escrever(funcoes, R.id.edtFoneEmpresa, "81988887777");
        clicar(funcoes, R.id.btnEnviarEmpresa);
        assertTrue(tela(funcoes) instanceof Tela_CalculoAlimento);
        // The form e-mail is sent in the background, so the test polls the server before reading
        // it.
        aguardar("formulário da empresa", () -> !servidor.getMensagens().isEmpty());
        JSONObject email = servidor.getMensagens().get(0);
        assertEquals("email_form_empresa", email.getString("acao"));
        assertEquals("Verde Ltda", email.getString("empresa"));
        assertEquals("81988887777", email.getString("telefone"));

        aguaEEnergia(funcoes);
        // the company's screens ask for monthly values
        assertEquals(40, VariavelGlobal.getValorAgua(), 0);
        assertEquals(1000, VariavelGlobal.getValorEnergia(), 0);
    }

    @Test
    public void eventoPreenchidoEnviaOFormulario() throws Exception {
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoEvento);
        escrever(funcoes, R.id.edtNomeEvento, "Carlos Reis");
        escrever(funcoes, R.id.edtEventoTelaEvento, "Feira Verde");
        escrever(funcoes, R.id.edtEmailEvento, "carlos@feira.com");
        escrever(funcoes, R.id.edtFoneEvento, "81977776666");
        clicar(funcoes, R.id.btnEnviarEvento);

        assertTrue(tela(funcoes) instanceof Tela_CalculoAlimento);
        // The event type relabels the food step to ask for kilograms per day.
        assertEquals("Origem Animal: (Ex: 200 Kg/dia)", texto(funcoes, R.id.txtTituloAnimalCalculo));
        aguardar("formulário do evento", () -> !servidor.getMensagens().isEmpty());
        assertEquals("email_form_evento", servidor.getMensagens().get(0).getString("acao"));
        assertEquals("Feira Verde", servidor.getMensagens().get(0).getString("empresa"));

        // an event's daily values count 30 times, also after coming back to their screens
        aguaEEnergia(funcoes);
        // Going back twice from the transport step reaches the water step.
        clicarEmOrdem(funcoes, R.id.btnVoltarTransporte, R.id.btnVoltarEnergia);
        assertEquals("40.0", texto(funcoes, R.id.edtConsumoAgua));
        clicarEmOrdem(funcoes, R.id.btnContinuarAgua, R.id.btnContinuarEnergia);
        // 40 and 1000 per day become 1200 and 30000. The refilled water field shows 40.0, the
        // value as typed, and continuing again does not multiply it a second time.
        assertEquals(1200, VariavelGlobal.getValorAgua(), 0);
        assertEquals(30000, VariavelGlobal.getValorEnergia(), 0);
    }

    @Test
    public void oBotaoPegadaRetomaNoPassoSalvo() throws Exception {
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoResidencia);
        escrever(funcoes, R.id.edtOrgAnimal, "800");
        clicar(funcoes, R.id.btnContinuarAlimento);
        escrever(funcoes, R.id.edtConsumoAgua, "30");
        clicar(funcoes, R.id.btnContinuarAgua);
        // Leaving the calculator for the about screen keeps the footprint progress.
        clicar(funcoes, R.id.btnCabSobre);
        assertTrue(tela(funcoes) instanceof Tela_Sobre);

        clicar(funcoes, R.id.btnCabPegada);
        // The footprint header button resumes at the water step with its value. Back still reaches
        // the food step, with 800 refilled.
        assertTrue(tela(funcoes) instanceof Tela_CalculoAgua);
        assertEquals("30.0", texto(funcoes, R.id.edtConsumoAgua));
        funcoes.onBackPressed();
        assertTrue(tela(funcoes) instanceof Tela_CalculoAlimento);
        assertEquals("800.0", texto(funcoes, R.id.edtOrgAnimal));
    }

    @Test
    public void orcamentoMultiplicaAsMudasPeloPrecoDoServidor() throws Exception {
        servidor.setPrecoMuda(40);
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoResidencia);
        // The price arrives from the server asynchronously, so the test waits for 40 before
        // calculating.
        aguardar("preço da muda", () -> VariavelGlobal.getPrecoMuda() == 40);
        escrever(funcoes, R.id.edtOrgAnimal, "2000");
        escrever(funcoes, R.id.edtOrgVegetal, "1500");
        clicarEmOrdem(funcoes, R.id.btnContinuarAlimento, R.id.btnContinuarAgua, R.id.btnContinuarEnergia,
                R.id.btnContinuarTransporte, R.id.btnContinuarResiduos);
        // 2 × 3.43 × 30 + 1.5 × 2.1 × 30 = 205.8 + 94.5 = 300.3, shown without a trailing zero.
        // With the other steps blank, this needs 2 seedlings.
        assertEquals("300.3", texto(funcoes, R.id.txtResultadoPegada));
        assertEquals("2 mudas", texto(funcoes, R.id.txtResultadoMudas));

        clicar(funcoes, R.id.btnNeutralizeAqui);
        assertTrue(tela(funcoes) instanceof Tela_CalculoOrcamento);
        assertEquals("Emissão: ", texto(funcoes, R.id.txtNomeEmissaoOrcamento));
        assertEquals("300.3 kg.CO2", texto(funcoes, R.id.txtValorEmissaoOrcamento));
        assertEquals("2", texto(funcoes, R.id.txtArvoresOrcamento));
        // The budget is seedlings times the server price, 2 × 40 = 80, written in Brazilian
        // currency format.
        assertEquals("R$ 80,00", texto(funcoes, R.id.txtValorOrcamento));
    }

    @Test
    public void semEmissaoOResultadoDizQueNaoPrecisaDeMudas() throws Exception {
        ActivityFuncoes funcoes = iniciarPegada(R.id.btnTipoResidencia);
        clicarEmOrdem(funcoes, R.id.btnContinuarAlimento, R.id.btnContinuarAgua, R.id.btnContinuarEnergia);
        // walking and cycling emit nothing
        escrever(funcoes, R.id.edtCaminhando, "10");
        escrever(funcoes, R.id.edtBicicleta, "5");
        clicarEmOrdem(funcoes, R.id.btnContinuarTransporte, R.id.btnContinuarResiduos);
        // With no emission the count is 0, and asking to neutralize shows a dialog instead of
        // opening the budget.
        assertEquals("0 muda", texto(funcoes, R.id.txtResultadoMudas));

        clicar(funcoes, R.id.btnNeutralizeAqui);
        assertTrue(ultimoDialogo().contains("Segundo seus dados, você não precisa plantar nenhuma muda!"));
        assertTrue(tela(funcoes) instanceof Tela_CalculoResultado);
    }

    @Test
    public void doarCalculaONeutralizadoEAbreOOrcamento() throws Exception {
        servidor.setPrecoMuda(40);
        ActivityFuncoes funcoes = abrirFuncoes();
        aguardar("preço da muda", () -> VariavelGlobal.getPrecoMuda() == 40);
        clicar(funcoes, R.id.btnDoar1);
        // The continue button stays invisible until a calculation succeeds, and recalculating with
        // an empty count hides it again.
        assertEquals(View.INVISIBLE, funcoes.findViewById(R.id.btnContinuarDoar).getVisibility());
        escrever(funcoes, R.id.edtArvoresDoar, "3");
        clicar(funcoes, R.id.btnCalcularDoacao);
        // 3 seedlings neutralize 489.42 kg, which is 163.14 kg each.
        assertEquals("Você estará neutralizando\n489.42 kg.CO² plantando 3 mudas.", texto(funcoes, R.id.txtDoar));
        escrever(funcoes, R.id.edtArvoresDoar, "");
        clicar(funcoes, R.id.btnCalcularDoacao);
        assertEquals(View.INVISIBLE, funcoes.findViewById(R.id.btnContinuarDoar).getVisibility());
        escrever(funcoes, R.id.edtArvoresDoar, "3");
        clicar(funcoes, R.id.btnCalcularDoacao);

        clicar(funcoes, R.id.btnContinuarDoar);
        assertTrue(tela(funcoes) instanceof Tela_CalculoOrcamento);
        // A budget reached from the donation screen labels the amount as what will be neutralized,
        // and prices 3 seedlings at 40 each, for 120.
        assertEquals("Neutralizar: ", texto(funcoes, R.id.txtNomeEmissaoOrcamento));
        assertEquals("489.42 kg.CO2", texto(funcoes, R.id.txtValorEmissaoOrcamento));
        assertEquals("R$ 120,00", texto(funcoes, R.id.txtValorOrcamento));
    }
}
