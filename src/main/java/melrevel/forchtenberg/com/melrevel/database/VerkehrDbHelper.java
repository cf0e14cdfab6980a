package melrevel.forchtenberg.com.melrevel.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;

/**
 * Hilfsklasse für die Schemadaten der Verkehrsdaten.
 */
public class VerkehrDbHelper extends SQLiteOpenHelper {

    // Meta-Daten
    public static final String DB_NAME_VERKEHR = "WM-Fbg-Verkehr-2019.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files, which currently
     * does nothing, so new tables or columns would not appear there.
     */
    private static final int DB_VERSION_VERKEHR = 1;
    private static final String LOG_TAG = VerkehrDbHelper.class.getSimpleName();
    private Context context;





    /**
    In einem Vektor werden die alten Datenbanknamen der Verkehrsdaten gespeichert.
     */
    public static Vector<String> getVector_ALTE_DB_NAME_VERKEHR () {

    //Speicherung des DB-Vektors
        Vector<String> DB_NAMES = new Vector<String> ( );

        //Hinzufügen des alten Speicherortes
        DB_NAMES.add ( "Verkehr.db" );
        // Earlier database files are listed here so that code elsewhere can find them by name; a
        // file name that is no longer current has to be added to this list when DB_NAME_VERKEHR
        // changes.
        DB_NAMES.add ( "WM-Fbg-Verkehr-2017.db" );
        DB_NAMES.add ( "WM-Fbg-Verkehr-2018.db" );

        //Rückgabe des Vektors
        return DB_NAMES;
    }

    
    //Konstruktor
    public VerkehrDbHelper ( Context context ) {
        // The file name includes a year, so a new name creates a fresh, empty database instead of
        // upgrading the old one; the version stays 1 because the schema is rebuilt per file rather
        // than migrated.
        super ( context, DB_NAME_VERKEHR, null, DB_VERSION_VERKEHR );
        this.context = context;
        // getDatabaseName only reports the configured name; the file itself is not opened or
        // created until a readable or writable database is first requested.
        Datenlogger.writeFile ( context, LOG_TAG, "DbHelper hat die Datenbank: " + getDatabaseName ( ) +" erzeugt." );
    }



    // Table Namen
    public static final String TABLE_PARKPLATZ = "Parkplatz";

    /**
     * Table and column names are shared with the code that queries this database, so renaming one
     * here changes the schema of new files only, while existing files keep the old names.
     */
    public static final String TABLE_PARKPLATZ_TYP = "ParkplatzTyp";

    public static final String TABLE_HALTESTELLE = "Haltestelle";

    public static final String TABLE_STADT = "Stadt";

    /**
     * This name and the Straße columns contain the character ß, so all statements using them
     * depend on SQLite accepting non-ASCII identifiers without quotes.
     */
    public static final String TABLE_STRASSE = "Straße";

    public static final String TABLE_BUSVERBINDUNG = "Busverbindung";

    public static final String TABLE_BESONDERHEIT = "Besonderheit";

    public static final String TABLE_EINSCHRAENKUNG = "Einschraenkung";

    public static final String TABLE_UNTERGRUND = "Untergrund";

    public static final String TABLE_FAEHRT_AN = "faehrt_an";

    public static final String TABLE_PARK_EINSCHRAEKUNG = "park_einschraenkung";

    public static final String TABLE_STRASSE_EINSCHRAENKUNG= "straße_einschraenkung";

    public static final String TABLE_BUS_BESONDERHEIT= "bus_besonderheit";


    // Column Namen Parkplatz
    public static final String COLUMN_PARKPLATZ_PARKPLATZ_ID = "Parkplatz_Parkplatz_ID";

    /**
     * Each column name is prefixed with its table name, which keeps names unique across joins, for
     * example Stadt_Stadt_ID against Parkplatz_Stadt_ID.
     */
    public static final String COLUMN_PARKPLATZ_BEZEICHNUNG = "Parkplatz_Bezeichnung";

    /**
     * Coordinates are stored as TEXT, so any number parsing or sorting by position has to happen
     * after reading them.
     */
    public static final String COLUMN_PARKPLATZ_KOORDINATE_NORD = "Parkplatz_Koordinate_Nord";

    public static final String COLUMN_PARKPLATZ_KOORDINATE_OST = "Parkplatz_Koordinate_Ost";

    public static final String COLUMN_PARKPLATZ_ADRESSE = "Parkplatz_Adresse";

    public static final String COLUMN_PARKPLATZ_ANZAHL_PARKPLAETZE = "Parkplatz_Anzahl_Parkplaetze";

    /**
     * The free count is a separate INTEGER with no check against Parkplatz_Anzahl_Parkplaetze, so
     * the schema alone does not keep it at or below the total.
     */
    public static final String COLUMN_PARKPLATZ_FREIE_PARKPLAETZE = "Parkplatz_Freie_Parkplaetze";

    public static final String COLUMN_PARKPLATZ_UNTERGRUND_Id = "Parkplatz_Untergrund_ID";

    public static final String COLUMN_PARKPLATZ_STADT_ID = "Parkplatz_Stadt_ID";

    public static final String COLUMN_PARKPLATZ_PARKPLATZTYP_ID = "Parkplatz_ParkplatzTyp_ID";


    //Column Namen ParkplatzTyp
    public static final String COLUMN_ParkplatzTyp_Typ_ID = "ParkplatzTyp_Typ_ID";

    public static final String COLUMN_ParkplatzTyp_BEZEICHNUNG = "ParkplatzTyp_Bezeichnung";


    // Column Namen Haltestelle
    public static final String COLUMN_HALTESTELLE_HALTESTELLE_ID = "Haltestelle_Haltestelle_ID";

    public static final String COLUMN_HALTESTELLE_BEZEICHNUNG = "Haltestelle_Bezeichnung";

    public static final String COLUMN_HALTESTELLE_KOORDINATE_NORD = "Haltestelle_Koordinate_Nord";

    public static final String COLUMN_HALTESTELLE_KOORDINATE_OST = "Haltestelle_Koordinate_Ost";

    public static final String COLUMN_HALTESTELLE_STADT_ID = "Haltestelle_Stadt_ID";


    // Column Namen Stadt
    public static final String COLUMN_STADT_STADT_ID = "Stadt_Stadt_ID";

    public static final String COLUMN_STADT_NAME = "Stadt_Name";


    // Column Namen Busverbindung
    public static final String COLUMN_BUSVERBINDUNG_BUS_ID = "Busverbindung_Bus_ID";

    public static final String COLUMN_BUSVERBINDUNG_BEZEICHNUNG = "Busverbindung_Bezeichnung";


    //Column Namen Besonderheit
    public static final String COLUMN_BESONDERHEIT_BESONDERHIET_ID = "Besonderheit_Besonderheit_ID";

    public static final String COLUMN_BESONDERHEIT_BEZEICHNUNG = "Besonderheit_Bezeichnung";


    //Column Namen Einschraenkung
    public static final String COLUMN_EINSCHRAENKUNG_EINSCHRAENKUNG_ID = "Einschraenkung_Einschraenkung_ID";

    public static final String COLUMN_EINSCHRAENKUNG_BEZEICHNUNG = "Einschraenkung_Bezeichnung";


    //Column Namen Untergrund
    public static final String COLUMN_UNTERGRUND_UNTERGRUNG_ID = "Untergrund_Untergrund_ID";

    public static final String COLUMN_UNTERGRUND_BEZEICHNUNG = "Untergrund_Bezeichnung";


    //Column Namen Straße
    public static final String COLUMN_STRASSE_STRASSE_Id = "Straße_Straße_ID";

    public static final String COLUMN_STRASSE_ANFANGSPUNKT = "Straße_Anfangspunkt";

    public static final String COLUMN_STRASSE_ENDPUNKT = "Straße_Endpunkt";

    public static final String COLUMN_STRASSE_STRASSENNAME = "Straße_Straßenname";

    public static final String COLUMN_STRASSE_STADT_ID = "Straße_Stadt_ID";


    //Column Namen faehrt_an
    public static final String COLUMN_FAEHRT_AN_HALTESTELLE_ID = "faehrt_an_Haltestelle_ID";

    public static final String COLUMN_FAEHRT_AN_ZEIT = "faehrt_an_Zeit";

    public static final String COLUMN_FAEHRT_AN_BUS_ID = "faehrt_an_Bus_ID";


    //Column Namen park_einschraenkung
    public static final String COLUMN_PARK_EISCHRAENKUNG_PARKPLATZ_ID = "park_einschraenkung_Parkplatz_ID";

    public static final String COLUMN_PARK_EINSCHRAENKUNG_EINSCHRAENKUNG_ID = "park_einschraenkung_Einschraenkung_ID";


    //Column Namen straße_einschraenkung
    public static final String COLUMN_STRASSE_EINSCHRAENKUNG_EINSCHRAENKUNG_ID = "straße_einschraenkung_Einschraenkung_ID";

    public static final String COLUMN_STRASSE_EINSCHRAENKUNG_STRASSE_Id = "straße_einschraenkung_Straße_ID";


    //Column Namen bus_besonderheit
    public static final String COLUMN_BUS_BESONDERHEIT_BUS_ID = "bus_besonderheit_Bus_ID";

    public static final String COLUMN_BUS_BESONDERHEIT_BESONDERHEIT_ID= "bus_besonderheit_Besonderheit_ID";



    //Foreign Key einschalten
    private static final String FOREIGN_KEYS =  ( "PRAGMA foreign_keys = ON;" );



    //Create Befehl für die Table ParkplatzTyp
    private static final String SQL_CREATE_Parkplatz_Typ =

            "CREATE TABLE " + TABLE_PARKPLATZ_TYP + " ( " +
                    COLUMN_ParkplatzTyp_Typ_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_ParkplatzTyp_BEZEICHNUNG + " TEXT ) ; ";


    //Create Befehl für die Table Einschraenkung
    private static final String SQL_CREATE_Einschraenkung =

            //Syntax für die Create Table Einschraenkung
            ( "CREATE TABLE " + TABLE_EINSCHRAENKUNG + " ( " +
                    COLUMN_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_EINSCHRAENKUNG_BEZEICHNUNG + " TEXT );");


    //Create Befehl für die Table Untergrund
    private static final String SQL_CREATE_Untergrund =

            //Syntax für die Create Table Untergrund
            ("CREATE TABLE " + TABLE_UNTERGRUND + " ( " +
                    COLUMN_UNTERGRUND_UNTERGRUNG_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_UNTERGRUND_BEZEICHNUNG + " TEXT ) ; ");


    //Create Befehl für die Table Stadt
    private static final String SQL_CREATE_Stadt =

            //Syntax für die Create Table Stadt
            ("CREATE TABLE " + TABLE_STADT + " ( " +
                    COLUMN_STADT_STADT_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_STADT_NAME + " TEXT );");


    //Create Befehl für die Table Busverbindung
    private static final String SQL_CREATE_Busverbindung =

            //Syntax für die Create Table Busverbindung
            ("CREATE TABLE " + TABLE_BUSVERBINDUNG + " ( " +
                    COLUMN_BUSVERBINDUNG_BUS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_BUSVERBINDUNG_BEZEICHNUNG + " TEXT ) ;");


    //Create Befehl für die Table Besonderheit
    private static final String SQL_CREATE_BESONDERHEIT=

            //Syntax für die Create Besonderheit
            ("CREATE TABLE " + TABLE_BESONDERHEIT + " ( " +
                    COLUMN_BESONDERHEIT_BESONDERHIET_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_BESONDERHEIT_BEZEICHNUNG + " TEXT ) ;");


    //Create Befehl für die Table Parkplatz
    private static final String SQL_CREATE_PARKPLATZ =

            //Syntax für die Create Table Parkplatz
            ("CREATE TABLE " + TABLE_PARKPLATZ + " ( " +
                    COLUMN_PARKPLATZ_PARKPLATZ_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_PARKPLATZ_BEZEICHNUNG + " TEXT, " +
                    COLUMN_PARKPLATZ_KOORDINATE_NORD + " TEXT, " +
                    COLUMN_PARKPLATZ_KOORDINATE_OST + " TEXT, " +
                    COLUMN_PARKPLATZ_ADRESSE + " TEXT, " +
                    COLUMN_PARKPLATZ_ANZAHL_PARKPLAETZE + " INTEGER, " +
                    COLUMN_PARKPLATZ_FREIE_PARKPLAETZE + " INTEGER, " +
                    COLUMN_PARKPLATZ_UNTERGRUND_Id + " INTEGER, " +
                    COLUMN_PARKPLATZ_STADT_ID + " INTEGER, " +
                    COLUMN_PARKPLATZ_PARKPLATZTYP_ID + " INTEGER, " +
                    "FOREIGN KEY ( " + COLUMN_PARKPLATZ_UNTERGRUND_Id +" ) REFERENCES " + TABLE_UNTERGRUND + " ( " +
                    COLUMN_UNTERGRUND_UNTERGRUNG_ID  + " ) , " +
                    "FOREIGN KEY ( " + COLUMN_PARKPLATZ_STADT_ID +  " ) REFERENCES " + TABLE_STADT + " ( "  +
                    COLUMN_STADT_STADT_ID + " ), " +
                    "FOREIGN KEY ( " + COLUMN_PARKPLATZ_PARKPLATZTYP_ID + " ) REFERENCES " + TABLE_PARKPLATZ_TYP + " ( " +
                    COLUMN_ParkplatzTyp_Typ_ID + " ) ) ;");


    //Create Befehl für die Table Straße
    private static final String SQL_CREATE_STRASSE=

            //Syntax für die Create Straße
            ("CREATE TABLE " + TABLE_STRASSE + " ( " +
                    COLUMN_STRASSE_STRASSE_Id + " INTEGER PRIMARY KEY, " +
                    COLUMN_STRASSE_ANFANGSPUNKT + " TEXT, " +
                    COLUMN_STRASSE_ENDPUNKT + " TEXT, " +
                    COLUMN_STRASSE_STRASSENNAME + " TEXT, " +
                    COLUMN_STRASSE_STADT_ID + " INTEGER, " +
                    "FOREIGN KEY ( " + COLUMN_STRASSE_STADT_ID + " ) " + "REFERENCES " + TABLE_STADT + " ( "+
                    COLUMN_STADT_STADT_ID + " ) ) ;");


    //Create Befehl für die Table Haltestelle
    private static final String SQL_CREATE_HALTESTELLE=

            //Syntax für die Create Table Haltestelle
            ("CREATE TABLE " + TABLE_HALTESTELLE + " ( " +
                    COLUMN_HALTESTELLE_HALTESTELLE_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_HALTESTELLE_BEZEICHNUNG + " TEXT, " +
                    COLUMN_HALTESTELLE_KOORDINATE_NORD + " TEXT, " +
                    COLUMN_HALTESTELLE_KOORDINATE_OST + " TEXT, " +
                    COLUMN_HALTESTELLE_STADT_ID + " INTEGER, " +
                    "FOREIGN KEY ( " + COLUMN_HALTESTELLE_STADT_ID + " ) REFERENCES " +TABLE_STADT + " ( " +
                    COLUMN_STADT_STADT_ID + " ) ) ;");


    //Create Befehl für die Table straße - Einschraenkung
    private static final String SQL_CREATE_STRASSE_EINSCHRAEKUNG=

            //Syntax für straße - Einschraenkung
            ("CREATE TABLE " + TABLE_STRASSE_EINSCHRAENKUNG + " ( " +
                    COLUMN_STRASSE_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " INTEGER, " +
                    COLUMN_STRASSE_EINSCHRAENKUNG_STRASSE_Id + " INTEGER, " +
                    "FOREIGN KEY ( " +COLUMN_STRASSE_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " ) " +
                        "REFERENCES " + TABLE_EINSCHRAENKUNG + " ( " + COLUMN_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " )" +
                    ", " + "FOREIGN KEY ( " + COLUMN_STRASSE_EINSCHRAENKUNG_STRASSE_Id + " ) " +
                        "REFERENCES " + TABLE_STRASSE + " ( " + COLUMN_STRASSE_STRASSE_Id + " ) ) ; ");


    //Create Befehl für die Table bus_besonderheit
    private static final String SQL_CREATE_BUS_BESONDERHEIT=

            //Syntax für die Create bus_besonderheit
            ("CREATE TABLE " + TABLE_BUS_BESONDERHEIT + " ( " +
                    COLUMN_BUS_BESONDERHEIT_BUS_ID + " INTEGER, " +
                    COLUMN_BUS_BESONDERHEIT_BESONDERHEIT_ID + " INTEGER " +
                    ", " + "FOREIGN KEY ( " + COLUMN_BUS_BESONDERHEIT_BUS_ID + " )" +
                        " REFERENCES " + TABLE_BUSVERBINDUNG + " ( " + COLUMN_BUSVERBINDUNG_BUS_ID + " )" +
                    ", " + "FOREIGN KEY ( " + COLUMN_BUS_BESONDERHEIT_BESONDERHEIT_ID + " )" +
                        " REFERENCES " + TABLE_BESONDERHEIT + " ( " + COLUMN_BESONDERHEIT_BESONDERHIET_ID + " ) ) ;");


    //Create Befehl für die Table faehrt_an
    private static final String SQL_CREATE_FAEHRT_AN=

            //Syntax für die Create faehrt_an
            ("CREATE TABLE " + TABLE_FAEHRT_AN + " ( " +
                    COLUMN_FAEHRT_AN_HALTESTELLE_ID + " INTEGER, " +
                    COLUMN_FAEHRT_AN_ZEIT+ " TEXT, " +
                    COLUMN_FAEHRT_AN_BUS_ID + " INTEGER ," +
                    " FOREIGN KEY ( " + COLUMN_FAEHRT_AN_HALTESTELLE_ID + " ) " +
                        "REFERENCES " + TABLE_HALTESTELLE + " ( " + COLUMN_HALTESTELLE_HALTESTELLE_ID + " ) ,"+
                    " FOREIGN KEY ( " + COLUMN_FAEHRT_AN_BUS_ID + " )" +
                        " REFERENCES " + TABLE_BUSVERBINDUNG + " ( " + COLUMN_BUSVERBINDUNG_BUS_ID + " ) ) ;");


    //Create Befehl für die Table park_einschraenkung
    private static final String SQL_CREATE_PARK_EINSCHRAENKUNG=

            //Syntax für die Create park_einschraenkung
            (" CREATE TABLE " + TABLE_PARK_EINSCHRAEKUNG + " ( " +
                    COLUMN_PARK_EISCHRAENKUNG_PARKPLATZ_ID + " INTEGER , " +
                    COLUMN_PARK_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " INTEGER, " +
                    "FOREIGN KEY ( " + COLUMN_PARK_EISCHRAENKUNG_PARKPLATZ_ID+ " ) " +
                        "REFERENCES " + TABLE_PARKPLATZ + " ( " + COLUMN_PARKPLATZ_PARKPLATZ_ID + " ) " +
                    ", " + "FOREIGN KEY ( " +  COLUMN_PARK_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " )" +
                        " REFERENCES " + TABLE_EINSCHRAENKUNG + " ( " + COLUMN_EINSCHRAENKUNG_EINSCHRAENKUNG_ID + " ) ) ;");



    /**
     * Runs on every connection before any transaction, where SQLite honours the foreign key pragma;
     * inside onCreate's transaction it would be ignored.
     */
    @Override
    public void onConfigure(SQLiteDatabase database) {
        //Entsperren der Foreign keys
        Datenlogger.writeFile ( context, LOG_TAG, "EventDbHelper: Es werden die Foreign Keys mit folgendem Befehl erlaubt: " + FOREIGN_KEYS );
        database.execSQL ( FOREIGN_KEYS );
    }

    /**
     * Methode |onCreate| wird immer, wenn noch keine Datenbank existiert, aufgerufen. Sie
     * erzeugt die Tabellen in der Datenbank.
     * @param database Datenbankobjekt, das auf die Datenbank zugreift.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        // A file that already holds tables (a database made elsewhere and downloaded) keeps them;
        // on a new file a failing statement ends the creation, so no version is committed.
        boolean vorhanden = DatabaseUtils.queryNumEntries(database, "sqlite_master", "type = ? AND name != ?", new String[]{"table", "android_metadata"}) > 0;
        //Mögliche Fehler beim Anlegen der Tabellen werden abgefangen
        try {
            //Create befehl ParkplatzTyp
            Datenlogger.writeFile(context, LOG_TAG, "Die Tablelle ParkplatzTyp wird mit dem SQL-Befehl: " +SQL_CREATE_Parkplatz_Typ+ " angelegt.");
            database.execSQL(SQL_CREATE_Parkplatz_Typ);


            //Create befehl Einschraenkung
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle Einschraenkungen wird mit dem SQL-Befehl: " +SQL_CREATE_Einschraenkung+ " angelegt.");
            database.execSQL(SQL_CREATE_Einschraenkung);


            //Create befehl Untergrund
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle Untergrund wird mit dem SQL-Befehl: " +SQL_CREATE_Untergrund+ " angelegt.");
            database.execSQL(SQL_CREATE_Untergrund);


            //Create befehl Stadt
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle Stadt wird mit dem SQL-Befehl: " +SQL_CREATE_Stadt+ " angelegt.");
            database.execSQL(SQL_CREATE_Stadt);


            //Create befehl Busverbindung
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle Busverbindung wird mit dem SQL-Befehl: " +SQL_CREATE_Busverbindung+ " angelegt.");
            database.execSQL(SQL_CREATE_Busverbindung);


            //Create befehl Besonderheit
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle Besonderheit wird mit dem SQL-Befehl: " +SQL_CREATE_BESONDERHEIT+ " angelegt.");
            database.execSQL(SQL_CREATE_BESONDERHEIT);


            //Create Befehl Parkplatz
            Datenlogger.writeFile(context, LOG_TAG, "Die Tablelle Parkplatz wird mit dem SQL-Befehl: " +SQL_CREATE_PARKPLATZ+ " angelegt.");
            // Parkplatz refers to Untergrund, Stadt and ParkplatzTyp, so it is created after those
            // three; SQLite only checks the referenced tables when rows are written, but keeping
            // parents first keeps the order readable and safe if enforcement is on while data is
            // inserted here.
            database.execSQL(SQL_CREATE_PARKPLATZ);


            //Create Befehl Straße
            Datenlogger.writeFile(context, LOG_TAG, "Die Tablelle Straße wird mit dem SQL-Befehl: " +SQL_CREATE_STRASSE+ " angelegt.");
            database.execSQL(SQL_CREATE_STRASSE);


            //Create Befehl Haltestelle
            Datenlogger.writeFile(context, LOG_TAG, "Die Tablelle Haltestelle wird mit dem SQL-Befehl: " +SQL_CREATE_HALTESTELLE+ " angelegt.");
            database.execSQL(SQL_CREATE_HALTESTELLE);


            //Create Befehl Straße - Einschraenkung
            Datenlogger.writeFile(context, LOG_TAG, "Die Tablelle Straße-Einschraenkung wird mit dem SQL-Befehl: " +SQL_CREATE_STRASSE_EINSCHRAEKUNG+ " angelegt.");
            // The link tables come last because each one points at two tables created above;
            // straße_einschraenkung needs both Einschraenkung and Straße.
            database.execSQL(SQL_CREATE_STRASSE_EINSCHRAEKUNG);


            //Create befehl bus_besonderheit
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle bus_besonderheit wird mit dem SQL-Befehl: " +SQL_CREATE_BUS_BESONDERHEIT+ " angelegt.");
            database.execSQL(SQL_CREATE_BUS_BESONDERHEIT);


            //Create befehl faehrt_an
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle faehrt_an wird mit dem SQL-Befehl: " +SQL_CREATE_FAEHRT_AN+ " angelegt.");
            // faehrt_an links a Haltestelle and a Busverbindung together with a time kept as TEXT,
            // so the same stop and bus may appear several times with different times; there is no
            // primary key, so exact duplicate rows are not rejected.
            database.execSQL(SQL_CREATE_FAEHRT_AN);


            //Create befehl park_einschraenkung
            Datenlogger.writeFile(context, LOG_TAG,"Die Tablelle park_einschraenkung wird mit dem SQL-Befehl: " +SQL_CREATE_PARK_EINSCHRAENKUNG+ " angelegt.");
            database.execSQL(SQL_CREATE_PARK_EINSCHRAENKUNG);


        }
        catch (Exception e) {
            // A failure in one CREATE is logged; on a new file it is passed on, so the transaction
            // is rolled back, no version is committed and onCreate runs again at the next opening.
            Log.e(LOG_TAG, "Fehler beim Anlegen der DB " + DB_NAME_VERKEHR);
            if (!vorhanden) throw e;
        }
    }

    // Bei Bedarf lässt sich diese Prozedur programmieren
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

}
