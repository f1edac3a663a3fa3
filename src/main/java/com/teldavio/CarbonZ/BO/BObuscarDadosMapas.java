/*
 * Asks the server for the user's planting records and turns reply text into map markers and
 * readable summaries. temDados posts the user's name, e-mail and a mode with action busca_loc.
 * resposta shows a toast when the reply reports no records. Replies hold records separated by '|',
 * and each record is a '#'-separated list of 'label:value' fields. buscarCoordenadas and
 * montarInformacoes split a reply and pass each record to criarCoordenadas or
 * auxiliarMontagemInformacoes. numMarcadores numbers the markers across one buscarCoordenadas
 * call.
 */
package com.teldavio.CarbonZ.BO;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teldavio.CarbonZ.MapaActivity;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.entidades.EntidadeCoordenadas;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.teldavio.CarbonZ.webBO.PostWebHTTP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class BObuscarDadosMapas {
    private final String TAG = VariavelGlobal.getTAG() + "BObuscarDadosMapas";
    private Activity activity;
    private int numMarcadores;

    public BObuscarDadosMapas() {
        activity = VariavelGlobal.getActivityGlobal();
        // Starting at 1 makes the first marker read 'Marcador 1'.
        numMarcadores = 1;
    }

    /**
     * isOk is never changed, so this returns false whatever sendPost does; the reply is handled
     * elsewhere.
     */
    public boolean temDados(String modo) {
        boolean isOk = false;
        Map<String, String> dados = new HashMap<>();
        dados.put("nome", VariavelGlobal.getNomeUsuario());
        dados.put("email", VariavelGlobal.getEmailUsuario());
        dados.put("acao", "busca_loc");
        dados.put("modo", modo);
        log("Fazer busca de dados de mapas... Para:");
        log("Nome: " + VariavelGlobal.getNomeUsuario());
        log("Email: " + VariavelGlobal.getEmailUsuario());
        PostWebHTTP postWebHTTP = new PostWebHTTP();
        postWebHTTP.sendPost(activity, "monitoramento_post.php", dados);
        return isOk;
    }

    public void resposta(String resposta, Map<String, String> dados) {
        // Any reply containing nao_encontrado anywhere triggers the no-records toast.
        if (resposta.contains("nao_encontrado")) {
            log("nao_encontrado");
            Util.showMsgToast(activity, "Você não possui registros de plantio de mudas!\n\n" +
                    "Em caso de duvidas, envie-nos um feedback!");
        } else {
            String[] regPegada = resposta.split(Pattern.quote("!"));
        }
    }

    /**
     * Adds one marker per coordinate and moves the camera to each in turn, so the view ends on the
     * last one. The long descriptions go into txtInfoMapa, one per line. Requires
     * MapaActivity.mMap to be set and the activity to contain txtInfoMapa.
     */
    public void preencherMapa(String resposta) {
        List<EntidadeCoordenadas> coordenadas = new ArrayList<>();
        String infoMarcadores = "";
        GoogleMap map = MapaActivity.mMap;
        EntidadeCoordenadas entity = new EntidadeCoordenadas();
        entity.setLatitude(-23.010203);
        entity.setLongitude(-46.010203);
        entity.setMarcador("Marcador...");
        entity.setMiniMarcador("MiniMarcador...");
        coordenadas.add(entity);
        for (EntidadeCoordenadas c : coordenadas) {
            log("Entity: " + c.toString());
            LatLng local = new LatLng(c.getLatitude(), c.getLongitude());
            map.addMarker(new MarkerOptions().position(local).title(c.getMiniMarcador()));
            map.moveCamera(CameraUpdateFactory.newLatLng(local));
            infoMarcadores += c.getMarcador() + "\n";
        }
        TextView txtInfoMarcadores = activity.findViewById(R.id.txtInfoMapa);
        txtInfoMarcadores.setText(infoMarcadores);
    }

    private void log(String mensagem) {
        Log.i(TAG, mensagem);
    }

    /**
     * Returns an empty list when the reply has no '#'. With '|', pieces lacking '#', such as the
     * empty tail after a trailing '|', are skipped. For example, 'A#...|B#...|' yields two
     * entities numbered 1 and 2.
     */
    public List<EntidadeCoordenadas> buscarCoordenadas(String resposta) {
        log(">> buscarCoordenadas");
        numMarcadores = 1;
        List<EntidadeCoordenadas> lista = new ArrayList<>();
        if (resposta.contains("#")) {
            log("Temos registro de coordenadas...");
            if (resposta.contains("|")) {
                String[] unidadePegada;
                unidadePegada = resposta.split(Pattern.quote("|"));
                log("Temos mais de um registro...");
                for (String unidade : unidadePegada) {
                    if (unidade.contains("#")) {
                        lista.add(criarCoordenadas(unidade));
                    }
                }
            } else {
                lista.add(criarCoordenadas(resposta));
            }
        }
        return lista;
    }

    /**
     * Needs at least nine '#' fields. Index 7 is read as latitude, 8 as longitude and 1 as the
     * seedling count, while 2 and 4 are copied into the marker text.
     */
    private EntidadeCoordenadas criarCoordenadas(String unidade) {
        EntidadeCoordenadas eCoord = new EntidadeCoordenadas();
        String[] s;
        s = unidade.split(Pattern.quote("#"));
        // Each field is reduced to the text after its first ':'. For example, 'qtd:3:x' splits
        // into three parts and only '3' is kept.
        for (int i = 0; i < s.length; i++) {
            String[] t;
            t = s[i].split(Pattern.quote(":"));
            // Campo ainda pendente (sem ":"), como em auxiliarMontagemInformacoes
            s[i] = t.length > 1 ? t[1] : "aguarde...";
        }
        // A pending latitude or longitude becomes 'aguarde...', which makes parseDouble throw
        // NumberFormatException; the count at s[1] fails the same way with parseInt.
        String sLat = s[7];
        double dLat = Double.parseDouble(sLat);
        eCoord.setLatitude(dLat);
        String sLng = s[8];
        double dLng = Double.parseDouble(sLng);
        eCoord.setLongitude(dLng);
        String marcador;
        String miniMarcador;

        // A count above 1 uses 'mudas' and exactly 1 uses 'muda'; zero or a negative count shows
        // an error text. For example, s[1]='3', s[2]='Ipê', s[4]='P' gives 'Marcador 1>> 3 mudas
        // de Ipê plantadas em P'.
        int iQMudas = Integer.parseInt(s[1]);
        if (iQMudas > 1) {
            marcador = "Marcador " + numMarcadores + ">> ";
            marcador += s[1] + " mudas de " + s[2] + " plantadas em " + s[4];
            miniMarcador = "Marcador " + numMarcadores;
        } else {
            if (iQMudas == 1) {
                marcador = "Marcador " + numMarcadores + ">> ";
                marcador += s[1] + " muda de " + s[2] + " plantadas em " + s[4];
                miniMarcador = "Marcador " + numMarcadores;
            } else {
                marcador = "Dados incorretos, por favor informe o admim.";
                miniMarcador = "Marcador " + numMarcadores;
            }
        }
        eCoord.setMarcador(marcador);
        eCoord.setMiniMarcador(miniMarcador);
        // Advanced once per entity, so the markers from one reply are numbered consecutively.
        numMarcadores++;
        return eCoord;
    }

    /**
     * Splits the reply the same way as buscarCoordenadas but joins text blocks instead; a reply
     * without '#' gives an empty string.
     */
    private String montarInformacoes(String resposta) {
        log(">> montarInformacoes");
        String info = "";
        log("montarInformacoes: " + resposta);
        if (resposta.contains("#")) {
            log("Temos registro de coordenadas...");
            if (resposta.contains("|")) {
                String[] unidadePegada;
                unidadePegada = resposta.split(Pattern.quote("|"));
                log("Temos mais de um registro...");
                for (String unidade : unidadePegada) {
                    if (unidade.contains("#")) {
                        info += auxiliarMontagemInformacoes(unidade);
                    }
                }
            } else {
                info += auxiliarMontagemInformacoes(resposta);
            }
        } else {
            log("regPegada não contêm >#<");
        }
        return info;
    }

    /**
     * Needs at least seven '#' fields: 0 amount, 1 count, 2 species, 3 purchase date, 4 planting
     * date, 5 donation flag, 6 location. Fields 2, 4 and 6 may lack ':' and then show
     * 'aguarde...'. Fields 0, 1, 3 and 5 must contain ':', or indexing [1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private String auxiliarMontagemInformacoes(String registro) {
        String info = "";
        String[] subDado;
        subDado = registro.split(Pattern.quote("#"));
        String[] buff = subDado[0].split(Pattern.quote(":"));
        info += "Você compensou: " + buff[1] + " Kg.CO2";
        buff = subDado[1].split(Pattern.quote(":"));
        info += "\nQuantidade de mudas: " + buff[1];
        if (subDado[2].contains(":")) {
            buff = subDado[2].split(Pattern.quote(":"));
            info += "\nEspecie: " + buff[1];
        } else {
            info += "\nEspecie: aguarde...";
        }
        String aux;
        aux = subDado[5].split(Pattern.quote(":"))[1];
        // Any value containing 'sim' counts as a donation.
        if (aux.contains("sim")) {
            info += "\nVocê doou estas mudas!";
        } else {
            info += "\nVocê compensou suas emissões!";
        }
        buff = subDado[3].split(Pattern.quote(":"));
        info += "\nData da aquisição: " + buff[1];
        if (subDado[4].contains(":")) {
            buff = subDado[4].split(Pattern.quote(":"));
            info += "\nData do plantio: " + buff[1];
        } else {
            info += "\nData do plantio: aguarde...";
        }
        if (subDado[6].contains(":")) {
            buff = subDado[6].split(Pattern.quote(":"));
            info += "\nLocalizacão: " + buff[1];
        } else {
            info += "\nLocalização: aguarde...";
        }
        // Ends each block with a separator line, so records joined by montarInformacoes stay
        // visually apart.
        info += "\n----------------//----------------\n";
        return info;
    }
}
