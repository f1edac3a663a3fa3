/*
 * Binds a list of DataMinhasNeutralizacoes to RecyclerView cells showing the certificate number,
 * offset carbon and date. Only the item whose select flag is true shows its button bar. Its three
 * buttons start PDFActivity, FotoActivity or MapaActivity from the global ActivityFuncoes, passing
 * the cell position as extra posicao and request code 123. Tapping a cell does not change this
 * adapter's list: the ViewHolder marks the matching entry in the global EntidadeGeoDados list as
 * selected and hands that list to BOGeoProcessamento.exibirLista to be shown again.
 */
package com.teldavio.CarbonZ.listas.minhasneutralizacoes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavio.CarbonZ.ActivityFuncoes;
import com.teldavio.CarbonZ.BO.BOGeoProcessamento;
import com.teldavio.CarbonZ.FotoActivity;
import com.teldavio.CarbonZ.MapaActivity;
import com.teldavio.CarbonZ.PDFActivity;
import com.teldavio.CarbonZ.R;
import com.teldavio.CarbonZ.entidades.EntidadeGeoDados;
import com.teldavio.CarbonZ.util.VariavelGlobal;

import java.util.List;

// ==> Classe que preenche as células com os dados recebidos (List<DataMinhasNeutralizacoes>)
// ==> Define as ações de cada botão e o redirecionamento para as activitys certificado, foto e geolocalização

public class AdapterMinhasNeutralizacoes extends RecyclerView.Adapter<AdapterMinhasNeutralizacoes.ViewHolder>{

    private final List<DataMinhasNeutralizacoes> my_list;
    private Context context;
    /**
     * Taken from VariavelGlobal when the adapter is built; the click listeners instead fetch
     * ActivityFuncoes from VariavelGlobal at click time.
     */
    private Activity activity;

    private void log(String texto){ Log.i("HDB: AdapterMinhasNeutr", texto); }

    public AdapterMinhasNeutralizacoes(Context context, List<DataMinhasNeutralizacoes> data){

        log("AdapterMinhasNeutralizacoes");

        this.context = context;
        my_list = data;
        activity = VariavelGlobal.getActivityGlobal();
    }

    @Override
    public AdapterMinhasNeutralizacoes.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // ==> Declara de qual layout será usado nas células
        log("onCreateViewHolder");

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.celula_minhas_neutralizacoes, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterMinhasNeutralizacoes.ViewHolder holder, final int position) {

        // ==> Define quais dados das classes java serão aplicados nos textView de cada célula

        log("onBindViewHolder == my_list => " + my_list.get(position));

        holder.numeroCertificado.setText(my_list.get(position).getNumeroCertificado());
        holder.carbonoCompensado.setText(my_list.get(position).getCarbonoCompensado());
        holder.dataCertificado.setText(my_list.get(position).getDataCertificado());

        // select is a Boolean unboxed here, so each item must carry a non-null value. Visibility
        // is set in both branches because recycled holders keep the previous cell's state.
        if(my_list.get(position).getSelect()){
            holder.lytButtons.setVisibility(View.VISIBLE);
            log("TRUE");
        }
        else{
            holder.lytButtons.setVisibility(View.GONE);
            log("FALSE");
        }

        // Hides the separator only on the last row: with 3 items, position 2 gets INVISIBLE and
        // positions 0 and 1 get VISIBLE. INVISIBLE keeps the row height unchanged.
        if(position == my_list.size()-1){
            holder.ultimaLinha.setVisibility(View.INVISIBLE);
        }
        else{
            holder.ultimaLinha.setVisibility(View.VISIBLE);
        }

        holder.btnCertificado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityFuncoes activity = VariavelGlobal.getActivityFuncoes();

                Intent i = new Intent(activity, PDFActivity.class);
                // position is the final value captured when the cell was bound, so the extra holds
                // the index the cell had at its last bind.
                i.putExtra("posicao",position);

                // Started for a result with request code 123, the same code the photo and map
                // buttons use.
                activity.startActivityForResult(i,123);

            }
        });

        holder.btnFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityFuncoes activity = VariavelGlobal.getActivityFuncoes();

                Intent i = new Intent(activity, FotoActivity.class);
                i.putExtra("posicao",position);

                activity.startActivityForResult(i,123);

            }
        });

        holder.btnGeoloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityFuncoes activity = VariavelGlobal.getActivityFuncoes();

                Intent i = new Intent(activity, MapaActivity.class);
                i.putExtra("posicao", position);

                activity.startActivityForResult(i,123);

            }
        });

    }

    @Override
    public int getItemCount() {
        return my_list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView numeroCertificado, carbonoCompensado, dataCertificado;
        public Button btnCertificado, btnFoto, btnGeoloc;
        public View ultimaLinha;
        public LinearLayout lytButtons;


        public ViewHolder(View itemView) {

            // ==> Inicia cada Textview com suas definições padrões
            super(itemView);

            Log.i("HDB", "ViewHolder_SUB");

            // The whole cell is clickable and handled by onClick below, while the three buttons
            // get their own listeners in onBindViewHolder.
            itemView.setOnClickListener(this);

            numeroCertificado = itemView.findViewById(R.id.txbNumeroCertificado);
            carbonoCompensado = itemView.findViewById(R.id.txbCarbonoCompensado);
            dataCertificado = itemView.findViewById(R.id.txbDataCertificado);

            btnCertificado = itemView.findViewById(R.id.btnMinhasNeutralizacoesCertificado);
            btnFoto = itemView.findViewById(R.id.btnMinhasNeutralizacoesFoto);
            btnGeoloc = itemView.findViewById(R.id.btnMinhasNeutralizacoesGeoLoc);

            ultimaLinha = itemView.findViewById(R.id.viewUltimaLinhaCelulaMinhasNeut);
            lytButtons = itemView.findViewById(R.id.abaBotoes);

            // Starts hidden; onBindViewHolder then shows it only for the selected item.
            lytButtons.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View view) {

            // ==> Marca a célula tocada como selecionada e exibe a lista novamente

            Log.i("HDB", "onClick_recycle");

            // Indexes the global geo list with the adapter position, so that list must have at
            // least as many entries as this one, in the same order.
            int pos = getLayoutPosition();

            List<EntidadeGeoDados> data = VariavelGlobal.getListaGeoDados();

            int tam = data.size();

            // Clears every flag first so that at most one entry stays selected; for example,
            // tapping row 1 of 3 leaves only index 1 true.
            for(int i = 0; i < tam; i++){
                data.get(i).setSelect(false);
            }

            data.get(pos).setSelect(true);

            VariavelGlobal.setListaGeoDados(data);

            Log.i("HDB", "VER LISTA: " + VariavelGlobal.getListaGeoDados().toString());
            // Hands the updated list back for display; the cells show the new selection only
            // through this call, because this adapter's own items are not touched here.
            new BOGeoProcessamento().exibirLista(VariavelGlobal.getListaGeoDados());

        }

    }

}
