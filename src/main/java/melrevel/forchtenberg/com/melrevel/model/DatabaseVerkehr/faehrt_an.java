/*
 * Represents one stop event: a long time value Zeit paired with the Haltestelle built from the
 * stop data passed to the constructor. The stop getters simply delegate to that Haltestelle, while
 * getTag and getZeit turn Zeit into date and time text through Datumsrechner. Both fields are
 * final, so an instance does not change after it is constructed.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import android.content.Context;

import java.io.Serializable;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.helper.Datumsrechner;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;

public class faehrt_an implements Serializable {
    private final long Zeit;
    private final Haltestelle Haltestelle_Objekt;
    private transient Context context;

    public faehrt_an(Context context, long Zeit, int Haltestelle_ID, String Bezeichnung,
                     double KoordinateNord, double KoordinateOst, int Stadt_ID, String StadtName,
                     MapView mMapviewosmdroid) {
        // The Context is kept for the stop object built next; it is transient, as in Haltestelle,
        // so a serialized stop time leaves it out.
        this.context = context;
        this.Zeit = Zeit;
        Haltestelle_Objekt = new Haltestelle(this.context, Haltestelle_ID, Bezeichnung, KoordinateNord,
                KoordinateOst, Stadt_ID, StadtName, mMapviewosmdroid);
    }

    /**
     * Formats Zeit as a date; a fresh Datumsrechner is created on every call, so nothing is cached
     * between calls.
     */
    public String getTag() {
        Datumsrechner DR = new Datumsrechner();
        return DR.UnixzuDatum(Zeit);
    }

    public String getZeit() {
        Datumsrechner DR = new Datumsrechner();
        return DR.UnixzuUhrzeit(Zeit);
    }

    /**
     * Returns the raw value that getTag and getZeit format.
     */
    public long getZeitLong() {
        return Zeit;
    }

    public int getHaltestelleID() {
        return Haltestelle_Objekt.getHaltestelle_ID();
    }

    public String getHaltestelleBezeichnung() {
        return Haltestelle_Objekt.getBezeichnung();
    }

    public double getHaltestelleKoordinateNord() {
        return Haltestelle_Objekt.getKoordinateNord();
    }

    public double getHaltestelleKoordinateOst() {
        return Haltestelle_Objekt.getKoordinateOst();
    }

    public int getHaltestelleStadtID() {
        return Haltestelle_Objekt.getStadt_ID();
    }

    public String getHaltestelleStadtName() {
        return Haltestelle_Objekt.getStadtName();
    }

    /**
     * Uses the Context and MapView passed here, not the ones given to the constructor, and lets
     * the Haltestelle build the marker.
     */
    public Positionsmarke getPositionsmarke(Context context, MapView mMapviewosmdroid) {
        return Haltestelle_Objekt.getPositionsmarke(context, mMapviewosmdroid);
    }
}
