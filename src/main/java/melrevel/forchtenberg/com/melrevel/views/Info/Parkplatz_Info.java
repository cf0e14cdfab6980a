/*
 * Shows one parking spot, chosen by the integer intent extra "Parkplatz_ID", as text fields plus a
 * marker on an osmdroid map. onCreate opens a VerkehrDataSource and fills a vector with the spot
 * matching the ID. It takes the first element, loads its restrictions while the source is still
 * open, and then closes the source. The spot's marker goes to a Kartenhelfer for display and
 * focus, and ausgabe copies the spot's fields into the layout, so Parkplatz_objekt must be set
 * before ausgabe runs.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Kartenhelfer;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Parkplatz;

public class Parkplatz_Info extends AppCompatActivity {

    private Context context;
    private Parkplatz Parkplatz_objekt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parkplatz__info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context=this;

        // Erstellen der Karte
        MapView mapView = findViewById(R.id.view_karte_parkplatz_info);
        Kartenhelfer mkartenhelfer = new Kartenhelfer(context, mapView,this);
        int ID;

        // Erhalt der Daten und des Parkplatzobjektes
        ID = (int) getIntent().getExtras().get("Parkplatz_ID");
        Vector<Parkplatz> Parkplaetze = new Vector<>();
        VerkehrDataSource mdatasource = new VerkehrDataSource(this);
        mdatasource.open();
        mdatasource.createParkenVector(Parkplaetze,"ParkplatzID",mapView, ID);
        // firstElement throws NoSuchElementException when the query found no spot for this ID, so
        // the activity cannot open with an unknown ID.
        Parkplatz_objekt= Parkplaetze.firstElement();
        // The restrictions are loaded through mdatasource, so this call must stay between open()
        // and close().
        Parkplatz_objekt.Fuelle_Einschraenkung_vector(mdatasource, this);
        mdatasource.close();
        Parkplatz_objekt.setOnLongPressActivated(false);

        // Abspeichern des Parkplatzobjekts und der Daten für die Karte
        mkartenhelfer.setPositionsmarke(Parkplatz_objekt.getPositionsmarke(context, mapView));
        mkartenhelfer.setFokus(Parkplatz_objekt.getPositionsmarke(context, mapView));

        ausgabe("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Es werden alle Textviews gefuellt
     * @param msg wird nicht benutzt
     */
    private void ausgabe(String msg)
    {
        TextView mTextView_name = findViewById(R.id.textView_parkplatz_name);
        TextView mTextView_strasse = findViewById(R.id.textView_parkplatz_strasse);
        TextView mTextView_stadt = findViewById(R.id.textView_parkplatz_stadt);
        TextView mTextView_parkplatztyp= findViewById(R.id.textView_parkplatz_parkplatztyp);
        TextView mTextView_anz_parkplatz = findViewById(R.id.textView_parkplatz_anz_parkplaetze);
        TextView mTextView_untergrund = findViewById(R.id.textView_parkplatz_untergrund);
        TextView mTextView_einschraenkungen = findViewById(R.id.textView_parkplatz_einschraenkungen);
        TextView mTextView_einschr= findViewById(R.id.textView_einschr);

        mTextView_name.setText(Parkplatz_objekt.getBezeichnung());
        mTextView_strasse.setText(Parkplatz_objekt.getAdresse());
        mTextView_stadt.setText(Parkplatz_objekt.getStadtName());
        mTextView_parkplatztyp.setText(Parkplatz_objekt.getParkplatzTyp_Bezeichnung());
        // The count is turned into a String because setText with a plain int would be read as a
        // string resource ID.
        mTextView_anz_parkplatz.setText(Integer.toString(Parkplatz_objekt.getAnzahl_Parkplaetze()));
        mTextView_untergrund.setText(Parkplatz_objekt.getUntergrundBezeichnung());
        // An empty restriction text hides both the heading view and the value view, so no empty
        // restrictions row appears; otherwise only the value text is set.
        if (Parkplatz_objekt.getEinschraenkungBezeichnung(context).length()==0)
        {
            mTextView_einschr.setVisibility(View.GONE);
            mTextView_einschraenkungen.setVisibility(View.GONE);
        }
        else{
            mTextView_einschraenkungen.setText(Parkplatz_objekt.getEinschraenkungBezeichnung(context));
        }
    }
}
