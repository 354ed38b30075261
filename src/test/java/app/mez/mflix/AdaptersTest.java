/*
 * Robolectric tests of the card adapters, fed three movies that Gson parses into each feed model.
 * The first test puts each titled adapter in a horizontal RecyclerView and checks its count, its
 * second card's title and the Intent that opens watch; MyRecyclerAdapter3 is checked through its
 * Intent alone. The other two tests exercise MovieAdapter's filter: a case-insensitive match on
 * names, and a new list set while a filter is active.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.watch;
import app.mez.mflix.adapter.MovieAdapter;
import app.mez.mflix.adapter.MyRecyclerAdapter1;
import app.mez.mflix.adapter.MyRecyclerAdapter3;
import app.mez.mflix.adapter.MyRecyclerAdapter4;
import app.mez.mflix.adapter.MyRecyclerAdapter5;
import app.mez.mflix.adapter.MyRecyclerAdapter6;
import app.mez.mflix.list.Movie;
import app.mez.mflix.list.NewsFeeds1;
import app.mez.mflix.list.NewsFeeds3;
import app.mez.mflix.list.NewsFeeds4;
import app.mez.mflix.list.NewsFeeds5;
import app.mez.mflix.list.NewsFeeds6;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdaptersTest extends ServerTest {
    /**
     * Gson parses leniently, so single quotes are accepted. Two names contain Valley, which the
     * filter tests rely on.
     */
    private static final String MOVIES = "["
            + "{'id':'1','name':'Night Harbor','link':'l1','poster':'p1','cover':'c1','story':'s1','date':'d1','rank':'4.2','gener':'Action'},"
            + "{'id':'2','name':'Iron Valley','link':'l2','poster':'p2','cover':'c2','story':'s2','date':'d2','rank':'3.6','gener':'Drama'},"
            + "{'id':'3','name':'Valley School','link':'l3','poster':'p3','cover':'c3','story':'s3','date':'d3','rank':'3.7','gener':'Family'}]";

    /**
     * TypeToken.getParameterized builds List<model> at run time, so one JSON text yields a list of
     * whichever feed model the adapter under test takes.
     */
    private static <T> List<T> movies(Class<T> model) {
        return new Gson().fromJson(MOVIES, TypeToken.getParameterized(List.class, model).getType());
    }

    /** Shows the adapter's cards in a list of the start's activity. */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // A fresh MainActivity hosts the list as its whole content view, so the RecyclerView is
        // attached and lays out its cards.
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.setContentView(list);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The card must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_view))
                .getText().toString();
    }

    @Test
    public void eachAdapterShowsItsCardsAndOpensWatch() throws Exception {
        Context app = Robolectric.setupActivity(MainActivity.class).getApplicationContext();
        MovieAdapter movieAdapter = new MovieAdapter();
        movieAdapter.setMovieList(app, movies(Movie.class));
        RecyclerView.Adapter<?>[] titled = {new MyRecyclerAdapter1(app, movies(NewsFeeds1.class)),
                new MyRecyclerAdapter4(app, movies(NewsFeeds4.class)), new MyRecyclerAdapter5(app, movies(NewsFeeds5.class)),
                new MyRecyclerAdapter6(app, movies(NewsFeeds6.class)), movieAdapter};
        for (RecyclerView.Adapter<?> adapter : titled) {
            RecyclerView list = show(adapter);
            assertEquals(3, count(list));
            Intent intent = tap(list, 1);
            assertEquals("Iron Valley", title(list, 1));
            assertEquals(watch.class.getName(), intent.getComponent().getClassName());
            // Each tap must carry nine extras; movie_id holds the id field.
            assertEquals(9, intent.getExtras().size());
            assertEquals("2", intent.getStringExtra("movie_id"));
            assertEquals("l2", intent.getStringExtra("link"));
            assertEquals("Drama", intent.getStringExtra("gener"));
        }
        Intent untitled = tap(show(new MyRecyclerAdapter3(app, movies(NewsFeeds3.class))), 2);
        assertEquals("Valley School", untitled.getStringExtra("name"));
        assertEquals("s3", untitled.getStringExtra("story"));
    }

    @Test
    public void movieFilterKeepsNamesContainingTheQueryIgnoringCase() throws Exception {
        MovieAdapter adapter = new MovieAdapter();
        adapter.setMovieList(Robolectric.setupActivity(MainActivity.class), movies(Movie.class));
        RecyclerView list = show(adapter);
        // VALLEY in capitals still matches Iron Valley and Valley School, so two of the three
        // remain and Iron Valley comes first.
        adapter.getFilter().filter("VALLEY");
        // Filtering finishes asynchronously, so the test waits for the count instead of reading it
        // at once.
        waitFor(() -> adapter.getItemCount() == 2);
        Intent intent = tap(list, 0);
        assertEquals("Iron Valley", intent.getStringExtra("name"));

        // An empty query brings back all three movies in their first order.
        adapter.getFilter().filter("");
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals("Night Harbor", tap(list, 0).getStringExtra("name"));
    }

    @Test
    public void movieListSetWhileShownAndFilteredShowsEachNewList() throws Exception {
        MovieAdapter adapter = new MovieAdapter();
        RecyclerView list = show(adapter);
        adapter.setMovieList(list.getContext(), movies(Movie.class));
        assertEquals("Valley School", tap(list, 2).getStringExtra("name"));

        adapter.getFilter().filter("VALLEY");
        waitFor(() -> adapter.getItemCount() == 2);
        // The one-item list is set while VALLEY is active; both the Intent and the shown title
        // must come from the new list.
        adapter.setMovieList(list.getContext(), movies(Movie.class).subList(1, 2));
        assertEquals("Iron Valley", tap(list, 0).getStringExtra("name"));
        assertEquals("Iron Valley", title(list, 0));
        // Clearing the filter afterwards leaves one item, so the filter restores the latest list,
        // not the first.
        adapter.getFilter().filter("");
        assertEquals(1, adapter.getItemCount());
    }
}
