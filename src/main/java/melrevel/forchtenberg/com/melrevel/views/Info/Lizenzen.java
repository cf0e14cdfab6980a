/*
 * Lists the license and source references of the app as tappable links. onCreate finds sixteen
 * text views. For each it builds an anchor with Html.fromHtml whose target and visible text are
 * the same address, taken from Parameter constants except for two literal ones. Each view also
 * gets LinkMovementMethod so a tap opens the address. The screen keeps no state and no data
 * source; it fills its views once and enables the up arrow.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;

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



        // Pattern for every link below: the address is inserted as an unquoted href and, after a
        // space, as the link text. It therefore must not contain spaces or a '>', or the tag would
        // end early.
        textViewLizenzenAndroid.setText(Html.fromHtml("<a href=" + Parameter.Android_Lizenz + "> " + Parameter.Android_Lizenz + "</a>"));
        // Without this movement method the link span is drawn but does not react to taps.
        textViewLizenzenAndroid.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzJava.setText(Html.fromHtml("<a href=" + Parameter.Java_Lizenz + "> " + Parameter.Java_Lizenz + "</a>"));
        textViewLizenzenLizenzJava.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOracleAndroid.setText(Html.fromHtml("<a href=" + Parameter.Oracle_Android_Lizenz + "> " + Parameter.Oracle_Android_Lizenz + "</a>"));
        textViewLizenzenLizenzOracleAndroid.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOpenStreetMaps.setText(Html.fromHtml("<a href=" + Parameter.OpenStreetmaps_Link + "> " + Parameter.OpenStreetmaps_Link + "</a>"));
        textViewLizenzenLizenzOpenStreetMaps.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOsmdroid.setText(Html.fromHtml("<a href=" + Parameter.OSMDroid_Lizenz + "> " + Parameter.OSMDroid_Lizenz + "</a>"));
        textViewLizenzenLizenzOsmdroid.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzGoogle.setText(Html.fromHtml("<a href=" + Parameter.Google_Icon_Lizenz + "> " + Parameter.Google_Icon_Lizenz + "</a>"));
        textViewLizenzenLizenzGoogle.setMovementMethod(LinkMovementMethod.getInstance());

        // Views and constants are paired by these calls, not by the view ids. The two ODbL views
        // and the one after them each show a constant named differently from their view.
        textViewLizenzenLizenzOdbl.setText(Html.fromHtml("<a href=" + Parameter.Mapnik_Lizenz + "> " + Parameter.Mapnik_Lizenz + "</a>"));
        textViewLizenzenLizenzOdbl.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzOdblShort.setText(Html.fromHtml("<a href=" + Parameter.Geofabrik_Lizenz + "> " + Parameter.Geofabrik_Lizenz + "</a>"));
        textViewLizenzenLizenzOdblShort.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzGeofabrik.setText(Html.fromHtml("<a href=" + Parameter.Geofabrik_Link + "> " + Parameter.Geofabrik_Link + "</a>"));
        textViewLizenzenLizenzGeofabrik.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenLizenzSqlite.setText(Html.fromHtml("<a href=" + Parameter.SQLite3_Lizenz + "> " + Parameter.SQLite3_Lizenz + "</a>"));
        textViewLizenzenLizenzSqlite.setMovementMethod(LinkMovementMethod.getInstance());

        // textViewLizenzenFloatingButton shows the button's license link and
        // textViewLizenzenGithub the button's project link. They are set in the reverse order of
        // their declaration.
        textViewLizenzenFloatingButton.setText(Html.fromHtml("<a href=" + Parameter.Floating_Action_Button_Lizenz_Link + "> " + Parameter.Floating_Action_Button_Lizenz_Link + "</a>"));
        textViewLizenzenFloatingButton.setMovementMethod(LinkMovementMethod.getInstance());

        textViewLizenzenGithub.setText(Html.fromHtml("<a href=" + Parameter.Floating_Action_Button_Link + "> " + Parameter.Floating_Action_Button_Link + "</a>"));
        textViewLizenzenGithub.setMovementMethod(LinkMovementMethod.getInstance());

        // The first two map-symbol links are literal addresses written into the markup, not
        // Parameter constants.
        textViewKartensymboleLink1.setText(Html.fromHtml("<a href=http://www.forchtenberg.de/> http://www.forchtenberg.de/</a>"));
        textViewKartensymboleLink1.setMovementMethod(LinkMovementMethod.getInstance());

        textViewKartensymboleLink2.setText(Html.fromHtml("<a href=http://www.symbolgrafik.example/> http://www.symbolgrafik.example/</a>"));
        textViewKartensymboleLink2.setMovementMethod(LinkMovementMethod.getInstance());

        // The last two map-symbol links come from Parameter again.
        textViewKartensymboleLink3.setText(Html.fromHtml("<a href=" + Parameter.Wikipedia_Forchtenberg + "> " + Parameter.Wikipedia_Forchtenberg + "</a>"));
        textViewKartensymboleLink3.setMovementMethod(LinkMovementMethod.getInstance());

        textViewKartensymboleLink4.setText(Html.fromHtml("<a href=" + Parameter.Wikipedia_Backhaus_Turmuhr + "> " + Parameter.Wikipedia_Backhaus_Turmuhr + "</a>"));
        textViewKartensymboleLink4.setMovementMethod(LinkMovementMethod.getInstance());




        // getSupportActionBar is non-null here only because setSupportActionBar ran at the start
        // of onCreate.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


}
