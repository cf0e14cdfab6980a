/*
 * Immutable ingredient record with an ID and a name; Waren keeps a list of these and joins their
 * IDs or names into comma-separated strings.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseStand;

import java.io.Serializable;

public class Inhaltsstoffe implements Serializable {
    private final int Stoff_ID;
    private final String Bezeichnung;

    public Inhaltsstoffe(int Stoff_ID, String Bezeichnung){
        this.Stoff_ID = Stoff_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getStoff_ID() {
        return Stoff_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }
}
