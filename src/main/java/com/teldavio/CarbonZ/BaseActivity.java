/*
 * Hosts the app's main screen. onCreate sets up the Facebook SDK, registers this activity as the
 * shared activity and context in VariavelGlobal, and creates private folders for images and PDFs.
 * It also builds a left navigation drawer whose item identifiers drive drawerItemSelecionado. On
 * every start it registers itself again and runs processosLogin, which uses the global flags, the
 * Facebook access token and the local database to decide between showing Tela_Principal through
 * carregarTela and logging out and handing over to LoginActivity. Back presses close the drawer
 * first, then act on the fragment name recorded in VariavelGlobal.
 */
package com.teldavio.CarbonZ;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.teldavio.CarbonZ.BO.BObuscarDadosVendas;
import com.teldavio.CarbonZ.BO.BOinicializacao;
import com.teldavio.CarbonZ.BO.BOupdateApp;
import com.teldavio.CarbonZ.BO.LoginBO;
import com.teldavio.CarbonZ.BO.TelaBObase;
import com.teldavio.CarbonZ.fragments_telas.Tela_Principal;
import com.teldavio.CarbonZ.repository.LoginRepository;
import com.teldavio.CarbonZ.util.Constantes;
import com.teldavio.CarbonZ.util.TipoMsg;
import com.teldavio.CarbonZ.util.Util;
import com.teldavio.CarbonZ.util.VariavelGlobal;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.model.interfaces.OnCheckedChangeListener;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BaseActivity extends AppCompatActivity {

    /**
     * The log tag is the shared global prefix followed by the class name, so output from several
     * activities can be filtered by one prefix.
     */
    private final String TAG = VariavelGlobal.getTAG() + "BaseActivity";
    // Initialize other Variables...
    private AccountHeader.Result headerNavigationLeft;
    /**
     * The left drawer is built in onCreate and then used by the click handler, onSaveInstanceState
     * and onBackPressed, so those paths assume onCreate has completed.
     */
    private Drawer.Result navigationDrawerLeft, navigationDrawerRight;
    private Toolbar mToolbar, mToolbarBottom;
    /**
     * Holds the list position of the last tapped drawer item; it is written after every tap,
     * whatever identifier the item had.
     */
    private int mPositionClicked;
    private OnCheckedChangeListener mOnCheckedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
            Toast.makeText(BaseActivity.this, "onCheckedChanged: " + (isChecked ? "true" : "false"), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Carregando o Facebook passando a Aplication atual como parâmetro
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Seta o layout...
        setContentView(R.layout.activity_base);

        // Inicializar a activityGlobal
        VariavelGlobal.setActivityGlobal(this);
        // VariavelGlobal exposes these references to code outside this activity; they are set
        // again in onStart because LoginActivity overwrites the same globals.
        VariavelGlobal.setBaseActivity(this);
        VariavelGlobal.setContextGlobal(this);

        // getDir returns a folder in app-private storage and creates it if absent; FotoActivity
        // looks for photos under its imagens subfolder, so the folder names here and there must
        // match.
        File sdCard = this.getDir("Documents", Context.MODE_PRIVATE);
        File image = new File(sdCard, "imagens");
        File pdf = new File(sdCard, "pdf");

        // mkdirs also returns false when the folder already exists, so after the first launch this
        // branch is taken even though nothing failed.
        if (!image.mkdirs())
            log("NÃO CRIOU PASTA <IMAGENS>");

        if (!pdf.mkdirs())
            log("NÃO CRIOU PASTA <PDF>");

        // Root path that other code reads from VariavelGlobal; it is stored before the drawer is
        // built and before onStart runs any login processing.
        VariavelGlobal.setPathRaiz(sdCard.getAbsolutePath());

        carregarView();

        // Opção para menu Lateral Esquerdo, utilizando o "AccountHeader"
        headerNavigationLeft = new AccountHeader()
                .withActivity(this)
                .withCompactStyle(false)
                .withSavedInstance(savedInstanceState)
                .withThreeSmallProfileImages(true)
                .withHeaderBackground(R.drawable.img_menu_lateral1)
                .addProfiles()
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean current) {
                        // Switching profile shows the new profile's name and replaces the header
                        // background image.
                        Toast.makeText(BaseActivity.this, "onProfileChanged: " + profile.getName(), Toast.LENGTH_SHORT).show();
                        headerNavigationLeft.setBackgroundRes(R.drawable.vyron);
                        return false;
                    }
                })
                .build();

        // Adição das Opções ao menu lateral esquerdo
        navigationDrawerLeft = new Drawer().withActivity(this)
                // Carregar o menu lateral esquerdo já adicionando a Toolbar no topo da tela
                .withToolbar(mToolbar)
                .withDisplayBelowToolbar(false)
                .withActionBarDrawerToggleAnimated(true)
                .withDrawerGravity(Gravity.LEFT)
                .withSavedInstance(savedInstanceState)
                .withSelectedItem(0)
                .withActionBarDrawerToggle(true)
                .withAccountHeader(headerNavigationLeft)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, IDrawerItem drawerItem) {
                        // Every tap is handed to drawerItemSelecionado, which chooses the action
                        // from the item's identifier, not from its list position.
                        drawerItemSelecionado(parent, view, position, id, drawerItem);
                    }
                })
                .withOnDrawerItemLongClickListener(new Drawer.OnDrawerItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id, IDrawerItem drawerItem) {
                        // A long press only shows the position; returning false reports the event
                        // as not consumed.
                        Toast.makeText(BaseActivity.this, "onItemLongClick: " + position, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .build();

        // Identifiers 10, 30, 35, 40, 50 and 60 are the values matched by the switch in
        // drawerItemSelecionado; changing one here requires the same change there.
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Acessar funções").withIdentifier(10).withIcon(getResources().getDrawable(R.drawable.car_4)));
        navigationDrawerLeft.addItem(new SectionDrawerItem().withName("Controle interno"));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Sugestões e feedback").withIdentifier(30).withIcon(getResources().getDrawable(R.drawable.idea)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Contato").withIdentifier(35).withIcon(getResources().getDrawable(R.drawable.phone_preto)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Logout").withIdentifier(40).withIcon(getResources().getDrawable(R.drawable.login)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Sair").withIdentifier(50).withIcon(getResources().getDrawable(R.drawable.sair2)));
        navigationDrawerLeft.addItem(new PrimaryDrawerItem().withName("Atualizar Aplicativo").withIdentifier(60).withIcon(getResources().getDrawable(R.drawable.updates)));

        // Puxar o preço atualizado da Muda
        VariavelGlobal.setPrecoMuda(Constantes.PRECO_MUDA);
        // The default price is set just above, before this lookup runs, so a value is already in
        // place when the lookup starts.
        BObuscarDadosVendas bo = new BObuscarDadosVendas();
        bo.buscarPrecoMuda();
    }

    /**
     * Computes a SHA digest of each certificate the app is signed with, Base64-encodes it and
     * writes it to the debug log; a missing package or algorithm is caught and produces no output.
     */
    private void codigoSHA1(){
        // Recuperar o hash da assinatura do app
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Método para atualizar de página quando o usuário clicar em um item do menu lateral esquerdo
     */
    private void drawerItemSelecionado(AdapterView<?> parent, View view, int position, long id, IDrawerItem drawerItem) {
        // s starts at 0, so if reading the identifier throws, the switch lands in the default
        // branch and shows the incompatibility toast.
        int s = 0;
        Intent intent;
        try {
            s = drawerItem.getIdentifier();
            Log.i(TAG, "Drawer Item Selecionado: " + s);
        } catch (Exception e) {
            Log.i(TAG, "Deu ERRO.............................");
        }

        // Each case matches an identifier given when the items were added in onCreate; the screens
        // opened by cases 10, 15, 30 and 35 are started for a result with the shared request code
        // REQUEST_CODE_CARBONZ.
        switch (s) {
            case 10:
                // Chamada da escolha de funções
                intent = new Intent(BaseActivity.this, ActivityFuncoes.class);
                startActivityForResult(intent, Constantes.REQUEST_CODE_CARBONZ);
                break;

            case 15:
                //  Chamando Configurações
                if (VariavelGlobal.isLogin()) {
                    intent = new Intent(BaseActivity.this, ActivityAtualizarCad.class);
                    startActivityForResult(intent, Constantes.REQUEST_CODE_CARBONZ);
                } else {
                    Util.showMsgAlertOk(BaseActivity.this, "Login",
                            "Você precisa efetuar o login para acessar esta função.\n\n" +
                                    "Você pode logar através do Facebook ou criar uma conta CarbonZ.\n\n" +
                                    "Acesse o Menu Lateral\n<=====\nClique em logout",
                            TipoMsg.INFO);
                }

                break;

            case 20:
                // Reservado
                break;

            case 30:
                //  Chamando Mensagens
                intent = new Intent(BaseActivity.this, MensagemActivity.class);
                startActivityForResult(intent, Constantes.REQUEST_CODE_CARBONZ);
                break;

            case 35:
                //  Contato
                intent = new Intent(BaseActivity.this, ActivityContato.class);
                startActivityForResult(intent, Constantes.REQUEST_CODE_CARBONZ);
                break;

            case 40:
                // Logout do Sistema
                LoginBO loginBO = new LoginBO();

                // All login state is cleared through LoginBO before LoginActivity opens; finish
                // removes this activity, so pressing back on the login screen does not return
                // here.
                loginBO.logoutAll();

                Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
                break;

            case 50:
                // Closes this activity, which is the same effect as pressing back on the main
                // screen.
                finish();
                break;

            case 60:
                // Starts the update flow in BOupdateApp directly; unlike the check in
                // carregarTela, this does not depend on the update flag.
                BOupdateApp bo = new BOupdateApp();
                bo.atualizarApp();
                break;

            default:
                Util.showMsgToast(BaseActivity.this, "Seu aparelho não é compativel com esta função!");
        }

        mPositionClicked = position;
        // Notifying the adapter redraws the drawer list so that it reflects the latest tap.
        navigationDrawerLeft.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Inicializar a activityGlobal
        VariavelGlobal.setActivityGlobal(this);
        // Registered again on every start because LoginActivity replaces the shared activity and
        // context while it is in front; without this, global code would keep pointing at that
        // other activity.
        VariavelGlobal.setBaseActivity(this);
        VariavelGlobal.setContextGlobal(this);

        // Chamando o método que verifica a situação do login
        processosLogin();

        log("==============> onStart()");
    }

    //  --------------------  PROCESSOS DE LOGIN ---------------------------

    private void processosLogin() {
        // Verificar se o usuario está logado...
        if (VariavelGlobal.isLogin()) {
            // Already logged in: only a guest gets its login method recorded before the main
            // screen is loaded.
            log("Usuario logado...");

            if (VariavelGlobal.isVisitante()) {
                VariavelGlobal.setLoginMetodo("visitante");
                log("Usuario: VISITANTE");
            }
            carregarTela();
        } else {
            // Caso não esteja logado, verifica se o usuario se logou com o facebook ou pelo banco interno;
            // se não tiver logado, será aberta a Activity de Login.
            log("Usuario não logado...");

            // Not logged in yet, but a Facebook access token exists: user data come from the
            // server when online and from the local database when offline, and the login flags are
            // set in both cases.
            if(AccessToken.getCurrentAccessToken() != null) {
                log("Usuario logado com Facebook...");
                if (Util.isOnline(this)) {
                    log("Faver busca de dados do facebook no Servidor!");
                    VariavelGlobal.setLoginMetodo("facebook");
                    LoginBO loginBO = new LoginBO();

                    loginBO.buscarDadosFacebook();
                } else {
                    log("Consultar dados do facebook no Banco de Dados interno!");
                    consultarBancoDeDadosLogin();
                }
                // Flag para condição de login...
                VariavelGlobal.setLogin(true);
                VariavelGlobal.setLoginFacebook(true); // Flag para condição de login Através do Facebook...

                // If the stored name still contains Visitante, the Facebook profile is loaded; if
                // that fails, a generic Facebook user name replaces the guest name.
                if(VariavelGlobal.getNomeUsuario().contains("Visitante")) {
                    LoginBO loginBO = new LoginBO();

                    if(!loginBO.carregarProfileFacebook())
                        VariavelGlobal.setNomeUsuario("Usuario Facebook");
                }

                //  Carregando o Fragment (Principal)
                carregarTela();

            }else{
                // No token: the local database may restore an earlier login by setting the global
                // login flag, which is checked right after this call.
                consultarBancoDeDadosLogin();

                if(VariavelGlobal.isLogin()){
                    // Carregar Tela Principal...
                    carregarTela();
                }else{
                    // Nothing was restored, so all login state is cleared and the login screen
                    // replaces this activity.
                    LoginBO loginBO = new LoginBO();

                    loginBO.logoutAll();

                    Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }
    }

    /**
     * Carregando a transição da activity para mostrar a tela Principal.
     */
    private void carregarTela(){

        // Tela Principal (Reiniciada)
        TelaBObase tabs1 = new TelaBObase(new Tela_Principal());
        // A new Tela_Principal instance is opened each time this runs, which happens on every
        // start that finds or restores a login.
        tabs1.abrirNoBackStack();

        // Verificar se tem alguma atualização pendente...
        if(VariavelGlobal.isLogin()) {
            // The update check runs only for a logged-in user with the flag set; clearing the flag
            // afterwards stops later onStart calls from repeating it.
            if (VariavelGlobal.isFlagAtualizarApp()) {
                BOupdateApp bo = new BOupdateApp();
                bo.verificarAtualizacao();
                // Não deixar chamar novamente esta função...
                VariavelGlobal.setFlagAtualizarApp(false);
            }
        }

        // Startup work in BOinicializacao runs on every call, that is, on every start that ends on
        // the main screen.
        BOinicializacao bo = new BOinicializacao();
        bo.carregarAoIniciarApp();
    }

    /**
     * Consulta o banco de dados interno e carrega os dados do usuario.
     */
    private void consultarBancoDeDadosLogin(){
        // verificarUsuario fills the user fields in VariavelGlobal and may set the login flag;
        // both are read by the caller and by the log lines below.
        LoginRepository loginRepository = new LoginRepository(this);
        loginRepository.verificarUsuario();

        log("---------------- Dados Carregados do Banco de Dados Interno ---------------");
        log("Nome Facebook: " + VariavelGlobal.getNomeUsuario());
        log("ID Facebook: " + VariavelGlobal.getIdFotoFacebook());
        log("Email: " + VariavelGlobal.getEmailUsuario());
        log("Cidade: " + VariavelGlobal.getCidadeUsuario());
        log("ID_LOGIN: " + VariavelGlobal.getIdUsuario());
        log("-----------------------------------------------------------------------------");
    }

    //  --------------------------------------------------------------------

    private void carregarView() {

    }

    /**
     * Save Instance State...
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer writes its state into the bundle before the superclass saves it; onCreate
        // passes the bundle back through withSavedInstance so the drawer is restored.
        outState = navigationDrawerLeft.saveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    /**
     * Back Pressed...
     */
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first.
        if (navigationDrawerLeft.isDrawerOpen()) {
        /*
         * Fecha o Menu lateral
         * caso esteja aberto
         */
            navigationDrawerLeft.closeDrawer();
        } else {
            // Acts on the name of the fragment last recorded in VariavelGlobal: Tela_Login, for
            // example, reopens a new Tela_Principal, while Tela_Principal or any unlisted name
            // closes this activity.
            String fragment = VariavelGlobal.getFragmentAtual();

            if(fragment.contains("Tela_Principal")) {
                finish();
            }else if(fragment.contains("Tela_Login") || fragment.contains("Tela_Cadastrar")){
                log("Abrir (Tela_Principal) pelo xEventosBackStack");
                TelaBObase telaBObase = new TelaBObase(new Tela_Principal());
                telaBObase.abrirNoBackStack();
            }else{
                    finish();
            }
        }
    }

    /**
     * Menu Superior de Opções
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    // Log desativado
    private void log(String msg) {
    }
}
