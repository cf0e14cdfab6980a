/*
 * Shows the details of the bus connection loaded with the "Bus Info" query: day, start and end
 * place, departure and arrival time, notes, and a list built by CustomAdapterBusInfo from the
 * connection. onCreate opens a VerkehrDataSource, loads the connection vector, fills the chosen
 * connection's extra data while the source is still open, then lets ausgabe write everything into
 * the layout. The source stays open while the screen is shown and is closed in onPause. Each step
 * and the number of loaded connections are written to Datenlogger.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterBusInfo;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Busverbindung;

public class Bus_Info extends AppCompatActivity {
    /**
     * Tag for the Datenlogger entries, the simple class name.
     */
    private static final String LOG_TAG = Bus_Info.class.getSimpleName();
    private VerkehrDataSource dataSource;

    private Context context;

    /**
     * A MapView built in code and not placed in the layout; it is only handed to the connection
     * when its stop vector is filled.
     */
    MapView mapView;

    /**
     * The connection shown on screen; set once in onCreate, then read by ausgabe and the list
     * adapter.
     */
    private Busverbindung Bus_Objekt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus__info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mapView = new MapView(this);

        context = this;

        dataSource = new VerkehrDataSource(this);

        // The source has to be open here, because createBusVector and both Fuelle calls below read
        // from it.
        dataSource.open();

        Vector<Busverbindung> busVerbindungVector = new Vector<>();
        // createBusVector receives the empty vector, and its return value is the one used from
        // here on.
        busVerbindungVector = dataSource.createBusVector(busVerbindungVector,"Bus Info");

        // Exactly one connection is expected; with zero or more than one, a log entry is written
        // and an unfilled connection stands in, whose getters give empty texts and no stops.
        if(busVerbindungVector.size() == 1){
            Bus_Objekt = busVerbindungVector.firstElement();

            // Both fill calls run while the source is open; the stop call also gets this activity
            // and the off-screen map view.
            Bus_Objekt.Fuelle_faehrt_an_vector(dataSource,this,mapView);

            Bus_Objekt.Fuelle_Besonderheit_vector(dataSource,this);

            Datenlogger.writeFile(context,LOG_TAG,"Bus_Info: Busobjekt erfolgreich erstellt");

        } else {
            Datenlogger.writeFile(context,LOG_TAG,"Bus_Info: Der Busverbindungsvector hat nicht nur 1 Element! Anzahl: " + Integer.toString(busVerbindungVector.size()));
            Bus_Objekt = new Busverbindung(0, "");
        }

        Datenlogger.writeFile(context,LOG_TAG,"Bus_Info: DB Verkehr wird geöffnet");

        // ausgabe reads Bus_Objekt directly; either branch above has set it.
        ausgabe("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads six texts from Bus_Objekt, each getter receiving the context, and writes five of them
     * into their views. It then hides or fills the notes area and binds the list to the same
     * connection.
     */
    private void ausgabe(String zwischenziel_test) {
        String info_tag;
        String info_abfahrtsort;
        String info_ankunftsort;
        String info_abfahrtszeit;
        String info_ankunftszeit;
        String info_besonderheit;

        info_tag = Bus_Objekt.getTag(context);
        info_abfahrtsort = Bus_Objekt.getAnfangsort(context);
        info_ankunftsort = Bus_Objekt.getEndort(context);
        info_abfahrtszeit = Bus_Objekt.getAnfangsstationAbfahrtszeit(context);
        info_ankunftszeit = Bus_Objekt.getEndstationAnkunftszeit(context);
        info_besonderheit = Bus_Objekt.getBesonderheit(context);

        TextView textViewInfoBusTag = findViewById(R.id.Info_Bus_tag);
        TextView textViewInfoBusabfahrtsort = findViewById(R.id.Info_Bus_abfahrtsort);
        TextView textViewInfoBusAnkunftsort = findViewById(R.id.Info_Bus_ankunftsort);
        TextView textViewInfoBusAbfahrtszeit = findViewById(R.id.Info_bus_abfahrtszeit);
        TextView textViewInfoBusAnkunftszeit = findViewById(R.id.Info_bus_ankunftszeit);
        TextView textViewInfoZusatzBesonderheit = findViewById(R.id.Bus_info_besonderheiten);

        TextView textViewInfoBesonderheiten = findViewById(R.id.Bus_info_besonderheiten_text);

        textViewInfoBusTag.setText(info_tag);
        textViewInfoBusabfahrtsort.setText(info_abfahrtsort);
        textViewInfoBusAnkunftsort.setText(info_ankunftsort);
        textViewInfoBusAbfahrtszeit.setText(info_abfahrtszeit);
        textViewInfoBusAnkunftszeit.setText(info_ankunftszeit);

        // With no notes, both note views are set to GONE so they take no space. Otherwise only the
        // first one receives info_besonderheit and the second keeps its layout text.
        if(Bus_Objekt.getBesonderheitAnzahl(context) == 0){
            //Kein Text in der Besonderheit
            textViewInfoZusatzBesonderheit.setVisibility(View.GONE);
            textViewInfoBesonderheiten.setVisibility(View.GONE);

        } else {
            textViewInfoZusatzBesonderheit.setText(info_besonderheit);
        }

        // Custom Adapter
        ListView listView_info_bus = findViewById(R.id.listView_info_bus);
        // The adapter gets the connection object itself rather than a list.
        CustomAdapterBusInfo customAdapterBusInfo = new CustomAdapterBusInfo(this, Bus_Objekt);
        listView_info_bus.setAdapter(customAdapterBusInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the data source opened in onCreate once the activity pauses.
        Datenlogger.writeFile(context,LOG_TAG, "Bus_info: DB Verkehr wird geschlossen");
        dataSource.close();
    }
}
