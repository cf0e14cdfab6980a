/*
 * Checks navigation with no rows written to the databases: the start screen handing over to the
 * map, every drawer entry, Back with an open drawer, the missing-data notice and the links on the
 * fault report and town app screens. Screens are changed through waehle, which fires a drawer
 * item, expects the current screen to finish and launches the intent it started. ListenTest also
 * uses markerTitel and link to read map markers and the single link in a TextView.
 */
package melrevel.forchtenberg.com.melrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.Gravity;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_bus;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_einstellungen;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_events;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_fehler;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_service;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_staende;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_ueber;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenue_Forchtenberg_App;
import melrevel.forchtenberg.com.melrevel.views.MainActivity;

/** Start of the app, the drawer, Back and the options menu, and the fault report and town app screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Keeps only the titles of Marker overlays and skips other overlay types, so the list follows
     * the order in which the markers were added.
     */
    static List<String> markerTitel(MapView map) {
        List<String> titel = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                titel.add(((Marker) overlay).getTitle());
            }
        }
        return titel;
    }

    /** Picks the drawer item as a tap does and returns the screen that it starts, set up. */
    static Activity waehle(Activity aktuell, int item) throws Exception {
        NavigationView nav = aktuell.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a tap would; flag 0 adds no extra
        // behaviour.
        nav.getMenu().performIdentifierAction(item, 0);
        // Every drawer choice must finish the current screen, so screens replace each other
        // instead of stacking.
        assertTrue(aktuell.isFinishing());
        return AppStart.launch(shadowOf(aktuell).getNextStartedActivity());
    }

    @Test
    public void startOeffnetKarteMitSehenswuerdigkeitenUndSchliesstSich() throws Exception {
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity only forwards: it finishes at once and the intent it starts must target
        // Hauptmenu_karte.
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Hauptmenu_karte.class.getName(), next.getComponent().getClassName());

        Activity karte = AppStart.launch(next);
        List<String> titel = markerTitel(karte.findViewById(R.id.view_karte));
        // Eight sights are expected, in exactly this order.
        assertEquals(List.of(Parameter.Wuertsburger_Tor_Name, Parameter.Buergerturm_Name, Parameter.Teehaus_Name,
                Parameter.Katholische_Kirche_Name, Parameter.Aerztezentrum_Name, Parameter.Backhaus_Name,
                Parameter.Diebsturm_Name, Parameter.Leitlein_Name), titel);
    }

    @Test
    public void fehlerUndStadtAppSeitenAusDemDrawer() throws Exception {
        Activity ueber = Robolectric.buildActivity(Hauptmenu_ueber.class).setup().get();
        Activity fehler = waehle(ueber, R.id.hauptm_fehler);
        assertTrue(fehler instanceof Hauptmenu_fehler);
        assertEquals("mailto:" + Parameter.EMail, link(fehler.findViewById(R.id.textView_fehler_kontakt_email)));

        Activity app = waehle(fehler, R.id.hauptm_forchtenberg_app);
        assertTrue(app instanceof Hauptmenue_Forchtenberg_App);
        assertEquals(Parameter.Forchtenberg_Homepage, link(app.findViewById(R.id.textView_forchtenberg_app_link)));
    }

    @Test
    public void jederDrawerEintragOeffnetSeinenBildschirm() throws Exception {
        // The two arrays are paired by index. The walk starts on the map and visits each entry in
        // turn, ending on the map again, so the drawer of every screen in the chain is used.
        int[] eintraege = {R.id.hauptm_events, R.id.hauptm_staende, R.id.hauptm_service, R.id.hauptm_bus,
                R.id.hauptm_einstellungen, R.id.hauptm_ueber, R.id.hauptm_fehler, R.id.hauptm_forchtenberg_app, R.id.hauptm_karte};
        Class<?>[] ziele = {Hauptmenu_events.class, Hauptmenu_staende.class, Hauptmenu_service.class, Hauptmenu_bus.class,
                Hauptmenu_einstellungen.class, Hauptmenu_ueber.class, Hauptmenu_fehler.class, Hauptmenue_Forchtenberg_App.class,
                Hauptmenu_karte.class};
        Activity aktuell = Robolectric.buildActivity(Hauptmenu_karte.class).setup().get();
        for (int i = 0; i < eintraege.length; i++) {
            aktuell = waehle(aktuell, eintraege[i]);
            assertEquals(ziele[i], aktuell.getClass());
        }
    }

    @Test
    public void zurueckSchliesstErstDenDrawer() {
        Activity ueber = Robolectric.buildActivity(Hauptmenu_ueber.class).setup().get();
        DrawerLayout drawer = ueber.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before Back is pressed.
        drawer.openDrawer(Gravity.START, false);
        ueber.onBackPressed();
        // Closing is animated: 30 steps of 50 ms move the main looper on by 1.5 s, and
        // computeScroll advances the drawer on each step because nothing draws it here.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The first Back only closes the drawer; the second one finishes the screen.
        assertFalse(ueber.isFinishing());
        ueber.onBackPressed();
        assertTrue(ueber.isFinishing());
    }

    @Test
    public void optionsMenueZeigtHinweisSolangeDatenFehlen() {
        // The preferences start empty here, so neither the database flag nor the map flag is set
        // and the notice dialog is expected right after setup.
        Activity ohneDaten = Robolectric.buildActivity(Hauptmenu_ueber.class).setup().get();
        assertNotNull(((Toolbar) ohneDaten.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));
        AlertDialog hinweis = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ohneDaten.getString(R.string.Info_keine_DB_oder_Karte_überschrift),
                ((TextView) hinweis.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Dismissing and resetting clears the latest dialog, so the null check below sees only a
        // dialog shown after this point.
        hinweis.dismiss();
        ShadowDialog.reset();

        // With both flags true in the Werte preferences, a new screen must show no dialog.
        ohneDaten.getSharedPreferences("Werte", 0).edit().putBoolean(Parameter.preferences_db_key, true)
                .putBoolean(Parameter.preferences_karte_key, true).commit();
        Robolectric.buildActivity(Hauptmenu_ueber.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    static String link(TextView text) {
        // Expects the text to be Spanned and to carry exactly one URLSpan over its whole length,
        // and returns that span's URL.
        URLSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, spans.length);
        return spans[0].getURL();
    }
}
