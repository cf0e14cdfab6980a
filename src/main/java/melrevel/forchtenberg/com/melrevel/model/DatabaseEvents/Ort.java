/*
 * Map marker for a location with a stand number. The constructor hands the coordinates and name to
 * Positionsmarke, with "Standnummer: N" as the extra text, and keeps its own copies for the
 * getters. A long press on the marker opens Ort_Info for this location, gated by a flag that
 * setOnLongPressActivated sets and logs.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseEvents;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.Serializable;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;
import melrevel.forchtenberg.com.melrevel.views.Info.Ort_Info;

public class Ort extends Positionsmarke implements Serializable {

    private Context context;

    private final int Ort_ID;
    private final String Bezeichnung;
    private final double Koordinate_Nord;
    private final double Koordinate_Ost;
    private final int Standnummer;
    /**
     * Starts as true in the constructor and is read only by onLongPress.
     */
    private boolean OnLongPressActivated;

    public Ort(Context context, int Ort_ID, String Bezeichnung, double Koordinate_Nord, double Koordinate_Ost, int Standnummer, MapView mapView) {
        // The label is built from the number as given, so a stand number of 0 still shows as
        // "Standnummer: 0"; the second marker text is empty.
        super(context, mapView, "Event", Koordinate_Nord, Koordinate_Ost, Bezeichnung, "", ("Standnummer: " + Integer.toString(Standnummer)));
        this.context = context;

        this.Ort_ID = Ort_ID;
        this.Bezeichnung = Bezeichnung;
        this.Koordinate_Nord = Koordinate_Nord;
        this.Koordinate_Ost = Koordinate_Ost;

        this.Standnummer = Standnummer;

        OnLongPressActivated = true;
    }

    // ########################
    // ##      Getter        ##
    // ########################

    public int getOrt_ID() {
        return Ort_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

    public double getKoordinate_Nord() {
        return Koordinate_Nord;
    }

    public double getKoordinate_Ost() {
        return Koordinate_Ost;
    }

    public int getStandnummer() {
        return Standnummer;
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        // Acts only when the press hits this marker and the flag is set; the Intent carries just
        // Ort_ID under the key "Ort_objekt".
        if (hitTest(event, mapView) && OnLongPressActivated == true) {
            Datenlogger.writeFile(context, "Help LongPress Ort", "LongPress Ort ausgelöst");
            Intent myIntent = new Intent(context, Ort_Info.class);
            myIntent.putExtra("Ort_objekt", Ort_ID);
            context.startActivity(myIntent);
        }
        // Returns false in every case, so the press stays unconsumed for other overlays.
        return false;
    }

    public void setOnLongPressActivated(boolean LongPressActivated) {
        // The ID and new value are logged before the flag changes.
        Datenlogger.writeFile(context, "setOnLongPressActivated", "OrtID: " + Ort_ID + "    setOnLongPressActivated: " + LongPressActivated);
        OnLongPressActivated = LongPressActivated;
    }
}
