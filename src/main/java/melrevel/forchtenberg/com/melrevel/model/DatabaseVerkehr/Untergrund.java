/*
 * Holds a surface type as an unchanging pair of numeric ID and Bezeichnung text, both set once in
 * the constructor and only read back through getters.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import java.io.Serializable;

public class Untergrund implements Serializable {
    private final int Untergrund_ID;
    private final String Bezeichnung;

    public Untergrund(int untergrund_ID, String Bezeichnung) {
        Untergrund_ID = untergrund_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getUntergrund_ID() {
        return Untergrund_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }
}
