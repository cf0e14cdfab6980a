/*
 * Product of a stand with an ID, a name and a maker, plus a list of ingredients. Callers fill the
 * list one entry at a time through setInhaltsstoff_Vector_position and empty it with
 * clearInhaltsstoffVector. Stand reads the ingredient IDs and names back as comma-separated
 * strings and reads the list's size.
 */
package melrevel.forchtenberg.com.melrevel.model.DatabaseStand;

import java.io.Serializable;
import java.util.Vector;

public class Waren implements Serializable {

    private final int Waren_ID;
    private final String Bezeichnung;
    private final String Hersteller;

    /**
     * Starts empty in the constructor; only the two mutators at the end change it.
     */
    private Vector<Inhaltsstoffe> Inhaltsstoffe_vektor;

    public Waren(int Waren_ID, String Bezeichnung, String Hersteller) {
        this.Waren_ID = Waren_ID;
        this.Bezeichnung = Bezeichnung;
        this.Hersteller = Hersteller;

        Inhaltsstoffe_vektor = new Vector<Inhaltsstoffe>();
    }

    public int getWaren_ID() {
        return Waren_ID;
    }

    public String getBezeichnung() {
        return Bezeichnung;
    }

    public String getHersteller() {
        return Hersteller;
    }

    public String getInhaltsstoffeStoffIDString() {
        String rueckgabeString = "";
        {
            for (int i = 0; i < Inhaltsstoffe_vektor.size(); i++) {
                // ", " goes only between entries, e.g. IDs 2, 5 and 9 give "2, 5, 9"; no
                // ingredients give "".
                rueckgabeString = rueckgabeString + Integer.toString(Inhaltsstoffe_vektor.elementAt(i).getStoff_ID());
                if (i != Inhaltsstoffe_vektor.size() - 1) {
                    rueckgabeString = rueckgabeString + ", ";
                }
            }
        }
        return rueckgabeString;
    }

    public String getInhaltsstoffeStoffBezeichnungString() {
        String rueckgabeString = "";
        {
            for (int i = 0; i < Inhaltsstoffe_vektor.size(); i++) {
                // Names are joined the same way; an empty list gives "".
                rueckgabeString = rueckgabeString + Inhaltsstoffe_vektor.elementAt(i).getBezeichnung();
                if (i != Inhaltsstoffe_vektor.size() - 1) {
                    rueckgabeString = rueckgabeString + ", ";
                }
            }
        }
        return rueckgabeString;
    }

    public int getInhaltsstoffeVectorSize() {
        return Inhaltsstoffe_vektor.size();
    }

    public void clearInhaltsstoffVector() {
        // Removes all ingredients; the product's own fields are final and stay as they are.
        Inhaltsstoffe_vektor.clear();
    }

    public boolean setInhaltsstoff_Vector_position(Inhaltsstoffe Inhaltsstoffe) {
        // Appends in call order without checking for duplicates, and always returns true.
        Inhaltsstoffe_vektor.add(Inhaltsstoffe);
        return true;
    }
}
