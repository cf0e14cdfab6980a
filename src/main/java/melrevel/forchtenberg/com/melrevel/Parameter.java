/*
 * Gathers static values shared across the app: website, licence and contact links, the map's
 * bounds, zoom levels and file names, fixed names and texts for map points, and the
 * SharedPreferences file name with its keys. The static methods read flags from that one
 * preferences file, opened with mode 0, and return defaults when a key is absent. Other methods
 * build paths on the database directory or on external storage. The class keeps no other state.
 * The map bounds and the URL are not final, so other code can reassign them at runtime.
 */
package melrevel.forchtenberg.com.melrevel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.osmdroid.util.GeoPoint;

import melrevel.forchtenberg.com.melrevel.database.EventDbHelper;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;

/**
 * Zusammenfassung aller wichtigen Pfade und Parameter
 */
public class Parameter {
    //Pfade
    public static String URL = "https://www.stadt.example/appData/";
    public static final String Wikipedia_Forchtenberg = "https://de.wikipedia.org/wiki/Forchtenberg";
    public static final String Wikipedia_Backhaus_Turmuhr = "https://de.wikipedia.org/wiki/Turmuhr_Forchtenberg";

    //Wird genutzt um zu erkennen, ob die App eine normale Version ist, oder eine für Entwickler/ Testversions
    public static final boolean Testversion = false;
    public static final boolean FreigabeDatenpruefer = false;

    //Bestimmt Bereich der Karte
    public static double MaxKoordinateOst = 9.62856;
    /**
     * The bounds are longitudes for Ost and West (about 9.46 to 9.63) and latitudes for Sued and
     * Nord (about 49.257 to 49.305). The start point in KarteFocus, lat 49.289317 and lon
     * 9.563198, lies inside them.
     */
    public static double MaxKoordinateSued = 49.25727;
    public static double MaxKoordinateWest = 9.46016;
    public static double MaxKoordinateNord = 49.30543;

    //Logdatei-Informationen
    public static final String LogDateiname = "Log-Datei.txt";

    //URLs und Kontakt
    public static final String Geofabrik_Link = "http://tools.geofabrik.de/map/";
    public static final String OpenStreetmaps_Link = "https://www.openstreetmap.org/";
    public static final String Datenschutzrichtlinie_URL = "http://www.stadt.example/index.php?id=18";
    public static final String Forchtenberg_Homepage = "http://www.stadt.example/";
    public static final String Floating_Action_Button_Link = "https://github.com/futuresimple/android-floating-action-button";
    public static final String Leitlein_Homepage = "http://www.leitlein.com/";
    public static final String EMail = "kontakt@beispiel.example";

    //Lizenzen
    public static final String Geofabrik_Lizenz = "http://opendatacommons.org/licenses/odbl/";
    public static final String Mapnik_Lizenz = "http://opendatacommons.org/licenses/odbl/1.0/";
    public static final String Android_Lizenz = "https://www.apache.org/licenses/LICENSE-2.0";
    public static final String OSMDroid_Lizenz = "https://www.apache.org/licenses/LICENSE-2.0";
    public static final String Google_Icon_Lizenz = "https://www.apache.org/licenses/LICENSE-2.0";
    public static final String Oracle_Android_Lizenz = "https://www.gnu.de/documents/gpl-2.0.de.html";
    public static final String Java_Lizenz = "https://www.gnu.de/documents/gpl-2.0.de.html";
    public static final String Floating_Action_Button_Lizenz_Link = "https://www.apache.org/licenses/LICENSE-2.0";
    public static final String SQLite3_Lizenz = "https://sqlite.org/copyright.html";

    //Namen
    public static final String Leitlein_Name = "Leitlein";
    public static final String Wuertsburger_Tor_Name = "Würzburger Tor";
    public static final String Teehaus_Name = "Teehaus";
    public static final String Backhaus_Name = "Backhaus";
    public static final String Katholische_Kirche_Name = "Katholische Kirche";
    public static final String Buergerturm_Name = "Bürgerturm";
    public static final String Aerztezentrum_Name = "Ärztezenturms";
    public static final String Diebsturm_Name = "Diebsturm";

    //Snippets
    public static final String Leitlein_Snippet =  "Gegründet Ende 1800. Die Stromversorgung besteht seit 1901.";
    public static final String Wuertsburger_Tor_Snippet =  "Eingang in den mittelalterlichen Kern der Stadt Forchtenberg";
    public static final String Teehaus_Snippet =  "Gartenhaus im früheren Amtsgarten";
    public static final String Backhaus_Snippet =  "Das Backhaus mit einer der ältesten noch erhaltenen mechanischen Turmuhren";
    public static final String Katholische_Kirche_Snippet =  "Grundsteinlegung 1969";
    public static final String Buergerturm_Snippet =  "Stadtmauer mit Bürgerturm";
    public static final String Aerztezentrum_Snippet =  "Das Gesundheitszentrum mit Fachärzten für Allgemeinmedizin, Innere Medizin und Gynäkologie";
    public static final String Diebsturm_Snippet =  "Eines der drei Ecktürmen der Stadt";

    //Beschreibungen
    public static final String Leitlein_Description =  "Die elektrische Leistung des Wasserkraftwerks liegt bei ca. 50kW.";
    public static final String Wuertsburger_Tor_Description =  "Erbaut 1604 von Baumeister Michael Kern";
    public static final String Teehaus_Description =  "Erbaut vom fürstlichen Amtsmann Wibel im Barockstil um 1700 für idyllische Stunden";
    public static final String Backhaus_Description =  "";
    public static final String Katholische_Kirche_Description =  "Heute mit ca. 500 Kirchenmitgliedern";
    public static final String Buergerturm_Description =  "";
    public static final String Aerztezentrum_Description =  "";
    public static final String Diebsturm_Description =  "Erstmals erwähnt im 16. Jhd.";

    public static final String MeldungKeinDonwloadÜberschriftAlert =  "Der Downloadbereich wurde deaktiviert";
    public static final String MeldungKeinDonwloadBeschreibungAlert =  "Der Downloadbereich wurde vom Server-Betreiber deaktiviert, da der Weihnachtsmarkt vorbei ist. Der Download-Bereich wird wieder im November 2019 aktiviert. Vielen Dank für Ihr Verständnis.";

    public static final String MeldungKeinDownload = "Der Download Bereich wird wieder im November 2020 aktiviert.";

    //SharedPreferences
    public static final String preferences_xml = "Werte";
    public static final String preferences_start_erster_view ="start_erster_view_app";
    /**
     * A boolean flag that db_vorhanden reads with a default of false, so the database counts as
     * missing until something stores true here.
     */
    public static final String preferences_db_key = "DB2019_1";
    public static final String preferences_db_unix_key = "DB_UNIX";
    /**
     * A boolean flag that karte_vorhanden reads together with
     * preferences_einstellungen_karte_ignorieren.
     */
    public static final String preferences_karte_key = "Karte";
    public static final String preferences_kartenhelfer_focus_ost = "Karte_Focus_Ost";
    public static final String preferences_kartenhelfer_focus_nord = "Karte_Focus_Nord";
    /**
     * An epoch value in milliseconds that is compared directly with System.currentTimeMillis in
     * DownloadBereichDeaktiviert.
     */
    private static final long ZeitpunktDownloadDeaktiviert = 1576018740000L; //um 23:59 (MEZ) Dienstag, den 10.12.2019
    public static final String preferences_einstellungen_log_aktivieren = "einstellungen_log_aktivieren";
    public static final String preferences_einstellungen_karte_ignorieren = "einstellungen_karte_ignorieren";
    public static final String preferences_einstellungen_karte_zusatzsymbole = "einstellungen_zusatzsymbole";
    public static final String preferences_auto_download_datenbanken = "einstellungen_auto_download_karte";
    public static final String preferences_auswahl_karte_download  = "auswahl_karte_download";
    /**
     * The key that CustomAdapterBus writes the chosen connection's ID under before opening the bus
     * info screen.
     */
    public static final String preferences_bus_info_id = "Bus_Info_ID";
    public static final String preferences_einstellungen_menue_zusatzinfos = "einstellungen_zusatzinfos";

    public static final String downloadFilefromURLDownloadFensterUeberschrift = "Bitte Warten";
    public static final String downloadFilefromURLDownloadFensterText = "Der Download wird ausgeführt.";

    //Karteninformationen
    public final static int mindest_zoom_karte = 16;
    /**
     * The start zoom equals the maximum, so the map opens fully zoomed in and can only be zoomed
     * out, down to 16.
     */
    public final static int zoom_karte = 19;
    public final static int maximal_zoom_karte =19;
    public final static String karte_dateiname = "tiles.zip";
    public final static String karte_minimal_dateiname = "min_tiles.zip";
    public final static String Karte_Ordner = "tiles";
    public final static boolean enable_internet_karte = false;
    public static final boolean enable_view_karte = true;
    public static final String LongPressInfoText = "Für weitere Infos länger drücken";

    //Eventlader
    public final static long zeitDatenbankaktualisieren = 3*24*60*60*1000;

    //Farbe
    public static final int Farbige_Kreise_Anzahl = 12;

    //Pfad zur sqlite Datenbank
    public static final String getPath_db(Context context){
        // Takes the full path of the event database file, copies every character before the last
        // '/', and appends '/'. For example, "/data/x/databases/<name>" becomes
        // "/data/x/databases/". If the path had no '/', k would be -1 and the result would be just
        // "/".
        String s = context.getDatabasePath(EventDbHelper.DB_NAME_EVENT).toString();
        int k = s.lastIndexOf('/');
        String path= "";
        for(int i=0;i < k;i++) {
            char c = s.charAt(i);
            path+=c;
        }
        return path + "/";
    }

    //Pfad zur Karte auf der SD/ Speicher
    public final static String getPath_karte(Context context){
        // The result depends only on the external storage root, not on the context. For example,
        // "/storage/emulated/0" gives "/storage/emulated/0/osmdroid/".
        return Environment.getExternalStorageDirectory().toString() + "/osmdroid/";
    }

    public final static String getPathZusatz_karte(Context context){
        // The base already ends in '/', so with the same root this yields
        // "/storage/emulated/0/osmdroid//tiles/". java.io.File folds the repeated separator when
        // the path is used.
        return getPath_karte(context) + "/" + Karte_Ordner + "/";
    }

    /**
     * Creates the "Weihnachtsmarkt App" folder on external storage the first time it is needed,
     * and records whether this worked: through Datenlogger once it exists, in Logcat if it could
     * not be created. The path is returned in both cases.
     */
    public static final String getPath_Logdatei(Context context) {
        String s = Environment.getExternalStorageDirectory().toString() + "/";
        // s already ends in '/', so the folder path contains "//" before the folder name, and the
        // returned value ends with one more '/'.
        String filepath =  s + "/Weihnachtsmarkt App";

        File file = new File (filepath);
        if ( !file.exists()) {
            try {
                // mkdir creates only the last directory, so it fails if the parent is missing. A
                // false result is turned into an IOException so that one catch handles it. That
                // catch also receives any exception from Datenlogger.writeFile, and then logs the
                // failure message even though the folder was made.
                if (!file.mkdir()) {
                    throw new IOException(filepath);
                }
                Datenlogger.writeFile(context,"Parameter","Der Pfad zur Logdatei wird erzeugt");
            } catch (Exception e) {
                // Into Logcat: Datenlogger needs this folder and would come back here for it.
                Log.e("Paramter","Der Pfad zur Logdatei wurde NICHT erzeugt");
            }
        }

        return filepath + "/";
    }

    public static final boolean blinken_aktiv(Context context) {
        // Returns true when the database flag is not set, or when the map is neither present nor
        // ignored. For example, db true, Karte false and ignore false give true, while switching
        // ignore to true gives false.
        if ((!db_vorhanden(context)) || (!karte_vorhanden(context)))
            return true;
        else
            return false;
    }

    private static boolean db_vorhanden(Context context) {
        SharedPreferences settings = context.getSharedPreferences(preferences_xml, 0);
        return settings.getBoolean(preferences_db_key,false);
    }

    private static boolean karte_vorhanden(Context context) {
        SharedPreferences settings = context.getSharedPreferences(preferences_xml, 0);
        boolean ignoriere = settings.getBoolean(preferences_einstellungen_karte_ignorieren,false);
        boolean karteObjekt = settings.getBoolean(preferences_karte_key,false);

        // Turning on the ignore setting counts as having a map, whatever the Karte flag says.
        return (ignoriere || karteObjekt);
    }

    public static boolean karte_zusatzsymbole(Context context) {
        SharedPreferences settings = context.getSharedPreferences(preferences_xml, 0);
        // An absent key means true, so the extra map symbols are on until the user turns them off.
        return settings.getBoolean(preferences_einstellungen_karte_zusatzsymbole,true);
    }

    public static boolean db_autoupdate_aktiviert(Context context) {
        SharedPreferences settings = context.getSharedPreferences(preferences_xml, 0);
        // Automatic database download is on by default, unlike the presence flags, which default
        // to false.
        return settings.getBoolean(preferences_auto_download_datenbanken,true);
    }

    public static int auswahl_kartendownload(Context context) {
        SharedPreferences settings = context.getSharedPreferences(preferences_xml, 0);
        // Returns 0 when no map download option has been stored.
        return settings.getInt(preferences_auswahl_karte_download,0);
    }

    public static boolean menue_zusatzinfos(Context context) {
        SharedPreferences settings = context.getSharedPreferences(preferences_xml, 0);
        // The extra menu info defaults to true when the key has never been written.
        return settings.getBoolean(preferences_einstellungen_menue_zusatzinfos,true);
    }

    //Koordinaten der Start-Position der Karte
    public static final GeoPoint KarteFocus(){
        // Each call builds a new GeoPoint, so callers can change theirs without affecting others.
        return new GeoPoint(49.289317, 9.563198);
    }

    //Wird genutzt um zu steuern ab wann der Downloadbereich nicht mehr erreichbar ist
    public static final boolean DownloadBereichDeaktiviert(){
        // The comparison is inclusive, so the download area counts as deactivated from the exact
        // millisecond of ZeitpunktDownloadDeaktiviert onward.
        if(System.currentTimeMillis() >=  ZeitpunktDownloadDeaktiviert)
            return true;
        else
            return false;
    }
}
