/*
 * Represents a scheduled event as a map marker. The constructor passes the location's coordinates
 * and texts to Positionsmarke, and also wraps the location fields in an Ort object that all the
 * location getters read from. Start and end are kept as Unix times, and Datumsrechner turns them
 * into day and clock strings on each call. A long press on the marker opens Event_Info for this
 * event, unless setOnLongPressActivated(false) has switched that off.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseEvents;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.Serializable;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.helper.Datumsrechner;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;
import melrevel.forchtenberg.com.melrevel.views.Info.Event_Info;

public class Event extends Positionsmarke implements Serializable {

    private final int Event_ID;
    private final String Kurzbezeichnung;
    private final String Bezeichnung;
    private final String Veranstalltung;
    private final long Startzeit;                    // Unixzeit
    private final long Endzeit;                        // Unixzeit
    /**
     * Built from the same constructor arguments as the marker position, so
     * getOrtKoordinateNord/Ost match where the marker is drawn; in this class it is only read by
     * the getOrt* getters.
     */
    private final Ort OrtObjekt;
    /**
     * Gate checked by onLongPress; it starts as true and changes only through
     * setOnLongPressActivated.
     */
    private boolean OnLongPressActivated;
    private Context context;

    public Event(Context context, int Event_ID, String Kurzbezeichnung, String Bezeichnung, String Veranstalltung, long Startzeit, long Endzeit,
                 int Ort_ID, String Ort_Bezeichnung, double Ort_Koordinate_Nord, double Ort_Koordinate_Ost, int Ort_Standnummer, MapView mapView) {

        // The marker title is the event's Bezeichnung, with Veranstalltung and the location name
        // as its further texts; it sits on the location's coordinates.
        super(context, mapView, "Event", Ort_Koordinate_Nord, Ort_Koordinate_Ost, Bezeichnung, Veranstalltung, Ort_Bezeichnung);

        this.Event_ID = Event_ID;
        this.Kurzbezeichnung = Kurzbezeichnung;
        this.Bezeichnung = Bezeichnung;
        this.Veranstalltung = Veranstalltung;

        this.Startzeit = Startzeit;
        this.Endzeit = Endzeit;

        OrtObjekt = new Ort(context, Ort_ID, Ort_Bezeichnung, Ort_Koordinate_Nord, Ort_Koordinate_Ost, Ort_Standnummer, mapView);

        OnLongPressActivated = true;

        this.context = context;

    }

    // ########################
    // ##      Getter        ##
    // ########################

    public int getEvent_ID() {
        return Event_ID;
    }

    public String getKurzbezeichnung() {
        return Kurzbezeichnung;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

    public String getVeranstalltung() {
        return Veranstalltung;
    }

    /**
     * Uses only Startzeit, so an event that runs past midnight still reports the day it starts.
     */
    public String getTag() {
        Datumsrechner d = new Datumsrechner();
        return d.UnixzuDatum(Startzeit);
    }

    public String getStartzeit() {
        Datumsrechner d = new Datumsrechner();
        return d.UnixzuUhrzeit(Startzeit);
    }

    public String getEndzeit() {
        Datumsrechner d = new Datumsrechner();
        return d.UnixzuUhrzeit(Endzeit);
    }

    /**
     * Unlike the formatted getters, these return the stored Unix number unchanged.
     */
    public long getEndzeitLong() {
        return Endzeit;
    }

    public long getStartzeitLong() {
        return Startzeit;
    }

    public int getOrt_ID() {
        return OrtObjekt.getOrt_ID();
    }

    public String getOrtBezeichnung() {
        return OrtObjekt.getBezeichnung();
    }

    public double getOrtKoordinateNord() {
        return OrtObjekt.getKoordinate_Nord();
    }

    public double getOrtKoordinateOst() {
        return OrtObjekt.getKoordinate_Ost();
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        // Acts only when the press hits this marker and long presses are enabled; only the integer
        // ID goes into the Intent under "Event_objekt", not the object itself.
        if (hitTest(event, mapView) && OnLongPressActivated == true) {
            Datenlogger.writeFile(context, "Help LongPress Event", "LongPress Event ausgelöst");
            Intent myIntent = new Intent(context, Event_Info.class);
            myIntent.putExtra("Event_objekt", Event_ID);
            context.startActivity(myIntent);
        }
        // Returns false even after starting the activity, so the press is not reported as consumed
        // and other overlays still receive it.
        return false;
    }

    public void setOnLongPressActivated(boolean LongPressActivated) {
        // Each change is logged with the event ID before the flag is set.
        Datenlogger.writeFile(context, "setOnLongPressActivated", "EventID: " + Event_ID + "    setOnLongPressActivated: " + LongPressActivated);
        OnLongPressActivated = LongPressActivated;
    }
}
