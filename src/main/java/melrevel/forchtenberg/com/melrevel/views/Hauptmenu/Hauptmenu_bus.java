/*
 * Shows a list of bus connections in a navigation-drawer activity. In onCreate the activity opens
 * a VerkehrDataSource, loads the connections into Bus_Vector and fills in each connection's stops
 * and special features. It then binds the vector to the list view through CustomAdapterBus. Two
 * extra-info text views are hidden when the menu-info setting is off. The data source is closed in
 * onPause.
 */
package melrevel.forchtenberg.com.melrevel.views.Hauptmenu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterBus;
import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Busverbindung;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

public class Hauptmenu_bus extends menu_funktionen {
    private Context context;
    /**
     * Built in onCreate but never added to the layout; it is only handed to each connection's
     * Fuelle_faehrt_an_vector call.
     */
    MapView mapView;
    private Vector<Busverbindung> Bus_Vector;
    private VerkehrDataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_bus);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;

        mapView = new MapView(this);

        //Erzeugen der Datenbankverbindung
        dataSource = new VerkehrDataSource(this);
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_bus: DB Verkehr wird geöffnet");
        // The connection must be open before createBusVector and the two Fuelle calls below,
        // because they all read through dataSource.
        dataSource.open();

        //Erzeugen des Vectors für die Daten
        Bus_Vector = new Vector<>();
        // The vector returned here replaces the empty one created above, so everything after this
        // line works on whatever createBusVector returns.
        Bus_Vector = dataSource.createBusVector(Bus_Vector, "");
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_bus: Anzahl Elemente Busvektor:" + Bus_Vector.size());

        //Anpassen der einzelnen Faktoren in Bus_Vector
        for (int i = 0; i < Bus_Vector.size(); i++) {
            Busverbindung busverbindung = Bus_Vector.elementAt(i);
            busverbindung.Fuelle_faehrt_an_vector(dataSource, this, mapView);
            busverbindung.Fuelle_Besonderheit_vector(dataSource, this);
        }

        listeanzeigen("");
        TextView zusatzinfo = findViewById(R.id.textView_hauptmenu_bus_zusatzinfo);
        TextView zusatzinfo_abstand = findViewById(R.id.textView_hauptmenu_bus_zusatzinfo_abstand);

        // When the setting is false, both the info text and its spacer view are removed from the
        // layout with GONE, so they take no space.
        if(!Parameter.menue_zusatzinfos(this)){
            zusatzinfo.setVisibility(View.GONE);
            zusatzinfo_abstand.setVisibility(View.GONE);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Builds a new CustomAdapterBus over the current Bus_Vector and sets it on the list view,
     * replacing any earlier adapter.
     */
    private void listeanzeigen(String suchtext) {
        ListView HauptmenuBus_ListView = findViewById(R.id.listview_bus);
        CustomAdapterBus adapterBus = new CustomAdapterBus(this, Bus_Vector);
        HauptmenuBus_ListView.setAdapter(adapterBus);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_bus: DB Verkehr wird geschlossen");
        // Closes the connection that onCreate opened.
        dataSource.close();
    }

}
