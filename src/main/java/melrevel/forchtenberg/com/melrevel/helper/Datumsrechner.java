package melrevel.forchtenberg.com.melrevel.helper;

import java.util.Calendar;

/**
 * Formats epoch milliseconds in the device's default time zone and locale calendar.
 */
public class Datumsrechner {

    public String UnixzuDatum(long unix) {

        // A timestamp of 0 is treated as "no time" and gives an empty string rather than the 1970
        // date.
        if (unix == 0) {
            return "";
        }
        String Ausgabe;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unix);

        // Day and month are not zero-padded. Example: "Montag, 2.12.2019".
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

        // Minutes are always two digits and hours are not padded. Example: 9:05 gives "9:05".
        Ausgabe = Stunde(cal) + ":" + Minute(cal);
        return Ausgabe;
    }

    private String Minute(Calendar cal) {
        int dummy = cal.get(Calendar.MINUTE);

        String Zahl = Integer.toString(dummy);
        String Wert;
        String zusatz = "0";

        if (Zahl.length() == 0) {
            Wert = zusatz + zusatz;
        } else if (Zahl.length() == 1) {
            // Single-digit minutes get a leading zero, so 5 becomes "05".
            Wert = zusatz + Zahl;
        } else
            Wert = Zahl;

        return Wert;
    }

    private String Stunde(Calendar cal) {
        int dummy = cal.get(Calendar.HOUR_OF_DAY);
        String Wert = Integer.toString(dummy);
        return Wert;
    }


    private String Tag(Calendar cal) {
        int dummy = cal.get(Calendar.DATE);
        String Wert = Integer.toString(dummy);
        return Wert;
    }

    private String Monat(Calendar cal) {
        int dummy = cal.get(Calendar.MONTH);//Jan=0 Dec=11
        // Calendar counts months from 0, so 1 is added to show January as 1.
        dummy++; //Jan=1 Dec=12
        String Wert = Integer.toString(dummy);
        return Wert;
    }


    private String Jahr(Calendar cal) {
        int dummy = cal.get(Calendar.YEAR);
        String Wert = Integer.toString(dummy);
        return Wert;
    }

    private String Monat_Bezeichnung(Calendar cal) {
        int dummy = cal.get(Calendar.MONTH);//Jan=0 Dec=11
        dummy++; //Jan=1 Dec=12

        if (dummy == 1) return "Januar";
        if (dummy == 2) return "Februar";
        if (dummy == 3) return "März";
        if (dummy == 4) return "April";
        if (dummy == 5) return "Mai";
        if (dummy == 6) return "Juni";
        if (dummy == 7) return "Juli";
        if (dummy == 8) return "August";
        if (dummy == 9) return "September";
        if (dummy == 10) return "Oktober";
        if (dummy == 11) return "November";
        if (dummy == 12) return "Dezember";

        return "Fehler";

    }

    private String Tag_bezeichnung(Calendar cal) {
        int dummy = cal.get(Calendar.DAY_OF_WEEK);//Sonntag=1 Samstag=7
        // Calendar counts Sunday as 1, so shifting by one maps Sunday to 0 and Saturday to 6.
        dummy = dummy - 1; //Sonntag=0 Samstag=6
        if (dummy == 0) return "Sonntag";
        if (dummy == 1) return "Montag";
        if (dummy == 2) return "Dienstag";
        if (dummy == 3) return "Mittwoch";
        if (dummy == 4) return "Donnerstag";
        if (dummy == 5) return "Freitag";
        if (dummy == 6) return "Samstag";

        return "Fehler";

    }


}
