/*
 * Reads events and locations from the event SQLite database into vectors of Event and Ort objects.
 * Each create method opens the database when it is not already open and closes it afterwards only
 * in that case, so a caller may bracket several reads with open and close. The selection string is
 * checked with DatenPruefer and mapped to a WHERE clause over the Event–Ort join. Every result row
 * becomes an object through the matching cursorTo method, which also passes on the context and the
 * MapView.
 */
package melrevel.forchtenberg.com.melrevel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.helper.DatenPruefer;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Event;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Ort;

public class EventDataSource {

    private static final String LOG_TAG = EventDataSource.class.getSimpleName();
    private SQLiteDatabase databaseEvent;
    private EventDbHelper dbHelperEvent;
    private Context context;
    /**
     * Set by open and cleared by close; it reflects only calls made on this object.
     */
    private boolean isOpen;

    public EventDataSource(Context context) {
        this.context = context;
        Datenlogger.writeFile(context, LOG_TAG, "Unsere Event DataSource erzeugt jetzt den dbHelper.");
        // Building the helper does not open the file; that happens in open.
        dbHelperEvent = new EventDbHelper(context);
        isOpen = false;
    }

    public boolean IstGeoffnet() {
        return isOpen;
    }

    public void open() {
        Datenlogger.writeFile(context, LOG_TAG, "Eine Referenz auf die Datenbank Event wird jetzt angefragt.");
        // On first use getReadableDatabase makes the helper create the tables. The reference stays
        // usable until close.
        databaseEvent = dbHelperEvent.getReadableDatabase();
        Datenlogger.writeFile(context, LOG_TAG, "Datenbank-Referenz erhalten. Pfad zu Datenbank: " + databaseEvent.getPath());
        isOpen = true;
    }

    public void close() {
        // Closing the helper also closes the reference taken in open, so databaseEvent must not be
        // queried again before open.
        dbHelperEvent.close();
        Datenlogger.writeFile(context, LOG_TAG, "Datenbank mit Hilfe von DbHelpersEvent geschlossen.");
        isOpen = false;
    }

    /* <Statement Auswahl>:
     * "Aktuell"   --> nur Events, deren Endzeit noch nicht vorbei ist
     * "EventID"   --> nur das Event mit der ID in variable
     * "OrtID"     --> nur Events am Ort mit der ID in variable
     * ""/" "      --> alle Events
     */
    public Vector<Event> createEventVector(Vector<Event> vector, String auswahl, MapView map, int variable) {
        // Remembered so that the method closes the database only if it opened it itself.
        boolean bereitsGeoeffnet = this.IstGeoffnet();

        if (bereitsGeoeffnet == false) {
            this.open();
        }

        //<Sicherheitschecks des Übergabewerts>
        String test = DatenPruefer.pruefeString(context, auswahl, auswahl.length());
        if (test.equals(auswahl) == false) {
            DatenPruefer.Fehlermeldung(context);
            auswahl = "";
        }

        // Any other string that passes the check leaves the vector as it was, without clearing it,
        // and returns it unchanged.
        if (auswahl.equals("Aktuell") || auswahl.equals("EventID") || auswahl.equals("") || auswahl.equals(" ") || auswahl.equals("OrtID")) {
            //Schutz vor Dopplung
            vector.clear();

            //Erstelle Selection Bedingungen die der Auswahl angepasst werden
            long timeNow = System.currentTimeMillis();
            String timeSelect = "";
            String EventIDselect = "";
            String OrtIDselect ="";

            //checke Variablen
            if (auswahl.equals("Aktuell") == true) {
                // Each filter ends in AND so that it can stand in front of the join condition that
                // always closes the WHERE clause.
                timeSelect = "Event.Event_Endzeit  >= " + timeNow + "  AND ";
            }

            if (auswahl.equals("EventID") == true) {
                // variable is an int, so only decimal digits go into the query; "Aktuell" and the
                // empty selections ignore it.
                EventIDselect = "Event.Event_Event_Id = " + Integer.toString(variable)+" AND ";
            }
            if (auswahl.equals("OrtID") == true) {
                OrtIDselect = "Ort.Ort_Ort_ID = " + Integer.toString(variable)+" AND ";
            }

            //befülle Event Vektor -> baue Auswahl-String zusammen
            String selectQueryEvent = " SELECT * FROM Event JOIN Ort WHERE " + timeSelect + EventIDselect + OrtIDselect + "Event.Event_Ort_ID = Ort.Ort_Ort_ID ORDER BY Event_Startzeit ASC;";
            Cursor cursor = databaseEvent.rawQuery(selectQueryEvent, null);

            //hol mir die Daten in den Vektor
            for (int i = 0; i < cursor.getCount(); i++) {
                // A row the cursor cannot reach is logged and skipped, so the vector may hold
                // fewer events than the cursor count.
                if (cursor.moveToPosition(i) == true) {
                    vector.add(cursorToEvent(cursor, map));
                } else {
                    Datenlogger.writeFile(context, LOG_TAG, "Fehler beim Bau von Vector Event: cursor.moveToPosition == false");
                }
            }
            // The cursor is released before the database may be closed below.
            cursor.close();
        }

        if (bereitsGeoeffnet == false) {
            this.close();
        }

        return vector;
    }

    /**
     * Reads the joined row at the cursor's current position. Columns are found by name, which
     * works on the join because every column carries its table prefix, so no two names clash.
     */
    private Event cursorToEvent(Cursor cursor, MapView map) {
        Event Eventdaten;

        int id_Event, id_Ort, id_Standnummer;
        String kurzbez_Event, bez_Event, veranst_Event, bez_Ort;
        long startzeit, endzeit;
        double nord, ost;

        int idx_id_Event = cursor.getColumnIndex(EventDbHelper.COLUMN_EVENT_Event_ID);
        int idx_kurzbez_Event = cursor.getColumnIndex(EventDbHelper.COLUMN_EVENT_KURZBEZEICHNUNG);
        int idx_bez_Event = cursor.getColumnIndex(EventDbHelper.COLUMN_EVENT_Bezeichnung);
        int idx_veranst_Event = cursor.getColumnIndex(EventDbHelper.COLUMN_EVENT_Veranstallter);
        int idx_startzeit = cursor.getColumnIndex(EventDbHelper.COLUMN_EVENT_STARTZEIT);
        int idx_endzeit = cursor.getColumnIndex(EventDbHelper.COLUMN_EVENT_ENDZEIT);
        int idx_id_Ort = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_ORT_ID);
        int idx_bez_Ort = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_BEZEICHNUNG);
        int idx_nord = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_KOORDINATE_NORD);
        int idx_ost = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_KOORDINATE_OST);
        int idx_id_Standnummer = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_STANDNUMMER);

        id_Event = cursor.getInt(idx_id_Event);
        kurzbez_Event = cursor.getString(idx_kurzbez_Event);
        bez_Event = cursor.getString(idx_bez_Event);
        veranst_Event = cursor.getString(idx_veranst_Event);
        startzeit = cursor.getLong(idx_startzeit);
        endzeit = cursor.getLong(idx_endzeit);
        id_Ort = cursor.getInt(idx_id_Ort);
        bez_Ort = cursor.getString(idx_bez_Ort);
        nord = cursor.getDouble(idx_nord);
        ost = cursor.getDouble(idx_ost);
        id_Standnummer = cursor.getInt(idx_id_Standnummer);

        // The context and map go on to Event together with the row values.
        Eventdaten = new Event(context, id_Event, kurzbez_Event, bez_Event, veranst_Event, startzeit, endzeit, id_Ort, bez_Ort, nord, ost, id_Standnummer, map);

        return Eventdaten;
    }

    /*Ort Entität auslesen
     */

    public Vector<Ort> createOrtVector(Vector<Ort> vector, String auswahl, MapView map) {
        boolean bereitsGeoeffnet = this.IstGeoffnet();

        if (bereitsGeoeffnet == false) {
            this.open();
        }

        //<Sicherheitschecks des Übergabewerts>
        String test = DatenPruefer.pruefeString(context, auswahl, auswahl.length());
        if (test.equals(auswahl) == false) {
            DatenPruefer.Fehlermeldung(context);
            auswahl = "";
        }

        // Only the all-locations selection exists. A string rejected by the checker has already
        // been turned into "", and any other string leaves the vector untouched.
        if (auswahl.equals("") || auswahl.equals(" ")) {
            //Schutz vor Dopplung
            vector.clear();

            //befülle Ort Vektor -> baue Auswahl-String zusammen
            String selectQueryOrt = " SELECT * FROM Event JOIN Ort WHERE Event.Event_Ort_ID = Ort.Ort_Ort_ID GROUP BY (Ort_Ort_ID ); ";
            Cursor cursor = databaseEvent.rawQuery(selectQueryOrt, null);

            //hol mir die Daten in den Vektor
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i) == true) {
                    vector.add(cursorToOrt(cursor, map));
                } else {
                    Datenlogger.writeFile(context, LOG_TAG, "Fehler beim Bau von Vector Ort: cursor.moveToPosition == false");
                }
            }
            cursor.close();
        }

        if (bereitsGeoeffnet == false) {
            this.close();
        }

        return vector;
    }

    /**
     * Reads only the Ort columns of the grouped row; its Event columns are ignored.
     */
    private Ort cursorToOrt(Cursor cursor, MapView map) {
        Ort Ortdaten;

        int id_Ort, id_Standnummer;
        String bez_Ort;
        double nord, ost;

        int idx_id_Ort = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_ORT_ID);
        int idx_bez_Ort = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_BEZEICHNUNG);
        int idx_nord = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_KOORDINATE_NORD);
        int idx_ost = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_KOORDINATE_OST);
        int idx_id_Standnummer = cursor.getColumnIndex(EventDbHelper.COLUMN_ORT_STANDNUMMER);

        id_Ort = cursor.getInt(idx_id_Ort);
        bez_Ort = cursor.getString(idx_bez_Ort);
        nord = cursor.getDouble(idx_nord);
        ost = cursor.getDouble(idx_ost);
        id_Standnummer = cursor.getInt(idx_id_Standnummer);

        Ortdaten = new Ort(context, id_Ort, bez_Ort, nord, ost, id_Standnummer, map);

        return Ortdaten;
    }
}
