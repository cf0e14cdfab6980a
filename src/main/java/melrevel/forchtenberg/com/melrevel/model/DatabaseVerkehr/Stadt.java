/*
 * Immutable ID-and-name pair for a town, built inside Haltestelle and Parkplatz from the town ID
 * and name passed to their constructors.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr;

import java.io.Serializable;

public class Stadt implements Serializable {

    private final int Stadt_ID;
    private final String Name;

    public Stadt(int Stadt_ID, String Name) {
        this.Stadt_ID = Stadt_ID;
        this.Name = Name;
    }

    public int getStadt_ID() {
        return Stadt_ID;
    }

    public String getName() {
        return Name;
    }


}
