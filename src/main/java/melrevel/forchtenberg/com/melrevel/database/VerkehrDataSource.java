/*
 * Loads parking lots, their restrictions, bus connections, the stops and times a bus serves, bus
 * features, streets and street restrictions from the traffic SQLite database into Vectors that the
 * caller supplies. Every public create method takes the same path. It opens the database if needed
 * and checks the attribute string with DatenPruefer. It then clears the target Vector, builds a
 * SQL string by concatenation, walks the Cursor row by row and turns each row into a model object
 * through a private cursorTo helper. Last, it closes the database only if it opened it itself. The
 * isOpen flag is the shared state that lets a caller keep one connection open across several of
 * these calls.
 */
package melrevel.forchtenberg.com.melrevel.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.helper.DatenPruefer;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Besonderheit;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Busverbindung;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Einschraenkung;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Haltestelle;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Parkplatz;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Strasse;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.faehrt_an;

public class VerkehrDataSource {
    private static final String LOG_TAG = VerkehrDataSource.class.getSimpleName();
    /**
     * Used for logging, input checks and the preferences read in createBusVector, and passed into
     * the Parkplatz and Haltestelle constructors. Methods that take their own Context parameter
     * use that one for checks and logging instead.
     */
    private Context context;
    private VerkehrDbHelper dbHelperVerkehr;
    /**
     * Set by open() and queried through rawQuery by every create method. It keeps its reference
     * after close(), so the code relies on isOpen rather than a null check to know whether the
     * database is open.
     */
    private SQLiteDatabase databaseVerkehr;
    /**
     * True between open() and close(). The create methods read it to decide whether they must open
     * and later close the database themselves.
     */
    private boolean isOpen;

    public  VerkehrDataSource(Context context) {
        this.context = context;
        Datenlogger.writeFile(this.context,LOG_TAG,"Unsere DataSource erzeugt jetzt den dbHelper.");
        // Creating the helper does not open the database; that only happens in open().
        dbHelperVerkehr = new VerkehrDbHelper(context);
        this.isOpen = false;
    }
    /**
     * Returns the flag that open() sets and close() clears.
     */
    public boolean IstGeoffnet(){
        return isOpen;
    }
    /**
     * Damit kann die Datenbank von Verkehr in dieser Applikation verwendet werden.
     * Die open Methode wird immer aufgerufen wenn man die Datenbank connecten will
     */
    public void open() {
        Datenlogger.writeFile(this.context,LOG_TAG,"Eine Referenz auf die Datenbank Verkehr wird jetzt angefragt.");
        // The reference obtained here is the one that all create methods pass their SQL to until
        // close() runs.
        databaseVerkehr = dbHelperVerkehr.getReadableDatabase();
        isOpen = true;
    }
    public void close() {
        // Closes the database the helper holds, so databaseVerkehr is not usable again until
        // open() runs.
        dbHelperVerkehr.close();
        Datenlogger.writeFile(this.context,LOG_TAG,"Datenbank mit Hilfe von DbHelpersVerkehr geschlossen.");
        isOpen = false;
    }
    // *****************Datenbankclassen
    //  *****Parkplatz***************
    /**
     * Erzeugt Vector mit Inhalt Parkplätze.
     * Bei strAttribut "ParkplatzID" wird nur der Parkplatz mit parkplatzId geladen.
     */
    public Vector<Parkplatz> createParkenVector(Vector<Parkplatz> parkplatzList, String strAttribut, MapView mapView, int parkplatzId) {
        // tempOffen remembers whether the database was already open. Only when it was closed does
        // this method open it and close it again at the end, so a connection the caller opened
        // stays open after the call.
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        // If the checked string differs from the input, Fehlermeldung is called and the attribute
        // becomes empty, which selects the unfiltered query. A rejected "ParkplatzID" therefore
        // loads all parking lots instead of one.
        String strPruef = DatenPruefer.pruefeString(this.context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(this.context); strAttribut = "";}
        // The caller's Vector is cleared before filling, so its old contents are lost even when no
        // query runs.
        parkplatzList.clear();
        String strHilf_;
        String strHilf_id = "";
        // Example: parkplatzId 7 appends " AND Parkplatz_Parkplatz_ID = 7" to the WHERE clause.
        // For any other attribute, parkplatzId is ignored.
        if (strAttribut.equals("ParkplatzID")) {
            strHilf_id = " AND Parkplatz_Parkplatz_ID = "+Integer.toString(parkplatzId);
        }
        // Only an empty string, a single space or "ParkplatzID" run a query; any other attribute
        // returns the Vector empty.
        if (strAttribut.equals("") || strAttribut.equals(" ") || strAttribut.equals("ParkplatzID")) {
            // The JOINs have no ON clause, so the WHERE conditions match each parking lot with its
            // ground, city and type. A lot lacking a matching row in any of these tables is not
            // returned.
            strHilf_ = " SELECT * FROM Parkplatz JOIN Untergrund JOIN Stadt JOIN ParkplatzTyp WHERE Parkplatz_Untergrund_ID = Untergrund_Untergrund_ID AND Parkplatz_Stadt_ID = Stadt_Stadt_ID AND Parkplatz_ParkplatzTyp_ID = ParkplatzTyp_Typ_ID"+strHilf_id+";";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(this.context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            // Each row position is visited once. A failed moveToPosition is only logged and
            // skipped, so the result can hold fewer entries than getCount.
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    parkplatzList.add(cursorToParkplatz(cursor, mapView));
                }else{
                    Datenlogger.writeFile(this.context,LOG_TAG,"Fehler beim Bau von Vector Event: cursor.moveToPosition == false");
                }
            }
            // The cursor is closed before the optional close() of the database.
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return parkplatzList;
    }
    /**
     * Baut aus der aktuellen Zeile des Cursors einen Parkplatz.
     */
    private Parkplatz cursorToParkplatz(Cursor cursor, MapView mapView) {
        // Columns are looked up by name because SELECT * over four joined tables gives no fixed
        // column order. Every name carries its table prefix.
        int tempParkplatzID = cursor.getColumnIndex("Parkplatz_Parkplatz_ID");
        int tempParkplatzBezeichnung = cursor.getColumnIndex("Parkplatz_Bezeichnung");
        int tempParkplatzKoordinateNord = cursor.getColumnIndex("Parkplatz_Koordinate_Nord");
        int tempParkplatzKoordinateOst = cursor.getColumnIndex("Parkplatz_Koordinate_Ost");
        int tempParkplatzAdresse = cursor.getColumnIndex("Parkplatz_Adresse");
        int tempParkplatzAnzahlPlaetze = cursor.getColumnIndex("Parkplatz_Anzahl_Parkplaetze");
        int tempParkplatzFreiePlaetze = cursor.getColumnIndex("Parkplatz_Freie_Parkplaetze");
        int tempParkplatzUntergrundId = cursor.getColumnIndex("Untergrund_Untergrund_ID");
        int tempParkplatzUntergrundBezeichnung = cursor.getColumnIndex("Untergrund_Bezeichnung");
        int tempParkplatzStadtId = cursor.getColumnIndex("Stadt_Stadt_ID");
        int tempParkplatzStadtName = cursor.getColumnIndex("Stadt_Name");
        int tempParkplatzTypId = cursor.getColumnIndex("ParkplatzTyp_Typ_ID");
        int tempParkplatzTypName = cursor.getColumnIndex("ParkplatzTyp_Bezeichnung");
        int id = cursor.getInt(tempParkplatzID);
        String strBezeichnung = cursor.getString(tempParkplatzBezeichnung);
        double dbNord = cursor.getDouble(tempParkplatzKoordinateNord);
        double dbOst = cursor.getDouble(tempParkplatzKoordinateOst);
        String strAdresse = cursor.getString(tempParkplatzAdresse);
        int iAnzahlPlaetze = cursor.getInt(tempParkplatzAnzahlPlaetze);
        int iFreiePlaetze = cursor.getInt(tempParkplatzFreiePlaetze);
        int iUntergrundId = cursor.getInt(tempParkplatzUntergrundId);
        String strUntergrundBezeichnung = cursor.getString(tempParkplatzUntergrundBezeichnung);
        int iStadtId = cursor.getInt(tempParkplatzStadtId);
        String strStadtName = cursor.getString(tempParkplatzStadtName);
        int iTypId = cursor.getInt(tempParkplatzTypId);
        String strTypName = cursor.getString(tempParkplatzTypName);
        // mapView comes unchanged from createParkenVector, and the field context is passed along
        // with it.
        return new Parkplatz(context, id, strBezeichnung, dbNord, dbOst, strAdresse, iAnzahlPlaetze, iFreiePlaetze, iUntergrundId, strUntergrundBezeichnung, iStadtId, strStadtName, iTypId, strTypName, mapView);
    }
    //   ****Parkplatz Einschraenkungen *****************************
    /**
     * Erzeugt einen Vector vom den Einschränkungen die bei einem Parkplatz vorkommen
     */
    public Vector<Einschraenkung> createEinschraenkungenVector(Context context, Vector<Einschraenkung> vector, String strAttribut, int parkenId) {
        // The open and close below go through the field context, while the checks and log entries
        // in this method use the context argument.
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        String strPruef = DatenPruefer.pruefeString(context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(context); strAttribut = "";}
        // An id rejected by pruefeInt becomes 0, and the query then runs for parking lot 0.
        if (!DatenPruefer.pruefeInt(parkenId)) {DatenPruefer.Fehlermeldung(context); parkenId = 0; }
        vector.clear();
        String strHilf_;
        // Only an empty string or a single space runs the query; the attribute offers no other
        // filter here.
        if (strAttribut.equals("") || strAttribut.equals(" ")) {
            // park_einschraenkung links parking lots to restrictions. Each link row of lot
            // parkenId gives one Einschraenkung, so a lot without links yields an empty Vector.
            strHilf_ = "SELECT * FROM Parkplatz JOIN park_einschraenkung JOIN Einschraenkung WHERE Parkplatz_Parkplatz_ID = " + Integer.toString(parkenId) + " AND Parkplatz_Parkplatz_ID = park_einschraenkung_Parkplatz_ID AND park_einschraenkung_Einschraenkung_ID = Einschraenkung_Einschraenkung_ID;";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_, null);
            Datenlogger.writeFile(context, LOG_TAG, "Count: " + Integer.toString(cursor.getCount()));
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i)) {
                    vector.add(cursorToEinschraenkung(cursor));
                } else {
                    Datenlogger.writeFile(context, LOG_TAG, "Fehler beim Bau von Vector Einschraenkungen: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return vector;
    }
    private Einschraenkung cursorToEinschraenkung(Cursor cursor) {
        // Reads only the two Einschraenkung columns, so the same helper serves both the parking
        // lot query and the street query, which both join Einschraenkung.
        int tempEinschraenkungID = cursor.getColumnIndex("Einschraenkung_Einschraenkung_ID");
        int tempEinschraenkungBezeichnung = cursor.getColumnIndex("Einschraenkung_Bezeichnung");
        int id = cursor.getInt(tempEinschraenkungID);
        String strBezeichnung = cursor.getString(tempEinschraenkungBezeichnung);
        return new Einschraenkung(id, strBezeichnung);
    }
    /**
     *  Erzeugt einen Vector mit Busverbindungen.
     *  Bei strAttribut "Bus Info" nur die Verbindung, deren ID in den Einstellungen gespeichert ist.
     */
    public Vector<Busverbindung> createBusVector(Vector<Busverbindung> busList, String strAttribut) {
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        // This method takes no Context parameter, so checks, log entries and preferences all use
        // the field context.
        String strPruef = DatenPruefer.pruefeString(this.context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(this.context); strAttribut = "";}
        busList.clear();
        // strAttribut_ID stays empty unless "Bus Info" is given. In that case the WHERE clause
        // starts directly with the join conditions.
        String strAttribut_ID = "";
        if (strAttribut.equals("Bus Info")) {
            // The bus id is read from the app preferences, and a missing key yields 0. Example: a
            // stored id of 12 puts "Busverbindung_Bus_ID = 12 AND " in front of the join
            // conditions.
            SharedPreferences prefs = this.context.getSharedPreferences(Parameter.preferences_xml, 0);
            strAttribut_ID = "Busverbindung_Bus_ID = "+Integer.toString(prefs.getInt(Parameter.preferences_bus_info_id,0))+" AND ";
        }
        String strHilf_;
        if (strAttribut.equals("") || strAttribut.equals(" ") || strAttribut.equals("Bus Info")) {
            // GROUP BY Busverbindung_Bus_ID collapses the stop rows of each bus into one row, so
            // each bus appears once. Only buses with at least one faehrt_an row whose stop and
            // city exist are returned.
            strHilf_ = "SELECT * FROM Busverbindung JOIN faehrt_an JOIN Haltestelle JOIN Stadt WHERE "+strAttribut_ID+"Busverbindung_Bus_ID = faehrt_an_Bus_ID AND faehrt_an_Haltestelle_ID = Haltestelle_Haltestelle_ID AND Haltestelle_Stadt_ID = Stadt_Stadt_ID GROUP BY Busverbindung_Bus_ID ORDER BY faehrt_an_Zeit ;";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(this.context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    busList.add(cursorToBusverbindung(cursor));
                }else{
                    Datenlogger.writeFile(this.context,LOG_TAG,"Fehler beim Bau von Vector Bus: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return busList;
    }
    private Busverbindung cursorToBusverbindung(Cursor cursor) {
        // Only the bus id and name are read; the stop and city columns of the grouped row are
        // ignored here.
        int tempBusverbindungID = cursor.getColumnIndex("Busverbindung_Bus_ID");
        int tempBusverbindungBezeichnung = cursor.getColumnIndex("Busverbindung_Bezeichnung");
        int id = cursor.getInt(tempBusverbindungID);
        String strBezeichnung = cursor.getString(tempBusverbindungBezeichnung);
        return new Busverbindung(id, strBezeichnung);
    }
    /**
     *  Erzeugt einen Vector mit Haltestellen die ein Bus anfährt
     */
    public Vector<faehrt_an> createfaehrtanVector(Context context, Vector<faehrt_an> faehrtanList, String strAttribut, int busId, MapView mapView) {
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        String strPruef = DatenPruefer.pruefeString(context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(context); strAttribut = "";}
        // A busId rejected by pruefeInt becomes 0, and the stops of bus 0 are then queried.
        if (!DatenPruefer.pruefeInt(busId)) {DatenPruefer.Fehlermeldung(context);  busId = 0; }
        faehrtanList.clear();
        String strHilf_;
        if (strAttribut.equals("") || strAttribut.equals(" ")) {
            // Here, unlike in createBusVector, there is no grouping. Each stop served by bus
            // busId gives one row, in ascending order of faehrt_an_Zeit.
            strHilf_ = " SELECT * FROM Busverbindung JOIN faehrt_an JOIN Haltestelle JOIN Stadt WHERE Busverbindung_Bus_ID = "+Integer.toString(busId)+" AND Busverbindung_Bus_ID = faehrt_an_Bus_ID AND faehrt_an_Haltestelle_ID = Haltestelle_Haltestelle_ID AND Haltestelle_Stadt_ID = Stadt_Stadt_ID ORDER BY faehrt_an_Zeit ASC;";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    faehrtanList.add(cursorTofaehrtan(cursor, context, mapView));
                }else{
                    Datenlogger.writeFile(context,LOG_TAG,"Fehler beim Bau von Vector faehrtanVector helper "+strAttribut+" : cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return faehrtanList;
    }
    private faehrt_an cursorTofaehrtan(Cursor cursor, Context context, MapView mapView) {
        // The id handed to faehrt_an is the stop id, not the bus id. The time is read as a long
        // and passed on unchanged.
        int tempFaehrtanFaehrtanZeit = cursor.getColumnIndex("faehrt_an_Zeit");
        int tempFaehrtanHaltestelleID = cursor.getColumnIndex("Haltestelle_Haltestelle_ID");
        int tempFaehrtanHaltestelleBezeichung = cursor.getColumnIndex("Haltestelle_Bezeichnung");
        int tempFaehrtanKoordinateNord = cursor.getColumnIndex("Haltestelle_Koordinate_Nord");
        int tempFaehrtanKoordinateOst = cursor.getColumnIndex("Haltestelle_Koordinate_Ost");
        int tempFaehrtanFahrstelleStadtID = cursor.getColumnIndex("Stadt_Stadt_ID");
        int tempFaehrtanFahrstelleStadtName = cursor.getColumnIndex("Stadt_Name");
        long lzeit = cursor.getLong(tempFaehrtanFaehrtanZeit);
        int id = cursor.getInt(tempFaehrtanHaltestelleID);
        String strHaltestelleBezeichnung = cursor.getString(tempFaehrtanHaltestelleBezeichung);
        double dbKoordinateNord = cursor.getDouble(tempFaehrtanKoordinateNord);
        double dbKoordinateOst = cursor.getDouble(tempFaehrtanKoordinateOst);
        int stadtId = cursor.getInt(tempFaehrtanFahrstelleStadtID);
        String strStadstName = cursor.getString(tempFaehrtanFahrstelleStadtName);
        return new faehrt_an(context, lzeit, id, strHaltestelleBezeichnung, dbKoordinateNord, dbKoordinateOst, stadtId, strStadstName, mapView);
    }
    /**
     *  Erzeugt einen Vector von Besonderheiten die ein Bus hat
     */
    public Vector<Besonderheit> createBesonderheitVector(Context context, Vector<Besonderheit> besonderheitList, String strAttribut, int busId) {
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        String strPruef = DatenPruefer.pruefeString(context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(context); strAttribut = "";}
        // A busId rejected by pruefeInt becomes 0, which asks for the features of bus 0.
        if (!DatenPruefer.pruefeInt(busId)) {DatenPruefer.Fehlermeldung(context); busId = 0; }
        besonderheitList.clear();
        String strHilf_;
        if (strAttribut.equals("") || strAttribut.equals(" ")) {
            // Lists the special features of bus busId through the bus_besonderheit link table.
            // A bus with none gives an empty vector.
            strHilf_ = " SELECT * FROM Busverbindung JOIN bus_besonderheit JOIN Besonderheit WHERE Busverbindung_Bus_ID = "+Integer.toString(busId)+" AND Busverbindung_Bus_ID = bus_besonderheit_Bus_ID AND bus_besonderheit_Besonderheit_ID = Besonderheit_Besonderheit_ID ;";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    besonderheitList.add(cursorToBesonderheit(cursor));
                }else{
                    Datenlogger.writeFile(context,LOG_TAG,"Fehler beim Bau von Vector Besonderheit: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return besonderheitList;
    }
    private Besonderheit cursorToBesonderheit(Cursor cursor) {
        // Only the Besonderheit columns are read; the bus and link-table columns in the same row
        // are ignored.
        int tempBesonderheitID = cursor.getColumnIndex("Besonderheit_Besonderheit_ID");
        int tempBesonderheitBezeichnung = cursor.getColumnIndex("Besonderheit_Bezeichnung");
        int id = cursor.getInt(tempBesonderheitID);
        String strBesonderheirBezeichnung = cursor.getString(tempBesonderheitBezeichnung);
        return new Besonderheit(id, strBesonderheirBezeichnung);
    }
    /**
     * Returns a raw Vector, so callers get no element type from the signature. It is always filled
     * with Strasse objects.
     */
    public Vector createStrasseVector(Context context, Vector<Strasse> strasseList, String strAttribut) {
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        String strPruef = DatenPruefer.pruefeString(context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(context); strAttribut = "";}
        strasseList.clear();
        String strHilf_;
        // Only an empty string or a single space runs the query, and it loads every street of
        // every city, since no id filter exists here.
        if (strAttribut.equals("") || strAttribut.equals(" ")) {
            strHilf_ = " SELECT * FROM Straße JOIN Stadt WHERE Straße_Stadt_ID = Stadt_Stadt_ID" +" ;";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    strasseList.add(cursorToStrasse(cursor));
                }else{
                    Datenlogger.writeFile(context,LOG_TAG,"Fehler beim Bau von Vector Besonderheit: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return strasseList;
    }
    private Strasse cursorToStrasse(Cursor cursor) {
        // Both Straße_Stadt_ID and Stadt_Stadt_ID are read, although the WHERE clause already
        // requires them to be equal.
        int  tempIdInteger = cursor.getColumnIndex("Straße_Straße_ID");
        int  tempAnfangspunktInteger = cursor.getColumnIndex("Straße_Anfangspunkt");
        int  tempEndpunktInteger = cursor.getColumnIndex("Straße_Endpunkt");
        int  tempNameInteger = cursor.getColumnIndex("Straße_Straßenname");
        int  tempStadtStrasseIDInteger = cursor.getColumnIndex("Straße_Stadt_ID");
        int  tempStadtIDInteger = cursor.getColumnIndex("Stadt_Stadt_ID");
        int  tempStadtNameInteger = cursor.getColumnIndex("Stadt_Name");
        int id = cursor.getInt(tempIdInteger);
        String  strAnfangspunkt = cursor.getString(tempAnfangspunktInteger);
        String  strEndpunkt = cursor.getString(tempEndpunktInteger);
        String  strName = cursor.getString(tempNameInteger);
        int  iStadtStrasseID = cursor.getInt(tempStadtStrasseIDInteger);
        int  iStadtID = cursor.getInt(tempStadtIDInteger);
        String  strStadtName = cursor.getString(tempStadtNameInteger);
        // A mismatch is only logged. The Strasse is still built and takes its city id from the
        // Stadt table.
        if(iStadtStrasseID != iStadtID ){Datenlogger.writeFile(context, LOG_TAG, "cursorToStrasse: Fehler Verknüpfung ID");}
        return new Strasse(id,strAnfangspunkt,strEndpunkt,strName,iStadtID,strStadtName) ;
    }
    /**
     * Erzeugt einen Vector mit den Einschränkungen einer Straße
     */
    public Vector<Einschraenkung> createStrasseEinschraenkungenVector(Vector<Einschraenkung> einschraenkungList, String strAttribut, int strasseId) {
        // This method has no Context parameter, so all checks and log entries use the field
        // context.
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        // Unlike the other methods here with an id, strasseId is not checked by pruefeInt and goes
        // into the SQL unchanged.
        String strPruef = DatenPruefer.pruefeString(context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(context); strAttribut = "";}
        einschraenkungList.clear();
        String strHilf_;
        if (strAttribut.equals("") || strAttribut.equals(" ")) {
            // The street filter compares the link table's street id with strasseId; for example,
            // strasseId 4 gives "4 = straße_einschraenkung_Straße_ID". A street without
            // restriction links, or whose city row is missing, yields an empty Vector.
            strHilf_ = " SELECT * FROM Straße JOIN Stadt JOIN straße_einschraenkung JOIN Einschraenkung WHERE Straße_Stadt_ID = Stadt_Stadt_ID AND Straße_Straße_ID = straße_einschraenkung_Straße_ID"
                    +" AND straße_einschraenkung_Einschraenkung_ID = Einschraenkung_Einschraenkung_ID AND "+Integer.toString(strasseId)+" = straße_einschraenkung_Straße_ID ;" ;
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    einschraenkungList.add(cursorToEinschraenkung(cursor));
                }else{
                    Datenlogger.writeFile(context,LOG_TAG,"Fehler beim Bau von Vector Straße Besonderheit: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return einschraenkungList;
    }
    //////////////////Haltestelle
    public Vector<Haltestelle> createHaltestellenVector(Vector<Haltestelle> haltestelleList, String strAttribut, MapView mapView, int haltestelleId) {
        boolean tempOffen = false;
        if (isOpen) {
            tempOffen = true;
        } else {
            open();
        }
        String strPruef = DatenPruefer.pruefeString(context, strAttribut, strAttribut.length());
        if (!strPruef.equals(strAttribut)) {DatenPruefer.Fehlermeldung(context); strAttribut = "";}
        String strHilf_id = "";
        // Example: "HaltestelleInfo" with haltestelleId 3 appends " AND Haltestelle_Haltestelle_ID
        // = 3". Other attributes ignore the id, and a rejected attribute falls back to all stops.
        if (strAttribut.equals("HaltestelleInfo")) {
            strHilf_id = " AND Haltestelle_Haltestelle_ID = "+Integer.toString(haltestelleId);
        }
        haltestelleList.clear();
        String strHilf_;
        if (strAttribut.equals("") || strAttribut.equals(" ") || strAttribut.equals("HaltestelleInfo")) {
            // Joining through faehrt_an and Busverbindung keeps only stops served by at least one
            // bus. GROUP BY on the stop id returns each such stop once, even when several buses or
            // times use it. No ORDER BY is given, so SQLite decides the order.
            strHilf_ = " SELECT * FROM Busverbindung JOIN faehrt_an JOIN Haltestelle JOIN Stadt WHERE Busverbindung_Bus_ID = faehrt_an_Bus_ID AND faehrt_an_Haltestelle_ID = Haltestelle_Haltestelle_ID AND Haltestelle_Stadt_ID = Stadt_Stadt_ID"+strHilf_id+" GROUP BY (Haltestelle_Haltestelle_ID) ";
            Cursor cursor = databaseVerkehr.rawQuery(strHilf_,null);
            Datenlogger.writeFile(context,LOG_TAG,"Count: "+Integer.toString(cursor.getCount()));
            for(int i = 0; i < cursor.getCount(); i++) {
                if(cursor.moveToPosition(i)) {
                    haltestelleList.add(cursorToHaltestelle(cursor, mapView));
                }else{
                    Datenlogger.writeFile(context,LOG_TAG,"Fehler beim Bau von Vector Haltestelle: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        if (!tempOffen) {
            close();
        }
        return haltestelleList;
    }
    private Haltestelle cursorToHaltestelle(Cursor cursor, MapView mapView) {
        // Only the stop and city columns are read; the bus and time columns of the grouped row are
        // ignored.
        int tempHaltestelleId = cursor.getColumnIndex("Haltestelle_Haltestelle_ID");
        int tempHaltestelleBezeichnung = cursor.getColumnIndex("Haltestelle_Bezeichnung");
        int tempHaltestelleKoordinateNord = cursor.getColumnIndex("Haltestelle_Koordinate_Nord");
        int tempHaltestelleKoordinateOst = cursor.getColumnIndex("Haltestelle_Koordinate_Ost");
        int tempHaltestelleStadtId = cursor.getColumnIndex("Stadt_Stadt_ID");
        int tempHaltestelleStadtName = cursor.getColumnIndex("Stadt_Name");
        int id = cursor.getInt(tempHaltestelleId);
        String strBezeichnung = cursor.getString(tempHaltestelleBezeichnung);
        double dbKoordinateNord = cursor.getDouble(tempHaltestelleKoordinateNord);
        double dbKoordinateOst = cursor.getDouble(tempHaltestelleKoordinateOst);
        int iStadtId = cursor.getInt(tempHaltestelleStadtId);
        String strStadstName = cursor.getString(tempHaltestelleStadtName);
        // The model object receives the field context and the mapView passed to
        // createHaltestellenVector.
        return new Haltestelle(context, id, strBezeichnung, dbKoordinateNord, dbKoordinateOst, iStadtId, strStadstName, mapView);
    }
}
