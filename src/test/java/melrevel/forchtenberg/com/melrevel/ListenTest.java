/*
 * Drives the list screens for events, stands, services and buses, and the detail screens their
 * rows open, against the rows that Testdaten writes before each test. Rows are built straight from
 * each ListView's adapter and tapped with performClick. The activity the tap started is then
 * fetched from Robolectric's record of started intents and launched. Expected names, colours and
 * hidden fields follow from those fixed rows, so a change in Testdaten means changing these
 * expectations. The last two tests call the data sources directly: one checks unfiltered queries
 * and one checks that no query leaves a Cursor open.
 */
package melrevel.forchtenberg.com.melrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import melrevel.forchtenberg.com.melrevel.database.EventDataSource;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Event;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Busverbindung;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Strasse;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_bus;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_events;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_service;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_staende;
import melrevel.forchtenberg.com.melrevel.views.Info.Bus_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Event_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Haltestelle_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Ort_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Service_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Staende_Info;

/** The list screens and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    /**
     * Runs before every test, so each test sees the same event, stand and traffic rows in the
     * app's databases.
     */
    @Before
    public void fuelleDatenbanken() {
        Testdaten.fuellen(RuntimeEnvironment.getApplication());
    }

    /**
     * Asks the adapter for a fresh row view with nothing to recycle, so any position can be
     * inspected even if the ListView has never laid it out; each call builds a new view.
     */
    private static View zeile(Activity activity, int liste, int position) {
        ListView list = activity.findViewById(liste);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Collects the trimmed text of every row the adapter reports, in adapter order; an empty
     * adapter gives an empty list, which the Bus_Info test with an unknown connection relies on.
     */
    private static List<String> zeilen(Activity activity, int liste) {
        ListView list = activity.findViewById(liste);
        List<String> texte = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texte.add(AppStart.texts(zeile(activity, liste, i)).trim());
        }
        return texte;
    }

    /** Taps the row as a finger does and returns the screen it starts, set up. */
    private static Activity tippe(Activity activity, int liste, int position) throws Exception {
        // The click only records the started intent in Robolectric; the next line reads it back,
        // and a tap that starts nothing would pass null on to AppStart.launch.
        zeile(activity, liste, position).performClick();
        return AppStart.launch(shadowOf(activity).getNextStartedActivity());
    }

    /** The text of the view with the id on the screen, or null when it is hidden. */
    static String text(Activity activity, int id) {
        // Searches the whole window, so ids in the toolbar or drawer are found as well as those in
        // the content.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        View text = view.findViewById(id);
        // Any visibility other than VISIBLE, INVISIBLE as well as GONE, reads as null, so
        // assertNull checks that a field is hidden rather than empty; the view must be a TextView.
        return text.getVisibility() == View.VISIBLE ? ((TextView) text).getText().toString() : null;
    }

    private static int farbe(View zeile, int id) {
        // Reads the colour the TextView shows right now, which for a colour state list depends on
        // the view's current state.
        return ((TextView) zeile.findViewById(id)).getCurrentTextColor();
    }

    private static int bild(View zeile) {
        ImageView bild = zeile.findViewById(R.id.imageView_staende);
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from, so
        // the icon can be compared with an R.drawable constant.
        return shadowOf(bild.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eventsSortiertMitFarbenUndDetails() throws Exception {
        // Testdaten inserts Krippenspiel first, yet the rows are expected in start time order:
        // Eröffnung (5 hours ago), Posaunenchor (1 hour ago) and Krippenspiel (48 hours ahead).
        Activity events = Robolectric.buildActivity(Hauptmenu_events.class).setup().get();
        List<String> namen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            namen.add(text(zeile(events, R.id.listview_event, i), R.id.Event_name));
        }
        assertEquals(List.of("Eröffnung", "Posaunenchor", "Krippenspiel"), namen);
        // Expected colours: the ended Eröffnung has its name in Hellgrau, the running Posaunenchor
        // has its day in Fbg_rot, and the other rows must not take those colours.
        int grau = ContextCompat.getColor(events, R.color.Hellgrau);
        int rot = ContextCompat.getColor(events, R.color.Fbg_rot);
        assertEquals(grau, farbe(zeile(events, R.id.listview_event, 0), R.id.Event_name));
        assertEquals(rot, farbe(zeile(events, R.id.listview_event, 1), R.id.Event_tag));
        assertTrue(farbe(zeile(events, R.id.listview_event, 1), R.id.Event_name) != grau);
        assertTrue(farbe(zeile(events, R.id.listview_event, 2), R.id.Event_tag) != rot);

        // Row 0 is Eröffnung, event id 2, whose times depend on the clock, so its expected day and
        // times are read back through EventDataSource with the EventID filter rather than written
        // out here.
        Activity info = tippe(events, R.id.listview_event, 0);
        assertTrue(info instanceof Event_Info);
        Event eroeffnung = eventsMit("EventID", 2).get(0);
        assertEquals("Eröffnung", text(info, R.id.Event_info_name));
        assertEquals(eroeffnung.getTag(), text(info, R.id.Event_info_tag));
        assertEquals(eroeffnung.getStartzeit(), text(info, R.id.Event_info__start));
        assertEquals(eroeffnung.getEndzeit(), text(info, R.id.Event_info__end));
        // Organiser and place come from the Event row and its Ort id 1, Marktplatz.
        assertEquals("Bürgermeister", text(info, R.id.Event_info_veranstalter));
        assertEquals("Marktplatz", text(info, R.id.Event_info_ort));
        // The detail map must carry a marker whose title is the event name.
        assertTrue(NavigationTest.markerTitel(info.findViewById(R.id.Event_info_karte)).contains("Eröffnung"));

        // Row 1 is Posaunenchor, whose organiser is stored as an empty string and so must be
        // hidden.
        Activity ohneVeranstalter = tippe(events, R.id.listview_event, 1);
        assertNull(text(ohneVeranstalter, R.id.Event_info_veranstalter));
    }

    /**
     * Builds a new Vector and a MapView on the application context on every call, then returns
     * what EventDataSource selects for the given filter name and value.
     */
    private static List<Event> eventsMit(String auswahl, int variable) {
        Vector<Event> events = new Vector<>();
        MapView map = new MapView(RuntimeEnvironment.getApplication());
        return new EventDataSource(RuntimeEnvironment.getApplication()).createEventVector(events, auswahl, map, variable);
    }

    private static List<String> namen(List<Event> events) {
        List<String> namen = new ArrayList<>();
        for (Event event : events) {
            namen.add(event.getBezeichnung());
        }
        return namen;
    }

    /**
     * Traced against Testdaten: Aktuell drops Eröffnung, which ended 4 hours ago; OrtID 1 keeps
     * the two Marktplatz events; EventID 3 is Posaunenchor alone; an empty filter returns all
     * three.
     */
    @Test
    public void eventFilter() {
        assertEquals(List.of("Posaunenchor", "Krippenspiel"), namen(eventsMit("Aktuell", 0)));
        assertEquals(List.of("Eröffnung", "Krippenspiel"), namen(eventsMit("OrtID", 1)));
        assertEquals(List.of("Posaunenchor"), namen(eventsMit("EventID", 3)));
        assertEquals(3, eventsMit("", 0).size());
    }

    @Test
    public void eventsAmOrt() throws Exception {
        // Ort 2 is the Kirche, where only Posaunenchor takes place, so its screen lists exactly
        // one event.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ort_Info.class).putExtra("Ort_objekt", 2);
        Activity ort = AppStart.launch(intent);
        assertEquals(1, zeilen(ort, R.id.listview_event).size());
        assertEquals("Posaunenchor", text(zeile(ort, R.id.listview_event, 0), R.id.Event_name));
    }

    @Test
    public void staendeMitWarenUndInhaltsstoffen() throws Exception {
        // Only stands 10 and 40 have a gehoert_zu row, and the list is expected to hold just those
        // two. The toilet and stage stands are left out. The icon follows the category: Bücher for
        // the book stand, Speisen u. Getränke for the mulled wine stand.
        Activity staende = Robolectric.buildActivity(Hauptmenu_staende.class).setup().get();
        assertEquals(List.of("Bücherstand 8", "Glühweinstand 7"), zeilen(staende, R.id.listView_staende));
        assertEquals(R.drawable.ic_import_contacts_24px, bild(zeile(staende, R.id.listView_staende, 0)));
        assertEquals(R.drawable.ic_local_dining_24px, bild(zeile(staende, R.id.listView_staende, 1)));

        // Stand 10 has Standnummer 7, whose Ort Kirchgasse is shown as the stand's location.
        Activity info = tippe(staende, R.id.listView_staende, 1);
        assertTrue(info instanceof Staende_Info);
        assertEquals("Glühweinstand", text(info, R.id.textView_stand_name));
        assertEquals("7", text(info, R.id.textView_stand_nummer));
        assertEquals("Heißer Wein aus dem Kochertal", text(info, R.id.textView_stand_beschreibung));
        assertEquals("Familie Maier", text(info, R.id.textView_stand_inhaber));
        assertEquals("Kirchgasse", text(info, R.id.textView_stand_ort));
        // Ingredients are joined with a comma; Kinderpunsch has no beinhaltet rows, so both the
        // ingredient value and its label must be hidden.
        View gluehwein = zeile(info, R.id.listView_produkte_list, 0);
        assertEquals("Glühwein", text(gluehwein, R.id.textView_produkt_name));
        assertEquals("Rotwein, Zimt", text(gluehwein, R.id.textView_produkt_inhalt));
        View punsch = zeile(info, R.id.listView_produkte_list, 1);
        assertEquals("Kinderpunsch", text(punsch, R.id.textView_produkt_name));
        assertNull(text(punsch, R.id.textView_produkt_inhalt));
        assertNull(text(punsch, R.id.textView_inhalt_text));

        // Bücherstand has an empty description and owner, and Standnummer 8 has an empty Ort, so
        // all three fields are expected hidden rather than shown blank.
        Activity leer = tippe(staende, R.id.listView_staende, 0);
        assertEquals("Bücherstand", text(leer, R.id.textView_stand_name));
        assertNull(text(leer, R.id.textView_stand_beschreibung));
        assertNull(text(leer, R.id.textView_stand_inhaber));
        assertNull(text(leer, R.id.textView_stand_ort));
    }

    @Test
    public void serviceMitBezeichnungen() throws Exception {
        // Service rows come from bietet_an: stand 30 offers Bühne at stand number 8, and stand 20
        // offers Toilette at stand number 0, whose number and label are expected hidden.
        Activity service = Robolectric.buildActivity(Hauptmenu_service.class).setup().get();
        View buehne = zeile(service, R.id.listView_service, 0);
        assertEquals("Bühne Marktplatz", text(buehne, R.id.textView_service_name));
        assertEquals("Bühne", text(buehne, R.id.textView_service_kategorie));
        assertEquals("8", text(buehne, R.id.textView_service_standnummer));
        View toilette = zeile(service, R.id.listView_service, 1);
        assertEquals("Toilette", text(toilette, R.id.textView_service_kategorie));
        assertNull(text(toilette, R.id.textView_service_standnummer));
        assertNull(text(toilette, R.id.textView_service_text_standnummer));

        // Tapping the first row opens Service_Info with that stand's name and number.
        Activity info = tippe(service, R.id.listView_service, 0);
        assertTrue(info instanceof Service_Info);
        assertEquals("Bühne Marktplatz", text(info, R.id.service_info_servicename));
        assertEquals("8", text(info, R.id.service_info_nummer));
    }

    @Test
    public void busseMitHaltestellen() throws Exception {
        // Shuttle 1 runs from Künzelsau Bahnhof to Forchtenberg Rathaus and is marked Kostenlos.
        // Shuttle 2 runs the other way and has no Besonderheit, so that field is hidden. The extra
        // hint text on the screen must be visible.
        Activity bus = Robolectric.buildActivity(Hauptmenu_bus.class).setup().get();
        assertEquals(2, zeilen(bus, R.id.listview_bus).size());
        View erste = zeile(bus, R.id.listview_bus, 0);
        assertEquals("Shuttle 1", text(erste, R.id.Bus_name));
        assertEquals("Künzelsau", text(erste, R.id.Bus_abfahrtsort));
        assertEquals("Forchtenberg", text(erste, R.id.Bus_ankunftsort));
        assertEquals("Kostenlos", text(erste, R.id.Bus_besonderheiten));
        View zweite = zeile(bus, R.id.listview_bus, 1);
        assertEquals("Forchtenberg", text(zweite, R.id.Bus_abfahrtsort));
        assertNull(text(zweite, R.id.Bus_besonderheiten));
        assertTrue(text(bus, R.id.textView_hauptmenu_bus_zusatzinfo) != null);

        // The tap is expected to store connection id 1 in the Werte preferences, the value
        // Bus_Info reads; the block at the end relies on this by writing 99 there.
        Activity info = tippe(bus, R.id.listview_bus, 0);
        assertTrue(info instanceof Bus_Info);
        assertEquals(1, bus.getSharedPreferences("Werte", 0).getInt(Parameter.preferences_bus_info_id, 0));
        assertEquals("Künzelsau", text(info, R.id.Info_Bus_abfahrtsort));
        assertEquals("Forchtenberg", text(info, R.id.Info_Bus_ankunftsort));
        // Times are compared with the texts the list row shows, since Testdaten computes them from
        // the current clock.
        assertEquals(text(erste, R.id.bus_abfahrtszeit), text(info, R.id.Info_bus_abfahrtszeit));
        assertEquals("Kostenlos", text(info, R.id.Bus_info_besonderheiten));
        // Each stop row reads city, stop name and time, in travel order: Bahnhof at departure,
        // then Rathaus half an hour later.
        assertEquals(List.of("Künzelsau Bahnhof " + text(erste, R.id.bus_abfahrtszeit),
                "Forchtenberg Rathaus " + text(erste, R.id.bus_ankunftszeit)), zeilen(info, R.id.listView_info_bus));

        // Position 1 is Rathaus, stop id 1, whose screen names it and marks it on the map.
        Activity halt = tippe(info, R.id.listView_info_bus, 1);
        assertTrue(halt instanceof Haltestelle_Info);
        assertEquals("Rathaus", text(halt, R.id.Haltestelle_Info_Haltestelle_Name));
        assertTrue(NavigationTest.markerTitel(halt.findViewById(R.id.Haltestelle_info_karte)).contains("Rathaus"));

        // A stored connection that the database no longer holds: an empty screen, no crash.
        bus.getSharedPreferences("Werte", 0).edit().putInt(Parameter.preferences_bus_info_id, 99).commit();
        // Built directly, not from a tap, so the only input Bus_Info has is the id 99 in the
        // preferences.
        Activity weg = Robolectric.buildActivity(Bus_Info.class).setup().get();
        assertEquals("", text(weg, R.id.Info_Bus_abfahrtsort));
        assertEquals(0, zeilen(weg, R.id.listView_info_bus).size());
    }

    @Test
    public void abfragenOhneFilter() throws Exception {
        // Calls the data sources without any screen, with an empty filter name so that every row
        // is returned.
        Application app = RuntimeEnvironment.getApplication();
        MapView map = new MapView(app);
        // All four stands are expected here, including the two the stand list leaves out; stand 10
        // takes its Ort and east coordinate from its Standnummer 7 row.
        Vector<Stand> staende = new StandDataSource(app).createStandVector(new Vector<>(), "", map, 0);
        assertEquals(4, staende.size());
        for (Stand stand : staende) {
            if (stand.getStand_ID() == 10) {
                assertEquals("Kirchgasse", stand.getOrt());
                assertEquals(9.5624, stand.getKoordinateOst(), 1e-9);
            }
        }

        // Kocherstraße has restriction 2, Max. 3 Stunden; Schulstraße has none, so its label is an
        // empty string once both restriction vectors are filled.
        VerkehrDataSource verkehr = new VerkehrDataSource(app);
        Vector<Strasse> strassen = new Vector<>();
        verkehr.createStrasseVector(app, strassen, "");
        assertEquals(2, strassen.size());
        strassen.get(0).Fuelle_Einschraenkung_vector(verkehr, app);
        strassen.get(1).Fuelle_Einschraenkung_vector(verkehr, app);
        assertEquals("Max. 3 Stunden", strassen.get(0).getEinschraenkungBezeichnung(app));
        assertEquals("", strassen.get(1).getEinschraenkungBezeichnung(app));

        // Connection 99 has no faehrt_an rows, so its day and final arrival time are expected as
        // empty strings.
        Busverbindung ohneHalt = new Busverbindung(99, "Ohne Halt");
        ohneHalt.Fuelle_faehrt_an_vector(verkehr, app, map);
        assertEquals("", ohneHalt.getTag(app));
        assertEquals("", ohneHalt.getEndstationAnkunftszeit(app));

        Busverbindung shuttle = new Busverbindung(1, "Shuttle 1");
        shuttle.Fuelle_faehrt_an_vector(verkehr, app, map);
        // writeObject throws NotSerializableException if the stop object or anything it holds
        // cannot be serialized, so finishing without an exception is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(shuttle.getfaehrt_an_objekt(0, app));
    }

    @Test
    public void abfragenSchliessenIhreCursor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapView map = new MapView(app);
        // Runs each query once with filters that match rows in Testdaten. Robolectric's CloseGuard
        // errors are checked afterwards, and any message that mentions Cursor means a query left
        // one open.
        eventsMit("Aktuell", 0);
        new EventDataSource(app).createOrtVector(new Vector<>(), "", map);
        StandDataSource stand = new StandDataSource(app);
        stand.createStandVector(new Vector<>(), "Service", map, 0);
        stand.createKategorieVector(new Vector<>(), "", 10);
        stand.createWarenVector(new Vector<>(), "", 10);
        stand.createServiceVector(new Vector<>(), "", 20);
        VerkehrDataSource verkehr = new VerkehrDataSource(app);
        verkehr.createParkenVector(new Vector<>(), "", map, 0);
        verkehr.createEinschraenkungenVector(app, new Vector<>(), "", 1);
        verkehr.createBusVector(new Vector<>(), "");
        verkehr.createfaehrtanVector(app, new Vector<>(), "", 1, map);
        verkehr.createBesonderheitVector(app, new Vector<>(), "", 1);
        verkehr.createStrasseVector(app, new Vector<>(), "");
        verkehr.createStrasseEinschraenkungenVector(new Vector<>(), "", 1);
        verkehr.createHaltestellenVector(new Vector<>(), "", map, 0);
        // String.valueOf turns a null message into the text null, so an error without a message
        // does not make contains throw.
        for (Throwable offen : ShadowCloseGuard.getErrors()) {
            assertFalse(String.valueOf(offen.getMessage()), String.valueOf(offen.getMessage()).contains("Cursor"));
        }
    }
}
