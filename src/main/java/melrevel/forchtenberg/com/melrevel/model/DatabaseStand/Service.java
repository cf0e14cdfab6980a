/*
 * Immutable service with an ID and a name; any loaded Service makes a Stand open Service_Info on
 * long press and choose a service icon.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseStand;

import java.io.Serializable;

public class Service implements Serializable {
    private final int Service_ID;
    private final String Bezeichnung;

    public Service(int Service_ID, String Bezeichnung) {
        this.Service_ID = Service_ID;
        this.Bezeichnung = Bezeichnung;
    }

    public int getService_ID() {
        return Service_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

}
