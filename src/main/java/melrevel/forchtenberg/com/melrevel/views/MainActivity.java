/*
 * Acts as a start screen that shows nothing itself: it records in the shared preferences that the
 * app has just started, then hands over to either the settings screen or the map screen and
 * finishes.
 */
package melrevel.forchtenberg.com.melrevel.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_einstellungen;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;

public class MainActivity extends menu_funktionen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Merkt sich, dass die App gerade gestartet wurde
        SharedPreferences.Editor editorS = getSharedPreferences(Parameter.preferences_xml,
                Context.MODE_PRIVATE).edit();
        // apply writes the flag asynchronously, so the following startActivity does not wait for
        // the disk write.
        editorS.putBoolean(Parameter.preferences_start_erster_view, true);
        editorS.apply();

        // Settings open only when Parameter.blinken_aktiv is true and the download area is
        // enabled; every other case goes to the map. finish keeps this screen off the back stack.
        if (Parameter.blinken_aktiv(this) && !Parameter.DownloadBereichDeaktiviert()) {
            Datenlogger.writeFile(this, LOG_TAG, "MainActivity: Einstellungen.");
            startActivity(new Intent(this, Hauptmenu_einstellungen.class));
            finish();
        } else {
            Datenlogger.writeFile(this, LOG_TAG, "MainActivity: Karte");
            startActivity(new Intent(this, Hauptmenu_karte.class));
            finish();
        }
    }
}
