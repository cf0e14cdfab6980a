/*
 * Writes a small fixed set of rows into the event, stand and traffic databases. Each database is
 * opened through the app's helper so its tables exist, filled with insertOrThrow and closed again.
 * Times are set from the current clock, so the events fall before, around and after the moment a
 * test runs, and bus times lie a day ahead. The rows include gaps, such as empty owners, an event
 * without an organiser, a product without ingredients and a stop no bus serves, which the list
 * tests expect to see hidden or empty.
 */
package melrevel.forchtenberg.com.melrevel;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import melrevel.forchtenberg.com.melrevel.database.EventDbHelper;
import melrevel.forchtenberg.com.melrevel.database.StandDbHelper;
import melrevel.forchtenberg.com.melrevel.database.VerkehrDbHelper;

/** Fills the three market databases, built with the app's own DbHelpers, with a few rows. */
final class Testdaten {
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3 600 000.
     */
    static final long STUNDE = 3_600_000L;

    private Testdaten() {
    }

    /**
     * Each part opens and closes its own helper, so the parts can also be called on their own.
     */
    static void fuellen(Context context) {
        fuelleEvents(context);
        fuelleStaende(context);
        fuelleVerkehr(context);
    }

    static void fuelleEvents(Context context) {
        // Read once, so all three events share one reference time.
        long jetzt = System.currentTimeMillis();
        SQLiteOpenHelper helper = new EventDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Two places, Marktplatz with id 1 and Kirche with id 2; the coordinates are given as
        // strings.
        insert(db, "Ort", "Ort_Ort_ID", 1, "Ort_Bezeichnung", "Marktplatz", "Ort_Koordinate_Nord", "49.2895",
                "Ort_Koordinate_Ost", "9.5636", "Ort_Standnummer", "5");
        insert(db, "Ort", "Ort_Ort_ID", 2, "Ort_Bezeichnung", "Kirche", "Ort_Koordinate_Nord", "49.2891",
                "Ort_Koordinate_Ost", "9.5628", "Ort_Standnummer", "0");
        // Krippenspiel runs 48 to 49 hours ahead and Eröffnung ended 4 hours ago. Posaunenchor
        // runs from an hour ago to an hour ahead, and it alone is at place 2 with an empty
        // organiser.
        event(db, 1, "Krippenspiel", "Kinderchor", jetzt + 48 * STUNDE, jetzt + 49 * STUNDE, 1);
        event(db, 2, "Eröffnung", "Bürgermeister", jetzt - 5 * STUNDE, jetzt - 4 * STUNDE, 1);
        event(db, 3, "Posaunenchor", "", jetzt - STUNDE, jetzt + STUNDE, 2);
        // Closing the helper releases the connection, so the app code under test opens the
        // database on its own.
        helper.close();
    }

    private static void event(SQLiteDatabase db, int id, String name, String veranstalter, long start, long ende, int ort) {
        // The same text is stored as both the short and the full name.
        insert(db, "Event", "Event_Event_Id", id, "Event_Kurzbezeichnung", name, "Event_Bezeichnung", name,
                "Event_Veranstallter", veranstalter, "Event_Startzeit", start, "Event_Endzeit", ende, "Event_Ort_ID", ort);
    }

    static void fuelleStaende(Context context) {
        SQLiteOpenHelper helper = new StandDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Stand numbers 0, 7 and 8 carry a place name and coordinates; number 8 has an empty place
        // name.
        insert(db, "Standnummer", "Standnummer_Nummer_ID", 0, "Standnummer_Ort", "Rathaus",
                "Standnummer_Koordinate_Nord", "49.2897", "Standnummer_Koordinate_Ost", "9.5640");
        insert(db, "Standnummer", "Standnummer_Nummer_ID", 7, "Standnummer_Ort", "Kirchgasse",
                "Standnummer_Koordinate_Nord", "49.2889", "Standnummer_Koordinate_Ost", "9.5624");
        insert(db, "Standnummer", "Standnummer_Nummer_ID", 8, "Standnummer_Ort", "",
                "Standnummer_Koordinate_Nord", "49.2887", "Standnummer_Koordinate_Ost", "9.5640");
        // Stand 10 has an owner, a description and a place. Stands 20 and 30 are linked only to
        // services below, and stand 40 has an empty owner and description.
        stand(db, 10, 7, "Familie Maier", "Glühweinstand", "Heißer Wein aus dem Kochertal");
        stand(db, 20, 0, "Stadt", "Toiletten Rathaus", "");
        stand(db, 30, 8, "", "Bühne Marktplatz", "");
        stand(db, 40, 8, "", "Bücherstand", "");
        // The categories are linked through gehoert_zu to stands 10 and 40 only.
        insert(db, "Kategorie", "Kategorie_Kategorie_ID", 1, "Kategorie_Bezeichnung", "Speisen u. Getränke");
        insert(db, "Kategorie", "Kategorie_Kategorie_ID", 2, "Kategorie_Bezeichnung", "Bücher");
        insert(db, "gehoert_zu", "gehoert_zu_Stand_ID", 10, "gehoert_zu_Kategorie_ID", 1);
        insert(db, "gehoert_zu", "gehoert_zu_Stand_ID", 40, "gehoert_zu_Kategorie_ID", 2);
        // Waren 102 is sold by the book stand, and 100 and 101 by stand 10; only 100 has
        // ingredients, Rotwein and Zimt.
        insert(db, "Waren", "Waren_Waren_ID", 102, "Waren_Bezeichnung", "Kalender", "Waren_Hersteller", "");
        insert(db, "verkauft", "verkauft_Stand_ID", 40, "verkauft_Waren_ID", 102);
        insert(db, "Waren", "Waren_Waren_ID", 100, "Waren_Bezeichnung", "Glühwein", "Waren_Hersteller", "Weingut");
        insert(db, "Waren", "Waren_Waren_ID", 101, "Waren_Bezeichnung", "Kinderpunsch", "Waren_Hersteller", "");
        insert(db, "verkauft", "verkauft_Stand_ID", 10, "verkauft_Waren_ID", 100);
        insert(db, "verkauft", "verkauft_Stand_ID", 10, "verkauft_Waren_ID", 101);
        insert(db, "Inhaltsstoffe", "Inhaltsstoffe_Stoff_ID", 1, "Inhaltsstoffe_Bezeichnung", "Rotwein");
        insert(db, "Inhaltsstoffe", "Inhaltsstoffe_Stoff_ID", 2, "Inhaltsstoffe_Bezeichnung", "Zimt");
        insert(db, "beinhaltet", "beinhaltet_Waren_ID", 100, "beinhaltet_Stoff_ID", 1);
        insert(db, "beinhaltet", "beinhaltet_Waren_ID", 100, "beinhaltet_Stoff_ID", 2);
        // Through bietet_an, service 1 is offered at stand 20 and service 2 at stand 30.
        insert(db, "Service", "Service_Service_ID", 1, "Service_Bezeichnung", "Toilette");
        insert(db, "Service", "Service_Service_ID", 2, "Service_Bezeichnung", "Bühne");
        insert(db, "bietet_an", "bietet_an_Stand_ID", 20, "bietet_an_Service_ID", 1);
        insert(db, "bietet_an", "bietet_an_Stand_ID", 30, "bietet_an_Service_ID", 2);
        helper.close();
    }

    private static void stand(SQLiteDatabase db, int id, int nummer, String inhaber, String name, String beschreibung) {
        insert(db, "Stand", "Stand_Stand_ID", id, "Stand_Standnummer", nummer, "Stand_Inhaber", inhaber,
                "Stand_Standname", name, "Stand_Standbeschreibung", beschreibung);
    }

    static void fuelleVerkehr(Context context) {
        // A day ahead, so every bus time in these rows lies in the future.
        long morgen = System.currentTimeMillis() + 24 * STUNDE;
        SQLiteOpenHelper helper = new VerkehrDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        insert(db, "Stadt", "Stadt_Stadt_ID", 1, "Stadt_Name", "Forchtenberg");
        insert(db, "Stadt", "Stadt_Stadt_ID", 2, "Stadt_Name", "Künzelsau");
        insert(db, "Untergrund", "Untergrund_Untergrund_ID", 1, "Untergrund_Bezeichnung", "Schotter");
        insert(db, "ParkplatzTyp", "ParkplatzTyp_Typ_ID", 1, "ParkplatzTyp_Bezeichnung", "PKW-Parkplatz");
        // Restriction 1 applies to car park 1 only; restriction 2 applies to car park 1 and to
        // street 1.
        insert(db, "Einschraenkung", "Einschraenkung_Einschraenkung_ID", 1, "Einschraenkung_Bezeichnung", "Nur am Wochenende");
        insert(db, "Einschraenkung", "Einschraenkung_Einschraenkung_ID", 2, "Einschraenkung_Bezeichnung", "Max. 3 Stunden");
        parkplatz(db, 1, "Kocherwiese", "49.2899", "9.5628", "Kocherstraße 3", 120);
        parkplatz(db, 2, "Schulhof", "49.2886", "9.5633", "Schulstraße 1", 40);
        insert(db, "park_einschraenkung", "park_einschraenkung_Parkplatz_ID", 1, "park_einschraenkung_Einschraenkung_ID", 1);
        insert(db, "park_einschraenkung", "park_einschraenkung_Parkplatz_ID", 1, "park_einschraenkung_Einschraenkung_ID", 2);
        insert(db, "Straße", "Straße_Straße_ID", 1, "Straße_Straßenname", "Kocherstraße", "Straße_Stadt_ID", 1);
        insert(db, "Straße", "Straße_Straße_ID", 2, "Straße_Straßenname", "Schulstraße", "Straße_Stadt_ID", 1);
        insert(db, "straße_einschraenkung", "straße_einschraenkung_Straße_ID", 1, "straße_einschraenkung_Einschraenkung_ID", 2);
        // Stops 1 and 2 are served by the buses; stop 3 has no faehrt_an row.
        insert(db, "Haltestelle", "Haltestelle_Haltestelle_ID", 1, "Haltestelle_Bezeichnung", "Rathaus",
                "Haltestelle_Koordinate_Nord", "49.2893", "Haltestelle_Koordinate_Ost", "9.5620", "Haltestelle_Stadt_ID", 1);
        insert(db, "Haltestelle", "Haltestelle_Haltestelle_ID", 2, "Haltestelle_Bezeichnung", "Bahnhof",
                "Haltestelle_Koordinate_Nord", "49.2740", "Haltestelle_Koordinate_Ost", "9.6900", "Haltestelle_Stadt_ID", 2);
        insert(db, "Haltestelle", "Haltestelle_Haltestelle_ID", 3, "Haltestelle_Bezeichnung", "Ohne Bus",
                "Haltestelle_Koordinate_Nord", "49.2890", "Haltestelle_Koordinate_Ost", "9.5600", "Haltestelle_Stadt_ID", 1);
        insert(db, "Busverbindung", "Busverbindung_Bus_ID", 1, "Busverbindung_Bezeichnung", "Shuttle 1");
        insert(db, "Busverbindung", "Busverbindung_Bus_ID", 2, "Busverbindung_Bezeichnung", "Shuttle 2");
        // Shuttle 1 leaves Bahnhof at morgen and reaches Rathaus 30 minutes later (STUNDE / 2 = 1
        // 800 000 ms); Shuttle 2 runs from Rathaus to Bahnhof, one and two hours after morgen.
        insert(db, "faehrt_an", "faehrt_an_Bus_ID", 1, "faehrt_an_Haltestelle_ID", 2, "faehrt_an_Zeit", morgen);
        insert(db, "faehrt_an", "faehrt_an_Bus_ID", 1, "faehrt_an_Haltestelle_ID", 1, "faehrt_an_Zeit", morgen + STUNDE / 2);
        insert(db, "faehrt_an", "faehrt_an_Bus_ID", 2, "faehrt_an_Haltestelle_ID", 1, "faehrt_an_Zeit", morgen + STUNDE);
        insert(db, "faehrt_an", "faehrt_an_Bus_ID", 2, "faehrt_an_Haltestelle_ID", 2, "faehrt_an_Zeit", morgen + 2 * STUNDE);
        // Only Shuttle 1 has a Besonderheit.
        insert(db, "Besonderheit", "Besonderheit_Besonderheit_ID", 1, "Besonderheit_Bezeichnung", "Kostenlos");
        insert(db, "bus_besonderheit", "bus_besonderheit_Bus_ID", 1, "bus_besonderheit_Besonderheit_ID", 1);
        helper.close();
    }

    private static void parkplatz(SQLiteDatabase db, int id, String name, String nord, String ost, String adresse, int anzahl) {
        // Each car park gets zero free places and surface, town and type id 1.
        insert(db, "Parkplatz", "Parkplatz_Parkplatz_ID", id, "Parkplatz_Bezeichnung", name, "Parkplatz_Koordinate_Nord", nord,
                "Parkplatz_Koordinate_Ost", ost, "Parkplatz_Adresse", adresse, "Parkplatz_Anzahl_Parkplaetze", anzahl,
                "Parkplatz_Freie_Parkplaetze", 0, "Parkplatz_Untergrund_ID", 1, "Parkplatz_Stadt_ID", 1, "Parkplatz_ParkplatzTyp_ID", 1);
    }

    /** Inserts one row; the values alternate column name and value. */
    private static void insert(SQLiteDatabase db, String table, Object... spalten) {
        // Every value goes in as a string through String.valueOf, numbers included; how SQLite
        // then stores it follows the column types the helper declared.
        ContentValues values = new ContentValues();
        // Entries are read in pairs, so an odd count fails at spalten[i + 1] with an index error,
        // and a name that is not a String fails the cast.
        for (int i = 0; i < spalten.length; i += 2) {
            values.put((String) spalten[i], String.valueOf(spalten[i + 1]));
        }
        // insertOrThrow throws an SQLException when the insert fails, for example on an unknown
        // table or column, instead of returning -1, so bad test data stops the test at once.
        db.insertOrThrow(table, null, values);
    }
}
