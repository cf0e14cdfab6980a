package melrevel.forchtenberg.com.melrevel.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import melrevel.forchtenberg.com.melrevel.R;

/**
 * Asks for read and write external storage permissions from the given Activity.
 */
public class PermissionsHelper {

    private Activity activity;
    private String LOG_TAG;

    public PermissionsHelper(Activity activity){
        this.activity = activity;
        LOG_TAG = PermissionsHelper.class.getSimpleName();
    }

    /**
     * Prüft ob die Speicherberechtigung vorliegt. Falls nicht wird der USer aufgefordert diese zu erteilen.
     * @return boolean wenn die Speicherberechtigung vorliegt = true; wenn nicht = false.
     */
    public boolean SpeicherPermission(){
        Log.e(LOG_TAG,"Es wurde SpeicherPermission aufgerufen");
        if(!PruefeSpeicherPermission(this.activity)){
            // Should we show an explanation?
            if(ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(this.activity)
                        .setTitle(R.string.permissions_speicher_dialog_ueberschrift)
                        .setMessage(R.string.permissions_speicher_dialog_text)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                                SpeicherPermissionholen();
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        // Der Benutzer lehnt die Berechtigung ab.
                    }
                }).show();
            }else{
                // No explanation needed, we can request the permission.
                SpeicherPermissionholen();
            }
        }
        return PruefeSpeicherPermission(this.activity);
    }

    /**
     * Führt den Request für die Berechtigung durch.
     */
    private void SpeicherPermissionholen(){
        int MY_PERMISSIONS_REQUEST_SPEICHER = 0;
        // One request for both, since a second request is refused while the first is open.
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_SPEICHER);
    }

    /**
     * Prüft ob die Berechtigung für den Speicher erteilt wurde.
     * @param context Context
     * @return boolean
     */
    public static boolean PruefeSpeicherPermission(Context context){
        // Equivalent to both checks being PERMISSION_GRANTED, by De Morgan.
        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Gibt einen Toast-Fehler aus.
     * @param context
     */
    public static void ToastFehlerKeinePermission(Context context){
        int duration = Toast.LENGTH_SHORT;
        String msg = context.getString(R.string.Datenlogger_Speicher_Permission);
        Toast toast = Toast.makeText(context,msg, duration);
        toast.show();
        String tag = PermissionsHelper.class.getSimpleName();
        Log.e(tag,"Die Speicher Permission wurde nicht freigeben!");
    }
}
