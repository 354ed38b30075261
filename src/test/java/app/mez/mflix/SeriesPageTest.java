/*
 * Robolectric tests of the watch_ser series page. Each page is opened with the Intent that a tap
 * on the Series tab's grid starts, so its extras are the ones MainActivity builds. The tests check
 * the title and rank views, and check that the episode list, loaded from the server by serie_id,
 * plays the tapped episode in Full_Screen_Activity.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.mez.mflix.activity.Full_Screen_Activity;
import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.watch_ser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SeriesPageTest extends ServerTest {

    /** Opens the series at the position of the Series grid. */
    private Activity open(int position) throws Exception {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_series).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerview) != null);
        Intent intent = tap((RecyclerView) main.findViewById(R.id.recyclerview), position);
        // buildActivity with setup runs create, start and resume with the captured Intent, so the
        // page opens without the main activity launching it.
        return Robolectric.buildActivity(watch_ser.class, intent).setup().get();
    }

    @Test
    public void showsTheSeriesAndPlaysItsEpisodes() throws Exception {
        Activity activity = open(0);
        assertEquals("Harbor Nights", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("4.3", ((TextView) activity.findViewById(R.id.rank)).getText().toString());
        RecyclerView episodes = (RecyclerView) activity.findViewById(R.id.recyclerview);
        waitFor(() -> count(episodes) == 3);
        Intent player = tap(episodes, 1);
        assertEquals(Full_Screen_Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(server.url() + "data/video/s1-e2.mp4", player.getStringExtra("link"));
        assertEquals("Episode 2: Tide", player.getStringExtra("title"));
    }

    @Test
    public void aSeriesWithoutEpisodesShowsNone() throws Exception {
        // The empty series opens first and the other second. Waiting until the second page lists
        // two episodes gives the first page's request time to finish, so a count of 0, rather than
        // -1 for an unset adapter, means the series has no rows.
        Activity empty = open(2);
        Activity other = open(1);
        waitFor(() -> count((RecyclerView) other.findViewById(R.id.recyclerview)) == 2);
        assertEquals("Orbit Station", ((TextView) empty.findViewById(R.id.title)).getText().toString());
        assertEquals(0, count((RecyclerView) empty.findViewById(R.id.recyclerview)));
    }
}
