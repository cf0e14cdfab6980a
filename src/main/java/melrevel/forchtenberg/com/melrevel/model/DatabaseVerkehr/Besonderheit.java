/*
 * Immutable pair of a numeric ID and a label for a special feature of a bus connection.
 * Busverbindung joins the labels, or the IDs, of these objects into comma-separated strings.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import java.io.Serializable;

//Einheit, die Besonderheiten von Buslinien enthält
public class Besonderheit implements Serializable {

    private final int Besonderheit_ID;
    private final String Bezeichnung;

    public Besonderheit(int Besonderheit_ID, String Bezeichnung) {
        this.Besonderheit_ID = Besonderheit_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getBesonderheit_ID() {
        return Besonderheit_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

}
