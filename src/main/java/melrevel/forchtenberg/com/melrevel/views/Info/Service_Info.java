/*
 * Shows one stand, given by the intent extra "StandID", with its service details and a map marker.
 * onCreate opens a StandDataSource and loads the matching stand into a vector. It takes the first
 * element and fills that stand's category and service lists through the still-open source. ausgabe
 * then fills the text views, and a Kartenhelfer places and focuses the service marker. The data
 * source and map helper are kept as fields so that onPause can close the source and pause the map.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Kartenhelfer;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;

/**
 * Eine Klasse für die Darstellung der Daten zu einem Stand
 */
public class Service_Info extends AppCompatActivity {

    private Context context;
    private StandDataSource dataSource;
    private Stand Stand_objekt;
    private Kartenhelfer kartenhelfer;


    /**
     * Es wird der View erstellt und es werden der Stand, sowie die Karte initalisiert
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service__info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;
        int Stand_ID;

        // Erhalt des Standobjektes und seiner Informationen
        Stand_ID = (int) getIntent().getExtras().get("StandID");
        dataSource = new StandDataSource(this);
        MapView mapView = findViewById(R.id.view_karte_service_info);

        Vector<Stand> Stand_vector = new Vector<>();
        Stand_vector.clear();
        dataSource.open();
        // The "ServiceID" filter looks the stand up by the stand ID passed under "StandID".
        Stand_vector = dataSource.createStandVector(Stand_vector, "ServiceID",mapView, Stand_ID);
        // The vector returned by createStandVector replaces the local one; firstElement throws
        // NoSuchElementException if no stand matched the ID.
        Stand_objekt = Stand_vector.firstElement();
        // Both fill calls take dataSource, so they must run after open() and before onPause closes
        // it.
        Stand_objekt.Fuelle_Kategorie_vector(dataSource,context);
        Stand_objekt.Fuelle_Service_vector(dataSource, context);
        Stand_objekt.setOnLongPressActivated(false);
        // ausgabe runs before the Kartenhelfer is created, which works because it reads only
        // Stand_objekt and the layout views.
        ausgabe("");

        // Abspeichern des Standobjektes und der Daten für die Karte
        kartenhelfer = new Kartenhelfer(context, mapView, this);
        kartenhelfer.setPositionsmarke(Stand_objekt.getPositionsmarkeService(context, mapView));
        kartenhelfer.setFokus(Stand_objekt.getPositionsmarkeService(context, mapView));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Es werden alle Textviews gefuellt
     * @param msg wird nicht benutzt
     */
    private void ausgabe(String msg)
    {
        String bezeichnung = Stand_objekt.getStandname();
        String kategorie= Stand_objekt.getKategorieBezeichnungString(this);
        String ort = Stand_objekt.getOrt();
        int standnummer = Stand_objekt.getStandnummer();
        String beschreibung = Stand_objekt.getStandbeschreibung();
        String inhaber= Stand_objekt.getInhaber();

        TextView mTextView_Name         = findViewById(R.id.service_info_servicename);
        TextView mTextView_Kategorie    = findViewById(R.id.service_info_kategorie);
        TextView mTextView_Ort          = findViewById(R.id.service_info_ort);
        TextView mTextView_Nummer       = findViewById(R.id.service_info_nummer);
        TextView mTextView_Abstand      = findViewById(R.id.textView_service_info_abstand_2);
        TextView mTextView_NummerText   = findViewById(R.id.textView_service_info_nummer_text);
        LinearLayout layout_Standnummer = findViewById(R.id.linearLayout_Standnummer);
        TextView mTextView_beschreibung = findViewById(R.id.service_info_servicebeschreibung);
        TextView mTextView_inhaber      = findViewById(R.id.service_info_inhaber);


        mTextView_Name.setText(bezeichnung);
        // A stand number of 0 counts as having no number, so the number, its label, the spacing
        // view and the enclosing row are all hidden; a number such as 12 is shown as "12".
        if (standnummer==0){
            mTextView_Nummer.setVisibility(View.GONE);
            mTextView_Abstand.setVisibility(View.GONE);
            mTextView_NummerText.setVisibility(View.GONE);
            layout_Standnummer.setVisibility(View.GONE);
        }
        else{
            mTextView_Nummer.setText(Integer.toString(standnummer));
        }
        // Description, category, place and owner all follow the same rule: an empty string hides
        // its view and any other text is shown, while a null value would throw at length().
        if (beschreibung.length()==0){ mTextView_beschreibung.setVisibility(View.GONE);}
        else{mTextView_beschreibung.setText(beschreibung);}

        if (kategorie.length()==0){ mTextView_Kategorie.setVisibility(View.GONE);}
        else{mTextView_Kategorie.setText(kategorie);}

        if (ort.length()==0){ mTextView_Ort.setVisibility(View.GONE);}
        else{mTextView_Ort.setText(ort);}

        if (inhaber.length()==0){ mTextView_inhaber.setVisibility(View.GONE);}
        else{mTextView_inhaber.setText(inhaber);}
    }

    /**
     * onPause uses dataSource and kartenhelfer, which are only set in onCreate, so it depends on
     * onCreate having finished.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dataSource.close();
        kartenhelfer.onPause();

    }
}
