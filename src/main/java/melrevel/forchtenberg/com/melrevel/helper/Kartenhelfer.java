/*
 * Sets up an osmdroid map view and manages what it shows: tiles, zoom limits, landmark markers and
 * the remembered map centre. The constructor asks for storage permission, points osmdroid at the
 * app's map folders, sets the tile source and zoom, optionally adds the eight landmark markers and
 * centres on the stored focus. The map centre is kept in SharedPreferences as two floats: onPause
 * writes them and the next constructor reads them back. Markers are Positionsmarke objects placed
 * directly in the map's overlay list, so adding, removing and clearing all act on that one shared
 * list.
 */
package melrevel.forchtenberg.com.melrevel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Vector;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.model.Positionsmarke;

public class Kartenhelfer {

    private static final String LOG_TAG = Kartenhelfer.class.getSimpleName();

    private org.osmdroid.views.MapView map;
    private Context context;

    public Kartenhelfer(Context context, org.osmdroid.views.MapView mapView, Activity activity){
        this.context = context;
        Datenlogger.writeFile(context,LOG_TAG,"Es wird die Karte per Kartenhelfer erzeugt");
        PermissionsHelper pH = new PermissionsHelper(activity);
        // The permission request only starts a dialog or system prompt and does not wait for the
        // answer, and its result is ignored, so the map setup below runs whether or not permission
        // is granted.
        pH.SpeicherPermission();

        map = mapView;
        // osmdroid reads the downloaded map from the app's folders; the provider made with the
        // MapView read osmdroid's default folders, so a new one reads these.
        Configuration.getInstance().setOsmdroidBasePath(new File(Parameter.getPath_karte(context)));
        Configuration.getInstance().setOsmdroidTileCache(new File(Parameter.getPathZusatz_karte(context)));
        map.setTileProvider(new MapTileProviderBasic(context));
        map.setTileSource(TileSourceFactory.MAPNIK);
        String[] urlArray = {"http://a.tile.openstreetmap.org/", "http://b.tile.openstreetmap.org/", "http://c.tile.openstreetmap.org/"};
        // This tile source replaces the MAPNIK one set just above: zoom levels 0 to 19, 256-pixel
        // tiles, ".png" files, with osmdroid choosing among the three base URLs.
        XYTileSource MAPNIK = new XYTileSource("Mapnik", 0, 19, 256, ".png", urlArray);
        map.setTileSource(MAPNIK);
        // Scales tiles to the screen density, so they are not drawn at raw pixel size on dense
        // screens.
        map.setTilesScaledToDpi(true);
        map.setBuiltInZoomControls(true);
        map.setMultiTouchControls(true);
        // The zoom limits are set before the starting zoom is applied.
        map.setMinZoomLevel((double) Parameter.mindest_zoom_karte);
        map.setMaxZoomLevel((double) Parameter.maximal_zoom_karte);
        setZoom(Parameter.zoom_karte);

        // Landmark markers are added only when this setting is on; otherwise the overlay list
        // starts empty.
        if(Parameter.karte_zusatzsymbole(context)) {
            setZusatzIcons();
        }
        // When false, osmdroid downloads no tiles and shows only tiles already in the configured
        // folders.
        map.setUseDataConnection(Parameter.enable_internet_karte);
        // Uses the centre saved by onPause, or Parameter.KarteFocus() on first start or after the
        // preferences are cleared.
        setFokus(getKarteFocusPreferences());
    }

    /**
     * Must be called from the host's onPause, or the next map opens at the previously saved or
     * default centre.
     */
    public void onPause(){
        Datenlogger.writeFile(context,LOG_TAG, "Speichere Position Karte");
        setKarteFocusPreferences();
    }

    /**
     * Centres on the marker's stored coordinates, not on its current position, and jumps there
     * without animation.
     */
    public void setFokus(Positionsmarke positionsmarke){
        GeoPoint geoPoint = positionsmarke.getGeoPoint();
        setFokus(geoPoint);
    }

    public void setFokus(GeoPoint geoPoint){
        IMapController mapController = map.getController();
        mapController.setCenter(geoPoint);
    }

    public void setFokusAnimation(GeoPoint geoPoint){
        IMapController mapController = map.getController();
        mapController.animateTo(geoPoint);
    }

    public void setPositionsmarke(Positionsmarke positionsmarke){
        map.getOverlays().add(positionsmarke.getMarker());
    }

    /**
     * Adds every entry in order; an empty vector adds nothing, and nothing prevents the same
     * marker from being added twice.
     */
    public void setPositionsmarke(Vector<Positionsmarke> positionsmarks){
        for(int i=0; i<positionsmarks.size(); i++){
            Marker marker = positionsmarks.elementAt(i);
            map.getOverlays().add(marker);
        }
    }

    public void setZoom(int zoom){
        IMapController controller = map.getController();
        controller.setZoom(zoom);
    }

    /**
     * Builds the eight landmarks with the name passed as both "art" and title, so Positionsmarke
     * picks the landmark-specific icon and image. Coordinates are latitude, longitude in degrees.
     * Each call adds a fresh set, so calling it twice shows every landmark twice.
     */
    public void setZusatzIcons(){

        Vector<Positionsmarke> positionsmarke = new Vector<>();

        Positionsmarke p_1 = new Positionsmarke(this.context, this.map, Parameter.Wuertsburger_Tor_Name, 49.28919, 9.56179, Parameter.Wuertsburger_Tor_Name, Parameter.Wuertsburger_Tor_Snippet, Parameter.Wuertsburger_Tor_Description);
        Positionsmarke p_2 = new Positionsmarke(this.context, this.map, Parameter.Buergerturm_Name, 49.28961, 9.56318, Parameter.Buergerturm_Name, Parameter.Buergerturm_Snippet, Parameter.Buergerturm_Description);
        Positionsmarke p_3 = new Positionsmarke(this.context, this.map, Parameter.Teehaus_Name, 49.29086, 9.56092, Parameter.Teehaus_Name, Parameter.Teehaus_Snippet, Parameter.Teehaus_Description);
        Positionsmarke p_4 = new Positionsmarke(this.context, this.map, Parameter.Katholische_Kirche_Name, 49.28941, 9.57112, Parameter.Katholische_Kirche_Name, Parameter.Katholische_Kirche_Snippet, Parameter.Katholische_Kirche_Description);
        Positionsmarke p_5 = new Positionsmarke(this.context, this.map, Parameter.Aerztezentrum_Name, 49.28999, 9.56655, Parameter.Aerztezentrum_Name, Parameter.Aerztezentrum_Snippet, Parameter.Aerztezentrum_Description);
        Positionsmarke p_6 = new Positionsmarke(this.context, this.map, Parameter.Backhaus_Name, 49.28835, 9.56150, Parameter.Backhaus_Name, Parameter.Backhaus_Snippet, Parameter.Backhaus_Description);
        Positionsmarke p_7 = new Positionsmarke(this.context, this.map, Parameter.Diebsturm_Name, 49.28759, 9.56229, Parameter.Diebsturm_Name, Parameter.Diebsturm_Snippet, Parameter.Diebsturm_Description);
        Positionsmarke p_8 = new Positionsmarke(this.context, this.map, Parameter.Leitlein_Name, 49.29020, 9.55886, Parameter.Leitlein_Name, Parameter.Leitlein_Snippet, Parameter.Leitlein_Description);

        positionsmarke.add(p_1);
        positionsmarke.add(p_2);
        positionsmarke.add(p_3);
        positionsmarke.add(p_4);
        positionsmarke.add(p_5);
        positionsmarke.add(p_6);
        positionsmarke.add(p_7);
        positionsmarke.add(p_8);

        for(int i=0; i<positionsmarke.size(); i++) {
            // This log line is written once per marker, eight times per call.
            Datenlogger.writeFile(this.context,"Zusatzicons Karte","Die Zusatzicons wurden aufgerufen");
            setPositionsmarke(positionsmarke.elementAt(i));
        }
    }

    public GeoPoint getKarteFocusPreferences(){
        // Mode 0 is a private preferences file shared with the static setter below under the same
        // two keys.
        SharedPreferences prefs = this.context.getSharedPreferences(Parameter.preferences_xml, 0);
        float nord = prefs.getFloat(Parameter.preferences_kartenhelfer_focus_nord, (float)Parameter.KarteFocus().getLatitude());
        float ost = prefs.getFloat(Parameter.preferences_kartenhelfer_focus_ost, (float)Parameter.KarteFocus().getLongitude());
        Datenlogger.writeFile(this.context,LOG_TAG, "Kartenhelfer: getKarteFocusPreferences: " + nord + "    " + ost);
        return new GeoPoint(nord, ost);
    }

    public void setKarteFocusPreferences(){
        Datenlogger.writeFile(this.context,LOG_TAG, "Kartenhelfer: setKarteFocusPreferences");
        // Saves whatever centre the user has scrolled to, not the focus set at start.
        GeoPoint geoPoint = (GeoPoint) map.getMapCenter();
        setKarteFocusPreferences(this.context, geoPoint);
    }

    /**
     * Static so the focus can be stored without a map, for example to open the next map elsewhere.
     * Values are stored as floats: near 49 degrees a float step is 2^-18, about 0.0000038 degrees,
     * so a saved centre can shift by a fraction of a metre. apply() writes in the background, so a
     * read straight after may not yet find the file updated.
     */
    public static final void setKarteFocusPreferences(Context c, GeoPoint geoPoint){
        SharedPreferences.Editor editor = c.getSharedPreferences(Parameter.preferences_xml, 0).edit();
        editor.putFloat(Parameter.preferences_kartenhelfer_focus_nord, (float)geoPoint.getLatitude());
        editor.putFloat(Parameter.preferences_kartenhelfer_focus_ost, (float) geoPoint.getLongitude());
        Datenlogger.writeFile(c,LOG_TAG, "Kartenhelfer: setKarteFocusPreferences: " + geoPoint.getLatitude() + "    " + geoPoint.getLongitude());
        editor.apply();
    }

    public MapView getMapView(){
        return map;
    }

    public void LoescheKartensymbole(){
        // Removes every overlay in the map, including ones not added through this class; landmark
        // markers return only if setZusatzIcons is called again.
        map.getOverlays().clear();
    }

    public void KarteAktualisieren(){
        // Animates to the point already in view, so the visible position stays where it is.
        GeoPoint geoPoint = (GeoPoint) map.getMapCenter();
        setFokusAnimation(geoPoint);
    }

    public void RemovePositionsmarke(Positionsmarke positionsmarke){
        // Removes this exact marker object from the overlay list; if it was never added, the list
        // is unchanged.
        map.getOverlays().remove(positionsmarke.getMarker());
    }
}
