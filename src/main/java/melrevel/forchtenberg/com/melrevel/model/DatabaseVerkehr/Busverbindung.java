/*
 * Models one bus connection by ID and label, and holds its ordered stop entries (faehrt_an) and
 * its special features, both loaded on request from VerkehrDataSource. Callers must run
 * Fuelle_faehrt_an_vector and Fuelle_Besonderheit_vector first. Each fill sets a flag that the
 * getters check; until then every getter logs via Datenlogger and returns an empty or zero value.
 * Start and end getters read the first and last stop entry, positional getters read the entry at a
 * caller-given index, and the feature getters join labels or IDs into comma-separated strings.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import android.content.Context;

import java.io.Serializable;
import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;

//Diese Einheit bildet eine Busverbindung ab
public class Busverbindung implements Serializable{

    /**
     * Not used; logging goes through Datenlogger with literal tags instead.
     */
    private static final String LOG_TAG = Busverbindung.class.getSimpleName();
    //Attribute einer Busverbindung
    private final int Bus_ID;
    private final String Bezeichnung;
    /**
     * Each flag turns true only in its fill method and never goes back to false. It records that
     * loading ran, not that anything was found.
     */
    private boolean faehrtanVectorverbunden, BesonderheitVectorverbunden;
    private Vector<Besonderheit> Besonderheit_vector;
    /**
     * Stop entries in the order the data source returns them; index 0 is treated as the start of
     * the trip and the last index as its end.
     */
    private Vector<faehrt_an> faehrt_an_vector;



    /**
     * Both vectors start empty, so getters called before filling, or the first and last stop
     * getters on a connection without stops, log a message and return "", 0 or 0.00 instead of
     * reading an element.
     */
    public Busverbindung(int Bus_ID, String Bezeichnung) {
        this.Bus_ID = Bus_ID;
        this.Bezeichnung = Bezeichnung;
        //Vectoren anfangs mit 0 initalisieren
        faehrtanVectorverbunden = false;
        BesonderheitVectorverbunden = false;
        this.Besonderheit_vector = new Vector<Besonderheit>();
        this.faehrt_an_vector = new Vector<faehrt_an>();
    }

    //Funktion zum Fuellen des faehrtan-Vektors
    public void Fuelle_faehrt_an_vector(VerkehrDataSource datasource, Context context, MapView mv){
        // The field is replaced by the vector the data source returns, given the current vector,
        // an empty string, this connection's ID and the map view. A repeated call passes the
        // already filled vector back in.
        this.faehrt_an_vector = datasource.createfaehrtanVector(context, faehrt_an_vector, "", this.Bus_ID, mv);
        faehrtanVectorverbunden = true;
    }

    //Funktion zum Fuellen des Besonderheitvektors
    public void Fuelle_Besonderheit_vector(VerkehrDataSource datasource, Context context){
        // Same pattern for features: the returned vector replaces the field, and the flag is set
        // even when that vector is empty.
        this.Besonderheit_vector = datasource.createBesonderheitVector(context, Besonderheit_vector, "", this.Bus_ID);
        BesonderheitVectorverbunden = true;
    }

    //Get-Methoden, die Infos aus dem Vector zurueckgeben

    public String getTag(Context context){
        // The flag only says the vector was filled; a connection without stops gets the empty
        // fallback as well.
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            return faehrt_an_vector.get(0).getTag();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getTag", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }

    public String getAnfangsstation(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            // The start stop's label comes from index 0; the start town and departure time getters
            // read the same entry.
            return faehrt_an_vector.get(0).getHaltestelleBezeichnung();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getAnfangsstation", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }

    public String getAnfangsort(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            return faehrt_an_vector.get(0).getHaltestelleStadtName();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getAnfangsort", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }

    public String getEndstation(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            // Reads the last entry; with three stops this is index 2.
            return faehrt_an_vector.get(faehrt_an_vector.size()-1).getHaltestelleBezeichnung();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getEndstation", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }

    public String getEndort(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            return faehrt_an_vector.get(faehrt_an_vector.size()-1).getHaltestelleStadtName();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getEndort", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }


    public String getAnfangsstationAbfahrtszeit(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            return faehrt_an_vector.get(0).getZeit();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getAnfangsstationAbfahrtszeit", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }

    public long getAnfangsstationAbfahrtszeitLong(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            // Numeric form of the start time, taken from getZeitLong. It is 0 both when the vector
            // is unfilled and when it is empty, so callers cannot tell those cases from a real 0.
            return faehrt_an_vector.get(0).getZeitLong();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getAnfangsstationAbfahrtszeitLong", "FaehrtAn Vector noch nicht gefüllt!");
            return 0;
        }
    }

    public String getEndstationAnkunftszeit(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            // The arrival time is the time of the last stop entry, paired with
            // getAnfangsstationAbfahrtszeit from index 0. For a one-stop connection both read the
            // same entry.
            return faehrt_an_vector.get(faehrt_an_vector.size()-1).getZeit();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getEndstationAnkunftszeit", "FaehrtAn Vector noch nicht gefüllt!");
            return "";
        }
    }

    public long getEndstationAnkunftszeitLong(Context context){
        if (faehrtanVectorverbunden && !faehrt_an_vector.isEmpty()){
            return faehrt_an_vector.get(faehrt_an_vector.size()-1).getZeitLong();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getEndstationAnkunftszeitLong", "FaehrtAn Vector noch nicht gefüllt!");
            return 0;
        }
    }


    public int getHaltestellenAnzahl(Context context){
        // Only the flag is checked, so a filled but empty vector returns 0 without logging, the
        // same value as the unfilled case.
        if (faehrtanVectorverbunden){
            return faehrt_an_vector.size();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestellenAnzahl", "FaehrtAn Vector noch nicht gefüllt!");
            return 0;
        }
    }

    public int getBus_ID() {
        return Bus_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

    public int getBesonderheitAnzahl(Context context){
        // Size of the feature vector once filled. Before filling it returns 0 with a log entry;
        // when no features were found it returns 0 without one.
        if (BesonderheitVectorverbunden){
            return Besonderheit_vector.size();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getBesonderheitAnzahl", "BesonderheitVector noch nicht gefüllt!");
            return 0;
        }
    }


    public String getBesonderheit(Context context){
        String Besonderheiten = "";
        if (BesonderheitVectorverbunden){
            for (int i = 0; i < Besonderheit_vector.size(); i++){
                Besonderheiten = Besonderheiten + Besonderheit_vector.elementAt(i).getBezeichnung();
                // Appends ", " after every label but the last, so labels A, B, C give "A, B, C". A
                // filled but empty vector gives "" with no log entry.
                if (i != Besonderheit_vector.size()-1) Besonderheiten = Besonderheiten + ", ";
            }
            return Besonderheiten;
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getBesonderheit", "BesonderheitVector noch nicht gefüllt!");
            return "";
        }
    }

    public String getBesonderheitenIDString(Context context){
        String BesonderheitenIDString = "";
        if (BesonderheitVectorverbunden){
            for (int i = 0; i < Besonderheit_vector.size(); i++){
                // Same join over the numeric IDs; for example, IDs 3 and 7 give "3, 7".
                BesonderheitenIDString = BesonderheitenIDString + Integer.toString(Besonderheit_vector.elementAt(i).getBesonderheit_ID());
                if (i != Besonderheit_vector.size()-1) BesonderheitenIDString = BesonderheitenIDString + ", ";
            }
            return BesonderheitenIDString;
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getBesonderheitenIDString", "BesonderheitVector noch nicht gefüllt!");
            return "";
        }
    }

    public String getZeit(Context context, int position){
        if (faehrtanVectorverbunden){
            // The position is not range-checked here. Outside 0 to size-1, Vector.get throws
            // ArrayIndexOutOfBoundsException; only the unfilled case falls back to "".
            return faehrt_an_vector.get(position).getZeit();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getZeit", "faehrt_an_vector noch nicht gefüllt!");
            return "";
        }
    }

    public int getHaltestelleID(Context context, int position){
        if (faehrtanVectorverbunden){
            // Same index rule as getZeit; the unfilled fallback is 0.
            return faehrt_an_vector.get(position).getHaltestelleID();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestelleID", "faehrt_an_vector noch nicht gefüllt!");
            return 0;
        }
    }

    public String getHaltestelleBezeichnung(Context context, int position){
        if (faehrtanVectorverbunden){
            // Label of the stop at the index. Unlike getAnfangsstation this does not check for an
            // empty vector, so on a filled but empty vector any index throws.
            return faehrt_an_vector.get(position).getHaltestelleBezeichnung();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestelleBezeichnung", "faehrt_an_vector noch nicht gefüllt!");
            return "";
        }
    }

    public double getHaltestelleKoordinateNord(Context context, int position){
        if (faehrtanVectorverbunden){
            // Coordinate of the stop at the index, with the same index rule; returns 0.00 when
            // unfilled.
            return faehrt_an_vector.get(position).getHaltestelleKoordinateNord();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestelleKoordinateNord", "faehrt_an_vector noch nicht gefüllt!");
            return 0.00;
        }
    }

    public double getHaltestelleKoordinateOst(Context context, int position){
        if (faehrtanVectorverbunden){
            return faehrt_an_vector.get(position).getHaltestelleKoordinateOst();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestelleKoordinateOst", "faehrt_an_vector noch nicht gefüllt!");
            return 0.00;
        }
    }


    public int getHaltestelleStadtID(Context context, int position){
        // Town ID of the stop at the index, with the same index rule; returns 0 when unfilled.
        if (faehrtanVectorverbunden){
            return faehrt_an_vector.get(position).getHaltestelleStadtID();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestelleStadtID", "faehrt_an_vector noch nicht gefüllt!");
            return 0;
        }
    }

    public String getHaltestelleStadtName(Context context, int position){
        if (faehrtanVectorverbunden){
            // Town name of the stop at the index, with the same index rule; returns "" when
            // unfilled.
            return faehrt_an_vector.get(position).getHaltestelleStadtName();
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getHaltestelleStadtName", "faehrt_an_vector noch nicht gefüllt!");
            return "";
        }
    }



    public faehrt_an getfaehrt_an_objekt(int position, Context context){
        if (faehrtanVectorverbunden){
            // Unlike the other positional getters, the index is checked here, so an out-of-range
            // position logs "Index stimmt nicht!" instead of throwing.
            if (position >= 0 && position < faehrt_an_vector.size() && faehrtanVectorverbunden){
                return faehrt_an_vector.elementAt(position);
            }
            else{
                Datenlogger.writeFile(context, "Busverbindung getfaehrt_an_objekt", "Index stimmt nicht!");
            }
        }
        else{
            Datenlogger.writeFile(context, "Busverbindung getfaehrt_an_objekt", "faehrt_an_vector noch nicht gefüllt!");
        }
        // Both failure paths end here and get a new fallback faehrt_an built with zeros, empty
        // strings and a null last argument. It is not stored, so each failing call creates a fresh
        // one.
        return new faehrt_an(context,0L,0,"",0.00, 0.00, 0, "", null);
    }

}
