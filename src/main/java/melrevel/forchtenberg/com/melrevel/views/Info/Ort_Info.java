/*
 * Lists the events stored for one place, chosen by the "Ort_objekt" extra. onCreate loads the
 * events for that place id into Event_Vector, and listeanzeigen binds them to the list view
 * through CustomAdapterEvents. onPause logs and closes the event data source.
 */
package melrevel.forchtenberg.com.melrevel.views.Info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Vector;

import org.osmdroid.views.MapView;

import melrevel.forchtenberg.com.melrevel.AdapterTable.CustomAdapterEvents;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.database.EventDataSource;
import melrevel.forchtenberg.com.melrevel.helper.Datenlogger;
import melrevel.forchtenberg.com.melrevel.model.DatabaseEvents.Event;

public class Ort_Info extends AppCompatActivity{
    private static final String LOG_TAG = Ort_Info.class.getSimpleName();

    private EventDataSource dataSource;
    private Context context;
    int Ort_ID;
    /**
     * Passed to createEventVector and then to the adapter. The call's return value is discarded,
     * so only what is added to this vector reaches the list.
     */
    private Vector<Event> Event_Vector;

    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ort_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extra is cast straight to int, so a missing bundle or key throws instead of giving a
        // default.
        Ort_ID = (int) bundle.get("Ort_objekt");

        context = this;

        // An off-screen MapView built in code, used only as an argument of createEventVector.
        mapView = new MapView(this);
        dataSource = new EventDataSource(this);

        Datenlogger.writeFile(context,LOG_TAG, "Hauptmenu_events: DB Event wird geöffnet");

        Event_Vector = new Vector<>();
        dataSource.createEventVector(Event_Vector,"OrtID",mapView,Ort_ID);

        listeanzeigen("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void listeanzeigen(String testausgabe) {
        ListView lv = findViewById(R.id.listview_event);

        // The adapter receives the vector itself, already filled in onCreate before this call.
        CustomAdapterEvents customAdapterEvents = new CustomAdapterEvents(Ort_Info.this, Event_Vector);

        lv.setAdapter(customAdapterEvents);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Datenlogger.writeFile(context,LOG_TAG, "Ort_Info: DB Event wird geschlossen");
        dataSource.close();
    }
}
