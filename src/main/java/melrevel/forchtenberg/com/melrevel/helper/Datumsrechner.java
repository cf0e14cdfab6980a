/*
 * Turns millisecond timestamps into German display strings through a Calendar in the device's
 * default time zone. UnixzuDatum and UnixzuUhrzeit each load the timestamp into a fresh Calendar
 * and join the results of the small field formatters; a timestamp of exactly zero yields an empty
 * string from both.
 */
package melrevel.forchtenberg.com.melrevel.helper;

import java.util.Calendar;

public class Datumsrechner {

    public String UnixzuDatum(long unix) {

        if (unix == 0) {
            return "";
        }
        String Ausgabe;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unix);

        // Weekday name, then day and month without leading zeros, then the full year: day 5 of
        // March on a Monday gives "Montag, 5.3." followed by the year.
        Ausgabe = Tag_bezeichnung(cal) + ", " + Tag(cal) + "." + Monat(cal) + "." + Jahr(cal);
        return Ausgabe;
    }

    public String UnixzuUhrzeit(long unix) {
        if (unix == 0) {
            return "";
        }
        String Ausgabe;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unix);

        // The hour stays unpadded while the minute is padded to two digits, so 9 h 5 min gives
        // "9:05" and 14 h 30 min gives "14:30".
        Ausgabe = Stunde(cal) + ":" + Minute(cal);
        return Ausgabe;
    }

    private String Minute(Calendar cal) {
        int minute = cal.get(Calendar.MINUTE);

        String Zahl = Integer.toString(minute);
        String Wert;
        String zusatz = "0";

        if (Zahl.length() == 0) {
            Wert = zusatz + zusatz;
        } else if (Zahl.length() == 1) {
            // A single-digit minute gets a leading zero: 7 becomes "07".
            Wert = zusatz + Zahl;
        } else
            Wert = Zahl;

        return Wert;
    }

    private String Stunde(Calendar cal) {
        int stunde = cal.get(Calendar.HOUR_OF_DAY);
        String Wert = Integer.toString(stunde);
        return Wert;
    }


    private String Tag(Calendar cal) {
        int tag = cal.get(Calendar.DATE);
        String Wert = Integer.toString(tag);
        return Wert;
    }

    private String Monat(Calendar cal) {
        int monat = cal.get(Calendar.MONTH);//Jan=0 Dec=11
        monat++; //Jan=1 Dec=12
        String Wert = Integer.toString(monat);
        return Wert;
    }


    private String Jahr(Calendar cal) {
        int jahr = cal.get(Calendar.YEAR);
        String Wert = Integer.toString(jahr);
        return Wert;
    }

    private String Monat_Bezeichnung(Calendar cal) {
        int monat = cal.get(Calendar.MONTH);//Jan=0 Dec=11
        monat++; //Jan=1 Dec=12

        if (monat == 1) return "Januar";
        if (monat == 2) return "Februar";
        if (monat == 3) return "März";
        if (monat == 4) return "April";
        if (monat == 5) return "Mai";
        if (monat == 6) return "Juni";
        if (monat == 7) return "Juli";
        if (monat == 8) return "August";
        if (monat == 9) return "September";
        if (monat == 10) return "Oktober";
        if (monat == 11) return "November";
        if (monat == 12) return "Dezember";

        return "Fehler";

    }

    private String Tag_bezeichnung(Calendar cal) {
        int wochentag = cal.get(Calendar.DAY_OF_WEEK);//Sonntag=1 Samstag=7
        // After the shift the values match the chain below; any value outside 0 to 6 falls through
        // to "Fehler".
        wochentag = wochentag - 1; //Sonntag=0 Samstag=6
        if (wochentag == 0) return "Sonntag";
        if (wochentag == 1) return "Montag";
        if (wochentag == 2) return "Dienstag";
        if (wochentag == 3) return "Mittwoch";
        if (wochentag == 4) return "Donnerstag";
        if (wochentag == 5) return "Freitag";
        if (wochentag == 6) return "Samstag";

        return "Fehler";

    }


}
