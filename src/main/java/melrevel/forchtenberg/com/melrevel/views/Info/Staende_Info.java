/*
 * Shows one market stand, given by the intent extra "StandID", with its details, a product list
 * and a map marker. onCreate logs the database opening through Datenlogger and loads the stand
 * with this ID from a StandDataSource. It fills the stand's categories and goods through the open
 * source and sets its icon and image from its picture ID. It then builds the Kartenhelfer before
 * ausgabe fills the text views and the list adapter, and places and focuses the marker last.
 * onPause pauses the map and closes the data source kept in a field.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterProdukteInfo;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.helper.Kartenhelfer;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;

/**
 * Dies ist die Klasse zur Darstellung der Standinformationen
 */
public class Staende_Info extends AppCompatActivity {

    /**
     * Tag passed to Datenlogger.writeFile so log entries can be traced to this class.
     */
    private static final String LOG_TAG = Staende_Info.class.getSimpleName(); // für LOGCAT

    private Stand Stand_objekt;
    private StandDataSource dataSource;
    private Kartenhelfer kartenhelfer;

    /**
     * Es wird der View erstellt und das Stand Information der View fertig initialisert
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staende__info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Erzeugung der Karte und Laden der Daten aus der Datenbank
        int Stand_ID;
        // The extra is unboxed to int, so a missing extras bundle or a missing "StandID" entry
        // throws a NullPointerException here.
        Stand_ID = (int) getIntent().getExtras().get("StandID");
        dataSource = new StandDataSource(this);
        Datenlogger.writeFile(this,LOG_TAG,"Hauptmenu_staende: DB Stand wird geöffnet");
        MapView mapView = findViewById(R.id.view_karte_staende);
        Vector<Stand> Stand_vector = new Vector<>();
        Stand_vector.clear();
        dataSource.open();
        // Unlike the service view, the stand is looked up with the "StandID" filter, and
        // firstElement on the next line throws NoSuchElementException if no stand has this ID.
        Stand_vector = dataSource.createStandVector(Stand_vector, "StandID",mapView, Stand_ID);
        Stand_objekt = Stand_vector.firstElement();
        // Categories and goods are loaded through dataSource, which stays open until onPause.
        Stand_objekt.Fuelle_Kategorie_vector(dataSource, this);
        Stand_objekt.Fuelle_Waren_vector(dataSource,this);
        Stand_objekt.changeIcon(this, Stand_objekt.getStandBildID(this));
        Stand_objekt.changeImage(this, Stand_objekt.getStandBildID(this));
        Stand_objekt.setOnLongPressActivated(false);
        kartenhelfer = new Kartenhelfer(this, mapView,this);
        ausgabe("");
        kartenhelfer.setPositionsmarke(Stand_objekt.getPositionsmarkeStand(this, mapView));
        kartenhelfer.setFokus(Stand_objekt.getPositionsmarkeStand(this, mapView));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Es werden alle Textviews gefuellt
     * @param msg wird nicht benutzt
     */
    private void ausgabe(String msg)
    {
        TextView mTextView_name         = findViewById(R.id.textView_stand_name);
        TextView mTextView_beschreibung = findViewById(R.id.textView_stand_beschreibung);
        TextView mTextView_ort          = findViewById(R.id.textView_stand_ort);
        TextView mTextView_inhaber      = findViewById(R.id.textView_stand_inhaber);
        TextView mTextView_standnummer  = findViewById(R.id.textView_stand_nummer);

        mTextView_name.setText(Stand_objekt.getStandname());
        // The stand number is always shown here, including 0, unlike the service view, which hides
        // a 0 number.
        mTextView_standnummer.setText(Integer.toString(Stand_objekt.getStandnummer()));
        // Description, owner and place each hide their view when the text is empty and show it
        // otherwise.
        if (Stand_objekt.getStandbeschreibung().length()==0){ mTextView_beschreibung.setVisibility(View.GONE);}
        else{mTextView_beschreibung.setText(Stand_objekt.getStandbeschreibung());}

        if (Stand_objekt.getInhaber().length()==0){ mTextView_inhaber.setVisibility(View.GONE);}
        else{mTextView_inhaber.setText(Stand_objekt.getInhaber());}

        if (Stand_objekt.getOrt().length()==0){ mTextView_ort.setVisibility(View.GONE);}
        else{mTextView_ort.setText(Stand_objekt.getOrt());}


        ListView listview = findViewById(R.id.listView_produkte_list);
        // The adapter receives the whole Stand_objekt, after its categories and goods were filled
        // in onCreate.
        CustomAdapterProdukteInfo adapter = new CustomAdapterProdukteInfo(this, Stand_objekt);
        listview.setAdapter(adapter);                  // ausgabe der liste mit seinen daten
    }

    /**
     * kartenhelfer and dataSource are set only in onCreate, so this relies on onCreate having
     * completed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        kartenhelfer.onPause();
        dataSource.close();
    }

}
