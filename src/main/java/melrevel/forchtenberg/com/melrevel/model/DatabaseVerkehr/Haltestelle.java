/*
 * Represents a bus stop as a map marker. The constructor passes position, label and town name to
 * the Positionsmarke superclass, and keeps the ID, label, coordinates and a Stadt built from town
 * ID and name. A long press that hits the marker opens the Haltestelle_Info activity with the
 * stop's ID, unless setOnLongPressActivated(false) has switched this off. getPositionsmarke
 * returns the object itself unchanged.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.Serializable;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;
import melrevel.forchtenberg.com.melrevel.views.Info.Haltestelle_Info;

//diese Einheit beschreibt eine Bushaltestelle
public class Haltestelle extends Positionsmarke implements Serializable {

    /**
     * transient, so serialization skips it and a deserialized copy holds null. onLongPress uses it
     * both for logging and to start the activity.
     */
    private transient Context context;
    /**
     * Starts as true and only setOnLongPressActivated changes it. It gates the activity launch,
     * not the hit test.
     */
    private boolean OnLongPressActivated;
    //Attribute einer Haltestelle
    private final int Haltestelle_ID;
    private final String Bezeichnung;
    private final Stadt StadtObjekt;
    private final double Koordinate_Nord;
    private final double Koordinate_Ost;

    public Haltestelle(Context context, int Haltestelle_ID, String Bezeichnung, double Koordinate_Nord, double Koordinate_Ost, int Stadt_ID, String Ortsname, MapView mv) {
        super(context, mv, "Haltestelle", Koordinate_Nord, Koordinate_Ost, Bezeichnung, Ortsname, "");
        this.context = context;
        //Ereignis bei lang druecken der Haltestelle im onLongPressActivated
        OnLongPressActivated = true;
        this.Haltestelle_ID = Haltestelle_ID;
        this.Bezeichnung = Bezeichnung;
        this.Koordinate_Nord = Koordinate_Nord;
        this.Koordinate_Ost = Koordinate_Ost;
        this.StadtObjekt = new Stadt(Stadt_ID, Ortsname);
    }

    @Override
    public boolean onLongPress(MotionEvent e, MapView mapView){
        if(hitTest(e, mapView)){
            if (OnLongPressActivated) {
                Datenlogger.writeFile(context, "Help LongPress Haltestelle", "LongPress Haltestelle ausgelöst");
                Intent launchNewIntent = new Intent(context, Haltestelle_Info.class);
                launchNewIntent.putExtra("Haltestelle_ID", this.Haltestelle_ID);
                context.startActivity(launchNewIntent);
            }
        }
        // Returns false whether or not the marker was hit, so the event is never reported as
        // consumed.
        return false;
    }

    public void setOnLongPressActivated(boolean onLongPressActivated) {
        OnLongPressActivated = onLongPressActivated;
    }

    public int getHaltestelle_ID() {
        return Haltestelle_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

    public double getKoordinateNord() {
        return Koordinate_Nord;
    }

    public double getKoordinateOst() {
        return Koordinate_Ost;
    }

    public int getStadt_ID() {
        return StadtObjekt.getStadt_ID();
    }

    public String getStadtName() {
        return StadtObjekt.getName();
    }

    public Positionsmarke getPositionsmarke(Context context, final MapView mapView) {
        return this;
    }
}
