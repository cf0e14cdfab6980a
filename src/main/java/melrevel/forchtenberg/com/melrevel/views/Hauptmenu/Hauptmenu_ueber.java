/*
 * Shows the about screen: it installs the toolbar as action bar, turns two text views into
 * tappable mail and web links, opens the Lizenzen screen from a button and wires the navigation
 * drawer to the toolbar. Drawer item clicks go to this activity itself, which therefore has to be
 * a navigation listener through the inherited menu_funktionen.
 */
package melrevel.forchtenberg.com.melrevel.views.Hauptmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.views.Info.Lizenzen;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

public class Hauptmenu_ueber extends menu_funktionen {

    /**
     * Holds this activity so the anonymous click listener can build its Intent from it; it is set
     * in onCreate before the listener is attached.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hauptmenu_ueber);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textViewEmail = findViewById(R.id.textView_ueber_kontakt_email);
        // Html.fromHtml turns the anchor into a link span; without the LinkMovementMethod set
        // next, the link is drawn but taps do nothing.
        textViewEmail.setText(Html.fromHtml("<a href=\"mailto:kontakt@festmarkt.example\"> kontakt@festmarkt.example</a>"));
        textViewEmail.setMovementMethod(LinkMovementMethod.getInstance());

        TextView textViewLinkDatenschutz = findViewById(R.id.textView_ueber_link_datenschutz);
        // Same anchor plus movement method pattern as the mail link, here for a web page.
        textViewLinkDatenschutz.setText(Html.fromHtml("<a href=http://www.forchtenberg.de/index.php?id=18> http://www.forchtenberg.de/index.php?id=18</a>"));
        textViewLinkDatenschutz.setMovementMethod(LinkMovementMethod.getInstance());

        this.context = this;

        Button buttonLizenzen = findViewById(R.id.button_lizenzen);
        buttonLizenzen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Lizenzen on top of this screen without any extras.
                Intent dieIntent = new Intent(context, Lizenzen.class);
                context.startActivity(dieIntent);
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon into the toolbar; the two strings describe the open and
        // close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState runs after the listener is set so the icon matches the drawer's current open
        // or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


}
