/*
 * Hosts the app's fragment screens behind a left navigation drawer. onCreate and onStart register
 * this instance in VariavelGlobal, and onCreate also builds the account header and drawer, resets
 * the residence footprint and publishes the drawer globally. On each onResume, carregarTela tries
 * to register access and then opens Tela_Monitoramento or Tela_Menu, depending on codigoIrTela,
 * which only onActivityResult sets. Drawer clicks are routed by item identifier. Back presses
 * close the drawer first; otherwise the current fragment name decides whether to finish, return to
 * the menu or pop the back stack.
 */
package com.teldavio.CarbonZ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.teldavio.CarbonZ.BO.BOdadosPegadaResidencias;
import com.teldavio.CarbonZ.BO.BOregistrarAcesso;
import com.teldavio.CarbonZ.BO.BOupdateApp;
import com.teldavio.CarbonZ.BO.TelaBOFuncoes;
import com.teldavio.CarbonZ.fragments_telas.Tela_Menu;
import com.teldavio.CarbonZ.fragments_telas.Tela_Monitoramento;
import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.model.interfaces.OnCheckedChangeListener;

public class ActivityFuncoes extends AppCompatActivity {

    private final String TAG = VariavelGlobal.getTAG() + "ActivityFunções";
    private Drawer.Result navigationDrawerLeft;
    private Drawer.Result navigationDrawerRight;
    private AccountHeader.Result headerNavigationLeft;
    /**
     * Position of the last clicked drawer item, stored at the end of drawerItemSelecionado.
     */
    private int mPositionClicked;
    private Toolbar mToolbar;
    private Toolbar mToolbarBottom;
    /**
     * Selects what carregarTela opens: 1 gives Tela_Monitoramento and anything else gives
     * Tela_Menu. It starts at 0 and only onActivityResult writes it. After a result with request
     * code 123, every later resume keeps opening Tela_Monitoramento until a result with another
     * code resets it to 0.
     */
    private int codigoIrTela = 0;

    private OnCheckedChangeListener mOnCheckedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
            Toast.makeText(ActivityFuncoes.this, "onCheckedChanged: " + (isChecked ? "true" : "false"), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The body is empty, so every log(...) call in this class writes nothing. Only the Log.i calls
     * in drawerItemSelecionado reach logcat.
     */
    private void log(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_funcoes);

        log(">> onCreate");

        // Registers this instance globally before the header and drawer are built. onStart repeats
        // the same three calls, so the globals point at this instance again each time it returns
        // to the foreground.
        VariavelGlobal.setActivityGlobal(this);
        VariavelGlobal.setActivityFuncoes(this);
        VariavelGlobal.setContextGlobal(this);

        // ADJUST_PAN shifts the window so the focused field stays visible when the soft keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The header must exist before the drawer, which receives it through withAccountHeader. A
        // profile change toasts the profile name and swaps the header background.
        headerNavigationLeft = new AccountHeader()
                .withActivity(this)
                .withCompactStyle(false)
                .withSavedInstance(savedInstanceState)
                .withThreeSmallProfileImages(true)
                .withHeaderBackground(R.drawable.img_menu_lateral1)
                .addProfiles()
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile iProfile, boolean b) {
                        Toast.makeText(ActivityFuncoes.this, "onProfileChanged: " + iProfile.getName(), Toast.LENGTH_SHORT).show();
                        headerNavigationLeft.setBackgroundRes(R.drawable.vyron);
                        return false;
                    }
                })
                .build();

        // Create Drawer
        navigationDrawerLeft = new Drawer()
                .withActivity(this)
                .withToolbar(this.mToolbar)
                .withDisplayBelowToolbar(false)
                .withActionBarDrawerToggleAnimated(true)
                .withDrawerGravity(Gravity.LEFT)
                .withSavedInstance(savedInstanceState)
                .withSelectedItem(0)
                .withActionBarDrawerToggle(true)
                .withAccountHeader(headerNavigationLeft)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id, IDrawerItem drawerItem) {
                        drawerItemSelecionado(parent, view, pos, id, drawerItem);
                    }
                })
                .withOnDrawerItemLongClickListener(new Drawer.OnDrawerItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id, IDrawerItem drawerItem) {
                        Toast.makeText(ActivityFuncoes.this, "onItemLongClick: " + pos, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .build();

        // These identifiers are the keys drawerItemSelecionado switches on: 20 and 50 finish the
        // activity, 10 opens MensagemActivity, 35 opens ActivityContato and 60 runs the app
        // update.
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Volar à tela principal").withIdentifier(20).withIcon(this.getResources().getDrawable(R.drawable.sair2)));

        navigationDrawerLeft.addItem(new SectionDrawerItem().withName("Controle Interno"));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Sugestões e feedback").withIdentifier(10).withIcon(this.getResources().getDrawable(R.drawable.idea)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Contato").withIdentifier(35).withIcon(this.getResources().getDrawable(R.drawable.phone_preto)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Atualizar Aplicativo").withIdentifier(60).withIcon(this.getResources().getDrawable(R.drawable.updates)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Sair").withIdentifier(50).withIcon(this.getResources().getDrawable(R.drawable.sair2)));

        log("<< onCreate");

        // ao iniciar a tela, zera as pegadas da residencia.
        BOdadosPegadaResidencias.zerarPegadaResidencia();

        // The drawer is published only after all its items are added, so readers of VariavelGlobal
        // see the full list.
        VariavelGlobal.setNavigationDrawerLeft(navigationDrawerLeft);
    }

    @Override
    protected void onStart() {
        super.onStart();

        log(">> onStart");

        VariavelGlobal.setActivityGlobal(this);
        VariavelGlobal.setActivityFuncoes(this);
        VariavelGlobal.setContextGlobal(this);

        log("<< onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen is reloaded on every resume, including on return from another activity. A
        // returned result (onActivityResult) comes before onResume, so it reaches the screen shown
        // and sets codigoIrTela first.
        carregarTela();
    }

    /**
     * Runs on every onResume, so a start screen is reopened each time the activity returns to the
     * foreground. The menu is opened with abrirNoBackStack, the same call the back handling uses
     * to return to it, while the monitoring screen uses abrir.
     */
    private void carregarTela() {

        log(">> carregarTela.");

        registrarAcesso();

        switch (codigoIrTela) {
            case 1:
                new TelaBOFuncoes(new Tela_Monitoramento()).abrir();
                break;
            default:
                new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
                break;
        }

    }

    private void registrarAcesso() {

        // Skipped once VariavelGlobal reports access as registered. An Exception from the
        // registration is only printed, so it does not stop carregarTela from opening a screen.
        if (!VariavelGlobal.isAcessoRegistrado()) {
            try {
                new BOregistrarAcesso().registrarAcesso();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * If reading the identifier throws, tag stays 0. That falls to the default case and shows the
     * incompatibility toast, as any unlisted identifier does.
     */
    private void drawerItemSelecionado(AdapterView<?> parent, View view, int pos, long id, IDrawerItem drawerItem) {

        int tag = 0;

        try {
            tag = drawerItem.getIdentifier();
            Log.i(TAG, "Drawer Item Selecionado: " + tag);
        } catch (Exception ex) {
            Log.i(TAG, "Deu ERRO.............................");
        }

        switch (tag) {
            case 20:
                this.finish();
                break;
            case 50:
                this.finish();
                break;
            case 15:
                // Each started activity uses REQUEST_CODE_CARBONZ. On return, onActivityResult
                // sets codigoIrTela from that code before onResume reloads the screen. For
                // example, closing ActivityContato leads to Tela_Menu unless that constant equals
                // 123.
                Intent it1 = new Intent(this, ActivityAtualizarCad.class);
                this.startActivityForResult(it1, Constantes.REQUEST_CODE_CARBONZ);
                break;
            case 10:
                Intent it3 = new Intent(this, MensagemActivity.class);
                this.startActivityForResult(it3, Constantes.REQUEST_CODE_CARBONZ);
                break;
            case 35:
                Intent it4 = new Intent(this, ActivityContato.class);
                this.startActivityForResult(it4, Constantes.REQUEST_CODE_CARBONZ);
                break;
            case 60:
                new BOupdateApp().atualizarApp();
                break;
            default:
                Util.showMsgToast(this, "Seu aparelho não é compativel com esta função!");
                break;
        }

        // Runs after every case, including those that call finish, and asks the adapter to redraw
        // the items.
        mPositionClicked = pos;
        navigationDrawerLeft.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the selected or plain car drawable for positions 0 to 3, and 0 for any other
     * position. For example, pos 2 with enabled true gives car_selected_3.
     */
    private int getCorrectDrawerIcon(int pos, boolean enabled) {
        int iconId = 0;
        switch (pos) {
            case 0:
                iconId = enabled ? R.drawable.car_selected_1 : R.drawable.car_1;
                break;
            case 1:
                iconId = enabled ? R.drawable.car_selected_2 : R.drawable.car_2;
                break;
            case 2:
                iconId = enabled ? R.drawable.car_selected_3 : R.drawable.car_3;
                break;
            case 3:
                iconId = enabled ? R.drawable.car_selected_4 : R.drawable.car_4;
                break;
        }
        return iconId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        log("ACTIVITY RESULT: " + String.valueOf(requestCode) + " / " + String.valueOf(resultCode));

        // Request code 123 makes the next carregarTela open Tela_Monitoramento, and any other code
        // sends it to Tela_Menu. This runs before onResume, so the choice applies to the reload
        // that follows.
        switch (requestCode) {
            case 123:
                codigoIrTela = 1;
                break;
            default:
                codigoIrTela = 0;
                break;
        }

        // Hands the result (e.g. the payment's) on to the screen shown in fragFuncoes.
        Fragment tela = getSupportFragmentManager().findFragmentById(R.id.fragFuncoes);
        if (tela != null) {
            tela.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press, and the screen logic runs only when it is closed.
        if (navigationDrawerLeft.isDrawerOpen()) {
            navigationDrawerLeft.closeDrawer();
        } else {
            xEventosBackPressed();
        }
    }

    private void xEventosBackPressed() {

        log(">> xEventosBackStack");

        String FragmentAtual = VariavelGlobal.getFragmentAtual();

        log("Fragment Atual: " + FragmentAtual);

        // Names are matched with contains, so the order of the branches decides the outcome.
        // Tela_TipoPegada meets the second branch first and returns to the menu rather than
        // popping, and any unlisted name finishes the activity.
        if (FragmentAtual.contains("Tela_Menu")) {
            // se for na tela principal, fecha o programa
            finish();
        } else if (FragmentAtual.contains("Tela_Sobre")
                || FragmentAtual.contains("Tela_TipoPegada")
                || FragmentAtual.contains("Tela_Monitoramento")
                || FragmentAtual.contains("Tela_Doar")) {
            // se for em uma tela primária, volta para tela menu principal
            log("Abrir (Tela Menu) pelo xEventosBackStack");
            new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
        } else if (FragmentAtual.contains("Tela_TipoPegada")
                || FragmentAtual.contains("Tela_CalculoAlimento")
                || FragmentAtual.contains("Tela_CalculoAgua")
                || FragmentAtual.contains("Tela_CalculoEnergia")
                || FragmentAtual.contains("Tela_CalculoTransporte")
                || FragmentAtual.contains("Tela_CalculoResiduos")
                || FragmentAtual.contains("Tela_Empresa")
                || FragmentAtual.contains("Tela_Evento")
                || FragmentAtual.contains("Tela_SuasArvores")
                || FragmentAtual.contains("Tela_CalculoResultado")
                || FragmentAtual.contains("Tela_CalculoOrcamento")) {
            // caso for em um fragment secundário, volta para o anterior
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                // se estiver no ultimo nivel da pilha, volta para tela principal
                new TelaBOFuncoes(new Tela_Menu()).abrirNoBackStack();
            } else if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
                // se a pilha estiver informada errada, fecha o programa
                finish();
            } else {
                // Reached only with two or more back-stack entries. For example, with 3 entries
                // the top one is popped and the previous screen shows again.
                log("popBackStack pelo xEventosBackStack");
                getSupportFragmentManager().popBackStack();
            }
        } else {
            // caso for em qualquer outra tela, sai do programa
            finish();
        }

        // popBackStack is asynchronous, so right after a pop this count can still include the
        // entry being removed.
        log("Fila de BackStack: " + String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));

        log("<< xEventosBackStack");
    }
}
