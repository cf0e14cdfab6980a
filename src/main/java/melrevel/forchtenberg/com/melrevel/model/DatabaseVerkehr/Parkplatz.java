/*
 * Represents a parking lot as a map marker, holding its data together with type, surface and town
 * objects built from the ID and label pairs passed in. Restrictions arrive separately:
 * Fuelle_Einschraenkung_vector must run before getEinschraenkungBezeichnung or getPositionsmarke
 * can list them; otherwise the text is empty and a log entry is written. getPositionsmarke
 * rewrites the marker's snippet and sub-description from the type, restrictions and space count
 * before returning the object. A long press on the marker opens Parkplatz_Info with the lot's ID
 * unless that is disabled.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.Serializable;
import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;
import melrevel.forchtenberg.com.melrevel.views.Info.Parkplatz_Info;

public class Parkplatz  extends Positionsmarke implements Serializable {

    /**
     * transient, so serialization skips it and a deserialized copy holds null. The long press
     * handler and the logging in setOnLongPressActivated both use it.
     */
    private transient Context context;
    //Attribute eines Parkplatzes
    private final int Parkplatz_ID;
    private final String Bezeichnung;
    private final double Koordinate_Nord;
    private final double Koordinate_Ost;
    private final String Adresse;
    private final int Anzahl_Parkplaetze;
    private final int Freie_Parkplaetze;
    private final Untergrund UntergrundObjekt;
    private final Stadt StadtObjekt;
    private final ParkplatzTyp ParkTyp;
    private Vector<Einschraenkung> Einschraenkung_vector;
    /**
     * Set by Fuelle_Einschraenkung_vector. Until then the restriction text is empty and each
     * request for it writes a log entry.
     */
    private boolean EinschraenkungVectorVerbunden;
    private boolean OnLongPressActivated;

    public Parkplatz(Context context, int Parkplatz_ID, String Bezeichnung, double Koordinate_Nord, double Koordinate_Ost, String Adresse, int Anzahl_Parkplaetze, int Freie_Parkplaetze, int Untergrund_ID, String Untergrund_Bezeichnung, int Stadt_ID, String Stadt_Bezeichnung, int ParkplatzTyp_ID, String ParkplatzTyp_Bezeichnung, MapView mv) {
        // Unlike Haltestelle, the first text argument is the parking type label rather than a
        // fixed string. The last argument is the same space-count text that getPositionsmarke sets
        // later; for example, 25 spaces give "25 Parkplätze".
        super(context,mv, ParkplatzTyp_Bezeichnung, Koordinate_Nord, Koordinate_Ost, Bezeichnung, "", Integer.toString(Anzahl_Parkplaetze)+" Parkplätze");
        this.context = context;
        this.Parkplatz_ID = Parkplatz_ID;
        this.Bezeichnung = Bezeichnung;
        this.Koordinate_Nord = Koordinate_Nord;
        this.Koordinate_Ost = Koordinate_Ost;
        this.Adresse = Adresse;
        this.Anzahl_Parkplaetze = Anzahl_Parkplaetze;
        this.Freie_Parkplaetze = Freie_Parkplaetze;
        this.UntergrundObjekt = new Untergrund(Untergrund_ID, Untergrund_Bezeichnung);
        this.StadtObjekt = new Stadt(Stadt_ID, Stadt_Bezeichnung);
        this.ParkTyp = new ParkplatzTyp(ParkplatzTyp_ID, ParkplatzTyp_Bezeichnung);
        this.Einschraenkung_vector = new Vector<Einschraenkung>();
        EinschraenkungVectorVerbunden = false;
        //Ereignis bei lang druecken der Parkplatzes im onLongPressActivated
        OnLongPressActivated = true;
    }

    @Override
    //Funktion bei lang druecken der Parkplatzes
    public boolean onLongPress(MotionEvent e, MapView mapView){
        if(hitTest(e, mapView)){
            if (OnLongPressActivated) {
                Datenlogger.writeFile(context, "Help LongPress Parkplatz", "LongPress Parkplatz ausgelöst");
                //weiterleiten zu Parkplatz_Info
                Intent launchNewIntent = new Intent(context, Parkplatz_Info.class);
                launchNewIntent.putExtra("Parkplatz_ID", this.Parkplatz_ID);
                context.startActivity(launchNewIntent);
            }
        }
        // Returns false in every case, so the event is never reported as consumed.
        return false;
    }

    public void setOnLongPressActivated(boolean onLongPressActivated) {
        // Every call is logged with the lot's ID and the new value, even when the value does not
        // change.
        Datenlogger.writeFile(context, "setOnLongPressActivated", "ParkplatzID: " + this.Parkplatz_ID + "    setOnLongPressActivated: " + onLongPressActivated);
        OnLongPressActivated = onLongPressActivated;
    }

    public void Fuelle_Einschraenkung_vector(VerkehrDataSource datasource, Context context){
        // Unlike in Busverbindung, the field is not reassigned from this call, so restrictions
        // reach Einschraenkung_vector only through what the data source adds to the passed vector.
        // The flag is set afterwards even if nothing was added.
        datasource.createEinschraenkungenVector(context, Einschraenkung_vector, "", this.Parkplatz_ID);
        EinschraenkungVectorVerbunden = true;
    }

    public int getParkplatz_ID() {
        return Parkplatz_ID;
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

    public String getAdresse() {
        return Adresse;
    }

    public int getAnzahl_Parkplaetze() {
        return Anzahl_Parkplaetze;
    }

    public int getFreie_Parkplaetze() {
        return Freie_Parkplaetze;
    }

    public String getUntergrundBezeichnung() {
        return UntergrundObjekt.getBezeichnung();
    }

    public int getStadt_ID(){
        return StadtObjekt.getStadt_ID();
    }

    public String getStadtName(){
        return StadtObjekt.getName();
    }

    public int getParkplatzTyp_ID(){
        return ParkTyp.getParkplatzTyp_ID();
    }

    public String getParkplatzTyp_Bezeichnung() {
        return ParkTyp.getBezeichnung();
    }

    public String getEinschraenkungBezeichnung(Context context) {
        String Einschraenkungen = "";
        if (EinschraenkungVectorVerbunden) {
            for (int i = 0; i < Einschraenkung_vector.size(); i++) {
                Einschraenkungen = Einschraenkungen + Einschraenkung_vector.elementAt(i).getBezeichnung();
                // A separator follows every label but the last, so labels X, Y give "X, Y". A
                // filled but empty vector gives "" without logging.
                if (i != Einschraenkung_vector.size() - 1) Einschraenkungen = Einschraenkungen + ", ";
            }
            return Einschraenkungen;
        } else {
            Datenlogger.writeFile(context, "Parkplatz getEinschraenkungBezeichnung", "EinschraenkungVector noch nicht gefüllt!");
            return "";
        }
    }

    public int getUntergrundID() {
        return UntergrundObjekt.getUntergrund_ID();
    }

    public Positionsmarke getPositionsmarke(Context context, final MapView mapView) {
        String ParkplatzBeschreibung = this.ParkTyp.getBezeichnung();
        // When the vector is not yet filled, the first call logs and returns "", so the second
        // call is skipped; otherwise the list is joined twice. With type T and restrictions X, Y
        // the snippet becomes "T<br>X, Y"; without restrictions it is just "T".
        if (getEinschraenkungBezeichnung(context).length() > 0)  {
            ParkplatzBeschreibung = ParkplatzBeschreibung + "<br>";
            ParkplatzBeschreibung = ParkplatzBeschreibung + getEinschraenkungBezeichnung(context);
        }
        setSnippet(ParkplatzBeschreibung);
        setSubDescription(Integer.toString(this.Anzahl_Parkplaetze)+" Parkplätze");
        return this;
    }
}
