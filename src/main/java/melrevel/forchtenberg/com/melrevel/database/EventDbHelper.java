package melrevel.forchtenberg.com.melrevel.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;

/**
 * Creates the Ort and Event tables in the event database file.
 */
public class EventDbHelper extends SQLiteOpenHelper {

    //Ort Tabelle
    public static final String TABLE_ORT = "Ort";

    //Ort Parameter
    public static final String COLUMN_ORT_ORT_ID = "Ort_Ort_ID";
    public static final String COLUMN_ORT_BEZEICHNUNG = "Ort_Bezeichnung";
    public static final String COLUMN_ORT_KOORDINATE_NORD = "Ort_Koordinate_Nord";
    public static final String COLUMN_ORT_KOORDINATE_OST = "Ort_Koordinate_Ost";
    public static final String COLUMN_ORT_STANDNUMMER = "Ort_Standnummer";

    /**
     * The coordinates and the stand number are TEXT; readers turn them into numbers with getDouble
     * and getInt.
     */
    private static final String SQL_CREATE_Ort = "CREATE TABLE " + TABLE_ORT + " ( " +
            COLUMN_ORT_ORT_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_ORT_BEZEICHNUNG + " TEXT, " +
            COLUMN_ORT_KOORDINATE_NORD + " Text, " + //Zahlen in Text Format
            COLUMN_ORT_KOORDINATE_OST + " TEXT, " +
            COLUMN_ORT_STANDNUMMER + " TEXT );";

    //Event Tabelle
    public static final String TABLE_EVENT = "Event"; //Tabellenname

    //Event Parameter
    public static final String COLUMN_EVENT_Event_ID = "Event_Event_Id";
    public static final String COLUMN_EVENT_KURZBEZEICHNUNG = "Event_Kurzbezeichnung";
    public static final String COLUMN_EVENT_Bezeichnung = "Event_Bezeichnung";
    public static final String COLUMN_EVENT_Veranstallter = "Event_Veranstallter";
    public static final String COLUMN_EVENT_STARTZEIT = "Event_Startzeit";
    public static final String COLUMN_EVENT_ENDZEIT = "Event_Endzeit";
    public static final String COLUMN_EVENT_ORT_ID_FOREIGN_KEY = "Event_Ort_ID";

    private static final String SQL_CREATE_Event = "CREATE TABLE " + TABLE_EVENT + " ( " +
            COLUMN_EVENT_Event_ID + "  INTEGER PRIMARY KEY, " +
            COLUMN_EVENT_KURZBEZEICHNUNG + " TEXT, " +
            COLUMN_EVENT_Bezeichnung + " TEXT, " +
            COLUMN_EVENT_Veranstallter + " TEXT, " +
            COLUMN_EVENT_STARTZEIT + " TEXT, " +
            COLUMN_EVENT_ENDZEIT + " TEXT, " +
            COLUMN_EVENT_ORT_ID_FOREIGN_KEY + " INTEGER, " +
            "FOREIGN KEY ( " + COLUMN_EVENT_ORT_ID_FOREIGN_KEY + " ) REFERENCES " + TABLE_ORT + "(Ort_Ort_ID) ); "; //Name der Primary Key spalte in der fremden Tabelle


    // DATABASE INFORMATIONEN
    private static final String LOG_TAG = EventDbHelper.class.getSimpleName();
    //Datenbankname
    public static final String DB_NAME_EVENT = "WM-Fbg-Events-2019.db";
    /**
     * Lists the known database file names, including the current one, so callers must not delete
     * that one.
     */
    public static Vector<String> getVector_ALTE_DB_NAME_EVENT() {
        Vector<String> vector_DB_NAMEN = new Vector<String>();
        vector_DB_NAMEN.add("Events.db");
        vector_DB_NAMEN.add("WM-Fbg-Events-2017.db");
        vector_DB_NAMEN.add("WM-Fbg-Events-2019.db");
        return vector_DB_NAMEN;
    }

    //Datenbankversion
    private static final int DB_VERSION_EVENT = 1;

    private Context context;

    private static final String FOREIGN_KEYS = "PRAGMA foreign_keys = ON;";

    // Konstruktor
    public EventDbHelper(Context context) {
        super(context, DB_NAME_EVENT, null, DB_VERSION_EVENT);
        this.context = context;
        Datenlogger.writeFile(this.context, LOG_TAG, "EventDbHelper hat die Datenbank: " + this.getDatabaseName() + " erzeugt.");
    }

    /**
     * Runs on every connection before any transaction, where SQLite honours the foreign key pragma;
     * inside onCreate's transaction it would be ignored.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        Datenlogger.writeFile(this.context, LOG_TAG, "EventDbHelper: Es werden die Foreign Keys mit folgendem Befehl erlaubt: " + FOREIGN_KEYS);
        db.execSQL(FOREIGN_KEYS);
    }

    /*
    Legt die Tabellen Ort und Event an
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure is logged. A file that already holds tables (a database made elsewhere and
        // downloaded) keeps them; on a new file the failure is passed on, so the transaction is
        // rolled back, no version is committed and onCreate runs again at the next opening.
        boolean vorhanden = DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = ? AND name != ?", new String[]{"table", "android_metadata"}) > 0;
        try{
            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle Ort wird mit dem SQL-Befehl: " + SQL_CREATE_Ort + " angelegt.");
            db.execSQL(SQL_CREATE_Ort);

            Datenlogger.writeFile(this.context, LOG_TAG, "Die Tablelle Event wird mit dem SQL-Befehl: " + SQL_CREATE_Event + " angelegt.");
            db.execSQL(SQL_CREATE_Event);

        }catch (Exception e){
            Log.e(LOG_TAG, "Fehler beim Anlegen der DB Event oder Ort");
            if (!vorhanden) throw e;
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /*nicht benutzt*/
    }

}
