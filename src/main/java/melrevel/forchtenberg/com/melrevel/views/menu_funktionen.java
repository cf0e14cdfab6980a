/*
 * Supplies shared navigation for the app's screens: activities extend it to get drawer handling,
 * back-button behaviour, the options menu with its download notices, and the check whether the
 * database needs a fresh download. Each drawer choice starts its target screen and finishes the
 * current one, so the screen being left is not kept on the back stack. The drawer, the download
 * switch and the last download time come from the layout, from Parameter and from the preferences
 * file named by Parameter.preferences_xml, which MainActivity also writes.
 */
package melrevel.forchtenberg.com.melrevel.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_bus;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_einstellungen;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_events;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_fehler;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_karte;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_service;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_staende;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenu_ueber;
import melrevel.forchtenberg.com.melrevel.views.Hauptmenu.Hauptmenue_Forchtenberg_App;

public class menu_funktionen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so every subclass logs under the name menu_funktionen rather than its own class
     * name.
     */
    public static final String LOG_TAG = menu_funktionen.class.getSimpleName();

    @Override
    public void onBackPressed() {
        // Subclass layouts need a DrawerLayout with id drawer_layout, since findViewById returns
        // null otherwise. An open drawer is closed first, and only a second back press leaves the
        // screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // With the download area disabled, a Snackbar notice is shown each time the options menu
        // is created.
        if (Parameter.DownloadBereichDeaktiviert()) {
            try {
                // getCurrentFocus() can be null while the menu is created; Snackbar.make then
                // throws (IllegalArgumentException in material 1.1+), which is caught and only logged.
                Snackbar.make(getCurrentFocus(), Parameter.MeldungKeinDownload, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } catch (NullPointerException | IllegalArgumentException e) {
                Datenlogger.writeFile(this, LOG_TAG,
                        "menu_funktionen: Es wurde kein CurrentFocus gefunden");
            }
        }

        // The message joins the info text with the titles of the main menu, the settings screen
        // and the two download entries, separated by arrows, so the user sees the path to the
        // database and map downloads.
        if (Parameter.blinken_aktiv(this)) {
            new AlertDialog.Builder(this).
                    setTitle(R.string.Info_keine_DB_oder_Karte_überschrift).
                    setMessage(getString(R.string.Info_keine_DB_oder_Karte_info) + " " +
                            getString(R.string.Info_keine_DB_oder_Karte_Hauptmenue) + " " +
                            "-->" + " " + getString(R.string.
                            title_activity_hauptmenu_einstellungen) +
                            " " + "-->" + " " + "\"" + getString(R.string.
                            einstellungen_download_bezeichnung_db) +
                            "\"" + " " + "und/oder" + " " + "\"" + getString(R.string.
                            einstellungen_download_bezeichnung_karte) + "\"").
                    setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Left empty: the positive button dismisses the dialog on its own.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action; all other items go to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Ids are compared one by one; an id not listed here starts nothing, and the drawer is
        // still closed below.
        if (id == R.id.hauptm_bus) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Bus gedrückt.");
            startActivity(new Intent(this, Hauptmenu_bus.class));
            finish();
        } else if (id == R.id.hauptm_karte) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Karte gedrückt.");
            startActivity(new Intent(this, Hauptmenu_karte.class));
            finish();
        } else if (id == R.id.hauptm_events) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Events gedrückt.");
            startActivity(new Intent(this, Hauptmenu_events.class));
            finish();
        } else if (id == R.id.hauptm_staende) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Stände gedrückt.");
            startActivity(new Intent(this, Hauptmenu_staende.class));
            finish();
        } else if (id == R.id.hauptm_service) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Service gedrückt.");
            startActivity(new Intent(this, Hauptmenu_service.class));
            finish();
        } else if (id == R.id.hauptm_forchtenberg_app) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Forchtenberg App gedrückt.");
            startActivity(new Intent(this, Hauptmenue_Forchtenberg_App.class));
            finish();
        } else if (id == R.id.hauptm_einstellungen) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Einstellungen gedrückt.");
            startActivity(new Intent(this, Hauptmenu_einstellungen.class));
            finish();
        } else if (id == R.id.hauptm_fehler) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Fehler gedrückt.");
            startActivity(new Intent(this, Hauptmenu_fehler.class));
            finish();
        } else if (id == R.id.hauptm_ueber) {
            Datenlogger.writeFile(this, LOG_TAG, "menu: Über gedrückt.");
            startActivity(new Intent(this, Hauptmenu_ueber.class));
            finish();
        }

        // Closing the drawer still runs after finish, because finish only schedules the end of the
        // activity and does not stop this method.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the NavigationView.
        return true;
    }

    /**
     * Shows a long toast only when DownloadDbNoetig reports a due download; otherwise nothing is
     * shown.
     */
    protected void ToastDownloadDatenbank() {
        if (DownloadDbNoetig()) {
            Toast.makeText(this, R.string.Datenbank_aktualisierung_notwendig, Toast.LENGTH_LONG).show();
        }
    }

    //gegeben möglichkeiten sind true (Download ist nötig vorhanden)
    //                          false (Keine notwendig Vorhanden)
    protected boolean DownloadDbNoetig() {
        SharedPreferences preferences = getSharedPreferences(Parameter.preferences_xml, Context.MODE_PRIVATE);
        long aktuelle_zeit = System.currentTimeMillis();
        long soll_download_unix = aktuelle_zeit;
        // A missing preference reads as one second after now, so with a non-negative
        // Parameter.zeitDatenbankaktualisieren a device with no stored download time is not
        // reported as due.
        soll_download_unix += 1000;
        long download_db_ist_unix = preferences.getLong(Parameter.preferences_db_unix_key, soll_download_unix);

        //Wenn der Downloadbereich Deaktiviert ist, dann muss niemals ein Download durchgeführt werden!
        if (Parameter.DownloadBereichDeaktiviert()) {
            return false;
        } else {
            // The stored time is compared with System.currentTimeMillis, so both must use the same
            // unit. A download is due when the last one plus the interval lies in the past: last
            // 1000, interval 500, now 2000 gives 1500 < 2000, so true; now 1200 gives false and
            // logs the stored time.
            if ((download_db_ist_unix + Parameter.zeitDatenbankaktualisieren) < aktuelle_zeit) {
                return true;
            } else {
                Datenlogger.writeFile(this, "Menue", "Der Letzte Download erfolgte in Unix "
                        + download_db_ist_unix);
            }
            return false;
        }
    }
}
