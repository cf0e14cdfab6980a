/*
 * Shows one bus stop, chosen by the "Haltestelle_ID" extra, with its name and town name and a
 * focused marker on the embedded map. The data source is open only around the single query. The
 * first loaded stop supplies both the texts and the marker.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Kartenhelfer;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Haltestelle;

public class Haltestelle_Info extends AppCompatActivity{

    public static final String LOG_TAG = Haltestelle_Info.class.getSimpleName();

    private Haltestelle Haltestelle_objekt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haltestelle__info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        MapView karte = findViewById(R.id.Haltestelle_info_karte);

        // The helper wraps the layout's map view; this activity fills two of its parameters.
        Kartenhelfer kartenhelfer = new Kartenhelfer(this,karte,this);

        Vector<Haltestelle> haltestellenVector = new Vector<>();

        VerkehrDataSource dataSource = new VerkehrDataSource(this);

        dataSource.open();

        Intent dieIntent = getIntent();

        Bundle b = dieIntent.getExtras();

        // The extra is cast straight to int, so a missing bundle or key throws instead of giving a
        // default.
        int haltestellenID = (int) b.get("Haltestelle_ID");

        haltestellenVector = dataSource.createHaltestellenVector(haltestellenVector,"HaltestelleInfo",karte,haltestellenID);

        dataSource.close();

        // Throws NoSuchElementException if no stop with this id was loaded.
        Haltestelle_objekt = haltestellenVector.firstElement();

        Haltestelle_objekt.setOnLongPressActivated(false);

        ausgabe("");

        // getPositionsmarke is called once for placing and once for focusing, each time with the
        // same context and map.
        kartenhelfer.setPositionsmarke(Haltestelle_objekt.getPositionsmarke(this,karte));
        kartenhelfer.setFokus(Haltestelle_objekt.getPositionsmarke(this,karte));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Writes the stop's name and town into their two text views.
     */
    private void ausgabe(String zwischenziel_test) {
        String haltestellenname = Haltestelle_objekt.getBezeichnung();
        String stadtname = Haltestelle_objekt.getStadtName();

        TextView textViewHaltestellenName = findViewById(R.id.Haltestelle_Info_Haltestelle_Name);
        TextView textViewStadtName = findViewById(R.id.Haltestelle_Info_Stadt_Name);

        textViewHaltestellenName.setText(haltestellenname);
        textViewStadtName.setText(stadtname);

    }
}
