/*
 * Map marker for a market stand that also carries its categories, services and goods. The
 * constructor only sets the fixed fields and three empty lists; each Fuelle_* method loads one
 * list from StandDataSource by Stand_ID and sets a matching *_verbunden flag, and until that flag
 * is set the getters for that list behave as if it were empty. The loaded categories or services
 * then decide the marker picture through getStandBildID or getServiceBildID, and the services
 * decide whether a long press opens Service_Info or Staende_Info. Goods are read by position; most
 * of those getters check the index, logging and returning a fallback when it is out of range.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseStand;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import java.io.Serializable;
import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.StandDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;
import melrevel.forchtenberg.com.melrevel.views.Info.Service_Info;
import melrevel.forchtenberg.com.melrevel.views.Info.Staende_Info;

public class Stand extends Positionsmarke implements Serializable {

    /**
     * Transient, so it is not serialized and is null in a deserialized copy;
     * setOnLongPressActivated, onLongPress and getWarenInhaltsstoffVectorSize use this field,
     * while the goods getters that log take their own Context parameter.
     */
    private transient Context context;

    private final int Stand_ID;
    private final int Standnummer;
    private final String Inhaber;
    /**
     * A plain text field; it is also passed to the marker as its second text.
     */
    private final String Ort;
    private final double Koordinate_Nord;
    private final double Koordinate_Ost;
    private final String Standname;
    private final String Standbeschreibung;

    /**
     * Each flag is set once its Fuelle_* method has run and is never reset here; while it is
     * false, the sizes read 0 and the joined strings read "" whatever the list holds.
     */
    private boolean Kategorie_verbunden;
    private boolean Waren_verbunden;
    private boolean Service_verbunden;

    /**
     * These start empty and are replaced by whatever the StandDataSource call returns in the
     * Fuelle_* methods.
     */
    private Vector<Waren> Waren_vector;
    private Vector<Kategorie> Kategorie_vector;
    private Vector<Service> Service_vector;

    private boolean OnLongPressActivated;

    public Stand(Context context, int stand_ID, int standnummer, String inhaber, String ort, double koordinate_Nord, double koordinate_Ost, String standname, String standbeschreibung, MapView mapView) {
        // The marker title is the stand name, with the Ort text and "Standnummer: N" as further
        // texts; this label is built even for 0, unlike getStandnummerString.
        super(context, mapView, "Stand", koordinate_Nord, koordinate_Ost, standname, ort, ("Standnummer: " + Integer.toString(standnummer)));

        this.context = context;

        this.Kategorie_verbunden = false;
        this.Waren_verbunden = false;
        this.Service_verbunden = false;

        this.Stand_ID = stand_ID;
        this.Standnummer = standnummer;
        this.Inhaber = inhaber;
        this.Ort = ort;
        this.Koordinate_Nord = koordinate_Nord;
        this.Koordinate_Ost = koordinate_Ost;
        this.Standname = standname;
        this.Standbeschreibung = standbeschreibung;

        Waren_vector = new Vector<Waren>();
        Kategorie_vector = new Vector<Kategorie>();
        Service_vector = new Vector<Service>();


        OnLongPressActivated = true;


    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        // Needs both a hit on this marker and the flag set by setOnLongPressActivated.
        if (hitTest(event, mapView) && OnLongPressActivated == true) {
            Datenlogger.writeFile(context, "Help LongPress Stand", "LongPress Stand ausgelöst");
            // Dynamischer Intent-Call: Wenn service-Objekt Werte hat wird Service_Info gestartet sonst Staende_Info
            if (Service_vector.size() > 0) {
                Intent myIntent = new Intent(context, Service_Info.class);
                myIntent.putExtra("StandID", Stand_ID);
                context.startActivity(myIntent);
            } else {
                Intent myIntent = new Intent(context, Staende_Info.class);
                myIntent.putExtra("StandID", Stand_ID);
                context.startActivity(myIntent);
            }
        }
        // Returns false in every case, leaving the press unconsumed for other overlays.
        return false;
    }

    public void setOnLongPressActivated(boolean LongPressActivated) {
        Datenlogger.writeFile(context, "setOnLongPressActivated", "StandID: " + Stand_ID + "    setOnLongPressActivated: " + LongPressActivated);
        OnLongPressActivated = LongPressActivated;
    }

    public void Fuelle_Kategorie_vector(StandDataSource standDataSource, Context context) {
        // The current vector is passed in and the returned one replaces it, with "" as the second
        // argument and Stand_ID selecting the stand; the flag is set afterwards, so it turns true
        // even when the result is empty.
        Kategorie_vector = standDataSource.createKategorieVector(Kategorie_vector, "", Stand_ID);
        Kategorie_verbunden = true;
    }

    public void Fuelle_Service_vector(StandDataSource standDataSource, Context context) {
        // Loading services changes both the long-press target and the icon that getServiceBildID
        // picks.
        Service_vector = standDataSource.createServiceVector(Service_vector, "", Stand_ID);
        Service_verbunden = true;
    }

    public void Fuelle_Waren_vector(StandDataSource standDataSource, Context context) {
        // After this, the position-based goods getters return real values instead of 0, "" or
        // "Upps, Fehler.".
        Waren_vector = standDataSource.createWarenVector(Waren_vector, "", Stand_ID);
        Waren_verbunden = true;

    }


    public int getStand_ID() {
        return Stand_ID;
    }

    public int getStandnummer() {
        return Standnummer;
    }

    public String getStandnummerString() {
        // Numbers of 0 or below give an empty string; for example 12 gives "Standnummer: 12" and 0
        // gives "".
        if (Standnummer > 0) {
            return ("Standnummer: " + Integer.toString(Standnummer));
        } else {
            return "";
        }

    }

    public String getInhaber() {
        return Inhaber;
    }

    public String getOrt() {
        return Ort;
    }

    public double getKoordinateNord() {
        return Koordinate_Nord;
    }

    public double getKoordinateOst() {
        return Koordinate_Ost;
    }

    public String getStandname() {
        return Standname;
    }

    public String getStandbeschreibung() {
        return Standbeschreibung;
    }

    public String getKategorieIDString() {
        String rueckgabeString = "";
        {
            if (Kategorie_verbunden) {
                // Joins the category IDs with ", " placed only between entries, e.g. IDs 3 and 7
                // give "3, 7"; an unloaded or empty list gives "".
                for (int i = 0; i < Kategorie_vector.size(); i++) {
                    rueckgabeString = rueckgabeString + Integer.toString(Kategorie_vector.elementAt(i).getKategorie_ID());
                    if (i != Kategorie_vector.size() - 1) {
                        rueckgabeString = rueckgabeString + ", ";
                    }
                }
            }
        }
        return rueckgabeString;
    }

    public String getKategorieBezeichnungString(Context context) {
        String rueckgabeString = "";
        {
            if (Kategorie_verbunden) {
                for (int i = 0; i < Kategorie_vector.size(); i++) {
                    // getStandBildID pattern-matches its icon rules against this joined name
                    // string.
                    rueckgabeString = rueckgabeString + Kategorie_vector.elementAt(i).getBezeichnung();
                    if (i != Kategorie_vector.size() - 1) {
                        rueckgabeString = rueckgabeString + ", ";
                    }
                }
            }
        }
        return rueckgabeString;
    }

    public String getServiceIDString(Context context) {
        String rueckgabeString = "";
        {
            if (Service_verbunden) {
                for (int i = 0; i < Service_vector.size(); i++) {
                    // Same joining as the category IDs; an unloaded or empty service list gives
                    // "".
                    rueckgabeString = rueckgabeString + Integer.toString(Service_vector.elementAt(i).getService_ID());
                    if (i != Service_vector.size() - 1) {
                        rueckgabeString = rueckgabeString + ", ";
                    }
                }
            }
        }
        return rueckgabeString;
    }

    public String getServiceBezeichnungString(Context context) {
        String rueckgabeString = "";
        {
            if (Service_verbunden) {
                for (int i = 0; i < Service_vector.size(); i++) {
                    // getServiceBildID matches its patterns against this joined text.
                    rueckgabeString = rueckgabeString + Service_vector.elementAt(i).getBezeichnung();
                    if (i != Service_vector.size() - 1) {
                        rueckgabeString = rueckgabeString + ", ";
                    }
                }
            }
        }
        return rueckgabeString;
    }

    public int getWarenID(int pos, Context context) {
        // Returns 0 both when goods are not loaded and when pos is out of range, so a 0 result may
        // mean either; only the out-of-range case is logged.
        int rueckgabeID = 0;
        if (Waren_verbunden) {
            if (pos >= 0 && pos < Waren_vector.size()) {
                rueckgabeID = Waren_vector.elementAt(pos).getWaren_ID();
            } else {
                Datenlogger.writeFile(context, "Stand getWarenID", "Index stimmt nicht!");
            }
        }
        return rueckgabeID;
    }

    public String getWarenBezeichnung(int pos, Context context) {
        // The fallback depends on the case: unloaded goods give "", while a bad index is logged
        // and gives "Upps, Fehler.".
        String rueckgabeString = "";
        if (Waren_verbunden) {
            if (pos >= 0 && pos < Waren_vector.size()) {
                rueckgabeString = Waren_vector.elementAt(pos).getBezeichnung();
            } else {

                Datenlogger.writeFile(context, "Stand getWarenBezeichnung", "Index stimmt nicht!");

                rueckgabeString = "Upps, Fehler.";
            }
        }
        return rueckgabeString;
    }

    public String getWarenHersteller(int pos, Context context) {
        // Here the error text is the starting value, so it comes back both when goods are not
        // loaded and, after logging, for a bad index.
        String rueckgabeString = "Upps, Fehler.";
        if (Waren_verbunden) {
            if (pos >= 0 && pos < Waren_vector.size()) {
                rueckgabeString = Waren_vector.elementAt(pos).getHersteller();
            } else {

                Datenlogger.writeFile(context, "Stand getWarenHersteller", "Index stimmt nicht!");

            }
        }
        return rueckgabeString;
    }

    public String getWarenInhaltsstoffeIDString(int indexWaren, Context context) {
        String rueckgabeString = "Upps, Fehler.";
        if (Waren_verbunden) {
            // indexWaren must lie within the loaded list, since Vector.elementAt throws
            // ArrayIndexOutOfBoundsException for any other value; unloaded goods give "Upps,
            // Fehler.".
            rueckgabeString = Waren_vector.elementAt(indexWaren).getInhaltsstoffeStoffIDString();
        }
        return rueckgabeString;
    }

    public String getWarenInhaltsstoffeBezeichnungString(int indexWaren, Context context) {
        String rueckgabeString = "";
        if (Waren_verbunden) {
            // Same index precondition as above, but unloaded goods give "" here instead of the
            // error text.
            rueckgabeString = Waren_vector.elementAt(indexWaren).getInhaltsstoffeStoffBezeichnungString();
        }
        return rueckgabeString;
    }

    public int getKategorieVectorSize() {
        // Reports 0 until Fuelle_Kategorie_vector has run, whatever the vector holds.
        if (Kategorie_verbunden) {
            return Kategorie_vector.size();
        } else {
            return 0;
        }
    }

    public int getServiceVectorSize() {
        if (Service_verbunden) {
            return Service_vector.size();
        } else {
            return 0;
        }
    }

    public int getWarenVectorSize(Context context) {
        if (Waren_verbunden) {
            return Waren_vector.size();
        } else {
            return 0;
        }
    }

    public int getWarenInhaltsstoffVectorSize(int indexWaren) {
        if (Waren_verbunden) {
            // A bad index is logged through the context field and then falls through to return 0,
            // the same as the unloaded case.
            if (indexWaren >= 0 && indexWaren < Waren_vector.size()) {
                return (Waren_vector.elementAt(indexWaren).getInhaltsstoffeVectorSize());
            } else {

                Datenlogger.writeFile(context, "Stand getWarenInhaltsstoffVectorSize", "Index stimmt nicht!");

            }
        }
        return 0;
    }

    public Positionsmarke getPositionsmarkeStand(Context context, MapView mapView) {
        // Sets the picture and icon on this marker itself and returns the same object, not a new
        // marker; the category-based drawable is worked out once for each call.
        this.changeImage(context, this.getStandBildID(context));
        this.changeIcon(context, this.getStandBildID(context));
        return this;
    }

    public Positionsmarke getPositionsmarkeService(Context context, MapView mapView) {
        // Same as the method above but with the service-based drawable; whichever of the two runs
        // last decides how this single shared marker looks.
        this.changeImage(context, this.getServiceBildID(context));
        this.changeIcon(context, this.getServiceBildID(context));
        return this;
    }

    public int getStandBildID(Context context) {
        // The store icon is the default and is kept when no pattern matches, including when
        // categories are not loaded and the joined string is "".
        int IDzurück = R.drawable.ic_store_24px;
        // String.matches must match the whole string, so each word is wrapped in (.*) to find it
        // anywhere. The branches are tried in order and the first match wins: "Bücher, Getränke"
        // passes the food, gift and goods patterns and gets the book icon before "Getränke" is
        // checked. Both spellings of the food-and-drink name map to the dining icon.
        if (getKategorieBezeichnungString(context).matches("(.*)Speißen und Getränke(.*)") || getKategorieBezeichnungString(context).matches("(.*)Speisen u. Getränke(.*)")) {
            IDzurück = R.drawable.ic_local_dining_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Geschenke(.*)")) {
            IDzurück = R.drawable.ic_card_giftcard_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Waren(.*)")) {
            IDzurück = R.drawable.ic_shopping_basket_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Bücher(.*)")) {
            IDzurück = R.drawable.ic_import_contacts_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Essen(.*)")) {
            IDzurück = R.drawable.ic_restaurant_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Getränke(.*)")) {
            IDzurück = R.drawable.ic_local_drink_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Barbetrieb(.*)")) {
            IDzurück = R.drawable.ic_local_bar_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Beleuchtung(.*)")) {
            IDzurück = R.drawable.ic_lightbulb_outline_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Blumen(.*)")) {
            IDzurück = R.drawable.ic_local_florist_24px;
        } else if (getKategorieBezeichnungString(context).matches("(.*)Zutaten(.*)")) {
            IDzurück = R.drawable.ic_shopping_cart_24px;
        }
        return IDzurück;
    }

    public int getServiceBildID(Context context) {
        // The group icon is the default when no service name matches or services are not loaded;
        // the patterns are checked in order, so "Information, Toilette" hits Toilette first and
        // gets the WC icon.
        int IDzurück = R.drawable.ic_group_add_24px;
        if (getServiceBezeichnungString(context).matches("(.*)Toilette(.*)")) {
            IDzurück = R.drawable.ic_wc_24px;
        } else if (getServiceBezeichnungString(context).matches("(.*)Geldautomat(.*)")) {
            IDzurück = R.drawable.ic_account_balance_wallet_24px;
        } else if (getServiceBezeichnungString(context).matches("(.*)Information(.*)")) {
            IDzurück = R.drawable.ic_info_outline_24px;
        } else if (getServiceBezeichnungString(context).matches("(.*)Bühne(.*)")) {
            IDzurück = R.drawable.ic_keyboard_voice_24px;
        }
        return IDzurück;
    }

}
