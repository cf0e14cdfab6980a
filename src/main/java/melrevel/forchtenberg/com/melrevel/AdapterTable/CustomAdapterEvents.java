/*
 * Shows one list row per Event from a Vector, with its day, name, place, and start and end times.
 * An event that has ended is greyed completely, and a running one gets a red day field. A click
 * opens Event_Info and passes the event's ID as the "Event_objekt" Intent extra.
 */
package melrevel.forchtenberg.com.melrevel.AdapterTable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Event;
import melrevel.forchtenberg.com.melrevel.views.Info.Event_Info;

public class CustomAdapterEvents extends BaseAdapter {
    //Event Vector der Klasse Event
    private Vector<Event> Event_Vector;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private Context context;

    public CustomAdapterEvents(Activity mainActivity, Vector<Event> event_vector) {
        super();

        Event_Vector = event_vector;
        context = mainActivity;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // getView reads the same Vector with elementAt(position), so the list size and the indices
        // always stay matched.
        return Event_Vector.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating a new row each time means the colour changes below only ever apply to the row
        // being built.
        View row = inflater.inflate(R.layout.event_list , null );
        Holder holder = new Holder();

        //Erzeugen des Holders
        holder.tag = row.findViewById(R.id.Event_tag);
        holder.name  = row.findViewById(R.id.Event_name);
        holder.ort = row.findViewById(R.id.Event_ort);
        holder.start_zeit = row.findViewById(R.id.Event_start);
        holder.end_zeit = row.findViewById(R.id.Event_end);

        //Text der Felder setzen
        holder.tag.setText(Event_Vector.elementAt(position).getTag());
        holder.name.setText(Event_Vector.elementAt(position).getBezeichnung());
        holder.ort.setText(Event_Vector.elementAt(position).getOrtBezeichnung());
        holder.start_zeit.setText(Event_Vector.elementAt(position).getStartzeit());
        holder.end_zeit.setText(Event_Vector.elementAt(position).getEndzeit());

        //änderung der farbe, falls der Event nicht mehr statfindet
        if(Event_Vector.elementAt(position).getEndzeitLong() < System.currentTimeMillis()) {
            // Greying needs end < now. For an event from 18:00 to 20:00, now 21:00 greys all five
            // fields, while now 17:00 leaves the layout's colours.
            int color = ContextCompat.getColor(context,R.color.Hellgrau);
            holder.tag.setTextColor(color);
            holder.name.setTextColor(color);
            holder.ort.setTextColor(color);
            holder.start_zeit.setTextColor(color);
            holder.end_zeit.setTextColor(color);
        }

        //verändere farbe des tags, falls der Event gerade stattfindet
        if(Event_Vector.elementAt(position).getEndzeitLong() >= System.currentTimeMillis() &&  Event_Vector.elementAt(position).getStartzeitLong() <= System.currentTimeMillis()) {
            // For the same 18:00 to 20:00 event, now 19:00 turns only the day field red. Because
            // this test needs end >= now, it and the grey case above are decided on opposite sides
            // of the end time.
            int color = ContextCompat.getColor(context,R.color.Fbg_rot);
            holder.tag.setTextColor(color);
        }

        row.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //wenn das Element geklickt worden ist
                //Erzeugen eines Intents um ein Activity zu öffnen, welche alle Event-informationen anzeigt
                Intent intent = new Intent(context,Event_Info.class);
                //öffnen des passenden Events
                intent.putExtra("Event_objekt",Event_Vector.elementAt(position).getEvent_ID());
                // Only the ID travels in the Intent, so the receiving activity has to load the
                // event again itself.
                context.startActivity(intent);
            }
        });

        return row;
    }

    public class Holder {
        TextView tag, name, ort,start_zeit, end_zeit;
    }
}
