/*
 * Immutable stand category with an ID and a name; Stand joins the names, and getStandBildID picks
 * the marker icon from which names appear.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseStand;

import java.io.Serializable;

public class Kategorie implements Serializable {
    private final int Kategorie_ID;
    private final String Bezeichnung;

    public Kategorie(int Kategorie_ID, String Bezeichnung){
        this.Kategorie_ID = Kategorie_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getKategorie_ID() {
        return Kategorie_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }
}
