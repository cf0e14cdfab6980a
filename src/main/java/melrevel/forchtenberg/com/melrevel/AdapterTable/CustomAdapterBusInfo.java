/*
 * Lists the stops of one bus connection. The row count and each row's town, stop name and time all
 * come from the Busverbindung, queried with the row position as the stop index. Clicking a row
 * opens Haltestelle_Info and passes that stop's ID as the "Haltestelle_ID" Intent extra.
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

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.model.DatabaseVerkehr.Busverbindung;
import melrevel.forchtenberg.com.melrevel.views.Info.Haltestelle_Info;

public class CustomAdapterBusInfo  extends BaseAdapter {
    //Bus Objekt, dessen Haltestellen angezeigt werden
    private final Busverbindung Bus_Objekt;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;

    private Context context;

    //contructor
    public CustomAdapterBusInfo(Activity mainActivity, Busverbindung bus_Objekt) {
        super();

        Bus_Objekt = bus_Objekt;
        context = mainActivity;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the connection itself. Every position from 0 to count-1 is passed
        // as a stop index to the getters in getView and to getfaehrt_an_objekt, so they must
        // accept that same range.
        return Bus_Objekt.getHaltestellenAnzahl(context);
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
        Holder holder = new Holder();

        // A new row is inflated for each position, and all three texts are set every time.
        View row = inflater.inflate(R.layout.bus_info_list , null );

        //Init Holder Elemente
        holder.ort = row.findViewById(R.id.Bus_info_ort);
        holder.stelle = row.findViewById(R.id.Bus_info_haltestelle);
        holder.Zeit = row.findViewById(R.id.Bus_info_Zeit);
        //setzten der Texte
        holder.ort.setText(Bus_Objekt.getHaltestelleStadtName(context,position));
        holder.stelle.setText(Bus_Objekt.getHaltestelleBezeichnung(context,position));
        holder.Zeit.setText(Bus_Objekt.getZeit(context,position));

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Haltestelleninfos = new Intent(context,Haltestelle_Info.class);
                //Holen der ID der Haltestelle
                Haltestelleninfos.putExtra("Haltestelle_ID",Bus_Objekt.getfaehrt_an_objekt(position,context).getHaltestelleID());
                //starten der Activity
                context.startActivity(Haltestelleninfos);
            }
        });

        return row;
    }

    public class Holder {
        TextView ort,stelle,Zeit;
    }
}
