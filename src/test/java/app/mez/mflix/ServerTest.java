package app.mez.mflix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import app.mez.mflix.activity.SessionHandler;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Each test runs against a fresh stand-in server, signed in as "tester".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, so every address in the tests is built from server.url().
        server = new StandInServer(0);
        // Static, and set before any activity is built, so every call reaches this run's port.
        ApiClient.BASE_URL = server.url();
        // StartTest clears this session to get the name prompt back.
        new SessionHandler(RuntimeEnvironment.getApplication()).loginUser("tester");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static int count(RecyclerView list) {
        // Gives -1 while no adapter is set, so neither "> 0" nor "== 0" holds for a list that
        // never got one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Answers the start's question for the user's name, as the user would. */
    protected static void signIn(String name) {
        // The latest dialog is taken to be the name prompt. Its EditText is the first child of the
        // custom view.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText(name);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the card at the position once it is laid out, and gives the activity it starts. */
    protected static Intent tap(final RecyclerView list, final int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives null when the tap started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds, for ten seconds at most.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round is 20 ms of looper time, then a 20 ms real sleep for the network threads, so
        // about 250 rounds fit in the 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The timeout is checked after the condition, so a last round always runs. fail
            // throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
