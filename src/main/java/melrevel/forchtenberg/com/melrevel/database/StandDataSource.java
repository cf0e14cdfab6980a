package melrevel.forchtenberg.com.melrevel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.helper.DatenPruefer;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Inhaltsstoffe;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Kategorie;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Service;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Waren;

/**
 * Diese Klasse beinhaltet die Leseoperationen für die Datenbankarbeit mit der Stand-Datenbank.
 *
 * Hier wird eine Vector-Liste der vier Objektarten (Stand, Waren, Kategorien Service) erstellt und gefüllt. Ebenso findet der Zugriff auf die Datenbank im Lesezugriff statt.
 * Die komplette Datenbankkommunikation erfolgt innerhalb dieser Klasse.
 */
public class StandDataSource implements Serializable {
    private static final String LOG_TAG = StandDataSource.class.getSimpleName(); // Name der Klasse für Log-eintrag
    /**
     * Der StandDbHelper findet Anwendung in der Kommunikation mit der Stand-Datenbank.
     */
    private StandDbHelper dbHelperStand;
    /**
     * Database Objekt für die Datenbankschnittstelle
     */
    private SQLiteDatabase databaseStand;
    /**
     * Information darüber, ob die Datenbankverbindung geöffnet ist oder nicht. Dieser Hinweis dient dazu,
     * festzustellen ob die Methode die Verbindung selbst öffnen und schließen muss oder nicht.
     */
    private boolean isOpen;

    /**
     * Referenz auf den Context, welcher von der aufrufenden Activity definiert wurde. Dient der Klasse als relative Referenz.
     */
    private Context context;

    /**
     * Konstruktor der Klasse: Es wird der Context übergeben, hier konkret die aufrufende Activity
     * @param context, jene Activity, aus welcher die Klasse "StandDataSource.java" ausgeführt wurde
     */

    public StandDataSource(Context context) {
        this.context = context;
        // Creating the helper does not open the database yet. That happens in open() or inside a
        // create method.
        dbHelperStand = new StandDbHelper(this.context);
        isOpen = false;
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    // Methoden zum STEUERN der Datenbankverbindung - OPEN - CLOSE
    //---------------------------------------------------------------------------------------------------------------------------------
    /**
     * Methode zum prüfen, ob die Datenbankverbindung geöffnet ist oder nicht.
     *
     * @return boolean, TRUE is geöffnet, FALSE is nicht geöffnet
     */
    public boolean IstGeoffnet(){
        return isOpen;
    }
    /**
     * Methode zum öffnen der Datenbankverbindung. Über das Objekt dbHelperStand wird die Verbindung geöffnet und über .getReadableDatabase() auf "Lesen" gestellt.
     */
    public void open() {
        // getReadableDatabase() is used for all queries. This class itself performs only SELECT
        // statements.
        databaseStand = dbHelperStand.getReadableDatabase();
        isOpen = true;
    }

    /**
     * Methode zum schließen der Datenbankverbindung und setzen des Hinweises auf geschlossen (FALSE)
     */
    public void close() {
        // Closing the helper also ends the database obtained in open(). databaseStand must not be
        // used until open() is called again.
        dbHelperStand.close();
        isOpen = false;
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    // Methoden zum ERSTELLEN der VECTOR Listen mit den Daten aus den Cursoren (Stand,Waren,Kategorien,Service)
    //---------------------------------------------------------------------------------------------------------------------------------
    /**
     * Methode zum EXPLIZITEN erstellen des Vektors der Objektart Stand
     * @param standList Vector Objektart Stand, welchen befüllt werden soll
     * @param Filterart Filterart der Abfrage ("", " ", "Stand", "StandID", "Service", "ServiceID", "ServiceOhneBuehne")
     * @param mapView ist die aufrufende Map View
     * @param StandID zur Filterung nach einer bestimmten Stand_ID
     * @return liefert den Vectoren mit dem Datensätzen richtig angeführt.
     */
    public Vector<Stand> createStandVector(Vector<Stand> standList, String Filterart, MapView mapView,int StandID) {
        String Filter = Filterart;

        // The method opens the connection only if it is not already open, and closes it at the end
        // only in that case. A connection the caller opened beforehand stays open, so several
        // create calls can share one open()/close() pair.
        boolean isOpenTest = IstGeoffnet();
        if (!(isOpenTest == true)) {
            open();
        }
        // Prüfung
        String FilterTest = DatenPruefer.pruefeString(this.context, Filterart, Filterart.length());
        // If the checker returns anything other than the input, the filter falls back to "". Here
        // that means the full unfiltered query runs, not an empty result.
        if (!FilterTest.equals(Filterart)) {
            Filter = "";
            DatenPruefer.Fehlermeldung(this.context);
        }
        // Beseitigung alter Werte
        standList.clear();

        // Only these seven filter values run a query. Any other value leaves the list cleared and
        // returns it empty, with the connection still opened and closed as usual.
        if (Filter.equals("") || Filter.equals(" ")|| Filter.equals("Stand") || Filter.equals("StandID")||Filter.equals("Service")||Filter.equals("ServiceID")||Filter.equals("ServiceOhneBuehne")) {
            // Every branch below appends its clause, ending in ";", to this base select. Exactly
            // one branch applies, because the filter values are mutually exclusive.
            String select = " SELECT * FROM Stand JOIN Standnummer";
            String where = "";
            Cursor cursor = null;
            // Alle Datensätze werden weitergegeben, jeder Stand mit seiner Standnummer
            if(Filter.equals("") || Filter.equals(" ")) {
                where = where + " WHERE Stand_Standnummer = Standnummer_Nummer_ID;"  ;
            }
            // The inner joins over verkauft and Waren drop stands that sell no wares. GROUP BY
            // keeps one row per stand, so a stand with three wares is listed once, not three
            // times.
            if(Filter.equals("Stand")) {
                where = where + " JOIN verkauft JOIN Waren WHERE Stand_Standnummer = Standnummer_Nummer_ID AND Stand_Stand_ID = verkauft_Stand_ID AND verkauft_Waren_ID = Waren_Waren_ID GROUP BY (Stand_Stand_ID) ORDER BY Stand_Standname;"  ;
            }
            // Same as "Stand" but limited to the StandID parameter. The result therefore holds at
            // most one stand.
            if(Filter.equals("StandID")) {
                where = where + " JOIN verkauft JOIN Waren WHERE Stand_Standnummer = Standnummer_Nummer_ID AND Stand_Stand_ID = "+ StandID+" AND Stand_Stand_ID = verkauft_Stand_ID AND verkauft_Waren_ID = Waren_Waren_ID GROUP BY (Stand_Stand_ID) ORDER BY Stand_Standname;"  ;
            }
            // Only stands with at least one entry in bietet_an appear, one row per stand, sorted
            // by the service name of the row SQLite keeps for the group.
            if(Filter.equals("Service")) {
                where = where + " JOIN bietet_an JOIN Service WHERE Stand_Standnummer = Standnummer_Nummer_ID AND Stand_Stand_ID = bietet_an_Stand_ID AND bietet_an_Service_ID = Service_Service_ID GROUP BY (Stand_Stand_ID ) ORDER BY Service_Bezeichnung;"  ;
            }
            if(Filter.equals("ServiceID")) {
                where = where + " JOIN bietet_an JOIN Service WHERE Stand_Standnummer = Standnummer_Nummer_ID AND Stand_Stand_ID = "+ StandID+" AND Stand_Stand_ID = bietet_an_Stand_ID AND bietet_an_Service_ID = Service_Service_ID GROUP BY (Stand_Stand_ID ) ORDER BY Service_Bezeichnung;"  ;
            }
            // This excludes rows whose service name starts with "Bühne" (LIKE prefix match). A
            // stand that also offers other services can still appear through those rows.
            if(Filter.equals("ServiceOhneBuehne")) {
                where = where + " JOIN bietet_an JOIN Service WHERE Stand_Standnummer = Standnummer_Nummer_ID AND Stand_Stand_ID = bietet_an_Stand_ID AND bietet_an_Service_ID = Service_Service_ID "
                        +"AND Service_Bezeichnung NOT LIKE \""+"Bühne"+"%\" GROUP BY (Stand_Stand_ID ) ORDER BY Service_Bezeichnung;"  ;
            }
            select = select + where;
            // Selektion durchführen
            cursor = databaseStand.rawQuery(select, null);

            // Schleife um den Vector mit Datensätzen zu füllen
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i)) {
                    Stand stand = cursorToStand(cursor,mapView);

                    standList.add(stand);
                } else {
                    // LOG-Eintrag, wenn der Cursor nicht auf die entsprechende Position des Datensatzes kommt
                    Datenlogger.writeFile(this.context,LOG_TAG,"Fehler beim Bau von Vector Stand: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }
        // This closes the connection only if this call opened it (see the check at the start).
        if (!(isOpenTest == true)) {
            close();
        }
        // Vector für View und Adapter zurückgeben
        return standList;
    }

    /**
     * Methode zum Setzen der Werte in der Objektart Stand.
     * @param cursor Cursor mit den richtig selektierten Daten
     * @param mapView ist die aufrufende Map View
     * @return Das befüllte Objekt der Klasse Stand wird retourniert
     */
    private Stand cursorToStand (Cursor cursor,MapView mapView){

        // Column lookups use the table-prefixed column names, so every query feeding this method
        // must return those exact names. getColumnIndex returns -1 for a missing name, and the
        // following get calls then fail.
        int StandIdIndex  = cursor.getColumnIndex("Stand_Stand_ID");
        int StandnummerIndex  = cursor.getColumnIndex("Stand_Standnummer");
        int SInhaberIndex  = cursor.getColumnIndex("Stand_Inhaber");
        int StandnummerIDIndex  = cursor.getColumnIndex("Standnummer_Nummer_ID");
        int OrtIndex  = cursor.getColumnIndex("Standnummer_Ort");
        int KoordNordIndex  = cursor.getColumnIndex("Standnummer_Koordinate_Nord");
        int KoordOstIndex  = cursor.getColumnIndex("Standnummer_Koordinate_Ost");
        int BezeichnungIndex  = cursor.getColumnIndex("Stand_Standname");
        int BeschreibungIndex  = cursor.getColumnIndex("Stand_Standbeschreibung");


        int idStand = cursor.getInt(StandIdIndex);
        int Standnummer = cursor.getInt(StandnummerIndex);
        String Inhaber = cursor.getString(SInhaberIndex);
        int StandnummerID = cursor.getInt(StandnummerIDIndex);
        String Ort = cursor.getString(OrtIndex);

        double KoordNord = cursor.getDouble(KoordNordIndex);
        double KoordOst = cursor.getDouble(KoordOstIndex);
        String Bezeichnung = cursor.getString(BezeichnungIndex);
        String Beschreibung = cursor.getString(BeschreibungIndex);

        // The context and the map view are handed to Stand as well, so each object is built
        // against the calling map.
        Stand stand = new Stand(this.context,idStand,Standnummer,Inhaber,Ort,KoordNord,KoordOst,Bezeichnung,Beschreibung,mapView);

        return stand;
    }

    /**
     * Methode zum befüllen des Vektors der Objektart Kategorie
     * @param kategorieList Vektor Objektart Kategorie, welcher befüllt werden soll
     * @param Filterart Filterart der Abfrage
     * @param StandID um die Kategorien zu einem Stand zu filtern
     * @return liefert den Objektvektor mit den richtigen Daten zurück
     */

    public Vector<Kategorie> createKategorieVector(Vector<Kategorie> kategorieList, String Filterart, int StandID){
        String Filter = Filterart;

    // Prüfung auf ein offenen Verbindung
   // ****************************************************************************************************
            boolean isOpenTest = IstGeoffnet();

            if (!(isOpenTest == true)) {
                open();
            }
        // ****************************************************************************************************
            // Prüfung
            String FilterTest = DatenPruefer.pruefeString(this.context, Filterart, Filterart.length());
            // An altered filter string becomes "". For this method that still selects the
            // per-stand query below, not an empty result.
            if (!FilterTest.equals(Filterart)) {
                Filter = "";
                DatenPruefer.Fehlermeldung(this.context);
            }

            int StandIDtest = StandID;
            // A StandID the checker rejects is replaced by 0 before it is spliced into the query
            // text. Unless a stand with ID 0 exists, that yields an empty list.
            if (!DatenPruefer.pruefeInt(StandID)) {
                StandIDtest = 0;
                DatenPruefer.Fehlermeldung(this.context);
            }
            kategorieList.clear();
            // Only "" or " " run the query. Any other filter returns the cleared, empty list.
            if (Filter.equals("") || Filter.equals(" ")){
                // The stand ID is concatenated into the SQL as a number. The joins keep only
                // categories linked to that stand through gehoert_zu.
                String select = " SELECT * FROM Stand JOIN gehoert_zu JOIN Kategorie WHERE Stand_Stand_ID = "+ StandIDtest
                +" AND Stand_Stand_ID = gehoert_zu_Stand_ID AND gehoert_zu_Kategorie_ID = Kategorie_Kategorie_ID;";
                Cursor cursor = databaseStand.rawQuery(select, null);
                for (int i = 0; i < cursor.getCount(); i++){
                    if(cursor.moveToPosition(i)){
                        Kategorie kategorie = cursorToKategorie(cursor);

                        kategorieList.add(kategorie);
                    } else {
                        // LOG-Eintrag, wenn der Cursor nicht auf die entsprechende Position des Datensatzes kommt
                        Datenlogger.writeFile(this.context,LOG_TAG,"Fehler beim Bau von Vector Kategorie: cursor.moveToPosition == false");
                    }
                }
                cursor.close();
            }

        // This closes the connection only if this call opened it.
        if (!(isOpenTest == true)) {
            close();
        }
            return kategorieList;
    }

    /**
     * Methode zum setzen der Daten der Objektart Kategorie aus dem Cursor
     * @param cursor Cursor mit den richtig selektierten Daten
     * @return liefert das Objekt der Klasse Kategorie mit den richtigen Daten zurück
     */
    private Kategorie cursorToKategorie (Cursor cursor) {

        // The table-prefixed column names must be present in the selected result, as with
        // cursorToStand.
        int idIndex = cursor.getColumnIndex("Kategorie_Kategorie_ID");
        int bezeichnungIndex = cursor.getColumnIndex("Kategorie_Bezeichnung");

        int idKategorie = cursor.getInt(idIndex);
        String bezeichnungKategorie = cursor.getString(bezeichnungIndex);

        Kategorie kategorie = new Kategorie(idKategorie,bezeichnungKategorie);
        return kategorie;
    }


    /**
     * Methode zum befüllen des Warenvektors der Objektart Waren
     * @param warenList Vektor Objektart Waren, welcher befüllt werden soll
     * @param Filterart Filterart der Abfrage
     * @param StandID befüllt die Waren zu der jeweiligen StandID
     * @return liefert den Objektvektor mit den richtigen Daten zurück
     */
    public Vector<Waren> createWarenVector(Vector<Waren> warenList, String Filterart, int StandID) {
        String Filter = Filterart;

        boolean isOpenTest = IstGeoffnet();
        if (!(isOpenTest == true)) {
            open();
        }
        // Prüfung
        String FilterTest = DatenPruefer.pruefeString(this.context, Filterart, Filterart.length());
        if (!FilterTest.equals(Filterart)) {
            Filter = "";
            DatenPruefer.Fehlermeldung(this.context);
        }

        int StandIDtest = StandID;
        // A rejected StandID becomes 0, as in createKategorieVector.
        if (!DatenPruefer.pruefeInt(StandID)) {
            StandIDtest = 0;
            DatenPruefer.Fehlermeldung(this.context);
        }
        // Beseitigung alter Werte
        warenList.clear();

        // Only "" or " " run the query. Any other filter leaves warenList empty.
        if (Filter.equals("") || Filter.equals(" ")) {
            String select = " SELECT * FROM Stand JOIN verkauft JOIN Waren WHERE Stand_Stand_ID = "+ StandIDtest
                    +" AND Stand_Stand_ID = verkauft_Stand_ID AND verkauft_Waren_ID = Waren_Waren_ID;";
            Cursor cursor = databaseStand.rawQuery(select, null);
            for (int i = 0; i < cursor.getCount(); i++){
                if(cursor.moveToPosition(i)){
                    Waren waren =  cursorToWaren(cursor);

                    warenList.add(waren);
                } else {
                    // LOG-Eintrag, wenn der Cursor nicht auf die entsprechende Position des Datensatzes kommt
                    Datenlogger.writeFile(this.context,LOG_TAG,"Fehler beim Bau von Vector Kategorie: cursor.moveToPosition == false");
                }
            }
            cursor.close();
            // Inhaltsstoffe zu jeder Ware nachladen
            for (int j = 0; j < warenList.size(); j++) {
                // The ingredient list is cleared first, so entries from an earlier load are not
                // appended twice.
                warenList.elementAt(j).clearInhaltsstoffVector();
                // The ware ID is placed on the left of the comparison with Waren_Waren_ID, which
                // restricts the join to this one ware.
                String selectiStoff = "Select * FROM Waren JOIN beinhaltet JOIN Inhaltsstoffe WHERE "+ warenList.elementAt(j).getWaren_ID()
                        +" = Waren_Waren_ID AND Waren_Waren_ID = beinhaltet_Waren_ID AND beinhaltet_Stoff_ID = Inhaltsstoffe_Stoff_ID;";

                Cursor cursorIStoff = databaseStand.rawQuery(selectiStoff, null);
                for (int i = 0; i < cursorIStoff.getCount(); i++) {
                    if (cursorIStoff.moveToPosition(i)) {
                        Inhaltsstoffe inhaltsstoff = cursorToInhaltsstoffe(cursorIStoff);
                        // Ingredients are added in cursor order. A ware without ingredients keeps
                        // an empty ingredient list.
                        warenList.elementAt(j).setInhaltsstoff_Vector_position(inhaltsstoff);
                    } else {
                        // LOG-Eintrag, wenn der Cursor nicht auf die entsprechende Position des Datensatzes kommt
                        Datenlogger.writeFile(this.context, LOG_TAG, "Fehler beim Bau von Vector Inhaltsstoffe: cursor.moveToPosition == false");
                    }
                }
                cursorIStoff.close();
            }
        }
        // This closes the connection only if this call opened it.
        if (!(isOpenTest == true)) {
            close();
        }
        return warenList;
    }

    /**
     * Methode zum setzen der Daten der Objektart Waren aus dem Cursor
     * @param cursor Cursor mit den richtig selektierten Daten
     * @return liefert das Objekt der Klasse Waren mit den richtigen Daten zurück
     */
    private Waren cursorToWaren (Cursor cursor) {

        // This reads only the columns of the Waren table from the joined row. The Stand and
        // verkauft columns are ignored.
        int idIndex = cursor.getColumnIndex("Waren_Waren_ID");
        int bezeichnungIndex = cursor.getColumnIndex("Waren_Bezeichnung");
        int herstellerIndex = cursor.getColumnIndex("Waren_Hersteller");

        int idWaren = cursor.getInt(idIndex);
        String bezeichnungWaren = cursor.getString(bezeichnungIndex);
        String herstellerWaren = cursor.getString(herstellerIndex);

        Waren waren = new Waren(idWaren,bezeichnungWaren,herstellerWaren);
        return waren;
    }

    /**
     * Methode zum setzen der Daten der Objektart Inhaltsstoffe aus dem Cursor
     * @param cursor Cursor mit den richtig selektierten Daten
     * @return liefert das Objekt der Klasse Inhaltsstoffe mit den richtigen Daten zurück
     */
    private Inhaltsstoffe cursorToInhaltsstoffe (Cursor cursor){

        // The column names must match the Inhaltsstoffe columns in the ingredient join query.
        int idIndex = cursor.getColumnIndex("Inhaltsstoffe_Stoff_ID");
        int bezeichnungIndex = cursor.getColumnIndex("Inhaltsstoffe_Bezeichnung");

        int idInhaltsstoffe = cursor.getInt(idIndex);
        String bezeichnungInhaltsstoffe = cursor.getString(bezeichnungIndex);

        Inhaltsstoffe inhaltsstoffe = new Inhaltsstoffe(idInhaltsstoffe,bezeichnungInhaltsstoffe);
        return inhaltsstoffe;
    }

    /**
     * Methode zum befüllen der ServiceVecvtor der Objektart Service
     * @param serviceList Vektor (Objektart Service), welcher befüllt werden soll
     * @param Filterart Filterart der Abfrage
     * @param StandID um die Services zu einem Stand zu filtern
     * @return liefert den Objektvektor mit den richtigen Daten zurück
     */
    public Vector<Service> createServiceVector(Vector<Service> serviceList, String Filterart, int StandID){
        String Filter = Filterart;

        boolean isOpenTest = IstGeoffnet();

        if (!(isOpenTest == true)) {
            open();
        }
        // Prüfung
        String FilterTest = DatenPruefer.pruefeString(this.context, Filterart, Filterart.length());
        if (!FilterTest.equals(Filterart)) {
            Filter = "";
            DatenPruefer.Fehlermeldung(this.context);
        }

        int StandIDtest = StandID;
        // A rejected StandID becomes 0, as in the other create methods.
        if (!DatenPruefer.pruefeInt(StandID)) {
            StandIDtest = 0;
            DatenPruefer.Fehlermeldung(this.context);
        }
        serviceList.clear();


        // Only "" or " " run the query. Any other filter returns the cleared, empty list.
        if (Filter.equals("") || Filter.equals(" ")) {
            // Services are linked to the stand through bietet_an. No "Bühne" exclusion applies
            // here, unlike the "ServiceOhneBuehne" stand filter.
            String select = " SELECT * FROM Stand JOIN bietet_an JOIN Service WHERE Stand_Stand_ID = "+ StandIDtest
                    +" AND Stand_Stand_ID = bietet_an_Stand_ID AND bietet_an_Service_ID = Service_Service_ID;";
            Cursor cursor = databaseStand.rawQuery(select, null);
            for (int i = 0; i < cursor.getCount(); i++){
                if(cursor.moveToPosition(i)){
                    Service service =  cursorToService(cursor);

                    serviceList.add(service);
                } else {
                    // LOG-Eintrag, wenn der Cursor nicht auf die entsprechende Position des Datensatzes kommt
                    Datenlogger.writeFile(this.context,LOG_TAG,"Fehler beim Bau von Vector Service: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }

        // This closes the connection only if this call opened it.
        if (!(isOpenTest == true)) {
            close();
        }
        return serviceList;
    }

    /**
     * Methode zum setzen der Daten der Objektart Service aus dem Cursor
     * @param cursor Cursor mit den richtig selektierten Daten
     * @return liefert das Objekt der Klasse Service mit den richtigen Daten zurück
     */
    private Service cursorToService(Cursor cursor){

        // The Service columns are taken from the joined Stand/bietet_an/Service row.
        int idIndex = cursor.getColumnIndex("Service_Service_ID");
        int bezeichnungIndex = cursor.getColumnIndex("Service_Bezeichnung");


        int idService = cursor.getInt(idIndex);
        String bezeichnungService = cursor.getString(bezeichnungIndex);

        Service service = new Service(idService,bezeichnungService);
        return service;
    }
}
