/*
 * Immutable ID-and-label pair for a parking restriction. Parkplatz collects these in a vector and
 * joins their labels with commas, both for display and for the marker snippet.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import java.io.Serializable;

public class Einschraenkung implements Serializable {

    private final int Einschraenkung_ID;
    private final String Bezeichnung;

    public Einschraenkung(int Einschraenkung_ID, String Bezeichnung) {
        this.Einschraenkung_ID = Einschraenkung_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getEinschraenkung_ID() {
        return Einschraenkung_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

}
