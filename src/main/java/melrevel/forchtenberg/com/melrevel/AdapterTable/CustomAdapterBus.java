/*
 * Shows one list row per bus connection held in a Vector. Each getView call inflates a new
 * bus_list row and fills it from the Busverbindung at that position. It colours the row by
 * comparing the connection's departure and arrival times with the current clock. A click stores
 * the connection's ID in the app's SharedPreferences and then opens Bus_Info, so the ID is handed
 * over through the preferences key rather than as an Intent extra.
 */
package melrevel.forchtenberg.com.melrevel.AdapterTable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Busverbindung;
import melrevel.forchtenberg.com.melrevel.views.Info.Bus_Info;

public class CustomAdapterBus extends BaseAdapter {
    //Vector mit allen Bus Objekten
    private Vector<Busverbindung> Bus_Vector;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * The activity passed to the constructor; it is used to get the inflater, the text and colour
     * values, the preferences, and to start the info activity.
     */
    private Context context;

    public CustomAdapterBus(Activity mainActivity, Vector<Busverbindung> bus_Vector) {
        super();

        // The caller's Vector is kept by reference, not copied, so getCount and getView always
        // read its current contents.
        Bus_Vector = bus_Vector;
        context = mainActivity;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Bus_Vector.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the Busverbindung, so callers of getItem only get
        // the position back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        // A fresh row is inflated on every call, so each row starts from the layout's default
        // visibility and colours, and a GONE or grey from another position cannot carry over.
        View row = inflater.inflate(R.layout.bus_list , null );

        holder.tag = row.findViewById(R.id.Bus_tag);
        holder.ab_ort = row.findViewById(R.id.Bus_abfahrtsort);
        holder.an_ort = row.findViewById(R.id.Bus_ankunftsort);
        holder.ab_zeit = row.findViewById(R.id.bus_abfahrtszeit);
        holder.an_zeit = row.findViewById(R.id.bus_ankunftszeit);
        holder.name = row.findViewById(R.id.Bus_name);
        holder.besonder = row.findViewById(R.id.Bus_besonderheiten);

        //Text der Felder setzen
        holder.ab_zeit.setText(Bus_Vector.elementAt(position).getAnfangsstationAbfahrtszeit(context));
        holder.an_zeit.setText(Bus_Vector.elementAt(position).getEndstationAnkunftszeit(context));
        holder.tag.setText(Bus_Vector.elementAt(position).getTag(context));
        holder.ab_ort.setText(Bus_Vector.elementAt(position).getAnfangsort(context));
        holder.an_ort.setText(Bus_Vector.elementAt(position).getEndort(context));
        holder.name.setText(Bus_Vector.elementAt(position).getBezeichnung());

        //Wenn es keine Besonderheiten gibt dann wird das TextView gelöscht
        if (Bus_Vector.elementAt(position).getBesonderheit(context).length() == 0) { //Besonderheit leer?
            // An empty string hides the field entirely, so the row collapses instead of showing a
            // blank line.
            holder.besonder.setVisibility(View.GONE);
        } else { //ansonsten mit Text befüllen
            holder.besonder.setText(Bus_Vector.elementAt(position).getBesonderheit(context));
        }

        // Running means departure <= now <= arrival, with both bounds inclusive. For example,
        // departure 10:00, arrival 10:30 and now 10:15 give a red tag, while the other fields keep
        // their colours.
        if(Bus_Vector.elementAt(position).getEndstationAnkunftszeitLong(context) >= System.currentTimeMillis() &&  Bus_Vector.elementAt(position).getAnfangsstationAbfahrtszeitLong(context) <= System.currentTimeMillis()) {
            //Bus fährt gerade
            int color = ContextCompat.getColor(context,R.color.Fbg_rot);
            holder.tag.setTextColor(color);
        }

        //änderung der farbe, falls der Bus nicht mehr fährt
        if(Bus_Vector.elementAt(position).getEndstationAnkunftszeitLong(context) < System.currentTimeMillis()) {
            // Arrival strictly before now greys every field except the name. The running check
            // needs arrival >= now, so the two cases sit on opposite sides of the arrival time.
            int color = ContextCompat.getColor(context, R.color.Hellgrau);
            holder.tag.setTextColor(color);
            holder.ab_ort.setTextColor(color);
            holder.an_ort.setTextColor(color);
            holder.ab_zeit.setTextColor(color);
            holder.an_zeit.setTextColor(color);
            holder.besonder.setTextColor(color);
        }

        row.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //Erzeugen eines Intents um ein Activity zu öffnen, welche die Informationen des Busses anzeigt
                Intent intent = new Intent(context,Bus_Info.class);

                //Setzen des Bus_Info_ID, damit die Bus_Information richtig läd
                SharedPreferences settings = context.getSharedPreferences(Parameter.preferences_xml,0);
                SharedPreferences.Editor editor  = settings.edit();
                // The ID is written with apply before startActivity, so it is already in the
                // shared in-memory preferences when the new activity starts.
                editor.putInt(Parameter.preferences_bus_info_id,Bus_Vector.elementAt(position).getBus_ID());
                editor.apply(); //Übernehmen der Änderungen

                context.startActivity(intent);
            }
        });

        return row;
    }

    /**
     * It only groups the TextViews for a single getView call and is not attached to the row.
     */
    public class Holder {
        TextView tag, name, besonder, ab_zeit, an_zeit,ab_ort,an_ort;
    }

}
