// Stub server: a small working replacement, on this machine, of the app's server
// (http://servidor.example/aplicacao/... and http://app-server.example/aplication/service/...)
// and a stand-in for the PagSeguro payment service (http://ws.pagseguro.example/v2/checkout).
// See README. It keeps accounts, access records, messages, certificates and checkouts in memory,
// routes by path (the app reaches it through the JVM's http.proxyHost/http.proxyPort) and answers
// the way the app's own parsers read (see ../shared/server-protocol.md). The payment stand-in is a
// billing service: it keeps each checkout and always answers unpaid.
package servidorstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServidorStub {

    /** One account of the app's server. */
    public static class Conta {
        public String id, nome, email, senha, cidade = "", idfacebook = "";
    }

    private final HttpServer http;
    private final List<Conta> contas = new ArrayList<>();
    private final List<Map<String, String>> acessos = new ArrayList<>();
    private final List<JSONObject> mensagens = new ArrayList<>();
    private final List<String> checkouts = new ArrayList<>();
    private final Map<String, JSONArray> certificados = new HashMap<>();
    private File arquivos;
    private int precoMuda = 35;
    private String ultimaVersao = "15/3.5";

    /** Listens on 127.0.0.1 at the port (0: a free one). */
    public ServidorStub(int porta) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        http.createContext("/", this::atender);
    }

    public ServidorStub iniciar() {
        http.start();
        return this;
    }

    public void parar() {
        http.stop(0);
    }

    public int getPorta() {
        return http.getAddress().getPort();
    }

    /** Sends the JVM's http requests (the app's hosts) to this server. */
    public void apontarProxy() {
        java.lang.System.setProperty("http.proxyHost", "127.0.0.1");
        java.lang.System.setProperty("http.proxyPort", String.valueOf(getPorta()));
        java.lang.System.setProperty("http.nonProxyHosts", "");
    }

    /**
     * Loads the sample data of a folder: amostra.json (accounts, and each account's certificates by
     * e-mail) and the certificates' files, served under assets/certificados and assets/imagens.
     */
    public synchronized void carregarAmostra(File pasta) throws IOException, JSONException {
        arquivos = pasta;
        JSONObject amostra = new JSONObject(new String(Files.readAllBytes(new File(pasta, "amostra.json").toPath()), StandardCharsets.UTF_8));
        JSONArray lista = amostra.getJSONArray("contas");
        for (int i = 0; i < lista.length(); i++) {
            JSONObject c = lista.getJSONObject(i);
            Conta conta = criarConta(c.getString("nome"), c.optString("email"), c.optString("senha"), c.optString("idfacebook"));
            conta.cidade = c.optString("cidade");
            certificados.put(conta.id, amostra.getJSONObject("certificados").optJSONArray(conta.email));
        }
    }

    public synchronized void setPrecoMuda(int precoMuda) {
        this.precoMuda = precoMuda;
    }

    public synchronized void setUltimaVersao(String ultimaVersao) {
        this.ultimaVersao = ultimaVersao;
    }

    public synchronized Conta contaPorEmail(String email) {
        for (Conta c : contas) {
            if (c.email.equalsIgnoreCase(email)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Conta contaPorFacebook(String idfacebook) {
        for (Conta c : contas) {
            if (!idfacebook.isEmpty() && c.idfacebook.equals(idfacebook)) {
                return c;
            }
        }
        return null;
    }

    public synchronized List<Map<String, String>> getAcessos() {
        return new ArrayList<>(acessos);
    }

    /** Every message posted to enviar_email.php. */
    public synchronized List<JSONObject> getMensagens() {
        return new ArrayList<>(mensagens);
    }

    /** Every checkout XML the payment stand-in received. */
    public synchronized List<String> getCheckouts() {
        return new ArrayList<>(checkouts);
    }

    /** The payment stand-in's answer for a checkout: unpaid. */
    protected boolean pago(String checkoutXml) {
        // The checkout XML is ignored and false comes back every time, so checkout always answers
        // status 1. A live payment service would report a checkout as paid once its payment went
        // through. Because this method is protected and the class is not final, a subclass can
        // override it to play a paid answer.
        return false;
    }

    private synchronized Conta criarConta(String nome, String email, String senha, String idfacebook) {
        Conta conta = new Conta();
        conta.id = String.valueOf(contas.size() + 1);
        conta.nome = nome;
        conta.email = email;
        conta.senha = senha;
        conta.idfacebook = idfacebook;
        contas.add(conta);
        return conta;
    }

    private void atender(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String corpo = ler(troca.getRequestBody());
        String nome = caminho.substring(caminho.lastIndexOf('/') + 1);
        try {
            if (caminho.startsWith("/aplicacao/assets/")) {
                enviarArquivo(troca, caminho.substring("/aplicacao/assets/".length()));
            } else if (caminho.startsWith("/aplicacao/app/")) {
                responder(troca, 200, "text/plain", formulario(nome, lerFormulario(corpo)));
            } else if (caminho.startsWith("/aplication/service/")) {
                responder(troca, 200, "application/json", json(nome, new JSONObject(corpo)));
            } else if (caminho.equals("/v2/checkout")) {
                responder(troca, 200, "application/xml", checkout(corpo));
            } else {
                responder(troca, 404, "text/plain", "");
            }
        } catch (RuntimeException | JSONException e) {
            responder(troca, 500, "text/plain", String.valueOf(e));
        }
    }

    private synchronized String formulario(String arquivo, Map<String, String> f) {
        String acao = f.getOrDefault("acao", "");
        switch (arquivo + ":" + acao) {
            case "cadastro_post.php:cadastro_carbonz": {
                if (contaPorEmail(f.get("email")) != null) {
                    return "rpt";
                }
                Conta c = criarConta(f.get("nome"), f.get("email"), f.get("senha"), "");
                return "cadastro_sucesso!" + c.nome + "!" + c.email + "!" + c.cidade + "!" + c.id;
            }
            case "cadastro_post.php:cadastro_facebook": {
                Conta c = contaPorFacebook(f.get("idfacebook"));
                if (c != null) {
                    return "rpt!" + dadosFacebook(c);
                }
                return "cadastro_sucesso!" + dadosFacebook(criarConta(f.get("nome"), "", "", f.get("idfacebook")));
            }
            case "update_cadastro_post.php:updateCadFacebook":
            case "update_cadastro_post.php:updateCadCarbonz": {
                Conta c = acao.equals("updateCadFacebook") ? contaPorFacebook(f.get("idfacebook")) : contaPorEmail(f.get("email"));
                if (c == null) {
                    return "nao_encontrado";
                }
                c.nome = f.get("nome");
                c.email = f.get("email");
                c.cidade = f.get("cidade");
                return "ok";
            }
            case "login_post.php:login_carbonz": {
                Conta c = contaPorEmail(f.get("email"));
                if (c == null) {
                    return "nao_encontrado";
                }
                if (!c.senha.equals(f.get("senha"))) {
                    return "senha_errada";
                }
                return "ok_encontrado!" + c.nome + "!" + c.email + "!" + c.cidade + "!" + c.id;
            }
            case "login_post.php:dados_facebook": {
                Conta c = contaPorFacebook(f.get("idfacebook"));
                return c == null ? "nao_encontrado" : "dados_sucesso!" + dadosFacebook(c);
            }
            case "controle_carbonz.php:preco_muda":
            case "controle_carbonz.php:consultar_versao":
            case "controle_carbonz.php:confirmar_versao": {
                String controle = f.getOrDefault("controle", "");
                if (controle.equals("preco_muda")) {
                    return "preco_muda!" + precoMuda;
                } else if (controle.equals("ultima_versao")) {
                    return "ultima_versao!" + ultimaVersao;
                }
                return "funcao_nao_existe";
            }
            case "registroacesso_post.php:registraracesso":
                acessos.add(f);
                return "ok";
            default:
                return "funcao_nao_existe";
        }
    }

    // [1] is the login method; [2].. nome, idfacebook, email, cidade, id (LoginBO.carregarLoginFacebook)
    private static String dadosFacebook(Conta c) {
        return "facebook!" + c.nome + "!" + c.idfacebook + "!" + c.email + "!" + c.cidade + "!" + c.id;
    }

    private synchronized String json(String arquivo, JSONObject pedido) throws JSONException {
        String acao = pedido.optString("acao");
        JSONObject resposta = new JSONObject().put("acao", acao);
        if (arquivo.equals("enviar_email.php")) {
            mensagens.add(pedido);
            java.lang.System.out.println("enviar_email.php: " + pedido);
            resposta.put("resposta", "ok");
        } else if (arquivo.equals("ios_server_bo.php") && acao.equals("posvenda_recup")) {
            JSONArray registros = certificados.get(pedido.optString("id"));
            resposta.put("geodados", (registros == null ? new JSONArray() : registros).toString());
        } else {
            resposta.put("resposta", "funcao_nao_existe");
        }
        return new JSONArray().put(resposta).toString();
    }

    private synchronized String checkout(String xml) {
        checkouts.add(xml);
        // PagSeguro's transaction status: 1 awaiting payment, 3 paid
        String status = pago(xml) ? "3" : "1";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><checkout><code>" + checkouts.size()
                + "</code><status>" + status + "</status></checkout>";
    }

    private void enviarArquivo(HttpExchange troca, String nome) throws IOException {
        File pasta = arquivos == null ? null : arquivos.getCanonicalFile();
        File arquivo = pasta == null ? null : new File(pasta, nome).getCanonicalFile();
        if (arquivo == null || !arquivo.getPath().startsWith(pasta.getPath() + File.separator) || !arquivo.isFile()) {
            responder(troca, 404, "text/plain", "");
            return;
        }
        byte[] bytes = Files.readAllBytes(arquivo.toPath());
        troca.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> lerFormulario(String corpo) {
        Map<String, String> campos = new LinkedHashMap<>();
        for (String par : corpo.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                campos.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    private static String ler(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        is.transferTo(os);
        return os.toString(StandardCharsets.UTF_8);
    }

    private static void responder(HttpExchange troca, int status, String tipo, String texto) throws IOException {
        byte[] bytes = texto.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", tipo + "; charset=UTF-8");
        troca.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(bytes);
        }
    }
}
