/*
 * Robolectric tests of MainActivity's home screen and of its series and scoop tabs, run against
 * the local HTTP server that ServerTest starts and signs in to before each test. Each test sets up
 * the activity, waits with waitFor until the RecyclerView adapters report items, and checks that
 * the loading indicators are hidden. It then taps a card through tap, which returns the Intent the
 * click started, so the target class and extras can be checked. The expected counts and first
 * items follow from how the server sorts and filters its rows.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.watch;
import app.mez.mflix.activity.watch_ser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends ServerTest {

    /**
     * The cast assumes the view under id is a RecyclerView. An id that is not in the current
     * layout yields null.
     */
    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void homeFillsFourRowsFromTheirOwnCallsAndOpensMoviesAndSeries() throws Exception {
        // setupActivity creates, starts and resumes MainActivity. ServerTest has already signed
        // in, so home loads without the name prompt.
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView box = list(activity, R.id.recyclerview1), latest = list(activity, R.id.recyclerview2),
                ser = list(activity, R.id.recyclerview3), user = list(activity, R.id.recyclerview4);
        // Each row loads from its own request, so all four adapters are awaited. count gives -1
        // while an adapter is unset, which fails the > 0 test.
        waitFor(() -> count(box) > 0 && count(latest) > 0 && count(ser) > 0 && count(user) > 0);
        for (int avi : new int[]{R.id.avi1, R.id.avi2, R.id.avi3, R.id.avi4}) {
            assertEquals(View.GONE, activity.findViewById(avi).getVisibility());
        }
        assertEquals(12, count(latest));
        assertEquals(5, count(ser));

        // Box office is the most viewed, latest the newest, users' picks the most liked.
        assertEquals("9", tap(box, 0).getStringExtra("movie_id"));
        // The server sorts user.php by the number of like rows and box.php by the number of view
        // rows, both highest first, so position 0 is the top movie of each.
        assertEquals("8", tap(user, 0).getStringExtra("movie_id"));
        Intent movie = tap(latest, 0);
        assertEquals(watch.class.getName(), movie.getComponent().getClassName());
        // Nine extras, the same set WatchTest.movie builds by hand: movie_id, name, link, poster,
        // cover, story, date, rank and gener.
        assertEquals(9, movie.getExtras().size());
        assertEquals("Sunday Kings", movie.getStringExtra("name"));
        // The server prefixes its data/ root to stored relative links, so the expected address is
        // built from server.url().
        assertEquals(server.url() + "data/video/11-a.mp4", movie.getStringExtra("link"));
        assertEquals("Sport, Comedy", movie.getStringExtra("gener"));

        Intent series = tap(ser, 0);
        assertEquals(watch_ser.class.getName(), series.getComponent().getClassName());
        assertEquals(6, series.getExtras().size());
        assertEquals("Orbit Station", series.getStringExtra("name"));
        assertEquals("Life on a station far from home.", series.getStringExtra("info"));
    }

    @Test
    public void seriesShowsAllSeriesInThreeColumns() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // The tab swaps the content, so the grid's id is looked up again inside the wait until it
        // exists.
        activity.findViewById(R.id.btn_series).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null && count(list(activity, R.id.recyclerview)) > 0);
        RecyclerView grid = list(activity, R.id.recyclerview);
        assertEquals(5, count(grid));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        Intent series = tap(grid, 0);
        int[] first = new int[2], second = new int[2];
        View cover = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover);
        cover.getLocationOnScreen(first);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cover).getLocationOnScreen(second);
        // The horizontal gap in dp is the second cover's left edge minus the first cover's right
        // edge, divided by density. For example, at density 2, covers at x=0 and x=248 with width
        // 240 give (248-0-240)/2 = 4 dp.
        float gap = (second[0] - first[0] - cover.getWidth()) / activity.getResources().getDisplayMetrics().density;
        assertTrue("neighbouring posters touch", gap >= 4);
        assertEquals(watch_ser.class.getName(), series.getComponent().getClassName());
        // The grid uses series.php, which is not sorted, so its first card is the first stored
        // series. The home row, sorted by date, starts with Orbit Station.
        assertEquals("Harbor Nights", series.getStringExtra("name"));
    }

    @Test
    public void scoopFillsTodayAndStarsRows() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_scoop).performClick();
        // recyclerview3 turning null marks that the home layout has been replaced by the scoop
        // one, which reuses the ids recyclerview1 and recyclerview2.
        waitFor(() -> activity.findViewById(R.id.recyclerview1) != null && activity.findViewById(R.id.recyclerview3) == null
                && count(list(activity, R.id.recyclerview1)) > 0 && count(list(activity, R.id.recyclerview2)) > 0);
        assertEquals(4, count(list(activity, R.id.recyclerview1)));
        assertEquals(12, count(list(activity, R.id.recyclerview2)));
        assertEquals(View.GONE, activity.findViewById(R.id.avi1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.avi2).getVisibility());
        Intent today = tap(list(activity, R.id.recyclerview1), 0);
        assertEquals(watch.class.getName(), today.getComponent().getClassName());
        assertEquals("Night Harbor", today.getStringExtra("name"));
        assertEquals("The Last Orbit", tap(list(activity, R.id.recyclerview2), 0).getStringExtra("name"));
    }
}
