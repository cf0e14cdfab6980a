/*
 * Checks the map screen against the databases that Testdaten.fuellen builds before each test:
 * which markers appear, with what text and icon, and how the category buttons remove and restore
 * them. It also checks how the focus point and the last centre are stored in "Werte", and which
 * detail screen a long press opens with which id. Those detail screens are started with
 * AppStart.launch and checked through ListenTest.text and their own small maps. The parking screen
 * is also opened directly by id.
 */
package melrevel.forchtenberg.com.melrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;
import melrevel.forchtenberg.com.melrevel.views.Info.Haltestelle_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Ort_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Parkplatz_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Service_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Staende_Info;

/** The map screen with the market's data and the parking details. */
@RunWith(RobolectricTestRunner.class)
public class KarteTest {
    /**
     * Kept so a test can drive the lifecycle, as fokusKnopfUndGespeicherteMitte does with pause().
     */
    private ActivityController<Hauptmenu_karte> controller;
    private Activity karte;
    private MapView map;

    @Before
    public void starteKarte() {
        // The data must exist before the activity is set up, because the markers are already on
        // the map right after setup.
        Testdaten.fuellen(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Hauptmenu_karte.class).setup();
        karte = controller.get();
        map = karte.findViewById(R.id.view_karte);
    }

    /**
     * Returns the first marker overlay with the given title, or null when none has it, as after
     * its category is hidden.
     */
    private Marker marker(String titel) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && titel.equals(((Marker) overlay).getTitle())) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    private static int icon(Marker marker) {
        // Robolectric records the drawable resource each icon was created from, so icons are
        // compared by resource id.
        return shadowOf(marker.getIcon()).getCreatedFromResId();
    }

    @Test
    public void markerAusDenDaten() {
        List<String> titel = NavigationTest.markerTitel(map);
        // Seventeen markers in all, summed per group of the test data.
        assertEquals(8 + 2 + 1 + 1 + 1 + 2 + 2, titel.size());
        assertTrue(titel.containsAll(List.of(Parameter.Leitlein_Name, "Marktplatz", "Kirche", "Glühweinstand", "Bücherstand",
                "Toiletten Rathaus", "Kocherwiese", "Schulhof", "Rathaus", "Bahnhof")));
        assertFalse("a stage is no service marker", titel.contains("Bühne Marktplatz"));
        assertFalse("a stop without a bus has no marker", titel.contains("Ohne Bus"));

        assertEquals("Kirchgasse", marker("Glühweinstand").getSnippet());
        assertEquals("Standnummer: 7", marker("Glühweinstand").getSubDescription());
        assertEquals(R.drawable.ic_local_dining_24px, icon(marker("Glühweinstand")));
        assertEquals(R.drawable.ic_import_contacts_24px, icon(marker("Bücherstand")));
        assertEquals(R.drawable.ic_wc_24px, icon(marker("Toiletten Rathaus")));
        // A lot's restrictions follow its type after an HTML <br>; Schulhof has none, so its
        // snippet is the type alone.
        assertEquals("PKW-Parkplatz<br>Nur am Wochenende, Max. 3 Stunden", marker("Kocherwiese").getSnippet());
        assertEquals("PKW-Parkplatz", marker("Schulhof").getSnippet());
        // The sub-description puts the number of spaces before the word Parkplätze.
        assertEquals("120 Parkplätze", marker("Kocherwiese").getSubDescription());
        assertEquals("Künzelsau", marker("Bahnhof").getSnippet());
    }

    @Test
    public void knoepfeNehmenIhreKategorieWegUndBringenSieZurueck() {
        // Buttons and titles pair by index, and each title is a marker of that button's category.
        int[] knoepfe = {R.id.floating_button_Events, R.id.floating_button_Staende, R.id.floating_button_Service,
                R.id.floating_button_Parkplaetze, R.id.floating_button_Bus};
        String[] titel = {"Marktplatz", "Glühweinstand", "Toiletten Rathaus", "Kocherwiese", "Bahnhof"};
        int alle = map.getOverlays().size();
        for (int i = 0; i < knoepfe.length; i++) {
            FloatingActionButton knopf = karte.findViewById(knoepfe[i]);
            // The first tap hides the category and greys the button; the second restores every
            // overlay and turns the button white again.
            knopf.performClick();
            assertNull(titel[i], marker(titel[i]));
            assertEquals(Color.GRAY, knopf.getColorNormal());
            assertTrue(map.getOverlays().size() < alle);
            knopf.performClick();
            assertEquals(titel[i], marker(titel[i]).getTitle());
            assertEquals(Color.WHITE, knopf.getColorNormal());
            // The overlay count equals the count before, so restoring adds no duplicates.
            assertEquals(alle, map.getOverlays().size());
        }
    }

    @Test
    public void fokusKnopfUndGespeicherteMitte() {
        // Any centre away from the focus point, so the button's effect is visible.
        GeoPoint woanders = new GeoPoint(49.2880, 9.5610);
        map.getController().setCenter(woanders);
        karte.findViewById(R.id.floating_button_Karte_Focus).performClick();
        // The centre is stored as floats, so the expected value is cast to float and compared
        // exactly.
        assertEquals((float) Parameter.KarteFocus().getLatitude(), werte().getFloat("Karte_Focus_Nord", 0), 0f);
        assertEquals((float) Parameter.KarteFocus().getLongitude(), werte().getFloat("Karte_Focus_Ost", 0), 0f);

        map.getController().setCenter(woanders);
        // Pausing stores the current centre; the tolerance allows for float rounding.
        controller.pause();
        assertEquals(49.2880f, werte().getFloat("Karte_Focus_Nord", 0), 1e-5f);
        // A new map screen opens at the stored centre, within 1e-4 degrees.
        MapView naechste = Robolectric.buildActivity(Hauptmenu_karte.class).setup().get().findViewById(R.id.view_karte);
        assertEquals(49.2880, naechste.getMapCenter().getLatitude(), 1e-4);
        assertEquals(9.5610, naechste.getMapCenter().getLongitude(), 1e-4);
    }

    private android.content.SharedPreferences werte() {
        return karte.getSharedPreferences("Werte", 0);
    }

    /** Long-presses the marker on the map as a finger does and returns the screen that it opens. */
    private Intent langerDruck(String titel) {
        Marker marker = marker(titel);
        // Centres the map on the marker so its pixel position lies inside the view before the
        // press.
        map.getController().setCenter(marker.getPosition());
        // Draws the map once into a bitmap of its own size before the marker's position is
        // converted to pixels.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        Point punkt = map.getProjection().toPixels(marker.getPosition(), null);
        long jetzt = SystemClock.uptimeMillis();
        // A down event at the marker's pixel with meta state 0, whose down time and event time are
        // both now.
        MotionEvent druck = MotionEvent.obtain(jetzt, jetzt, MotionEvent.ACTION_DOWN, punkt.x, punkt.y, 0);
        // Drains the intents that earlier steps started, so the next one read belongs to this
        // press.
        while (shadowOf(karte).getNextStartedActivity() != null) {
            // the permission requests of earlier screens
        }
        // The press goes straight to the overlay manager, which hands it to the overlays as a long
        // press on this map.
        map.getOverlayManager().onLongPress(druck, map);
        Intent intent = shadowOf(karte).getNextStartedActivity();
        assertNull("only one screen opens", shadowOf(karte).getNextStartedActivity());
        return intent;
    }

    private static List<String> markerAufEigenerKarte(Activity activity, int karte) {
        return NavigationTest.markerTitel(activity.findViewById(karte));
    }

    @Test
    public void langerDruckOeffnetDieDetailseite() throws Exception {
        Intent ort = langerDruck("Marktplatz");
        assertEquals(Ort_Info.class.getName(), ort.getComponent().getClassName());
        // Each detail intent carries the row id under its own key: Ort_objekt, StandID,
        // Parkplatz_ID or Haltestelle_ID.
        assertEquals(1, ort.getIntExtra("Ort_objekt", 0));

        Intent stand = langerDruck("Glühweinstand");
        assertEquals(Staende_Info.class.getName(), stand.getComponent().getClassName());
        assertEquals(10, stand.getIntExtra("StandID", 0));
        Activity staende = AppStart.launch(stand);
        assertEquals("Glühweinstand", ListenTest.text(staende, R.id.textView_stand_name));
        // Each detail screen shows the item again on its own small map.
        assertTrue(markerAufEigenerKarte(staende, R.id.view_karte_staende).contains("Glühweinstand"));

        Intent service = langerDruck("Toiletten Rathaus");
        assertEquals(Service_Info.class.getName(), service.getComponent().getClassName());
        // Service entries open Service_Info but use the same StandID key as stands.
        assertEquals(20, service.getIntExtra("StandID", 0));
        Activity info = AppStart.launch(service);
        assertEquals("Toiletten Rathaus", ListenTest.text(info, R.id.service_info_servicename));
        assertEquals("Rathaus", ListenTest.text(info, R.id.service_info_ort));
        assertNull("stand number 0 is hidden", ListenTest.text(info, R.id.service_info_nummer));
        assertEquals(View.GONE, info.findViewById(R.id.linearLayout_Standnummer).getVisibility());
        assertNull("empty description is hidden", ListenTest.text(info, R.id.service_info_servicebeschreibung));
        assertTrue(markerAufEigenerKarte(info, R.id.view_karte_service_info).contains("Toiletten Rathaus"));

        Intent park = langerDruck("Kocherwiese");
        assertEquals(Parkplatz_Info.class.getName(), park.getComponent().getClassName());
        assertEquals(1, park.getIntExtra("Parkplatz_ID", 0));

        Intent halt = langerDruck("Rathaus");
        assertEquals(Haltestelle_Info.class.getName(), halt.getComponent().getClassName());
        assertEquals(1, halt.getIntExtra("Haltestelle_ID", 0));
        Activity haltestelle = AppStart.launch(halt);
        assertEquals("Rathaus", ListenTest.text(haltestelle, R.id.Haltestelle_Info_Haltestelle_Name));
        assertEquals("Forchtenberg", ListenTest.text(haltestelle, R.id.Haltestelle_Info_Stadt_Name));
        assertTrue(markerAufEigenerKarte(haltestelle, R.id.Haltestelle_info_karte).contains("Rathaus"));
    }

    private static Activity parkplatz(int id) throws Exception {
        // Starts the parking screen directly with the id, without a marker press.
        return AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), Parkplatz_Info.class).putExtra("Parkplatz_ID", id));
    }

    @Test
    public void parkplatzMitEinschraenkungen() throws Exception {
        Activity info = parkplatz(1);
        assertEquals("Kocherwiese", ListenTest.text(info, R.id.textView_parkplatz_name));
        assertEquals("Kocherstraße 3", ListenTest.text(info, R.id.textView_parkplatz_strasse));
        assertEquals("Forchtenberg", ListenTest.text(info, R.id.textView_parkplatz_stadt));
        assertEquals("PKW-Parkplatz", ListenTest.text(info, R.id.textView_parkplatz_parkplatztyp));
        assertEquals("120", ListenTest.text(info, R.id.textView_parkplatz_anz_parkplaetze));
        assertEquals("Schotter", ListenTest.text(info, R.id.textView_parkplatz_untergrund));
        assertEquals("Nur am Wochenende, Max. 3 Stunden", ListenTest.text(info, R.id.textView_parkplatz_einschraenkungen));
        assertTrue(markerAufEigenerKarte(info, R.id.view_karte_parkplatz_info).contains("Kocherwiese"));

        Activity ohne = parkplatz(2);
        // Lot 2 has no restrictions, so both the value and its label are hidden.
        assertNull(ListenTest.text(ohne, R.id.textView_parkplatz_einschraenkungen));
        assertNull(ListenTest.text(ohne, R.id.textView_einschr));
    }
}
