/*
 * Lists service entries. onCreate opens StandDataSource and loads the "Service" entries, filling
 * each one's categories and service list. It then hands the vector to a CustomAdapterService on
 * listView_service. The loading has to finish in onCreate, because onPause closes the data source.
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

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterService;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

/**
 * List screen for service entries. Loads them once in onCreate and hands them to
 * CustomAdapterService.
 */
public class Hauptmenu_service extends menu_funktionen {

    private Context context;
    private StandDataSource dataSource;
    private Vector<Stand> Staende_Vector;
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_service);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;
        // The MapView is created only to pass to createStandVector; it is not added to the layout.
        mapView = new MapView(this);

        //Datenbank öffnen
        dataSource = new StandDataSource(this);
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_service: DB Stand wird geöffnet");
        dataSource.open();

        //Stände werden geholt
        Staende_Vector = new Vector<Stand>();
        // The query uses "Service", unlike the map's "ServiceOhneBuehne".
        Staende_Vector = dataSource.createStandVector(Staende_Vector, "Service", mapView, 0);
        // Categories and the service list are both filled while the source is open, and the
        // adapter is then given this filled vector.
        for (int i=0; i<Staende_Vector.size(); i++){
            Staende_Vector.elementAt(i).Fuelle_Kategorie_vector(dataSource, context);
            Staende_Vector.elementAt(i).Fuelle_Service_vector(dataSource, context);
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
     * Builds a new CustomAdapterService over the whole Staende_Vector and sets it on the list view
     * each time it is called.
     */
    private void  listeanzeigen(String suche){

        ListView listView = findViewById(R.id.listView_service);
        CustomAdapterService CA = new CustomAdapterService(this, Staende_Vector);

        listView.setAdapter(CA);

    }


    @Override
    protected void onPause() {
        super.onPause();
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_service: DB Stand wird geschlossen");
        // This closes the source opened in onCreate; the list keeps the vector that was already
        // loaded.
        dataSource.close();
    }
}
