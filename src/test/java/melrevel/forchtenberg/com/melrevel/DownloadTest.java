/*
 * Tests the download of the market's databases and of the zipped map tiles from a local DataServer
 * that serves a temporary folder. Each test gets a new folder, server and settings activity.
 * Parameter.URL is static state shared by all tests, so it points at the server during a test and
 * is put back afterwards. Files are placed in the folder, then lade runs DownloadFileFromURL as a
 * screen would. The checks read the closing toast, the copied or unpacked files, the "Werte"
 * preferences and screens built from the new data.
 */
package melrevel.forchtenberg.com.melrevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import melrevel.forchtenberg.com.melrevel.helper.DownloadFileFromURL;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_einstellungen;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_staende;
import stubs.DataServer;

/** Downloads of the databases and the map from the data server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Names of the three database files a "Datenbank" download fetches. legeDatenbankenAb expects
     * Testdaten.fuellen to have created each of them.
     */
    private static final String[] DATENBANKEN = {"WM-Fbg-Events-2019.db", "WM-Fbg-Stand-2019.db", "WM-Fbg-Verkehr-2019.db"};

    /**
     * Read once per test instance, before starteServer changes it, so stoppeServer can restore the
     * value for later tests.
     */
    private final String standardUrl = Parameter.URL;
    private Path ordner;
    private DataServer server;
    private Activity activity;
    private SharedPreferences werte;

    @Before
    public void starteServer() throws Exception {
        ordner = Files.createTempDirectory("appData");
        server = new DataServer(ordner, 0);
        Parameter.URL = server.url();
        // The settings screen is the context the download task runs in, and torBleibtZu presses
        // its buttons.
        activity = Robolectric.buildActivity(Hauptmenu_einstellungen.class).setup().get();
        werte = activity.getSharedPreferences("Werte", 0);
    }

    @After
    public void stoppeServer() {
        server.stop();
        Parameter.URL = standardUrl;
    }

    /** Runs the download as the screens do and returns the text of its closing toast. */
    private String lade(String was) throws Exception {
        DownloadFileFromURL task = new DownloadFileFromURL(activity);
        // get() blocks until the background work has finished. The main looper is then idled so
        // the task's main-thread steps, including the toast, run before the toast is read.
        task.execute(was).get();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the databases with the app's schema and moves them into the served folder. */
    private void legeDatenbankenAb(String... namen) {
        // Creates all three databases in the app's own database folder. The named ones are then
        // moved to the served folder and the rest are deleted, so no local copy remains.
        Testdaten.fuellen(activity);
        for (String name : DATENBANKEN) {
            File db = activity.getDatabasePath(name);
            if (java.util.Arrays.asList(namen).contains(name)) {
                assertTrue(db.renameTo(ordner.resolve(name).toFile()));
            } else {
                activity.deleteDatabase(name);
            }
        }
    }

    @Test
    public void torBleibtZu() {
        for (int knopf : new int[] {R.id.button_download_db, R.id.button_download_karte}) {
            activity.findViewById(knopf).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // In this fresh setup each button opens only this alert. The absence of any toast and
            // of the database key afterwards shows that no download started.
            assertEquals(Parameter.MeldungKeinDonwloadBeschreibungAlert,
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(werte.contains(Parameter.preferences_db_key));
    }

    @Test
    public void datenbankenWerdenGeladenUndGezeigt() throws Exception {
        legeDatenbankenAb(DATENBANKEN);
        // The move left no local copy, so identical bytes afterwards can only come from the
        // download.
        assertFalse(activity.getDatabasePath(DATENBANKEN[1]).exists());

        assertEquals(activity.getString(R.string.download_erfolgreich), lade("Datenbank"));
        for (String name : DATENBANKEN) {
            assertArrayEquals(Files.readAllBytes(ordner.resolve(name)), Files.readAllBytes(activity.getDatabasePath(name).toPath()));
        }
        assertTrue(werte.getBoolean(Parameter.preferences_db_key, false));
        assertTrue(werte.getLong(Parameter.preferences_db_unix_key, 0) > 0);

        Activity staende = Robolectric.buildActivity(Hauptmenu_staende.class).setup().get();
        ListView liste = staende.findViewById(R.id.listView_staende);
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("Glühweinstand 7 ", AppStart.texts(liste.getAdapter().getView(1, null, liste)));
    }

    @Test
    public void fehlendeDateiLaesstFlagsUngesetzt() throws Exception {
        // The middle file is missing on the server, so the download reports failure and writes
        // neither the flag nor the timestamp.
        legeDatenbankenAb(DATENBANKEN[0], DATENBANKEN[2]);

        assertEquals(activity.getString(R.string.fehler_download), lade("Datenbank"));
        assertFalse(werte.contains(Parameter.preferences_db_key));
        assertFalse(werte.contains(Parameter.preferences_db_unix_key));
    }

    private void legeKarteAb(String eintrag, byte[] inhalt) throws Exception {
        // One zip with a single entry, stored under the name the app requests,
        // Parameter.karte_dateiname.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ordner.resolve(Parameter.karte_dateiname).toFile()))) {
            zip.putNextEntry(new ZipEntry(eintrag));
            zip.write(inhalt);
            zip.closeEntry();
        }
    }

    @Test
    public void karteWirdGeladenUndEntpackt() throws Exception {
        byte[] kachel = {1, 2, 3, 4};
        legeKarteAb("Mapnik/16/34507/22450.png", kachel);

        assertEquals(activity.getString(R.string.download_erfolgreich), lade("Karte"));
        // The archive itself stays in the map folder, and its entry is unpacked with its own path
        // under the extra map folder.
        assertTrue(new File(Parameter.getPath_karte(activity), Parameter.karte_dateiname).isFile());
        assertArrayEquals(kachel, Files.readAllBytes(new File(Parameter.getPathZusatz_karte(activity), "Mapnik/16/34507/22450.png").toPath()));
        assertTrue(werte.getBoolean(Parameter.preferences_karte_key, false));
    }

    @Test
    public void geladeneKarteWirdGezeichnet() throws Exception {
        GeoPoint fokus = Parameter.KarteFocus();
        TileSystem tiles = MapView.getTileSystem();
        // Tile numbers at zoom 19 for Parameter.KarteFocus(), so the tile covers that point.
        int x = tiles.getTileXFromLongitude(fokus.getLongitude(), 19);
        int y = tiles.getTileYFromLatitude(fokus.getLatitude(), 19);
        BufferedImage bild = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 256 by 256 PNG, unlike the four bytes used above, so the tile provider can decode
        // it.
        ImageIO.write(bild, "png", png);
        legeKarteAb("Mapnik/19/" + x + "/" + y + ".png", png.toByteArray());
        assertEquals(activity.getString(R.string.download_erfolgreich), lade("Karte"));

        Activity karte = Robolectric.buildActivity(Hauptmenu_karte.class).setup().get();
        MapTileProviderBase provider = ((MapView) karte.findViewById(R.id.view_karte)).getTileProvider();
        long index = MapTileIndex.getTileIndex(19, x, y);
        // Tiles load off the main thread. The loop polls up to 100 times at 50 ms, about five
        // seconds in all, idling the main looper so posted results are delivered.
        for (int i = 0; i < 100 && provider.getMapTile(index) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(provider.getMapTile(index));
    }

    @Test
    public void karteneintragAusserhalbDesOrdnersWirdAbgewiesen() throws Exception {
        // An entry whose path climbs out of the unpack folder. The archive is still stored, but no
        // file x may appear in the map folder or in the extra map folder.
        legeKarteAb("../x", new byte[] {9});

        lade("Karte");
        assertTrue(new File(Parameter.getPath_karte(activity), Parameter.karte_dateiname).isFile());
        assertFalse(new File(Parameter.getPath_karte(activity), "x").exists());
        assertFalse(new File(Parameter.getPathZusatz_karte(activity), "x").exists());
    }
}
