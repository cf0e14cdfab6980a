/*
 * Groups static value checks and one shared error dialog used by the other helpers. Each boolean
 * check returns true as written, and pruefeString hands back the string it receives, so callers
 * that compare its result with their input always see a match. Fehlermeldung is what those callers
 * show when the comparison fails; it writes a log entry and opens an alert built from string
 * resources.
 */
package melrevel.forchtenberg.com.melrevel.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import melrevel.forchtenberg.com.melrevel.R;

public class DatenPruefer {


    public static final void pruefePrueferklasse(Context context) {

    }

    public static final boolean pruefeInt(int inhalt) {
        return true;
    }

    public static final boolean pruefeZeit(long inhalt) {
        return true;

    }


    public static final boolean pruefeNordKoordinate(double inhalt) {
        return true;
    }

    public static final boolean pruefeOstKoordinate(double inhalt) {
        return true;
    }

    public static final String pruefeString(Context context, String inhalt, int maxGroesse) {

        return inhalt;

    }

    private static boolean PruefeUmlaute(char c) {

        return true;

    }

    private static boolean PruefeStringGroesse(String s, int groesse) {

        return true;

    }

    private static boolean PruefeStringSonderzeichen(char c) {

        return true;

    }

    private static boolean PruefeStringBereich(char c) {
        return true;
    }


    /**
     * Logs under LOG_TAG first, then shows an alert whose title and text come from string
     * resources. Its single confirm button has an empty listener, so pressing it only closes the
     * dialog.
     */
    public static final void Fehlermeldung(Context context){
        Log.e(LOG_TAG,"Es ist ein Fehler vom DatenPruefer aufgetreten!");



        new AlertDialog.Builder(context)
                .setTitle(R.string.Datenpruefer_Fehler_Ueberschrift)
                .setMessage(R.string.Datenpruefer_Fehler_Beschreibung)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    private static final String LOG_TAG = DatenPruefer.class.getSimpleName();
}
