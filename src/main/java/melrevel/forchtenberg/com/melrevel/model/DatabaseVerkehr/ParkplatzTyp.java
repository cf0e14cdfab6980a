/*
 * Immutable ID-and-label pair for a parking type. Parkplatz builds one from its constructor
 * arguments, and the label also becomes the first line of the marker snippet.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import java.io.Serializable;

public class ParkplatzTyp implements Serializable {

    private final int ParkplatzTyp_ID;
    private final String Bezeichnung;

    public ParkplatzTyp(int ParkplatzTyp_ID, String Bezeichnung) {
        this.ParkplatzTyp_ID = ParkplatzTyp_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getParkplatzTyp_ID() {
        return ParkplatzTyp_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

}
