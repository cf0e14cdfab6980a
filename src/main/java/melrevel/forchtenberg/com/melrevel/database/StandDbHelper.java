/*
 * Defines the SQLite schema for stands, their stand numbers, categories, services, goods and
 * ingredients, and creates it through Android's SQLiteOpenHelper. The constructor fixes the file
 * name and version 1. On each open, the framework calls onConfigure to switch on foreign key
 * checks. Only when the file has no stored version does it call onCreate, which runs ten CREATE
 * statements: six entity tables first, then four link tables that pair their IDs. Each step is
 * written to the app log through Datenlogger. The public name constants let other code query the
 * same tables and columns these statements create.
 */
package melrevel.forchtenberg.com.melrevel.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.Serializable;
import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;

/**
 * Klasse zum Verwalten der SQLite-Datenbank
 */
public class StandDbHelper extends SQLiteOpenHelper implements Serializable {

    /**
     * Kept as a constant so the same statement is both executed and written to the log in
     * onConfigure.
     */
    private static final String FOREIGN_KEYS            = "PRAGMA foreign_keys = ON;";

    /**
     * Public, so code outside this class can build queries with the same identifiers the CREATE
     * statements below use.
     */
    public static final String TABLE_STANDNUMMER        = "Standnummer";
    public static final String TABLE_STAND              = "Stand";
    public static final String TABLE_KATEGORIE          = "Kategorie";
    public static final String TABLE_SERVICE            = "Service";
    public static final String TABLE_WAREN              = "Waren";
    public static final String TABLE_INHALTSSTOFFE      = "Inhaltsstoffe";
    public static final String TABLE_GEHOERT_ZU         = "gehoert_zu";             //Verbindungstabelle Stand - Kategorie
    public static final String TABLE_BIETET_AN          = "bietet_an";              //Verbindungstabelle Stand - Service
    public static final String TABLE_VERKAUFT           = "verkauft";               //Verbindungstabelle Stand - Waren
    public static final String TABLE_BEINHALTET         = "beinhaltet";             //Verbindungstabelle Waren - Inhaltsstoffe

    /**
     * Every column name carries its table name as a prefix, so no two tables share a column name
     * and a join can name columns without table qualifiers.
     */
    public static final String COLUMN_STANDNUMMER_NUMMER_ID                 = "Standnummer_Nummer_ID";
    public static final String COLUMN_STANDNUMMER_ORT                       = "Standnummer_Ort";
    public static final String COLUMN_STANDNUMMER_KOORDINATE_NORD           = "Standnummer_Koordinate_Nord";
    public static final String COLUMN_STANDNUMMER_KOORDINATE_OST            = "Standnummer_Koordinate_Ost";

    public static final String COLUMN_STAND_STAND_ID                        = "Stand_Stand_ID";
    public static final String COLUMN_STAND_STANDNUMMER                     = "Stand_Standnummer";
    public static final String COLUMN_STAND_INHABER                         = "Stand_Inhaber";
    public static final String COLUMN_STAND_STANDNAME                       = "Stand_Standname";
    public static final String COLUMN_STAND_STANDBESCHREIBUNG               = "Stand_Standbeschreibung";

    public static final String COLUMN_KATEGORIE_KATEGORIE_ID                = "Kategorie_Kategorie_ID";
    public static final String COLUMN_KATEGORIE_BEZEICHNUNG                 = "Kategorie_Bezeichnung";

    public static final String COLUMN_SERVICE_SERVICE_ID                    = "Service_Service_ID";
    public static final String COLUMN_SERVICE_BEZEICHNUNG                   = "Service_Bezeichnung";

    public static final String COLUMN_WAREN_WAREN_ID                        = "Waren_Waren_ID";
    public static final String COLUMN_WAREN_BEZEICHNUNG                     = "Waren_Bezeichnung";
    public static final String COLUMN_WAREN_HERSTELLER                      = "Waren_Hersteller";

    public static final String COLUMN_INHALTSSTOFFE_STOFF_ID                = "Inhaltsstoffe_Stoff_ID";
    public static final String COLUMN_INHALTSSTOFFE_BEZEICHNUNG             = "Inhaltsstoffe_Bezeichnung";

    public static final String COLUMN_GEHOERT_ZU_STAND_ID                   = "gehoert_zu_Stand_ID";
    public static final String COLUMN_GEHOERT_ZU_KATEGORIE_ID               = "gehoert_zu_Kategorie_ID";

    public static final String COLUMN_BIETET_AN_STAND_ID                    = "bietet_an_Stand_ID";
    public static final String COLUMN_BIETET_AN_SERVICE_ID                  = "bietet_an_Service_ID";

    public static final String COLUMN_VERKAUFT_STAND_ID                     = "verkauft_Stand_ID";
    public static final String COLUMN_VERKAUFT_WAREN_ID                     = "verkauft_Waren_ID";

    public static final String COLUMN_BEINHALTET_WAREN_ID                   = "beinhaltet_Waren_ID";
    public static final String COLUMN_BEINHALTET_STOFF_ID                   = "beinhaltet_Stoff_ID";

    /**
     * Resolves to "StandDbHelper"; used both as the Android log tag and as the tag passed to
     * Datenlogger.
     */
    static final private String LOG_TAG                                     = StandDbHelper.class.getSimpleName();

    /**
     * Passed to SQLiteOpenHelper as the file name inside the app's database directory; earlier
     * file names are listed by getVector_ALTE_DB_NAME_STAND.
     */
    public static final String DB_NAME_STAND                                = "WM-Fbg-Stand-2019.db";
    /**
     * The framework stores this number in the file after onCreate commits. Raising it makes
     * existing files go through onUpgrade instead of onCreate.
     */
    private static final int DB_VERSION_STAND                               = 1;

    /**
     * The north and east coordinates are stored as TEXT, so any numeric parsing happens wherever
     * they are read.
     */
    private static final String SQL_CREATE_STANDNUMMER =
            "CREATE TABLE " + TABLE_STANDNUMMER + " ( "
                    + COLUMN_STANDNUMMER_NUMMER_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_STANDNUMMER_ORT + " TEXT, "
                    + COLUMN_STANDNUMMER_KOORDINATE_NORD + " TEXT, "
                    + COLUMN_STANDNUMMER_KOORDINATE_OST + " TEXT"
                    + " );";

    private static final String SQL_CREATE_STAND =
            "CREATE TABLE " + TABLE_STAND + " ( "
                    + COLUMN_STAND_STAND_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_STAND_STANDNUMMER + " INTEGER, "
                    + COLUMN_STAND_INHABER + " TEXT, "
                    + COLUMN_STAND_STANDNAME + " TEXT, "
                    + COLUMN_STAND_STANDBESCHREIBUNG + " TEXT"
                    + " ) ;";


    private static final String SQL_CREATE_KATEGORIE =
            "CREATE TABLE " + TABLE_KATEGORIE + " ( "
                    + COLUMN_KATEGORIE_KATEGORIE_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_KATEGORIE_BEZEICHNUNG
                    + " ) ;";

    private static final String SQL_CREATE_SERVICE =
            "CREATE TABLE " + TABLE_SERVICE + " ( "
                    + COLUMN_SERVICE_SERVICE_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_SERVICE_BEZEICHNUNG + " TEXT"
                    + " ) ;";

    private static final String SQL_CREATE_WAREN =
            "CREATE TABLE " + TABLE_WAREN + " ( "
                    + COLUMN_WAREN_WAREN_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_WAREN_BEZEICHNUNG + " TEXT, "
                    + COLUMN_WAREN_HERSTELLER + " TEXT"
                    + " ) ;";

    private static final String SQL_CREATE_INHALTSSTOFFE =
            "CREATE TABLE " + TABLE_INHALTSSTOFFE + " ( "
                    + COLUMN_INHALTSSTOFFE_STOFF_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_INHALTSSTOFFE_BEZEICHNUNG + " TEXT"
                    + " ) ;";

    /**
     * Each row pairs a Stand ID with a Kategorie ID. With foreign keys on, inserting a pair whose
     * ID is missing from its parent table fails. Deleting a parent row that a pair still
     * references also fails, because no ON DELETE action is declared.
     */
    private static final String SQL_CREATE_GEHOERT_ZU =
            "CREATE TABLE " + TABLE_GEHOERT_ZU + " ( "
                    + COLUMN_GEHOERT_ZU_STAND_ID + " INTEGER, "
                    + COLUMN_GEHOERT_ZU_KATEGORIE_ID + " INTEGER, "
                    + "FOREIGN KEY ( " + COLUMN_GEHOERT_ZU_STAND_ID + " ) REFERENCES " + TABLE_STAND + " ( " + COLUMN_STAND_STAND_ID + " ) , "
                    + "FOREIGN KEY ( " + COLUMN_GEHOERT_ZU_KATEGORIE_ID + " ) REFERENCES " + TABLE_KATEGORIE + " ( " + COLUMN_KATEGORIE_KATEGORIE_ID + " ) )"
                    + " ;";

    /**
     * Same pattern as gehoert_zu, pairing Stand IDs with Service IDs.
     */
    private static final String SQL_CREATE_BIETET_AN =
            "CREATE TABLE " + TABLE_BIETET_AN + " ( "
                    + COLUMN_BIETET_AN_STAND_ID + " INTEGER, "
                    + COLUMN_BIETET_AN_SERVICE_ID + " INTEGER, "
                    + "FOREIGN KEY ( " + COLUMN_BIETET_AN_STAND_ID + " ) REFERENCES " + TABLE_STAND + " ( " + COLUMN_STAND_STAND_ID + " ), "
                    + "FOREIGN KEY ( " + COLUMN_BIETET_AN_SERVICE_ID + " ) REFERENCES " + TABLE_SERVICE + " ( " + COLUMN_SERVICE_SERVICE_ID + " ) )"
                    + " ;";

    /**
     * Same pattern, pairing Stand IDs with Waren IDs.
     */
    private static final String SQL_CREATE_VERKAUFT =
            "CREATE TABLE " + TABLE_VERKAUFT + " ( "
                    + COLUMN_VERKAUFT_STAND_ID + " INTEGER, "
                    + COLUMN_VERKAUFT_WAREN_ID + " INTEGER, "
                    + "FOREIGN KEY ( " + COLUMN_VERKAUFT_STAND_ID + " ) REFERENCES " + TABLE_STAND + " ( " + COLUMN_STAND_STAND_ID + " ), "
                    + "FOREIGN KEY ( " + COLUMN_VERKAUFT_WAREN_ID + " ) REFERENCES " + TABLE_WAREN + " ( " + COLUMN_WAREN_WAREN_ID + " ) )"
                    + " ;";

    /**
     * Links goods to ingredients rather than to stands; both IDs must exist in Waren and
     * Inhaltsstoffe.
     */
    private static final String SQL_CREATE_BEINHALTET =
            "CREATE TABLE " + TABLE_BEINHALTET + " ( "
                    + COLUMN_BEINHALTET_WAREN_ID + " INTEGER, "
                    + COLUMN_BEINHALTET_STOFF_ID + " INTEGER, "
                    + "FOREIGN KEY ( " + COLUMN_BEINHALTET_WAREN_ID + " ) REFERENCES " + TABLE_WAREN + " ( " + COLUMN_WAREN_WAREN_ID + " ), "
                    + "FOREIGN KEY ( " + COLUMN_BEINHALTET_STOFF_ID + " ) REFERENCES " + TABLE_INHALTSSTOFFE + " ( " + COLUMN_INHALTSSTOFFE_STOFF_ID + " ) )"
                    + " ;";

    //--------------------------------------------------------------------------------------

    private Context context;

    /**
     * Gibt bisherige Namen der SQLite-Datenbank zurück
     * @return Namen DB
     */
    public static Vector<String> getVector_ALTE_DB_NAME_STAND() {
        // A new Vector is built on each call, so a caller can change the returned list without
        // affecting later calls.
        Vector<String> result = new Vector<String>();
        result.add("Stand.db");
        result.add("WM-Fbg-Stand-2017.db");
        result.add("WM-Fbg-Stand-2018.db");
        return result;
    }

    public StandDbHelper(Context context) {
        // The superclass only records name and version here; the file is opened or created on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DB_NAME_STAND, null, DB_VERSION_STAND);
        this.context = context;
        // getDatabaseName at this point simply returns DB_NAME_STAND, so the log line shows the
        // configured name even before any file exists.
        Datenlogger.writeFile(this.context, LOG_TAG, "StandDbHelper hat die Datenbank: " + getDatabaseName() + " erzeugt.");
    }

    /**
     * Runs on every connection before any transaction, where SQLite honours the foreign key pragma;
     * inside onCreate's transaction it would be ignored.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        Datenlogger.writeFile(this.context, LOG_TAG, "StandDbHelper: Es werden die Foreign Keys mit folgendem Befehl erlaubt: " + FOREIGN_KEYS);
        db.execSQL(FOREIGN_KEYS);
    }

    /**
     * Called by the framework inside its own transaction, only when the file's stored version is
     * 0. The statements run in a fixed order, with entity tables before the link tables that refer
     * to them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A file that already holds tables (a database made elsewhere and downloaded) keeps them;
        // on a new file a failing statement ends the creation, so no version is committed.
        boolean vorhanden = DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = ? AND name != ?", new String[]{"table", "android_metadata"}) > 0;
        // Example: a fresh file that holds only android_metadata counts 0 rows of type table, so
        // vorhanden is false. A downloaded file that already contains Stand counts at least 1, so
        // vorhanden is true.
        try {
            // Standnummer
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_STANDNUMMER + " wird mit dem SQL-Befehl: " + SQL_CREATE_STANDNUMMER + " angelegt.");
            // There is no IF NOT EXISTS, so on a file that already has this table execSQL throws
            // here. Control jumps to the catch block, and the nine later statements are skipped.
            db.execSQL(SQL_CREATE_STANDNUMMER);

            // Stand
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_STAND + " wird mit dem SQL-Befehl: " + SQL_CREATE_STAND + " angelegt.");
            db.execSQL(SQL_CREATE_STAND);

            // Kategorie
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_KATEGORIE + " wird mit dem SQL-Befehl: " + SQL_CREATE_KATEGORIE + " angelegt.");
            db.execSQL(SQL_CREATE_KATEGORIE);

            // Service
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_SERVICE + " wird mit dem SQL-Befehl: " + SQL_CREATE_SERVICE + " angelegt.");
            db.execSQL(SQL_CREATE_SERVICE);

            // Waren
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_WAREN + " wird mit dem SQL-Befehl: " + SQL_CREATE_WAREN + " angelegt.");
            db.execSQL(SQL_CREATE_WAREN);

            // Inhaltsstoffe
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_INHALTSSTOFFE + " wird mit dem SQL-Befehl: " + SQL_CREATE_INHALTSSTOFFE + " angelegt.");
            db.execSQL(SQL_CREATE_INHALTSSTOFFE);

            // gehoert_zu
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_GEHOERT_ZU + " wird mit dem SQL-Befehl: " + SQL_CREATE_GEHOERT_ZU + " angelegt.");
            db.execSQL(SQL_CREATE_GEHOERT_ZU);

            // bietet_an
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_BIETET_AN + " wird mit dem SQL-Befehl: " + SQL_CREATE_BIETET_AN + " angelegt.");
            db.execSQL(SQL_CREATE_BIETET_AN);

            // verkauft
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_VERKAUFT + " wird mit dem SQL-Befehl: " + SQL_CREATE_VERKAUFT + " angelegt.");
            db.execSQL(SQL_CREATE_VERKAUFT);

            // beinhaltet
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle " + TABLE_BEINHALTET + " wird mit dem SQL-Befehl: " + SQL_CREATE_BEINHALTET + " angelegt.");
            // Last statement; reaching the end of the try means all ten tables were created in
            // this transaction.
            db.execSQL(SQL_CREATE_BEINHALTET);

        } catch (Exception e) {
            Log.e(LOG_TAG, "Fehler beim Anlegen der DB Stand");
            // Rethrowing lets the framework roll back the transaction and leave the version at 0,
            // so the next open calls onCreate again. When tables already existed, the exception is
            // dropped, the transaction commits, and the file is stamped with version 1, so
            // onCreate never runs for it again.
            if (!vorhanden) throw e;
        }
    }

    /**
     * While DB_VERSION_STAND stays 1, this never runs for files created here. A file whose stored
     * version is higher goes to onDowngrade, whose default implementation throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //onUpgrade wird nur aufgerufen, wenn man die DB_VERSION erhoeht
    }



}
