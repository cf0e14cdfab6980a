package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import android.content.Context;

import java.io.Serializable;
import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.database.VerkehrDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;

/**
 * A street of the traffic data, with its town and, once loaded, the restrictions on it;
 * serializable so it can be handed between screens.
 */
public class Strasse implements Serializable {
    private final int Straße_ID;
    private final String Straßennamen;
    private final String Anfangspunkt;
    private final String Endpunkt;
    private final Stadt StadtObjekt;
    /**
     * Starts empty and is reassigned by each Fuelle_Einschraenkung_vector call. Calling it again
     * reloads from the database.
     */
    private Vector<Einschraenkung> Einschraenkung_vector;
    /**
     * Stays false until Fuelle_Einschraenkung_vector has run, so the getters can tell "not loaded"
     * from "no restrictions".
     */
    private boolean  Einschraenkung_Verbunden; //Kontroll Variable um zu erkennen ob der Vector gefüllt worden ist


    public Strasse(int Straße_ID, String Straßennamen, String Anfangspunkt, String Endpunkt, int Stadt_ID, String StadtName) {
        this.Straße_ID = Straße_ID;
        // The name, start and end parameters are not stored; these three fields always hold the
        // fixed text.
        this.Straßennamen = "Muss noch SQL rein";
        this.Anfangspunkt = "Muss noch SQL rein";  //Muss noch SQL rein
        this.Endpunkt = "Muss noch SQL rein";
        StadtObjekt = new Stadt(Stadt_ID, StadtName); //Dieses Objekt hat nur eine ID und einen Namen, sollte ausreichen
        Einschraenkung_vector = new Vector<Einschraenkung>();
        // The getters return an empty string until Fuelle_Einschraenkung_vector has run at least
        // once.
        Einschraenkung_Verbunden = false;
    }

    //befüllt mit Hilfe des DatasourceVerkehr die Einschränkungen in einen Vector an der Straße gebunden.
    //um immer den Vector bereit zu halten ohne immer wieder in die Datenbank zugreifen zu müssen.
    public void Fuelle_Einschraenkung_vector(VerkehrDataSource datasourceVerkehr, Context context) {
        // Remembers whether the caller already had the database open, so only a connection opened
        // here is closed again.
        boolean Offen = datasourceVerkehr.IstGeoffnet();
        if(!Offen) {
            Datenlogger.writeFile(context, "Straße Fuelle_Einschraenkung_vector", "Öffne Datenbank!");
            datasourceVerkehr.open();
        }
        // The current vector is passed in and the result replaces it.
        Einschraenkung_vector = datasourceVerkehr.createStrasseEinschraenkungenVector(Einschraenkung_vector, "", Straße_ID);
        // Uses the same saved flag as the open above, so a connection the caller opened stays open
        // for its later queries.
        if(!Offen) {
            Datenlogger.writeFile(context, "Straße Fuelle_Einschraenkung_vector", "Schließe Datenbank!");
            datasourceVerkehr.close();
        }
        // Set only after the load, so a failure before this line leaves the flag false.
        Einschraenkung_Verbunden = true;
    }

    public int getStraße_ID() {
        return Straße_ID;
    }

    public String getStraßennamen() {
        return Straßennamen;
    }

    public String getAnfangspunkt() {
        return Anfangspunkt;
    }

    public String getEndpunkt() {
        return Endpunkt;
    }

    /**
     * Served from the Stadt built in the constructor, without any database access.
     */
    public int getStadt_ID() {
        return StadtObjekt.getStadt_ID();
    }

    public String getStadtName() {
        return StadtObjekt.getName();
    }

    //gibt die Bezeichnungen der Einschränkungen zurück
    //Wenn keine Einschränkungen an der Straße vorhanden sind dann wird ein leerer String zurück gegeben
    public String getEinschraenkungBezeichnung(Context context) {
        // Example: restrictions "A" and "B" give "A, B"; the separator is left off after the last
        // entry.
        String RK = "";
        // Before loading, this returns "" just as a loaded street without restrictions does. Only
        // the log entry tells the two apart.
        if(Einschraenkung_Verbunden) {
            // An empty loaded vector skips the loop and returns "" without logging.
            for(int i = 0; i < Einschraenkung_vector.size(); i++) {
                RK += Einschraenkung_vector.elementAt(i).getBezeichnung();
                if(i != (Einschraenkung_vector.size()-1)) {
                    RK += ", ";
                }
            }
        } else {
            Datenlogger.writeFile(context, "Straße getEinschraenkungBezeichnung", "Einschraenkung Vector noch nicht gefüllt!");
        }
        return RK;
    }

    //gibt die IDs der Einschränkungen zurück
    public String getEinschraenkungID(Context context) {
        // Unlike the labels, every ID gets a trailing separator, e.g. IDs 3 and 7 give "3, 7, ".
        // Returns an empty string when nothing is loaded, without logging.
        String RK = "";
        if (Einschraenkung_Verbunden) {
            for (int i = 0; i < Einschraenkung_vector.size(); i++) {
                // Example: IDs 3 and 7 give "3, 7, ". Callers splitting this string get an empty
                // last part.
                RK += Integer.toString(Einschraenkung_vector.elementAt(i).getEinschraenkung_ID());
                RK += ", ";
            }
        }
        return RK;
    }
}
