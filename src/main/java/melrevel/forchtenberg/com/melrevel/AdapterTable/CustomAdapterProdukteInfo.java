/*
 * Lists the goods of one Stand, with one row per item. The row count, the product name and an
 * ingredients string are all queried from the Stand by position. The ingredients text and its
 * label are hidden when the string is empty. Rows react to taps, but nothing happens.
 */
package melrevel.forchtenberg.com.melrevel.AdapterTable;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.model.DatabaseStand.Stand;

public class CustomAdapterProdukteInfo extends BaseAdapter {
    private static final String LOG_TAG = CustomAdapterProdukteInfo.class.getSimpleName();
    //Stand Objekt, dessen Waren angezeigt werden
    private final Stand Stand_objekt;
    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private Context context;

    //Holder Struktur
    public class Holder {
        TextView Produkt, Inhalt, Inhalt_text;
    }

    //contructor
    public CustomAdapterProdukteInfo(Activity mainActivity, Stand stand) {
        super();

        context = mainActivity;
        this.Stand_objekt = stand;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts the Stand's goods. Each position from 0 to count-1 is then used as an index for
        // getWarenBezeichnung and getWarenInhaltsstoffeBezeichnungString.
        return Stand_objekt.getWarenVectorSize(this.context);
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

        // A fresh row per position ensures that the GONE set below cannot hide the ingredients of
        // another product.
        View row = inflater.inflate(R.layout.produkte_list, null);

        //Init Holder Elemente
        holder.Produkt = row.findViewById(R.id.textView_produkt_name);
        holder.Inhalt = row.findViewById(R.id.textView_produkt_inhalt);
        holder.Inhalt_text = row.findViewById(R.id.textView_inhalt_text);

        //setzten der Texte
        holder.Produkt.setText(this.Stand_objekt.getWarenBezeichnung(position, this.context));

        if (Stand_objekt.getWarenInhaltsstoffeBezeichnungString(position, this.context).length() == 0) {
            // Both the ingredients value and its label are hidden, so a product without
            // ingredients shows only its name.
            holder.Inhalt.setVisibility(View.GONE);
            holder.Inhalt_text.setVisibility(View.GONE);
        } else
            holder.Inhalt.setText(Stand_objekt.getWarenInhaltsstoffeBezeichnungString(position, this.context));

        // Setting a listener makes the row clickable, so taps are taken by the row even though the
        // handler does nothing.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Beim Klick auf eine Ware passiert nichts
            }
        });

        return row;
    }

}
