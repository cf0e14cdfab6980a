/*
 * Lists regular stands. onCreate opens StandDataSource and loads the "Stand" entries, filling only
 * their categories. It then gives the vector to a CustomAdapterStaende on listView_staende.
 * onPause closes the data source again, and the list keeps the loaded vector.
 */
package melrevel.forchtenberg.com.melrevel.views.Hauptmenu;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterStaende;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

public class Hauptmenu_staende extends menu_funktionen {

    private Context context;
    private StandDataSource dataSource;
    private Vector<Stand> Staende_vector;
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_staende);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;
        // The MapView is created only so createStandVector can be called; it is never added to the
        // layout.
        mapView = new MapView(this);

        //Datenbank öffnen
        dataSource = new StandDataSource(this);
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_staende: DB Stand wird geöffnet");
        dataSource.open();

        //Staende werden geholt
        Staende_vector = new Vector<>();
        // The returned vector replaces the empty one passed in, and only the return value is used
        // from here on.
        Staende_vector = dataSource.createStandVector(Staende_vector, "Stand", mapView, 0);
        // Categories are loaded while dataSource is open, because onPause closes it.
        for (int i=0; i<Staende_vector.size(); i++){
            Staende_vector.elementAt(i).Fuelle_Kategorie_vector(dataSource, context);
        }

        //ListView füllen
        listeanzeigen("");


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Creates a fresh CustomAdapterStaende over the whole Staende_vector and sets it on the list
     * view on each call.
     */
    private void  listeanzeigen(String suche){

        ListView listView = findViewById(R.id.listView_staende);
        CustomAdapterStaende CA = new CustomAdapterStaende(this, Staende_vector);

        listView.setAdapter(CA);

    }


    @Override
    protected void onPause() {
        super.onPause();
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_staende: DB Stand wird geschlossen");
        // This closes the source that was opened in onCreate.
        dataSource.close();
    }
}
