/*
 * Shows a map with markers for places, stands, service points, parking places and bus stops, plus
 * a button row that toggles each group. onCreate opens the stand, traffic and event data sources
 * and loads each group into a vector. It then wires the buttons and draws the enabled groups
 * through Kartenhelfer with KartensymboleSetzen. It restores the stored map focus, and on the very
 * first start it may trigger a database download. Each toggle handler flips one flag, recolours
 * its button and adds or removes that group's markers. onPause closes all three data sources.
 */
package melrevel.forchtenberg.com.melrevel.views.Hauptmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.Vector;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.EventDataSource;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.helper.DownloadFileFromURL;
import melrevel.forchtenberg.com.melrevel.helper.Kartenhelfer;
import melrevel.forchtenberg.com.melrevel.helper.PermissionsHelper;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Ort;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Haltestelle;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Parkplatz;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

public class Hauptmenu_karte extends menu_funktionen {

    private Context context;
    private Kartenhelfer kartenhelfer;
    /**
     * These five vectors are assigned only in onCreate; KartensymboleSetzen and the button
     * handlers both iterate these same objects.
     */
    private Vector<Ort> Ort_vector;
    private Vector<Haltestelle> Haltestelle_vector;
    private Vector<Parkplatz> Parkplatz_vector;
    private Vector<Stand> Staende_vector;
    private Vector<Stand> Service_vector;
    private EventDataSource dataSourceEvents;
    private VerkehrDataSource dataSourceVerkehr;
    private StandDataSource dataSourceStand;

    //Kartensymbole
    private boolean EventsAnzeigen = true;
    /**
     * Like EventsAnzeigen above, these flags start true, so the first KartensymboleSetzen call
     * draws every group; afterwards each one changes only in its own button handler.
     */
    private boolean StaendeAnzeigen = true;
    private boolean ServiceAnzeigen = true;
    private boolean ParkplaetzeAnzeigen = true;
    private boolean BushaltestellenAnzeigen = true;
    private boolean FloatingButtonEventClicked = true;
    private boolean FloatingButtonParkplatzClicked = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_karte);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;

        //Karte
        MapView mapView = findViewById(R.id.view_karte);
        // The same MapView is used by every marker below: stands, services and parking are built
        // against kartenhelfer.getMapView(), while bus stops and places use mapView directly.
        kartenhelfer = new Kartenhelfer(this, mapView, this);

        //Datenbank für Stände wird geöffnet
        dataSourceStand = new StandDataSource(this);
        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_karte: DB Stand wird geöffnet");
        dataSourceStand.open();

        //Stände werden geholt
        Staende_vector = new Vector<Stand>();
        // createStandVector is given an empty vector and its return value replaces it, so only the
        // returned vector is used from here on.
        Staende_vector = dataSourceStand.createStandVector(Staende_vector, "Stand", kartenhelfer.getMapView(), 0);
        //Kategorien für diese Stände
        for (int i=0;i<Staende_vector.size();i++){
            // Categories must be filled while dataSourceStand is open, because onPause closes it.
            Staende_vector.elementAt(i).Fuelle_Kategorie_vector(dataSourceStand, context);
        }

        //Service wird geholt
        Service_vector = new Vector<Stand>();
        Service_vector = dataSourceStand.createStandVector(Service_vector, "ServiceOhneBuehne", kartenhelfer.getMapView(), 0);
        //Kategorien und Service für diese Services
        for (int i=0;i<Service_vector.size();i++){
            // Unlike regular stands, service entries get both their categories and their service
            // list filled.
            Service_vector.elementAt(i).Fuelle_Kategorie_vector(dataSourceStand, context);
            Service_vector.elementAt(i).Fuelle_Service_vector(dataSourceStand, context);
        }

        //Datenbank für Verkehr wird geöffnet
        dataSourceVerkehr = new VerkehrDataSource(this);
        dataSourceVerkehr.open();

        //Parkplatz
        Parkplatz_vector = new Vector<Parkplatz>();
        Parkplatz_vector  = dataSourceVerkehr.createParkenVector(Parkplatz_vector, "", kartenhelfer.getMapView(), 0);
        for (int i=0;i<Parkplatz_vector.size();i++){
            // Each parking place fills its restriction list from dataSourceVerkehr, so that source
            // must already be open here; bus stops below need no extra filling.
            Parkplatz_vector.elementAt(i).Fuelle_Einschraenkung_vector(dataSourceVerkehr, this);
        }
        //Haltestellen
        Haltestelle_vector = new Vector<Haltestelle>();
        Haltestelle_vector = dataSourceVerkehr.createHaltestellenVector(Haltestelle_vector,"", mapView,0);


        //Datenbank für Orte wird geöffnet
        dataSourceEvents = new EventDataSource(context);
        Ort_vector = new Vector<Ort>();
        dataSourceEvents.open();
        // Places come from EventDataSource, which is opened just before the call.
        Ort_vector = dataSourceEvents.createOrtVector(Ort_vector,"", mapView);

        //OnClickListener für Buttons
        setOnClickFloatingButtons();

        //Kartensymbole setzen
        KartensymboleSetzen();

        //Sichtbaren Kartenbereich einstellen
        kartenhelfer.setFokus(kartenhelfer.getKarteFocusPreferences());

        //Erster Start der App
        SharedPreferences prefs = context.getSharedPreferences(Parameter.preferences_xml, Context.MODE_PRIVATE);
        // A missing key yields true, so beim_start is true only until the editor below has written
        // false.
        Boolean beim_start = prefs.getBoolean(Parameter.preferences_start_erster_view, true);  //beim ersten Start wird true zurückgeliefert

        if (beim_start){
            //Start App, es wird nicht mehr gefragt
            SharedPreferences.Editor editor = prefs.edit();
            // The flag is cleared before the auto-update check, so this branch runs once even when
            // auto-update is off or no download is needed.
            editor.putBoolean(Parameter.preferences_start_erster_view, false);
            editor.apply();

            //Datenbank update durchführen
            if(Parameter.db_autoupdate_aktiviert(context)==true) {
                // A download is started only when both the auto-update setting is on and
                // DownloadDbNoetig reports one is needed.
                if (DownloadDbNoetig()==true) {
                    //Schreibrechte anfordern
                    PermissionsHelper permissionsHelper = new PermissionsHelper(this);
                    // Storage permission is requested before the download task is created and
                    // started.
                    permissionsHelper.SpeicherPermission();
                    Toast.makeText(context, R.string.start_download, Toast.LENGTH_SHORT).show();
                    //Alle Zugriffe im Hauptthread erlauben
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    //Datenbank wird heruntergeladen
                    DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(context);
                    // The task is started with "Datenbank"; nothing here reloads the vectors, so
                    // the map keeps showing the data loaded above.
                    downloadFileFromURL.execute("Datenbank");
                }
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon, and syncState matches that
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Menu selections go to this activity; the selection handler is inherited from
        // menu_funktionen.
        navigationView.setNavigationItemSelectedListener(this);
    }


    //Hinweis, dass es sich um eine Testversion der App handelt
    private void setInfoMeldungTestversionApp(){

        new AlertDialog.Builder(context)
                .setTitle(R.string.Info_Testversion_App_überschrift)
                .setMessage(getString(R.string.Info_Testversion_App_Text1) + "\n\n" + getString(R.string.Info_Testversion_App_Text2) + Html.fromHtml("<a href=\"mailto:kontakt@mail.example\"> kontakt@mail.example</a>") + "\n\n" +
                        getString(R.string.Info_Testversion_App_Text3) + "\n\n" + getString(R.string.Info_Testversion_App_Text4))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .show();
    }

    //Listener für FloatingButtons
    private void setOnClickFloatingButtons(){

        // Five buttons each call one toggle handler; the sixth, floating_button_Karte_Focus,
        // resets the map view.
        FloatingActionButton button = findViewById(R.id.floating_button_Events);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               ButtonEventsClicked();
            }
        });

        FloatingActionButton button1 = findViewById(R.id.floating_button_Parkplaetze);
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               ButtonParkplatzClicked();
            }
        });

        FloatingActionButton button2 = findViewById(R.id.floating_button_Bus);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               ButtonBushaltestellenClicked();
            }
        });

        FloatingActionButton button3 = findViewById(R.id.floating_button_Staende);
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

               ButtonStaendeClicked();
            }
        });

        FloatingActionButton button4 = findViewById(R.id.floating_button_Service);
        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                ButtonServiceClicked();
            }
        });

        FloatingActionButton button5 = findViewById(R.id.floating_button_Karte_Focus);
        button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Kartenfokus wird auf den Standardbereich gesetzt
                Kartenhelfer.setKarteFocusPreferences(context, Parameter.KarteFocus());
                // The default focus is stored first, so the next onCreate (which reads
                // getKarteFocusPreferences) opens there too; then the view animates to it.
                kartenhelfer.setFokusAnimation(Parameter.KarteFocus());
            }
        });

    }

    /**
     * Toggles the place markers. For example, starting from true, a click sets the button grey and
     * the flag false and removes every Ort marker; a second click turns it white and adds them
     * back.
     */
    private void ButtonEventsClicked(){

        //Button erhält Farbe + Boolean wird gesetzt
        FloatingActionButton button = findViewById(R.id.floating_button_Events);
        // The flag is flipped before the loop, so the loop acts on the new state.
        if(EventsAnzeigen==false){
            button.setColorNormal(Color.WHITE);
            EventsAnzeigen = true;
        }else{
            button.setColorNormal(Color.GRAY);
            EventsAnzeigen = false;
        }

        //Markiert Events auf der Karte
        for(int i=0;i<Ort_vector.size();i++){

            if(EventsAnzeigen==true){
                kartenhelfer.setPositionsmarke(Ort_vector.elementAt(i));
            }else{
                kartenhelfer.RemovePositionsmarke(Ort_vector.elementAt(i));
            }
        }
        // The map is refreshed once after the whole loop rather than after each marker.
        kartenhelfer.KarteAktualisieren();

    }

    /**
     * Same toggle pattern as ButtonEventsClicked, applied to Parkplatz_vector and
     * ParkplaetzeAnzeigen.
     */
    private void ButtonParkplatzClicked(){

        //Button erhält Farbe + Boolean wird gesetzt
        FloatingActionButton button = findViewById(R.id.floating_button_Parkplaetze);
        if(ParkplaetzeAnzeigen==false){
            button.setColorNormal(Color.WHITE);
            ParkplaetzeAnzeigen = true;
        }else{
            button.setColorNormal(Color.GRAY);
            ParkplaetzeAnzeigen = false;
        }

        //Markiert Parkplätze auf der Karte
        for(int i=0;i<Parkplatz_vector.size();i++){

            if(ParkplaetzeAnzeigen==true){
                kartenhelfer.setPositionsmarke(Parkplatz_vector.elementAt(i));
            }else{
                kartenhelfer.RemovePositionsmarke(Parkplatz_vector.elementAt(i));
            }
        }
        kartenhelfer.KarteAktualisieren();
    }

    /**
     * Same toggle pattern, applied to Haltestelle_vector and BushaltestellenAnzeigen.
     */
    private void ButtonBushaltestellenClicked(){

        //Button erhält Farbe + Boolean wird gesetzt
        FloatingActionButton button = findViewById(R.id.floating_button_Bus);
        if(BushaltestellenAnzeigen==false){
            button.setColorNormal(Color.WHITE);
            BushaltestellenAnzeigen = true;
        }else{
            button.setColorNormal(Color.GRAY);
            BushaltestellenAnzeigen = false;
        }

        //Markiert Bushaltestellen auf der Karte
        for(int i=0;i<Haltestelle_vector.size();i++){

            if(BushaltestellenAnzeigen==true){
                kartenhelfer.setPositionsmarke(Haltestelle_vector.elementAt(i));
            }else{
                kartenhelfer.RemovePositionsmarke(Haltestelle_vector.elementAt(i));
            }
        }
        kartenhelfer.KarteAktualisieren();
    }

    /**
     * Same toggle pattern, applied to Staende_vector and StaendeAnzeigen.
     */
    private void ButtonStaendeClicked(){

        //Button erhält Farbe + Boolean wird gesetzt
        FloatingActionButton button = findViewById(R.id.floating_button_Staende);
        if(StaendeAnzeigen==false){
            button.setColorNormal(Color.WHITE);
            StaendeAnzeigen = true;
        }else{
            button.setColorNormal(Color.GRAY);
            StaendeAnzeigen = false;
        }

        //Markiert Stände auf der Karte
        for(int i=0;i<Staende_vector.size();i++){

            if(StaendeAnzeigen==true){
                kartenhelfer.setPositionsmarke(Staende_vector.elementAt(i));
            }else{
                kartenhelfer.RemovePositionsmarke(Staende_vector.elementAt(i));
            }
        }
        kartenhelfer.KarteAktualisieren();

    }

     /**
      * Same toggle pattern, applied to Service_vector and ServiceAnzeigen.
      */
     private void ButtonServiceClicked(){

         //Button erhält Farbe + Boolean wird gesetzt
        FloatingActionButton button = findViewById(R.id.floating_button_Service);
        if(ServiceAnzeigen==false){
            button.setColorNormal(Color.WHITE);
            ServiceAnzeigen = true;
        }else{
            button.setColorNormal(Color.GRAY);
            ServiceAnzeigen = false;
        }

        //Markiert Service auf der Karte
        for(int i=0;i<Service_vector.size();i++){

            if(ServiceAnzeigen==true){
                kartenhelfer.setPositionsmarke(Service_vector.elementAt(i));
            }else{
                kartenhelfer.RemovePositionsmarke(Service_vector.elementAt(i));
            }
        }
        kartenhelfer.KarteAktualisieren();

    }

   //Setzt die Kartensymbole auf der Karte
    private void KartensymboleSetzen(){

        // Called from onCreate after all five vectors are filled; LoescheKartensymbole runs before
        // any icon or marker is added below.
        kartenhelfer.LoescheKartensymbole();

        //Zusätzliche Icons werden angezeigt
        if(Parameter.karte_zusatzsymbole(this)==true){
           // The extra icons depend only on the karte_zusatzsymbole setting, not on any toggle
           // flag.
           kartenhelfer.setZusatzIcons();
        }

        //Event Marker
        if(EventsAnzeigen==true){

            // Each group is drawn only if its flag is set; on the onCreate call all flags are
            // still true, so every group appears.
            for(int i=0;i<Ort_vector.size();i++){
                Ort nextMarke = Ort_vector.get(i);
                kartenhelfer.setPositionsmarke(nextMarke);
            }
        }

        //Marker für Stände
        if(StaendeAnzeigen==true){
            Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_karte: Staende_vector.size: " + Integer.toString(Staende_vector.size()));
            //Stand Marker
            for(int i=0;i<Staende_vector.size();i++){
                // Stands and services build their markers through separate getters,
                // getPositionsmarkeStand and getPositionsmarkeService, each given this activity
                // and the map.
                Positionsmarke nextMarke = Staende_vector.get(i).getPositionsmarkeStand(this, kartenhelfer.getMapView());
                kartenhelfer.setPositionsmarke(nextMarke);
            }
        }

        //Marker für Service
        if(ServiceAnzeigen==true){
            Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_karte: Service_vector.size: " + Integer.toString(Service_vector.size()));
            //Service Marker
            for(int i=0;i<Service_vector.size();i++){
                Positionsmarke nextMarke = Service_vector.get(i).getPositionsmarkeService(this, kartenhelfer.getMapView());
                kartenhelfer.setPositionsmarke(nextMarke);
            }
        }

        //Marker für Parkplätze
        if(ParkplaetzeAnzeigen==true){
            Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_karte: Parkplatz_vector.size: " + Integer.toString(Parkplatz_vector.size()));
            //Parkplatz Marker
            for(int i=0;i<Parkplatz_vector.size();i++){
                // Parking places and bus stops both use getPositionsmarke with this activity and
                // the map.
                Positionsmarke nextMarke = Parkplatz_vector.get(i).getPositionsmarke(this, kartenhelfer.getMapView());
                kartenhelfer.setPositionsmarke(nextMarke);
            }
        }

        if(BushaltestellenAnzeigen==true){
            Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_karte: Haltestelle_vector.size: " + Integer.toString(Haltestelle_vector.size()));
            //Bushalte Marker
            for(int i=0;i<Haltestelle_vector.size();i++){
                Positionsmarke nextMarke = Haltestelle_vector.get(i).getPositionsmarke(this, kartenhelfer.getMapView());
                kartenhelfer.setPositionsmarke(nextMarke);
            }
        }

    }

    private void setStandartFocus(){

        //Holt den Standartmäßigen Anzeigebereich und setzt diesen
        GeoPoint focus = Parameter.KarteFocus();
        kartenhelfer.setFokus(focus);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // kartenhelfer.onPause is called on every pause, before the data sources are closed.
        kartenhelfer.onPause();

        Datenlogger.writeFile(context, LOG_TAG, "Hauptmenu_karte: DB Stand wird geschlossen");
        // All three sources close here; the button handlers only pass the loaded marker objects to
        // kartenhelfer and never use the data sources.
        dataSourceEvents.close();
        dataSourceStand.close();
        dataSourceVerkehr.close();
    }
}
