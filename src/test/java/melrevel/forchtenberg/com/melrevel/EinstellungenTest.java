/*
 * Checks the settings screen, the about and licence screens, the log writer and the date
 * formatter. Settings live in the "Werte" shared preferences, which the tests both read and prime
 * directly. Values are written with commit() so they are in place before the next activity is
 * built and reads them. Storage permissions are granted only where a test calls erlaubeSpeicher,
 * so the other tests take the denied path.
 */
package melrevel.forchtenberg.com.melrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioButton;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.helper.Datumsrechner;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_bus;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_einstellungen;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_ueber;
import melrevel.forchtenberg.com.melrevel.views.Info.Lizenzen;

/** Settings, about and licences, the log file and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EinstellungenTest {
    private Context app;
    private SharedPreferences werte;

    @Before
    public void werte() {
        app = RuntimeEnvironment.getApplication();
        werte = app.getSharedPreferences("Werte", 0);
    }

    private void erlaubeSpeicher() {
        // Grants both storage permissions to the application; the log switch and the log writer
        // depend on them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the box and checks that it flipped and stored its key. */
    private static void tippe(Activity activity, int id, boolean erwartet, SharedPreferences werte, String key) {
        CheckedTextView box = activity.findViewById(id);
        box.performClick();
        assertEquals(erwartet, box.isChecked());
        // The default is the opposite of the expected value, so a key that was never written fails
        // the check.
        assertEquals(erwartet, werte.getBoolean(key, !erwartet));
    }

    @Test
    public void schalterWerdenGespeichertUndGelesen() throws Exception {
        erlaubeSpeicher();
        Activity einstellungen = Robolectric.buildActivity(Hauptmenu_einstellungen.class).setup().get();
        // The first tap turns auto download off, so the box starts out checked.
        tippe(einstellungen, R.id.einstellungen_AutoDownload, false, werte, Parameter.preferences_auto_download_datenbanken);
        // Parameter.db_autoupdate_aktiviert reads the same stored key the box wrote.
        assertFalse(Parameter.db_autoupdate_aktiviert(app));
        tippe(einstellungen, R.id.einstellungen_AutoDownload, true, werte, Parameter.preferences_auto_download_datenbanken);
        tippe(einstellungen, R.id.checkedTextView_einstellung_karte_ignorieren, true, werte, Parameter.preferences_einstellungen_karte_ignorieren);
        // The log can be switched on here because erlaubeSpeicher granted storage first;
        // logOhneErlaubnisBleibtAus covers the other case.
        tippe(einstellungen, R.id.checkedTextView_einstellung_log_aktivieren, true, werte, Parameter.preferences_einstellungen_log_aktivieren);
        tippe(einstellungen, R.id.checkedTextView_einstellung_log_aktivieren, false, werte, Parameter.preferences_einstellungen_log_aktivieren);
        tippe(einstellungen, R.id.checkedTextView_einstellung_karte_zusatzsymbole, false, werte, Parameter.preferences_einstellungen_karte_zusatzsymbole);
        tippe(einstellungen, R.id.checkedTextView_einstellung_karte_zusatzinfos, false, werte, Parameter.preferences_einstellungen_menue_zusatzinfos);

        ((RadioButton) einstellungen.findViewById(R.id.einstellungen_radioButtonKarteMinimal)).performClick();
        // The minimal map download is stored as 1 and the full one as 0.
        assertEquals(1, Parameter.auswahl_kartendownload(app));
        ((RadioButton) einstellungen.findViewById(R.id.einstellungen_radioButtonKarteVollstaendig)).performClick();
        assertEquals(0, Parameter.auswahl_kartendownload(app));

        // These screens are built with the taps above stored. The map lists no marker titles, and
        // the bus screen hides its extra-info view and the spacing view with it.
        Activity karte = Robolectric.buildActivity(Hauptmenu_karte.class).setup().get();
        assertEquals(List.of(), NavigationTest.markerTitel(karte.findViewById(R.id.view_karte)));
        Activity bus = Robolectric.buildActivity(Hauptmenu_bus.class).setup().get();
        assertEquals(View.GONE, bus.findViewById(R.id.textView_hauptmenu_bus_zusatzinfo).getVisibility());
        assertEquals(View.GONE, bus.findViewById(R.id.textView_hauptmenu_bus_zusatzinfo_abstand).getVisibility());

        // A fresh settings screen restores each box from the stored keys.
        Activity wieder = Robolectric.buildActivity(Hauptmenu_einstellungen.class).setup().get();
        assertTrue(((CheckedTextView) wieder.findViewById(R.id.checkedTextView_einstellung_karte_ignorieren)).isChecked());
        assertFalse(((CheckedTextView) wieder.findViewById(R.id.checkedTextView_einstellung_karte_zusatzsymbole)).isChecked());
    }

    @Test
    public void logOhneErlaubnisBleibtAus() {
        Activity einstellungen = Robolectric.buildActivity(Hauptmenu_einstellungen.class).setup().get();
        CheckedTextView log = einstellungen.findViewById(R.id.checkedTextView_einstellung_log_aktivieren);
        log.performClick();
        // Without permission, the tap asks for write and then read storage, in that order.
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                List.of(shadowOf(einstellungen).getLastRequestedPermission().requestedPermissions));
        assertFalse(log.isChecked());
        // The box stays unchecked and no key is stored, so a refused request leaves the log off; a
        // toast names the reason.
        assertFalse(werte.contains(Parameter.preferences_einstellungen_log_aktivieren));
        assertEquals(app.getString(R.string.Datenlogger_Speicher_Permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadKnoepfeBlinkenSolangeDatenFehlen() {
        Activity ohne = Robolectric.buildActivity(Hauptmenu_einstellungen.class).setup().get();
        // A set animation is how a button blinks, and both blink while neither the database flag
        // nor the map flag is stored.
        assertNotNull(ohne.findViewById(R.id.button_download_db).getAnimation());
        assertNotNull(ohne.findViewById(R.id.button_download_karte).getAnimation());

        // commit() writes synchronously, so the next activity's onCreate sees both flags.
        werte.edit().putBoolean(Parameter.preferences_db_key, true).putBoolean(Parameter.preferences_karte_key, true).commit();
        Activity mit = Robolectric.buildActivity(Hauptmenu_einstellungen.class).setup().get();
        assertNull(mit.findViewById(R.id.button_download_db).getAnimation());
        assertNull(mit.findViewById(R.id.button_download_karte).getAnimation());
    }

    @Test
    public void blinkenBisDatenbankUndKarteDaSind() {
        // The checks trace the rule. Empty preferences blink, the database alone still blinks, and
        // the database plus an ignored map stops it. An ignored map without the database blinks
        // again.
        assertTrue(Parameter.blinken_aktiv(app));
        werte.edit().putBoolean(Parameter.preferences_db_key, true).commit();
        assertTrue("map missing", Parameter.blinken_aktiv(app));
        werte.edit().putBoolean(Parameter.preferences_einstellungen_karte_ignorieren, true).commit();
        assertFalse("an ignored map counts as there", Parameter.blinken_aktiv(app));
        werte.edit().putBoolean(Parameter.preferences_db_key, false).commit();
        assertTrue("database missing", Parameter.blinken_aktiv(app));
    }

    @Test
    public void ueberUndLizenzen() throws Exception {
        Activity ueber = Robolectric.buildActivity(Hauptmenu_ueber.class).setup().get();
        // NavigationTest.link reads the link target held by each text view.
        assertEquals("mailto:kontakt@festmarkt.example", NavigationTest.link(ueber.findViewById(R.id.textView_ueber_kontakt_email)));
        assertEquals("http://www.forchtenberg.de/index.php?id=18", NavigationTest.link(ueber.findViewById(R.id.textView_ueber_link_datenschutz)));

        ueber.findViewById(R.id.button_lizenzen).performClick();
        // The button only starts the licence screen's intent, and AppStart.launch builds that
        // activity from it.
        Activity lizenzen = AppStart.launch(shadowOf(ueber).getNextStartedActivity());
        assertTrue(lizenzen instanceof Lizenzen);
        assertEquals(Parameter.Android_Lizenz, NavigationTest.link(lizenzen.findViewById(R.id.textView_lizenzen_android_link)));
        assertEquals(Parameter.SQLite3_Lizenz, NavigationTest.link(lizenzen.findViewById(R.id.textView_lizenzen_lizenz_sqlite_link)));
        assertEquals(Parameter.Floating_Action_Button_Link, NavigationTest.link(lizenzen.findViewById(R.id.textView_lizenzen_lizenz_Github_link)));
    }

    private File logDatei() {
        return new File(Parameter.getPath_Logdatei(app), Parameter.LogDateiname);
    }

    @Test
    public void logDateiMitErlaubnis() throws Exception {
        erlaubeSpeicher();
        // Both conditions are needed for a write: storage permission granted and the log key set
        // to true.
        werte.edit().putBoolean(Parameter.preferences_einstellungen_log_aktivieren, true).commit();
        assertTrue(Datenlogger.writeFile(app, "Test", "erste Zeile"));
        assertTrue(Datenlogger.writeFile(app, "Test", "zweite Zeile"));

        List<String> zeilen = Files.readAllLines(logDatei().toPath(), StandardCharsets.UTF_8);
        String ende = zeilen.get(zeilen.size() - 1);
        // Each line holds the date, two spaces, the time, a tab, the tag and a tab before the
        // message, for example "Sonntag, 1.12.2019  9:05" followed by Test and zweite Zeile.
        assertTrue(ende, ende.matches("\\w+, \\d{1,2}\\.\\d{1,2}\\.\\d{4}  \\d{1,2}:\\d{2}\tTest\tzweite Zeile"));
        // Writes append, so the first message stays on the line before the second.
        assertTrue(zeilen.get(zeilen.size() - 2).endsWith("\tTest\terste Zeile"));

        // Storage where the log folder cannot be made: the call fails quietly.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempFile("speicher", "").resolve("sd"));
        // A regular file as parent makes any folder below it impossible to create, so the write
        // returns false instead of throwing.
        assertFalse(Datenlogger.writeFile(app, "Test", "ohne Ordner"));
    }

    @Test
    public void logDateiAusOderOhneErlaubnis() {
        // With the log switched off, the writer returns false, creates no file and shows no toast.
        assertFalse(Datenlogger.writeFile(app, "Test", "aus"));
        assertFalse(logDatei().exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        werte.edit().putBoolean(Parameter.preferences_einstellungen_log_aktivieren, true).commit();
        // With the log on but no storage permission, it still returns false and writes no file,
        // but a toast names the missing permission.
        assertFalse(Datenlogger.writeFile(app, "Test", "ohne Erlaubnis"));
        assertFalse(logDatei().exists());
        assertEquals(app.getString(R.string.Datenlogger_Speicher_Permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datumsformate() {
        Calendar zeit = Calendar.getInstance();
        // clear() zeroes every field, so the seconds and milliseconds of the current time do not
        // leak into the value; set works in the default time zone.
        zeit.clear();
        zeit.set(2019, Calendar.DECEMBER, 1, 9, 5);
        Datumsrechner rechner = new Datumsrechner();
        // The weekday comes in German, then the day and month without leading zeros: 1 December
        // 2019 gives Sonntag, 1.12.2019.
        assertEquals("Sonntag, 1.12.2019", rechner.UnixzuDatum(zeit.getTimeInMillis()));
        // Hours have no leading zero and minutes always have two digits, as in 9:05 and 18:30.
        assertEquals("9:05", rechner.UnixzuUhrzeit(zeit.getTimeInMillis()));
        zeit.set(2019, Calendar.NOVEMBER, 29, 18, 30);
        assertEquals("Freitag, 29.11.2019", rechner.UnixzuDatum(zeit.getTimeInMillis()));
        assertEquals("18:30", rechner.UnixzuUhrzeit(zeit.getTimeInMillis()));
        // A timestamp of 0 yields an empty string in both formats.
        assertEquals("", rechner.UnixzuDatum(0));
        assertEquals("", rechner.UnixzuUhrzeit(0));
    }
}
