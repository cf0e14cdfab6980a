package melrevel.forchtenberg.com.melrevel.views.Info;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import melrevel.forchtenberg.com.melrevel.R;

/**
 * Lists the licences and sources of the libraries, map data and map symbols as tappable links.
 */
public class Lizenzen extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lizenzen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textViewLizenzenAndroid = findViewById(R.id.textView_lizenzen_android_link);
        TextView textViewLizenzenLizenzJava = findViewById(R.id.textView_lizenzen_lizenz_java_link);
        TextView textViewLizenzenLizenzOracleAndroid = findViewById(R.id.textView_lizenzen_lizenz_oracle_android_link);
        TextView textViewLizenzenLizenzOpenStreetMaps = findViewById(R.id.textView_lizenzen_lizenz_openstreetmaps_link);
        TextView textViewLizenzenLizenzOsmdroid = findViewById(R.id.textView_lizenzen_lizenz_osmdroid_link);
        TextView textViewLizenzenLizenzGoogle = findViewById(R.id.textView_lizenzen_lizenz_google_link);

        TextView textViewLizenzenLizenzOdbl = findViewById(R.id.textView_lizenzen_lizenz_odbl_link);
        TextView textViewLizenzenLizenzOdblShort = findViewById(R.id.textView_lizenzen_lizenz_odbl_short_link);
        TextView textViewLizenzenLizenzGeofabrik = findViewById(R.id.textView_lizenzen_lizenz_geofabrik_link);

        TextView textViewLizenzenLizenzSqlite = findViewById(R.id.textView_lizenzen_lizenz_sqlite_link);
        TextView textViewLizenzenGithub= findViewById(R.id.textView_lizenzen_lizenz_Github_link);
        TextView textViewLizenzenFloatingButton= findViewById(R.id.textView_lizenzen_lizenz_floating_button_link);

        TextView textViewKartensymboleLink1 = findViewById(R.id.textView_lizenzen_kartensymbole_link1);
        TextView textViewKartensymboleLink2 = findViewById(R.id.textView_lizenzen_kartensymbole_link2);
        TextView textViewKartensymboleLink3 = findViewById(R.id.textView_lizenzen_kartensymbole_link3);
        TextView textViewKartensymboleLink4 = findViewById(R.id.textView_lizenzen_kartensymbole_link4);



        // Each link follows the same pattern: an anchor through Html.fromHtml plus
        // LinkMovementMethod so it can be tapped.
        textViewLizenzenAndroid.setText(Html.fromHtml("<a href=https://www.apache.org/licenses/LICENSE-2.0> https://www.apache.org/licenses/LICENSE-2.0</a>"));
        textViewLizenzenAndroid.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzJava.setText(Html.fromHtml("<a href=https://www.gnu.de/documents/gpl-2.0.de.html> https://www.gnu.de/documents/gpl-2.0.de.html</a>"));
        textViewLizenzenLizenzJava.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOracleAndroid.setText(Html.fromHtml("<a href=https://www.gnu.de/documents/gpl-2.0.de.html> https://www.gnu.de/documents/gpl-2.0.de.html</a>"));
        textViewLizenzenLizenzOracleAndroid.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOpenStreetMaps.setText(Html.fromHtml("<a href=https://www.openstreetmap.org/> https://www.openstreetmap.org/</a>"));
        textViewLizenzenLizenzOpenStreetMaps.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOsmdroid.setText(Html.fromHtml("<a href=https://www.apache.org/licenses/LICENSE-2.0> https://www.apache.org/licenses/LICENSE-2.0</a>"));
        textViewLizenzenLizenzOsmdroid.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzGoogle.setText(Html.fromHtml("<a href=https://www.apache.org/licenses/LICENSE-2.0> https://www.apache.org/licenses/LICENSE-2.0</a>"));
        textViewLizenzenLizenzGoogle.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOdbl.setText(Html.fromHtml("<a href=http://opendatacommons.org/licenses/odbl/1.0/> http://opendatacommons.org/licenses/odbl/1.0/</a>"));
        textViewLizenzenLizenzOdbl.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOdblShort.setText(Html.fromHtml("<a href=http://opendatacommons.org/licenses/odbl/> http://opendatacommons.org/licenses/odbl/</a>"));
        textViewLizenzenLizenzOdblShort.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzGeofabrik.setText(Html.fromHtml("<a href=http://tools.geofabrik.de/map/> http://tools.geofabrik.de/map/</a>"));
        textViewLizenzenLizenzGeofabrik.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzSqlite.setText(Html.fromHtml("<a href=https://sqlite.org/copyright.html> https://sqlite.org/copyright.html</a>"));
        textViewLizenzenLizenzSqlite.setMovementMethod(LinkMovementMethod.getInstance());

        // The floating button view gets the licence link, while the Github view below gets the
        // project page.
        textViewLizenzenFloatingButton.setText(Html.fromHtml("<a href=https://www.apache.org/licenses/LICENSE-2.0> https://www.apache.org/licenses/LICENSE-2.0</a>"));
        textViewLizenzenFloatingButton.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenGithub.setText(Html.fromHtml("<a href=https://github.com/futuresimple/android-floating-action-button> https://github.com/futuresimple/android-floating-action-button</a>"));
        textViewLizenzenGithub.setMovementMethod(LinkMovementMethod.getInstance());

        textViewKartensymboleLink1.setText(Html.fromHtml("<a href=http://www.forchtenberg.de/> http://www.forchtenberg.de/</a>"));
        textViewKartensymboleLink1.setMovementMethod(LinkMovementMethod.getInstance());

        textViewKartensymboleLink2.setText(Html.fromHtml("<a href=http://www.symbolgrafik.example/> http://www.symbolgrafik.example/</a>"));
        textViewKartensymboleLink2.setMovementMethod(LinkMovementMethod.getInstance());

        textViewKartensymboleLink3.setText(Html.fromHtml("<a href=https://de.wikipedia.org/wiki/Forchtenberg> https://de.wikipedia.org/wiki/Forchtenberg</a>"));
        textViewKartensymboleLink3.setMovementMethod(LinkMovementMethod.getInstance());

        textViewKartensymboleLink4.setText(Html.fromHtml("<a href=https://de.wikipedia.org/wiki/Turmuhr_Forchtenberg> https://de.wikipedia.org/wiki/Turmuhr_Forchtenberg</a>"));
        textViewKartensymboleLink4.setMovementMethod(LinkMovementMethod.getInstance());




        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


}
