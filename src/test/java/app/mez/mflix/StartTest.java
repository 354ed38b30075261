/*
 * Checks a first start. With the UserSession preferences cleared, MainActivity asks for a name,
 * refuses a blank one with a toast and stays signed out, then accepts a real name and shows home.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.SessionHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ServerTest {

    @Test
    public void aFirstStartAsksForTheNameRefusesAnEmptyOneThenShowsHome() throws Exception {
        // Clearing undoes the login ServerTest makes before each test, so the name prompt appears.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserSession", 0).edit().clear().commit();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        signIn(" ");
        assertEquals("write your name...", ShadowToast.getTextOfLatestToast());
        SessionHandler session = new SessionHandler(activity);
        assertFalse(session.isLoggedIn());

        signIn("Alice");
        assertEquals("Alice", session.getUserDetails().getFullName());
        waitFor(() -> activity.findViewById(R.id.recyclerview1) != null);
    }
}
