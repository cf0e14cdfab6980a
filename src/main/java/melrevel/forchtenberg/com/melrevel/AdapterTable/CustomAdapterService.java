/*
 * Feeds a list view with one row per Stand from a vector the caller keeps, showing category, name
 * and, when set, the stand number. getCount sizes the list from the vector, getView builds each
 * row from the Stand at its position, and a tap on a row starts Service_Info with that Stand's ID
 * in the "StandID" extra. The vector is only read here.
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

import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.views.Info.Service_Info;

public class CustomAdapterService extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    private Vector<Stand> Stand_Vector;

    /**
     * The activity serves as context for inflating rows, producing the category text and starting
     * the detail activity; the vector is kept by reference.
     */
    public CustomAdapterService(Activity activity, Vector<Stand> vectorData) {
        context = activity;
        Stand_Vector = vectorData;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Stand_Vector.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Stand; getView reads the Stand straight from
        // the vector.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Lives only for one getView call; it is not stored on the row as a tag.
     */
    public class Holder {
        TextView Kat, Name, Nummer, text_standnummer, abstand;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        // Each call inflates a fresh row, so views hidden for a stand number 0 never carry over to
        // another position and the else branch needs no visibility reset.
        rowView = inflater.inflate(R.layout.service_list, null);

        holder.Kat = rowView.findViewById(R.id.textView_service_kategorie);
        holder.Name = rowView.findViewById(R.id.textView_service_name);
        holder.Nummer = rowView.findViewById(R.id.textView_service_standnummer);
        holder.abstand = rowView.findViewById(R.id.textView_service_abstand);
        holder.text_standnummer = rowView.findViewById(R.id.textView_service_text_standnummer);

        //Bei Standnummer 0 werden die Felder zur Standnummer ausgeblendet.
        if(Stand_Vector.elementAt(position).getStandnummer() == 0){
            holder.Nummer.setVisibility(View.GONE);
            holder.abstand.setVisibility(View.GONE);
            holder.text_standnummer.setVisibility(View.GONE);
        }else{
            // Converted to a string because setText(int) would treat the number as a string
            // resource ID.
            holder.Nummer.setText(Integer.toString(Stand_Vector.elementAt(position).getStandnummer()));
        }

        // getServiceBezeichnungString needs the context to produce its text.
        holder.Kat.setText(Stand_Vector.elementAt(position).getServiceBezeichnungString(context));
        holder.Name.setText(Stand_Vector.elementAt(position).getStandname());


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Weiter_Intent = new Intent(context, Service_Info.class);
                // The Stand is looked up at tap time, so the ID sent is that of whatever Stand is
                // at this position when the row is tapped.
                Weiter_Intent.putExtra("StandID", Stand_Vector.elementAt(position).getStand_ID());
                context.startActivity(Weiter_Intent);
            }
        });

        return rowView;
    }
}
