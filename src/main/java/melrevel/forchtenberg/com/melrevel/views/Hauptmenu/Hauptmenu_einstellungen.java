/*
 * Runs the settings screen, where each control mirrors a value in one private SharedPreferences
 * file and writes it back on change. Check items read their stored boolean, then on click flip
 * both their checkmark and the stored value. The radio group stores the map-download choice as an
 * int: 0 for the full map, 1 for the minimal one. Two buttons start a DownloadFileFromURL task,
 * one for the databases and one for the chosen map. When Parameter.DownloadBereichDeaktiviert is
 * true, both buttons only show an alert instead.
 */
package melrevel.forchtenberg.com.melrevel.views.Hauptmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.helper.DownloadFileFromURL;
import melrevel.forchtenberg.com.melrevel.helper.PermissionsHelper;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

public class Hauptmenu_einstellungen extends menu_funktionen {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_einstellungen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;
        ToastDownloadDatenbank();

        Button button = findViewById(R.id.button_download_db);

        // Inside the anonymous listeners `this` refers to the listener, so the activity is
        // captured here for PermissionsHelper.
        final Hauptmenu_einstellungen activity = this;

        // This single editor source is shared by every listener below, and all settings on this
        // screen are stored in this one file.
        final SharedPreferences prefs = this.context.getSharedPreferences(Parameter.preferences_xml, MODE_PRIVATE);

        //Button Auto Update
        final CheckedTextView einstellungen_AutoUpdate = findViewById(R.id.einstellungen_AutoDownload);
        // The initial state comes from Parameter.db_autoupdate_aktiviert, while the click handler
        // writes preferences_auto_download_datenbanken directly.
        einstellungen_AutoUpdate.setChecked(Parameter.db_autoupdate_aktiviert(context));
        einstellungen_AutoUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();

                // A CheckedTextView does not toggle itself on click, so the handler flips the
                // checkmark by hand and stores the new value. apply() writes asynchronously.
                if(einstellungen_AutoUpdate.isChecked()){
                    einstellungen_AutoUpdate.setChecked(false);
                    editor.putBoolean( Parameter.preferences_auto_download_datenbanken, false);
                    editor.apply();
                }else{
                    einstellungen_AutoUpdate.setChecked(true);
                    editor.putBoolean( Parameter.preferences_auto_download_datenbanken, true);
                    editor.apply();
                }
            }
        });

        //RadioButton Auswahl welche Karte Download
        boolean vollstaendig = false;
        boolean minimal = false;

        // Maps the stored int to the two radio buttons. 0 checks the full map, 1 checks the
        // minimal map, and any other value leaves both unchecked.
        int auswahl = Parameter.auswahl_kartendownload(context);
        if(auswahl==0){
            vollstaendig = true;
        } else if (auswahl==1){
            minimal = true;
        }

        final RadioButton KarteMinimal = findViewById(R.id.einstellungen_radioButtonKarteMinimal);
        // The buttons are set before the change listener is attached below, so restoring the saved
        // state does not trigger a write.
        KarteMinimal.setChecked(minimal);
        final RadioButton KarteVollstaendig = findViewById(R.id.einstellungen_radioButtonKarteVollstaendig);
        KarteVollstaendig.setChecked(vollstaendig);
        RadioGroup einstellungen_RadioGroup_Auswahl_Karte_Download = findViewById(R.id.einstellungen_RadioGroup_Auswahl_Karte_Download);
        einstellungen_RadioGroup_Auswahl_Karte_Download.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener ignores checkedId and reads both buttons. For example, tapping the
                // minimal button gives auswahl_karte_download = 1, which is stored. If neither
                // button is checked, gespeichert_flag stays false and nothing is written.
                boolean gespeichert_flag = false;
                int auswahl_karte_download = 0;
                if(KarteVollstaendig.isChecked()){
                    auswahl_karte_download = 0;
                    gespeichert_flag = true;
                }

                if(KarteMinimal.isChecked()){
                    auswahl_karte_download = 1;
                    gespeichert_flag = true;
                }

                if(gespeichert_flag){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt( Parameter.preferences_auswahl_karte_download, auswahl_karte_download);
                    editor.apply();
                }
            }
        });

        // The blink animation is only started when Parameter.blinken_aktiv reports it enabled. The
        // map button below uses the same rule.
        if(Parameter.blinken_aktiv(context)) {
            button.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        }
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When downloads are disabled, the alert's OK handler does nothing, so the tap
                // ends with only the dialog shown.
                if(Parameter.DownloadBereichDeaktiviert()){
                    new AlertDialog.Builder(context)
                            .setTitle(Parameter.MeldungKeinDonwloadÜberschriftAlert)
                            .setMessage(Parameter.MeldungKeinDonwloadBeschreibungAlert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                } else {
                    PermissionsHelper permissionsHelper = new PermissionsHelper(activity);
                    // The permission request is made, but the download below starts whether or not
                    // it is granted: the databases go to the app's own database folder.
                    permissionsHelper.SpeicherPermission();
                    Toast.makeText(context, R.string.start_download, Toast.LENGTH_SHORT).show();
                    // Replaces this thread's StrictMode policy with one permitting all operations,
                    // so disk or network access on the UI thread is not flagged afterwards.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    DownloadFileFromURL mydownloader = new DownloadFileFromURL(context);
                    // The same DownloadFileFromURL class is used for the map button below, started
                    // there with "KarteMinimal" or "Karte" instead of "Datenbank".
                    mydownloader.execute("Datenbank");
                }
            }
        });

        Button BT_download_map = findViewById(R.id.button_download_karte);

        if(Parameter.blinken_aktiv(context)) {
            BT_download_map.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        }
        BT_download_map.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(Parameter.DownloadBereichDeaktiviert()){
                    new AlertDialog.Builder(context)
                            .setTitle(Parameter.MeldungKeinDonwloadÜberschriftAlert)
                            .setMessage(Parameter.MeldungKeinDonwloadBeschreibungAlert)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                } else {
                    PermissionsHelper permissionsHelper = new PermissionsHelper(activity);
                    // The map is saved on external storage, so the download starts only once the
                    // storage permission asked for here is granted.
                    if (!permissionsHelper.SpeicherPermission()) {
                        return;
                    }
                    Toast.makeText(context, R.string.start_download, Toast.LENGTH_SHORT).show();
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    DownloadFileFromURL mydownloader = new DownloadFileFromURL(context);
                    // Both checks are independent. If neither radio button is checked, the start
                    // toast has already appeared but no download is executed.
                    if(KarteMinimal.isChecked()) {
                        Datenlogger.writeFile(context, "Einstellungen", "Download Karte Minimal");
                        mydownloader.execute("KarteMinimal");
                    }

                    if(KarteVollstaendig.isChecked()) {
                        Datenlogger.writeFile(context, "Einstellungen", "Download Karte Vollstaendig");
                        mydownloader.execute("Karte");

                    }
                }
            }
        });

        final CheckedTextView einstellungen_karte = findViewById(R.id.checkedTextView_einstellung_karte_ignorieren);
        // If the key has never been written, this setting starts unchecked (default false).
        einstellungen_karte.setChecked(prefs.getBoolean(Parameter.preferences_einstellungen_karte_ignorieren, false));
        einstellungen_karte.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();

                if(einstellungen_karte.isChecked()){
                    einstellungen_karte.setChecked(false);
                    editor.putBoolean( Parameter.preferences_einstellungen_karte_ignorieren, false);
                    editor.apply();
                }else{
                    einstellungen_karte.setChecked(true);
                    editor.putBoolean( Parameter.preferences_einstellungen_karte_ignorieren, true);
                    editor.apply();
                }
            }
        });

        final CheckedTextView einstellungen_log = findViewById(R.id.checkedTextView_einstellung_log_aktivieren);
        einstellungen_log.setChecked(prefs.getBoolean(Parameter.preferences_einstellungen_log_aktivieren, false));
        einstellungen_log.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();

                // Turning logging off needs no permission. Turning it on needs storage permission:
                // if SpeicherPermission returns false, the box stays unchecked, nothing is stored,
                // and an error toast is shown.
                if(einstellungen_log.isChecked()){
                    einstellungen_log.setChecked(false);
                    editor.putBoolean( Parameter.preferences_einstellungen_log_aktivieren, false);
                    editor.apply();
                }else{
                    PermissionsHelper permissionsHelper = new PermissionsHelper(activity);
                    if(permissionsHelper.SpeicherPermission()) {
                        einstellungen_log.setChecked(true);
                        editor.putBoolean(Parameter.preferences_einstellungen_log_aktivieren, true);
                        editor.apply();
                    } else {
                        PermissionsHelper.ToastFehlerKeinePermission(context);
                    }
                }
            }
        });

        final CheckedTextView einstellungen_karte_zusatzsymbole = findViewById(R.id.checkedTextView_einstellung_karte_zusatzsymbole);
        // Unlike the map-ignore and logging settings, this one and the menu-info setting below
        // default to true when no value is stored.
        einstellungen_karte_zusatzsymbole.setChecked(prefs.getBoolean(Parameter.preferences_einstellungen_karte_zusatzsymbole, true));
        einstellungen_karte_zusatzsymbole.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();

                if(einstellungen_karte_zusatzsymbole.isChecked()){
                    einstellungen_karte_zusatzsymbole.setChecked(false);
                    editor.putBoolean( Parameter.preferences_einstellungen_karte_zusatzsymbole, false);
                    editor.apply();
                }else{
                    einstellungen_karte_zusatzsymbole.setChecked(true);
                    editor.putBoolean( Parameter.preferences_einstellungen_karte_zusatzsymbole, true);
                    editor.apply();
                }
            }
        });

        final CheckedTextView einstellungen_menue_zusatzinfos = findViewById(R.id.checkedTextView_einstellung_karte_zusatzinfos);
        einstellungen_menue_zusatzinfos.setChecked(prefs.getBoolean(Parameter.preferences_einstellungen_menue_zusatzinfos, true));
        einstellungen_menue_zusatzinfos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();

                if(einstellungen_menue_zusatzinfos.isChecked()){
                    einstellungen_menue_zusatzinfos.setChecked(false);
                    editor.putBoolean( Parameter.preferences_einstellungen_menue_zusatzinfos, false);
                    editor.apply();
                }else{
                    einstellungen_menue_zusatzinfos.setChecked(true);
                    editor.putBoolean( Parameter.preferences_einstellungen_menue_zusatzinfos, true);
                    editor.apply();
                }
            }
        });

        // The toggle links the toolbar's drawer icon to the DrawerLayout. syncState makes the icon
        // match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing `this` compiles only because menu_funktionen provides the navigation item
        // listener, so menu handling lives in that superclass.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs the event; this screen opens no data source, so there is nothing to close.
        Datenlogger.writeFile(context, LOG_TAG, "Das Menü Einstellungen wird zerstört");
    }
}
