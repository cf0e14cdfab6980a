/*
 * Downloads the map archive or the event, stand and traffic database files from the base address
 * in Parameter, shows a progress dialog meanwhile and reports the outcome as a toast. AsyncTask
 * runs onPreExecute to open the dialog, then doInBackground, which turns the job name into one or
 * three calls of downloadInBackground, then onPostExecute with the returned text.
 * downloadInBackground maps a type to a file name and target folder, replaces the old file by
 * streaming the new one and, for maps, unpacks it through Karte_entpacken and extractEntry.
 * Progress and errors are written through Datenlogger.
 */
package melrevel.forchtenberg.com.melrevel.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.EventDbHelper;
import melrevel.forchtenberg.com.melrevel.database.StandDbHelper;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDbHelper;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {

    /**
     * Used for dialogs, toasts, preferences, string resources and paths, from both the UI thread
     * and the background thread.
     */
    private Context context;
    /**
     * Set in onPreExecute, which AsyncTask runs before the other callbacks, so onPostExecute can
     * rely on it.
     */
    private ProgressDialog DownloadFenster;

    public DownloadFileFromURL(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The last argument makes the dialog indeterminate, since no progress is ever published.
        DownloadFenster = ProgressDialog.show(context, Parameter.downloadFilefromURLDownloadFensterUeberschrift, Parameter.downloadFilefromURLDownloadFensterText, true);
        Datenlogger.writeFile(context, LOG_TAG, "onPreExcecute: Ein DownloadFenster wurde erzeugt");
    }


    /**
     * Downloading file in background thread
     */

    @Override
    protected String doInBackground(String... auftrag) {

        // Expects at least one argument: the job name "Karte", "KarteMinimal" or "Datenbank". Any
        // other name matches no branch and returns the failure text; auftrag[0] must not be null.
        Datenlogger.writeFile(context, LOG_TAG, "Es wurde doInBackground aufgerufen");

        //Zuerst wird der String mit der Methode PruefeString gecheckt!
        String geprueft = DatenPruefer.pruefeString(context, auftrag[0], auftrag[0].length());
        // If the checked string differs from the input, the job name is blanked so that no branch
        // below matches and the failure path runs.
        if (geprueft.equals(auftrag[0]) == false) {
            DatenPruefer.Fehlermeldung(context);
            auftrag[0] = "";
        }


        /*
        ##############################################################################################################
        Download der Karte
         */
        if (auftrag[0].equals("Karte")) {
            // On success the map flag is saved and the success text returned; a failed download
            // falls through to the failure text at the end.
            if (downloadInBackground(context, "Karte")) {

                //Ausgabe Okay!
                Datenlogger.writeFile(context, LOG_TAG, context.getString(R.string.download_erfolgreich));
                SharedPreferences UserDataWrite = context.getSharedPreferences(Parameter.preferences_xml, 0); // 0 - for private mode
                UserDataWrite.edit().putBoolean(Parameter.preferences_karte_key, true).apply();
                return context.getString(R.string.download_erfolgreich);
            }

        }

        /*
        ##############################################################################################################
        Download der minimalen Karte
         */
        if (auftrag[0].equals("KarteMinimal")) {
            // Sets the same preference flag as the full map, so that flag alone does not tell
            // which map is present.
            if (downloadInBackground(context, "KarteMinimal")) {

                //Ausgabe Okay!
                Datenlogger.writeFile(context, LOG_TAG, context.getString(R.string.download_erfolgreich));
                SharedPreferences UserDataWrite = context.getSharedPreferences(Parameter.preferences_xml, 0); // 0 - for private mode
                UserDataWrite.edit().putBoolean(Parameter.preferences_karte_key, true).apply();
                return context.getString(R.string.download_erfolgreich);
            }

        }



        /*
        ##############################################################################################################
        Download der Datenbank
         */

        if (auftrag[0].equals("Datenbank")) {
            Boolean DB_Event;
            Boolean DB_Stand;
            Boolean DB_Verkehr;


            // All three downloads are attempted in turn even when an earlier one fails, because
            // each result is stored before they are combined.
            DB_Event = downloadInBackground(context, "Events");
            DB_Stand = downloadInBackground(context, "Stand");
            DB_Verkehr = downloadInBackground(context, "Verkehr");

            //Wenn die DatenbanKDownloads erfolgreich waren --> Funktion beenden
            if (DB_Event && DB_Stand && DB_Verkehr) {
                //Ausgabe Okay!
                Datenlogger.writeFile(context, LOG_TAG, context.getString(R.string.download_erfolgreich));
                // Only when all three succeed are the database flag and the current time in
                // milliseconds saved; after one failure nothing is recorded, though files already
                // fetched stay on disk.
                SharedPreferences UserDataWrite = context.getSharedPreferences(Parameter.preferences_xml, 0); // 0 - for private mode
                SharedPreferences.Editor editor = UserDataWrite.edit();
                editor.putBoolean(Parameter.preferences_db_key, true);
                editor.putLong(Parameter.preferences_db_unix_key, System.currentTimeMillis());
                editor.apply();
                return context.getString(R.string.download_erfolgreich);
            }


        }


        // Reached for an unknown or blanked job name or a failed download; the returned text
        // becomes the toast in onPostExecute.
        Datenlogger.writeFile(context, LOG_TAG, "DownloadFileFromURL: Fehler beim Download von " + auftrag[0]);

        Log.e(LOG_TAG, context.getString(R.string.fehler_download));
        return context.getString(R.string.fehler_download);

    }

    /**
     * Returns true once the file for the given type is fully written. For maps this is decided
     * before unpacking: the result of Karte_entpacken is not used, so an unpack failure still
     * counts as success. Unknown types return false without any network access.
     */
    private Boolean downloadInBackground(Context context, String DateiTyp0) {

        String DateiTyp;
        //Hier wird noch mal überprüft, ob der String DateiTyp mit der Methode PruefeString überschrieben wird
        {
            String geprueft = DatenPruefer.pruefeString(context, DateiTyp0, DateiTyp0.length());
            if (geprueft.equals(DateiTyp0) == false) {
                DatenPruefer.Fehlermeldung(context);
                DateiTyp = "";
            } else {
                //String ist kein Problem
                DateiTyp = DateiTyp0;
            }
        }
        Boolean Wurde_DateifuerDownload_Gefunden = false;
        String DateiName = "";

        // At most one of these checks matches; the flag records that a known type was given, and
        // DateiName is both the remote and the local file name.
        if (DateiTyp.equals("Events")) {
            Wurde_DateifuerDownload_Gefunden = true;
            DateiName = EventDbHelper.DB_NAME_EVENT;
        }

        if (DateiTyp.equals("Stand")) {
            Wurde_DateifuerDownload_Gefunden = true;
            DateiName = StandDbHelper.DB_NAME_STAND;
        }


        if (DateiTyp.equals("Verkehr")) {
            Wurde_DateifuerDownload_Gefunden = true;
            DateiName = VerkehrDbHelper.DB_NAME_VERKEHR;
        }


        if (DateiTyp.equals("Karte")) {
            Wurde_DateifuerDownload_Gefunden = true;
            DateiName = Parameter.karte_dateiname;
        }


        if (DateiTyp.equals("KarteMinimal")) {
            Wurde_DateifuerDownload_Gefunden = true;
            DateiName = Parameter.karte_minimal_dateiname;
        }

        Boolean Wurde_Erfolgreich_Heruntergeladen = false;


        if (Wurde_DateifuerDownload_Gefunden == true) {
            Datenlogger.writeFile(context, LOG_TAG, "Es wurde mit dem Download von " + DateiName + " begonnen");

            InputStream inputStream = null;
            OutputStream output = null;
            try {

                int count;

                // The remote address is the base URL from Parameter with the file name appended.
                URL url = new URL(Parameter.URL + DateiName);
                Datenlogger.writeFile(context, LOG_TAG, Parameter.URL + DateiName);
                URLConnection connection = url.openConnection();
                connection.connect();
                String destination = "";


                if (DateiTyp.equals("Events") || DateiTyp.equals("Stand") || DateiTyp.equals("Verkehr") ) {
                    destination = Parameter.getPath_db(context) + DateiName;
                }

                if (DateiTyp.equals("Karte") ||  DateiTyp.equals("KarteMinimal") ) {
                    destination = Parameter.getPath_karte(context) + DateiName;
                }

                if (destination.length() > 0) {

                    // file input stream until end and write it to destination
                    inputStream = connection.getInputStream();
                    File f = new File(destination);
                    // The previous file is removed before any data is read, so if the transfer
                    // fails later no file is left at this path.
                    if (f.exists()) {
                        f.delete();
                        Datenlogger.writeFile(context, LOG_TAG, "Die Datei " + DateiName + " existierte bereits und wurde gelöscht!");
                    }

                    /*
                    Hier wird ein Vector (Sammlung von Strings) mit dem Namen von den alten Datenbanken befüllt,
                    damit diese gelöscht werden können.
                    */
                    {
                        // For database types, earlier file names listed by the matching helper are
                        // deleted from the database folder too, so files under those names do not
                        // linger.
                        if (DateiTyp.equals("Events") || DateiTyp.equals("Stand") || DateiTyp.equals("Verkehr")){
                            Vector<String> Alte_DB = new Vector<String>();
                            if (DateiTyp.equals("Events")) {
                                Alte_DB = EventDbHelper.getVector_ALTE_DB_NAME_EVENT();
                            }
                            if (DateiTyp.equals("Stand")) {
                                Alte_DB = StandDbHelper.getVector_ALTE_DB_NAME_STAND();
                            }
                            if (DateiTyp.equals("Verkehr")) {
                                Alte_DB = VerkehrDbHelper.getVector_ALTE_DB_NAME_VERKEHR();
                            }


                            for (int i = 0; i < Alte_DB.size(); i++) {
                                String delString = Parameter.getPath_db(context) + Alte_DB.elementAt(i);
                                File del = new File(delString);
                                if (del.exists()) {
                                    del.delete();
                                    Datenlogger.writeFile(context, LOG_TAG, "Die alte Datenbank " + Alte_DB.elementAt(i) + " existierte bereits und wurde gelöscht!");
                                }

                            }

                        }
                    }



                    // make sure folder exists
                    (new File(f.getParent())).mkdirs();
                    Datenlogger.writeFile(context,LOG_TAG,"Ordner: "+f.getParent()+" erstellt");

                    Datenlogger.writeFile(context,LOG_TAG,"Path: "+destination);


                    f.canWrite();
                    // input stream to output stream

                    output = new FileOutputStream(f);

                    // Copies in 512-byte chunks; read returns -1 at end of stream and may fill
                    // less than the buffer, which is why only count bytes are written per round.
                    byte data[] = new byte[512];

                    try {
                        while ((count = inputStream.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                    } catch (IOException e) {
                        // A transfer that breaks off leaves no partial file behind.
                        output.close();
                        f.delete();
                        // Rethrowing after the cleanup lets the outer catch log the failure and
                        // return false.
                        throw e;
                    }

                    Datenlogger.writeFile(context, LOG_TAG, DateiName + " " + context.getString(R.string.download_erfolgreich));


                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();


                    Wurde_Erfolgreich_Heruntergeladen = true;


                    // Unpacking runs on this background thread only after the archive was fully
                    // written and closed.
                    if (DateiTyp.equals("Karte")) {
                        Karte_entpacken("Karte");
                    }

                    if (DateiTyp.equals("KarteMinimal")) {
                        Karte_entpacken("KarteMinimal");
                    }
                } else {
                    Datenlogger.writeFile(context, LOG_TAG, "Download: destination <= 0");
                    Wurde_Erfolgreich_Heruntergeladen = false;
                }
            } catch (Exception e) {
                // Catches every exception type, including runtime exceptions from unpacking, and
                // turns it into a false result.
                Log.e("Error: ", e.getMessage());
                Datenlogger.writeFile(context, LOG_TAG, DateiName + " " + context.getString(R.string.fehler_download));
                Wurde_Erfolgreich_Heruntergeladen = false;
            } finally {
                // Both streams are closed on every path; closing one a second time does nothing.
                try {
                    if (output != null) output.close();
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    Datenlogger.writeFile(context, LOG_TAG, "DownloadFileFromURL: Fehler beim schließen der Streams");
                }
            }
        } else {
            Datenlogger.writeFile(context, LOG_TAG, "Download: Fehler Download " + DateiTyp);
            Wurde_Erfolgreich_Heruntergeladen = false;
        }

        return Wurde_Erfolgreich_Heruntergeladen;
    }


    /**
     * After completing background task
     * Dismiss the progress dialog
     */

    @Override
    protected void onPostExecute(String message) {
        // dismiss the dialog after the file was downloaded
        if (DownloadFenster.isShowing()) {

            // Runs on the UI thread with the text doInBackground returned: the dialog is closed
            // first, then the text is shown as a short toast.
            Datenlogger.writeFile(context, LOG_TAG, "onPostExcecute: Das DownloadFenster wurde geschlossen");
            DownloadFenster.dismiss();
        }


        //Ausgabe des aktuellen Status'

        CharSequence text = message;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

    }

    /**
     * Unpacks the archive of the given map type from the map folder into the folder from
     * getPathZusatz_karte. Returns false for any other type or on an I/O error, including an entry
     * that extractEntry rejects; entries extracted before the error remain on disk.
     */
    private boolean Karte_entpacken(String DateiTyp) {
        try {

            String zipFileName = "";
            if (DateiTyp.equals("Karte")) {
                zipFileName = Parameter.karte_dateiname;
            }

            if (DateiTyp.equals("KarteMinimal")) {
                zipFileName = Parameter.karte_minimal_dateiname;
            }

            if (zipFileName.equals("") == true) {
                return false;
            }

            File zipFile = new File(Parameter.getPath_karte(context), zipFileName);


            // The archive is closed again after unpacking, also when an entry fails.
            try (ZipFile zf = new ZipFile(zipFile)) {
                Datenlogger.writeFile(context, LOG_TAG, "Zip-File Pfad:  " + zipFile.getPath());

                for (ZipEntry ze : Collections.list(zf.entries())) {
                    extractEntry(context, zf, ze, Parameter.getPathZusatz_karte(context));
                }
            }

            return true;

        } catch (FileNotFoundException e) {
            /*
            File Not Found Exception
             */
            Datenlogger.writeFile(context, LOG_TAG, "Zip-Karte-Entpacken: ZipFile nicht gefunden");
            // The cause may be null; it is then written as "null".
            Datenlogger.writeFile(context, LOG_TAG, e.getMessage() + "   " + e.getCause());

        } catch (IOException e) {
            /*
            IO Fehler
             */
            Datenlogger.writeFile(context, LOG_TAG, "Zip-Karte-Entpacken: Allgemeiner Ein-/Ausgabefehler");
        }

        return false;
    }

    /**
     * Writes one archive entry below path. Read and write errors reach the caller; only errors
     * while closing the streams are logged and swallowed.
     */
    private static void extractEntry(Context context, ZipFile zf, ZipEntry ze, String path)
            throws IOException {

        File file = new File(path, ze.getName());
        String basisPfad = new File(path).getCanonicalPath();
        String dateiPfad = file.getCanonicalPath();
        // Rejects entries whose resolved path leaves the target folder. With base /a/b, entry
        // "../x" resolves to /a/x and is refused; the separator is appended so that a sibling such
        // as /a/bc, which starts with /a/b, is refused as well.
        if (!dateiPfad.equals(basisPfad) && !dateiPfad.startsWith(basisPfad + File.separator)) {
            throw new IOException("Zip-Eintrag außerhalb des Zielordners: " + ze.getName());
        }
        InputStream in = null;
        OutputStream out = null;
        byte[] buf = new byte[65535];
        int len;

        if (ze.isDirectory()) {
            // Directory entries only create folders; file entries also create their parent folder,
            // since an archive need not list directories before their files.
            file.mkdirs();
        } else {
            // Make sure the parent directory exists
            (new File(file.getParent())).mkdirs();
            try {
                in = zf.getInputStream(ze);
                out = new FileOutputStream(file);
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {

                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    Datenlogger.writeFile(context, LOG_TAG, "DownloadFileFromURL: Fehler beim schließen der Streams in der finally Funktion");
                }

            }
        }
    }

    /**
     * The simple class name "DownloadFileFromURL", used as the Logcat tag and as the module field
     * in Datenlogger lines.
     */
    private static final String LOG_TAG = DownloadFileFromURL.class.getSimpleName();


}
