/*
 * Appends one timestamped line per call to a log file, but only while the user has switched
 * logging on in the shared preferences and the storage permission is granted. Each line holds
 * date, time, the caller's module name and the message, separated by tabs, and the same content is
 * echoed to Logcat.
 */
package melrevel.forchtenberg.com.melrevel.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

import melrevel.forchtenberg.com.melrevel.Parameter;

public class Datenlogger {

    //Diese Methode schreibt einen String (nicht zu lang) und eine Modulbezeichnung (z.B. WeihnachtsstandActivity) in ein log-file


    public static final boolean writeFile(Context context, String Modul ,String Logvalue) {

        // A missing key counts as off, so nothing is written until the setting is enabled; every
        // path that writes nothing returns false, and only a completed write returns true.
        SharedPreferences UserData = context.getSharedPreferences(Parameter.preferences_xml, 0);
        boolean logAktiv = UserData.getBoolean(Parameter.preferences_einstellungen_log_aktivieren, false);
        if (logAktiv==true)
        {


            // Zuerst wird der String mit der Methode PruefeString gecheckt!
            String value= DatenPruefer.pruefeString(context,Logvalue,Logvalue.length());
            // Logvalue must not be null, because its length is read above, outside the try.
            // Without the permission PermissionsHelper is asked to report it and false is
            // returned.
            if (PermissionsHelper.PruefeSpeicherPermission(context)) {
                FileWriter file = null;
                try {
                    String path = Parameter.getPath_Logdatei(context) + Parameter.LogDateiname;
                    // The second argument opens the file in append mode, so earlier lines are kept
                    // and each call adds exactly one newline-terminated line.
                    file = new FileWriter(path, true);
                    Datumsrechner datum = new Datumsrechner();
                    // Gives lines like "Montag, 5.3.<year>  9:05", a tab, the module name, a tab
                    // and the message.
                    file.write(datum.UnixzuDatum(System.currentTimeMillis()) + "  " + datum.UnixzuUhrzeit(System.currentTimeMillis()) + "\t" + Modul + "\t"+ value);
                    file.write("\n");

                    Log.d(LOG_TAG, "Gelogte Zeile: " + datum.UnixzuDatum(System.currentTimeMillis()) + "  " + datum.UnixzuUhrzeit(System.currentTimeMillis())+"   "+ Modul+"   "+value);

                    file.close();
                    return true;
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    Log.d(LOG_TAG, "Fehler beim Speichern der Log-Datei");
                    // A writer that was opened is closed here as well.
                    try {
                        if (file != null) file.close();
                    } catch (IOException ignored) {
                    }
                    return false;
                }
            } else {
                PermissionsHelper.ToastFehlerKeinePermission(context);
                return false;
            }
        }
        else
        {
            return false;
        }

    }
    
    private static final String LOG_TAG = DownloadFileFromURL.class.getSimpleName();


}
