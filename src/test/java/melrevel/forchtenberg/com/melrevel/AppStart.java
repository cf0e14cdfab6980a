package melrevel.forchtenberg.com.melrevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import melrevel.forchtenberg.com.melrevel.helper.DownloadFileFromURL;

/**
 * The app's start on this machine, where Robolectric is its host: launches the manifest's launcher
 * activity, follows it to the screen that it opens and prints what that screen shows. Not a test:
 * it asserts nothing. Run it with: mvn test -Dtest=AppStart
 * With -Dserver=http://127.0.0.1:PORT/appData/ (the data server's stand-in, stubs/DataServer) the
 * screen first downloads the market's databases, as it does on its first start, and then shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Uses the same intent the system launcher would, so the run follows the manifest rather
        // than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = launch(launch);
        System.out.println("Launcher: " + start.getClass().getName() + (start.isFinishing() ? " (finished)" : ""));
        // The launcher may only forward to another screen. If it starts nothing, there is no
        // further screen to show.
        Intent next = shadowOf(start).getNextStartedActivity();
        if (next == null) {
            return;
        }
        Activity screen = launch(next);
        String server = System.getProperty("server");
        if (server != null) {
            // The market's databases from the data server (or its stand-in), then the screen anew.
            Parameter.URL = server;
            // get() waits for the background work. Idling the main looper then runs the completion
            // that posts the toast read next.
            new DownloadFileFromURL(screen).execute("Datenbank").get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Download: " + ShadowToast.getTextOfLatestToast());
            // Launched again so the screen reads the databases that now exist. The first instance
            // was built before they did.
            screen = launch(next);
        }
        show(screen);
    }

    /** Starts the activity that the intent names and returns it once it is on the screen. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass fails at once if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and the post-create steps, so layouts and lists are
        // filled before printing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Prints the screen's class, toolbar title, and the titles of its map markers and list rows. */
    static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof MapView) {
            for (Overlay overlay : ((MapView) view).getOverlays()) {
                // Only markers are printed. Other overlays are skipped.
                if (overlay instanceof Marker) {
                    System.out.println("  Marker: " + ((Marker) overlay).getTitle() + " | " + ((Marker) overlay).getSnippet());
                }
            }
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Rows are built through the adapter, so off-screen rows are printed too. A list
            // without an adapter prints nothing.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println("  Row: " + texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Hidden and empty text views add nothing. Each shown text ends with one space, e.g.
            // "Glühweinstand" and "7" give "Glühweinstand 7 ".
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? text + " " : "";
        }
        StringBuilder joined = new StringBuilder();
        // A view that is neither a text view nor a group gives "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            joined.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return joined.toString();
    }
}
