package melrevel.forchtenberg.com.melrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_fehler;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_ueber;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenue_Forchtenberg_App;
import melrevel.forchtenberg.com.melrevel.views.MainActivity;

/** Start of the app (job 1), the drawer's screens and the options menu (jobs 15 and 17). */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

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
        nav.getMenu().performIdentifierAction(item, 0);
        assertTrue(aktuell.isFinishing());
        return AppStart.launch(shadowOf(aktuell).getNextStartedActivity());
    }

    @Test
    public void startOeffnetKarteMitSehenswuerdigkeitenUndSchliesstSich() throws Exception {
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(start.isFinishing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Hauptmenu_karte.class.getName(), next.getComponent().getClassName());

        Activity karte = AppStart.launch(next);
        List<String> titel = markerTitel(karte.findViewById(R.id.view_karte));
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

    static String link(TextView text) {
        URLSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, spans.length);
        return spans[0].getURL();
    }
}
