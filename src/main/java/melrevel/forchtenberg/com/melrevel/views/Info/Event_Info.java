/*
 * Shows one event, chosen by the id in the "Event_objekt" extra. Its name, day, start and end
 * time, place and organizer appear as text, and its marker is placed and focused on the embedded
 * map. onCreate reads the id, loads the matching events with the data source open only around that
 * query, takes the first element and fills the views in ausgabe. After that it hands the event to
 * Kartenhelfer, which is paused together with the activity.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.EventDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Kartenhelfer;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Event;

public class Event_Info extends AppCompatActivity {

    private EventDataSource dataSource;

    private Event Event_objekt;

    private Kartenhelfer kartenhelfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event__info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent dieIntent = getIntent();
        Bundle b = dieIntent.getExtras();
        // The extra is unboxed from Integer, so a missing bundle or key throws a
        // NullPointerException instead of giving a default.
        int eventID = (Integer) b.get("Event_objekt");

        MapView karte = findViewById(R.id.Event_info_karte);

        kartenhelfer = new Kartenhelfer(this, karte, this);

        Vector<Event> eventObjektVector = new Vector<>();

        dataSource = new EventDataSource(this);
        dataSource.open();

        // The key "EventID" and eventID select the events, and the layout's map view is passed
        // along.
        eventObjektVector = dataSource.createEventVector(eventObjektVector, "EventID", karte, eventID);

        dataSource.close();

        // firstElement throws NoSuchElementException when no event matched, so the id must exist
        // in the event data.
        Event_objekt = eventObjektVector.firstElement();

        // Long-press handling is switched off on the event before it is shown and put on the map.
        Event_objekt.setOnLongPressActivated(false);

        ausgabe("");

        // Marker first, then focus, both from the same event object.
        kartenhelfer.setPositionsmarke(Event_objekt);
        kartenhelfer.setFokus(Event_objekt);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void ausgabe(String zwischenziel_test) {
        String bezeichnung_event = Event_objekt.getBezeichnung();
        String tag_event = Event_objekt.getTag();
        String startzeit_event = Event_objekt.getStartzeit();
        String endzeit_event = Event_objekt.getEndzeit();
        String veranstalter = Event_objekt.getVeranstalltung();

        TextView textViewName = findViewById(R.id.Event_info_name);

        TextView textViewTag = findViewById(R.id.Event_info_tag);

        TextView textViewStart = findViewById(R.id.Event_info__start);

        TextView textViewEnd = findViewById(R.id.Event_info__end);

        TextView textViewVeranstalter = findViewById(R.id.Event_info_veranstalter);

        TextView textViewOrt = findViewById(R.id.Event_info_ort);

        textViewName.setText(bezeichnung_event);
        textViewTag.setText(tag_event);
        textViewStart.setText(startzeit_event);
        textViewEnd.setText(endzeit_event);

        textViewOrt.setText(Event_objekt.getOrtBezeichnung());

        // An empty organizer removes the view with GONE instead of leaving a blank line; otherwise
        // the getter is read again for the text.
        if(veranstalter.length() == 0){
            textViewVeranstalter.setVisibility(View.GONE);
        } else {
            textViewVeranstalter.setText(Event_objekt.getVeranstalltung());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Forwards the pause to the map helper as well.
        kartenhelfer.onPause();
    }
}
