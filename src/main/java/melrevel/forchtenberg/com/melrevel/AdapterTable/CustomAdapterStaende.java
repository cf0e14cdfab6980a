/*
 * Shows the stands as list rows with name, stand number and picture, taken from a vector of Stand
 * objects that the caller keeps. getView builds each row from the Stand at its position. Tapping a
 * row starts Staende_Info with that Stand's ID under "StandID", the same extra key the service
 * list uses.
 */
package melrevel.forchtenberg.com.melrevel.AdapterTable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;
import melrevel.forchtenberg.com.melrevel.views.Info.Staende_Info;

public class CustomAdapterStaende extends BaseAdapter {

    private Context context;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private Vector<Stand> Stand_Vector;

    /**
     * The vector is kept by reference, not copied, so changes to it show after
     * notifyDataSetChanged.
     */
    public CustomAdapterStaende(Activity activity, Vector<Stand> vectorData) {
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
        // Returns the position, not the Stand; the Stand is read from the vector directly in
        // getView.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Filled and used only inside one getView call; it is never attached to the row.
     */
    public class Holder {
        TextView standname;
        ImageView img;
        TextView nummer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        // A new row is inflated on every call. Because the root is null, the layout parameters of
        // the XML root are not applied.
        rowView = inflater.inflate(R.layout.staende_list, null);
        holder.standname = rowView.findViewById(R.id.textView_standname);
        holder.img = rowView.findViewById(R.id.imageView_staende);
        holder.nummer = rowView.findViewById(R.id.textView_standnummer);


        // Written as a string because setText(int) would look the number up as a string resource;
        // a stand number 0 is shown as "0" here, unlike the service list.
        holder.nummer.setText(Integer.toString(Stand_Vector.elementAt(position).getStandnummer()));
        holder.standname.setText(Stand_Vector.elementAt(position).getStandname());
        // getStandBildID resolves the picture with the context and must return a drawable resource
        // ID, since setImageResource expects one.
        holder.img.setImageResource(Stand_Vector.elementAt(position).getStandBildID(context));


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Weiter_Intent = new Intent(context, Staende_Info.class);
                // The Stand is read from the vector when the row is tapped, not when the row was
                // built.
                Weiter_Intent.putExtra("StandID", Stand_Vector.elementAt(position).getStand_ID());
                context.startActivity(Weiter_Intent);
            }
        });

        return rowView;
    }
}
