/*
 * Represents a map marker that keeps its own coordinates and picks both its map icon and its image
 * from a type or landmark name passed as "art". The constructor places the marker, sets icon,
 * title, snippet and sub-description, then the image, and centres the icon on the point. Icon and
 * image come from two separate lookup chains with their own fallbacks, so one art value can give a
 * specific image but a default icon. Because the class is itself a Marker, callers add and remove
 * it from a MapView's overlays directly.
 */
package melrevel.forchtenberg.com.melrevel.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;

public class Positionsmarke extends Marker implements Serializable {

    /**
     * Final copies of the starting coordinates; setPosition or dragging later moves the marker but
     * not these, so getGeoPoint always returns the place given at construction.
     */
    private final double Koordinate_Nord;
    private final double Koordinate_Ost;

    /**
     * "art" must be non-null or equals throws.
     */
    public Positionsmarke(Context context, MapView mapView, String art, double nord, double ost, String title, String snippet, String subDescription) {
        super(mapView);
        Koordinate_Nord = nord;
        Koordinate_Ost = ost;
        setPosition(new GeoPoint(this.Koordinate_Nord, this.Koordinate_Ost));
        // getIcon is called from the constructor, so a subclass overriding it runs before its own
        // fields are set.
        this.setIcon(getIcon(context, art));

        this.setTitle(title);
        this.setSnippet(snippet);
        this.setSubDescription(subDescription);

        Drawable image = getDrawable(context, art);
        this.setImage(image);

        // Centres the icon on the coordinate horizontally and vertically instead of standing it
        // above the point.
        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);

    }

    /**
     * Returns a new GeoPoint on each call, so a caller changing it does not move the marker.
     */
    public GeoPoint getGeoPoint(){
        return new GeoPoint(this.Koordinate_Nord, this.Koordinate_Ost);
    }

    /**
     * Matching is exact and case-sensitive, checked top to bottom, so the fixed type strings win
     * over any landmark name with the same text. Unlike getIcon, this chain knows "PKW-Ladesäule":
     * for that art the image is ic_ev_station_black_24dp while the icon falls back to
     * image_reisnagel_rot.
     */
    private Drawable getDrawable(Context context, String s){
        Drawable drawable;
        if(s.equals("Event")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_event_24px);
        }else if(s.equals("Stand")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_store_24px);
        }else if(s.equals("Haltestelle")){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_haltestelle);
        }else if(s.equals("PKW-Parkplatz")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_directions_car_24px);
        }else if(s.equals("Bus-Parkplatz")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_directions_bus_24px);
        }else if(s.equals("PKW-Ladesäule")){
            drawable = ContextCompat.getDrawable(context,R.drawable.ic_ev_station_black_24dp);
        }else if(s.equals(Parameter.Wuertsburger_Tor_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_wuertsburger_tor);
        }else if(s.equals(Parameter.Buergerturm_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_buergerturn);
        }else if(s.equals(Parameter.Teehaus_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_teehaus);
        }else if(s.equals(Parameter.Katholische_Kirche_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_katolische_kirche);
        }else if(s.equals(Parameter.Aerztezentrum_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_aertstezentrum);
        }else if(s.equals(Parameter.Backhaus_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_backhaus);
        }else if(s.equals(Parameter.Diebsturm_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_diebsturm);
        }else if(s.equals(Parameter.Leitlein_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_leitlein);
        }
        else{
            // Any unknown art, including an empty string, falls back to image_kreis_rot.
            drawable = ContextCompat.getDrawable(context, R.drawable.image_kreis_rot);
        }
        return drawable;
    }

    /**
     * Public, so the same lookup can be used from outside the constructor; unknown art gets
     * image_reisnagel_rot.
     */
    public Drawable getIcon(Context context, String s){
        Drawable drawable;
        if(s.equals("Event")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_event_24px);
        }else if(s.equals("Stand")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_store_24px);
        }else if(s.equals("Haltestelle")){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_haltestelle);
        }else if(s.equals("PKW-Parkplatz")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_directions_car_24px);
        }else if(s.equals("Bus-Parkplatz")){
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_directions_bus_24px);
        }else if(s.equals(Parameter.Wuertsburger_Tor_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_wuertsburger_tor_karte);
        }else if(s.equals(Parameter.Buergerturm_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_buergerturn_karte);
        }else if(s.equals(Parameter.Teehaus_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_teehaus_karte);
        }else if(s.equals(Parameter.Katholische_Kirche_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_katolische_kirche_karte);
        }else if(s.equals(Parameter.Aerztezentrum_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_aertstezentrum_karte);
        }else if(s.equals(Parameter.Backhaus_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_backhaus_karte);
        }else if(s.equals(Parameter.Diebsturm_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_diebsturm_karte);
        }else if(s.equals(Parameter.Leitlein_Name)){
            drawable = ContextCompat.getDrawable(context, R.drawable.image_leitlein_karte);
        }
        else{
            drawable = ContextCompat.getDrawable(context, R.drawable.image_reisnagel_rot);
        }
        return drawable;
    }

    /**
     * r is a drawable resource id; the change replaces the image only and leaves icon, title and
     * coordinates as they are.
     */
    public void changeImage(Context context, int r){
        this.setImage(ContextCompat.getDrawable(context, r));
    }

    /**
     * Replaces only the map symbol set in the constructor; the new icon keeps the centred anchor.
     */
    public void changeIcon(Context context, int r){
        this.setIcon(ContextCompat.getDrawable(context, r));
    }

    /**
     * Returns this same object, so Kartenhelfer adds and removes the very instance the caller
     * holds.
     */
    public Marker getMarker(){
        return this;
    }
}
