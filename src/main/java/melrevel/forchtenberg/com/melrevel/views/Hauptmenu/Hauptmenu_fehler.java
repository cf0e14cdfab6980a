/*
 * Sets up the fault-report screen in onCreate. After the superclass setup it inflates the layout
 * and makes the toolbar the action bar. It then shows Parameter.EMail as a tappable mailto link,
 * ties the navigation drawer to the toolbar and routes drawer item taps to the listener this
 * activity inherits.
 */
package melrevel.forchtenberg.com.melrevel.views.Hauptmenu;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import melrevel.forchtenberg.com.melrevel.Parameter;
import melrevel.forchtenberg.com.melrevel.R;
import melrevel.forchtenberg.com.melrevel.views.menu_funktionen;

/**
 * Screen for fault reports: the contact address as a mail link.
 */
public class Hauptmenu_fehler extends menu_funktionen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, which would otherwise return null.
        setContentView(R.layout.activity_hauptmenu_fehler);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textViewLink = findViewById(R.id.textView_fehler_kontakt_email);
        textViewLink.setText(Html.fromHtml("<a href=\"mailto:" + Parameter.EMail + "\">" + Parameter.EMail + "</a>"));
        // Without this movement method the link is drawn, but taps do not open it.
        textViewLink.setMovementMethod(LinkMovementMethod.getInstance());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }
}
