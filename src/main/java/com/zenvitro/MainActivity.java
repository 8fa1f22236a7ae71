/*
 * Hosts the app's main screen: a toolbar, a navigation drawer whose rows come from
 * MenuItem.getMenuList through MyAdapter, and a container that shows one section fragment at a
 * time. MyAdapter reports taps through ItemCallback.onItemSelected, which swaps the fragment,
 * recolours the toolbar and status bar, sets the title and closes the drawer. Startup applies the
 * saved locale, shows HeuresPrieresFragment with the drawer open and starts a download through
 * HandlerManager. The adapter, menu and preference editor are static, so the public static
 * updateMenuText can refresh drawer text without an instance. The lifecycle methods record in
 * "isinback" whether the activity is in the background.
 */
package com.zenvitro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import com.zenvitro.adapter.ItemCallback;
import com.zenvitro.adapter.MyAdapter;
import com.zenvitro.compass.QiblaActivity;
import com.zenvitro.fragment.ConseilsListFragment;
import com.zenvitro.fragment.HeuresPrieresFragment;
import com.zenvitro.fragment.InfoEtCommentaireFragment;
import com.zenvitro.fragment.IslamiyateFragment;
import com.zenvitro.fragment.ParametresFragment;
import com.zenvitro.fragment.PreceptesListFragment;
import com.zenvitro.fragment.ProgrammesTvFragment;
import com.zenvitro.fragment.RamadhaniyatesFragment;
import com.zenvitro.fragment.RecetteListFragment;
import com.zenvitro.model.MenuItem;
import com.zenvitro.tools.CloseAppAlert;
import com.zenvitro.tools.HandlerManager;
import com.zenvitro.tools.Languages;

public class MainActivity extends AppCompatActivity implements ItemCallback {
    private Toolbar toolbar;
    private FragmentManager fragmentManager;
    private DrawerLayout Drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private RecyclerView mRecyclerView;
    /**
     * This field is static so the static updateMenuText can reach it. It holds the adapter set by
     * the most recent onCreate.
     */
    private static RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Shared across instances. Each onCreate replaces it and the editor with the
     * "GlobalPreference" store and a new editor, which the lifecycle methods use.
     */
    private static SharedPreferences preferences;
    public static String precepttype = "adiaa.json";
    private static Menu menu;
    private static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences init
        preferences = getSharedPreferences("GlobalPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Called before setContentView, so any locale it applies is already in effect when the
        // layout and its strings are inflated.
        Languages.loadLocaleLang(this);
        setContentView(R.layout.activity_main);
        // The normal drawer width in pixels, kept so onDrawerClosed can restore the list's width.
        double drawer_width = getResources().getDimension(R.dimen.drawer_width);
        // toolbar init
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // fragment init
        fragmentManager = getSupportFragmentManager();
        // drawer init
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView); // Assigning the RecyclerView Object to the xml View
        mRecyclerView.setHasFixedSize(true);
        // The activity passes itself as the ItemCallback, so row taps arrive in onItemSelected.
        mAdapter = new MyAdapter(MenuItem.getMenuList(this), this);
        mRecyclerView.setAdapter(mAdapter); // Setting the adapter to RecyclerView
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        Drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // drawer toggle
        mDrawerToggle = new ActionBarDrawerToggle(this, Drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            // On close the list goes back to the normal width on the left edge and
            // MyAdapter.isFullScreenMenu is cleared. All rows are then rebound so they redraw in
            // normal mode, and the next opening starts narrow whatever width the list had before.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                DrawerLayout.LayoutParams mLayoutParams = new DrawerLayout.LayoutParams((int) drawer_width, DrawerLayout.LayoutParams.MATCH_PARENT);
                mLayoutParams.gravity = Gravity.LEFT;
                mRecyclerView.setLayoutParams(mLayoutParams);
                MyAdapter.isFullScreenMenu = false;
                mAdapter.notifyDataSetChanged();
            }

        };
        Drawer.setDrawerListener(mDrawerToggle);
        // Matches the toggle to the drawer's current open or closed state.
        mDrawerToggle.syncState();
        toolbar.setNavigationIcon(R.mipmap.menu_88);
        // The startup screen mirrors case 0 of onItemSelected: the same fragment class and red
        // status bar, plus a red toolbar and the title_screen_one string.
        fragmentManager.beginTransaction().replace(R.id.container, new HeuresPrieresFragment()).commit();
        setTitle(getResources().getString(R.string.title_screen_one));
        toolbar.setBackgroundColor(getResources().getColor(R.color.red));
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar. The same guard appears in every case of onItemSelected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.red_selector));
        }
        // The drawer starts open, so the menu is the first thing shown.
        Drawer.openDrawer(Gravity.LEFT);
        //-----download data service------
        HandlerManager.mHandlerManager = new HandlerManager(this);
        HandlerManager.mHandlerManager.download(5000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu md) {
        menu = md;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, md);
        return super.onCreateOptionsMenu(md);

    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The language item opens LanguageActivity. Every item, this one included, still falls
        // through to the superclass handler.
        if (id == R.id.action_langue) {
            Intent mIntent = new Intent(this, LanguageActivity.class);
            startActivity(mIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(int index) {
        // Taps are ignored unless the drawer holding the list is open.
        if (Drawer.isDrawerOpen(mRecyclerView)) {
            ((MyAdapter) mAdapter).getItemAtPosition(MyAdapter.getLastSelectedPosition()).setSelected(false);
            ((MyAdapter) mAdapter).getItemAtPosition(index).setSelected(true);
            // The icon and title colour are reset on every pick because cases 8 and 9 switch them
            // to their own icons and black text. Without this reset those settings would stay
            // after leaving those screens.
            toolbar.setNavigationIcon(R.mipmap.menu_88);
            toolbar.setTitleTextColor(Color.WHITE);
            // Adapter positions run one ahead of the cases, so position 0 matches no case. For
            // example, a tap on position 4 gives case 3 and shows PreceptesListFragment. A
            // position above 10 also falls to default, which only moves the selection and closes
            // the drawer.
            switch (index - 1) {
                case 0:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.red_selector));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new HeuresPrieresFragment()).commit();
                    // Context.getDrawable(int) exists only from API 21, so levels up to 21 use the
                    // Resources form. This case sets the action bar background rather than a
                    // toolbar colour.
                    if (Build.VERSION.SDK_INT <= 21) {
                        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_color_heures_prieres));
                    } else {
                        getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.actionbar_color_heures_prieres));
                    }
                    setTitle(getResources().getString(R.string.sn_heures_prieres));
                    break;
                case 1:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.quibla_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.quibla_color));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new QiblaActivity()).commit();
                    setTitle(getResources().getString(R.string.sn_qibla));
                    break;
                case 2:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.islamiyates_blue));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.islamiyates_blue_selector));
                    }
                    fragmentManager.beginTransaction().remove(new IslamiyateFragment());
                    fragmentManager.beginTransaction().replace(R.id.container, new IslamiyateFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_islamiyates));
                    break;
                case 3:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.precepte_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.precepte_color_focsed));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new PreceptesListFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_valeurs_preceptes));
                    break;
                case 4:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.conseils_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.conseils_focused_color));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new ConseilsListFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_conseils));
                    break;
                case 5:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.recette_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.recette__focused_color));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new RecetteListFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_recettes));
                    break;
                case 6:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.ramadaniette_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.ramadaniette_focused_color));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new RamadhaniyatesFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_ramadhaniyates));
                    break;
                case 7:
                    toolbar.setBackgroundColor(getResources().getColor(R.color.tv_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.tv_focused_color));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new ProgrammesTvFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_programmes_tv));
                    break;
                case 8:
                    toolbar.setNavigationIcon(R.mipmap.menu_parametre);
                    toolbar.setTitleTextColor(Color.BLACK);
                    // Here the toolbar gets a texture drawable instead of a plain colour, unlike
                    // cases 1 to 7.
                    toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.texture_repeat));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white_selector));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new ParametresFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_parametres));
                    break;
                case 9:
                    toolbar.setTitleTextColor(Color.BLACK);
                    toolbar.setNavigationIcon(R.mipmap.menu_parametres);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white_selector));
                    }
                    fragmentManager.beginTransaction().replace(R.id.container, new InfoEtCommentaireFragment()).commit();
                    setTitle(getResources().getString(R.string.sn_info_commentaires));
                    toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.texture_repeat));
                    break;
                default:
                    break;
            }
            // The drawer closes for every position that reaches here, including ones that match no
            // case.
            Drawer.closeDrawers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter is static and set in onCreate, so this check guards only a resume before any
        // onCreate has run in the process.
        if (mAdapter != null) {
            updateMenuText();
        }
    }

    /**
     * Asks the current adapter to refresh its items. Because it is static it needs no activity
     * reference, but it requires an earlier onCreate to have set mAdapter.
     */
    public static void updateMenuText() {
        ((MyAdapter) mAdapter).updateItems();
    }

    /**
     * Back never closes the screen directly; the choice is handed to CloseAppAlert.
     */
    @Override
    public void onBackPressed() {
        // ask user before close the app
        CloseAppAlert.askUser(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("onPause activity", "onPause activity");
        // commit writes synchronously, so the flag is stored before the activity goes further into
        // the background.
        editor.putBoolean("isinback", true);
        editor.commit();
    }

    @Override
    protected void onStop() {
        Log.d("onStop activity", "onDestroy onStop");
        editor.putBoolean("isinback", true);
        editor.commit();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        Log.d("onDestroy activity", "onDestroy activity");
        // Destroy clears the flag, so "isinback" stays true from a pause or stop until the next
        // destroy. Resuming does not clear it here.
        editor.putBoolean("isinback", false);
        editor.commit();
        super.onDestroy();
    }
}
