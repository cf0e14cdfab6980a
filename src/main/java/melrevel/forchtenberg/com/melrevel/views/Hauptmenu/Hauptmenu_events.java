/*
 * Shows the event list in a navigation-drawer activity. In onCreate it creates an EventDataSource
 * and asks it to fill Event_Vector, passing an off-screen MapView and 0. It then shows the vector
 * through CustomAdapterEvents and sets up the drawer. onPause calls close on the data source.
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

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterEvents;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.EventDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Event;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

public class Hauptmenu_events extends menu_funktionen {
    private Context context;
    /**
     * Created in onCreate without being placed in any layout; its only use is as an argument to
     * createEventVector.
     */
    MapView mapView;
    private Vector<Event> Event_Vector;
    private EventDataSource dataSource;
    /**
     * A tag of its own, built from the simple class name and used for every log entry of this
     * activity.
     */
    private static final String LOG_TAG = Hauptmenu_events.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_events);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;

        mapView = new MapView(this);

        //Erzeugen der Datenbankverbindung
        dataSource = new EventDataSource(this);
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_events: DB Event wird geöffnet");

        //Erzeugen des Vectors für die Daten
        Event_Vector = new Vector<>();
        // Any return value is discarded, so the list shows only what createEventVector adds to the
        // vector passed in.
        dataSource.createEventVector(Event_Vector, "", mapView, 0);

        listeanzeigen("");

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Builds a new CustomAdapterEvents over the current Event_Vector and sets it on the list view.
     */
    private void listeanzeigen(String suchtext) {
        ListView HauptmenuEvents_ListView = findViewById(R.id.listview_event);
        CustomAdapterEvents adapterEvents = new CustomAdapterEvents(this, Event_Vector);
        HauptmenuEvents_ListView.setAdapter(adapterEvents);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_events: DB Stand wird geschlossen");
        // Releases the EventDataSource created in onCreate when the activity leaves the
        // foreground.
        dataSource.close();
    }

}
