/*
 * Robolectric test of the Genres screen. For a genre label, genre opens MainActivity, switches to
 * the category screen, taps the label, builds the tab_cat that the started Intent names and waits
 * for the grid's adapter. The test then checks the title, each genre's count from the test server
 * and the Intent a tapped movie sends to watch.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.tab_cat;
import app.mez.mflix.activity.watch;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoryTest extends ServerTest {

    /** Taps the genre's label on the Genres screen and opens the tab_cat it asks for. */
    private Activity genre(int label) throws Exception {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_category).performClick();
        // The category fragment is committed asynchronously, so the test polls until the label
        // appears.
        waitFor(() -> main.findViewById(label) != null);
        main.findViewById(label).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(tab_cat.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(tab_cat.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter() != null);
        // The indicator must be gone once the adapter is set.
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        return activity;
    }

    @Test
    public void eachGenreListsItsOwnMovies() throws Exception {
        Activity action = genre(R.id.Action);
        assertEquals("Action", ((TextView) action.findViewById(R.id.title)).getText().toString());
        RecyclerView grid = (RecyclerView) action.findViewById(R.id.recyclerview);
        assertEquals(2, count(grid));
        Intent movie = tap(grid, 1);
        assertEquals(watch.class.getName(), movie.getComponent().getClassName());
        assertEquals("Cold Trail", movie.getStringExtra("name"));
        assertEquals(9, movie.getExtras().size());

        RecyclerView comedy = (RecyclerView) genre(R.id.Comedy).findViewById(R.id.recyclerview);
        assertEquals(2, count(comedy));
        assertEquals("Paper Crowns", tap(comedy, 0).getStringExtra("name"));

        // Western lists no movies, so an empty grid is expected.
        assertEquals(0, count((RecyclerView) genre(R.id.Western).findViewById(R.id.recyclerview)));
    }
}
