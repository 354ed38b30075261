/*
 * Robolectric tests of the watch movie page, opened directly with an Intent that carries the
 * extras a home card sends, against the server's data for movie 1. open waits until the four
 * counters for views, likes, dislikes and comments have been filled from their requests, so later
 * assertions read server values. The tests drive the like, comment, play and download buttons,
 * then inspect view state, started activities, and Robolectric's download manager and toast
 * shadows. The last test counts live Volley NetworkDispatcher threads to check that destroying the
 * page ends its request workers.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import app.mez.mflix.activity.Full_Screen_Activity;
import app.mez.mflix.activity.SessionHandler;
import app.mez.mflix.activity.watch;

import com.android.volley.NetworkDispatcher;

import me.tankery.permission.PermissionRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class WatchTest extends ServerTest {

    /** Opens the first movie of the stand-in as a card would: Night Harbor, with two servers. */
    private Activity open() throws Exception {
        // setup runs create, start and resume, so the counter requests are sent before the wait
        // begins.
        Activity activity = Robolectric.buildActivity(watch.class, movie()).setup().get();
        // Waiting on non-empty text rather than on values keeps open usable after counts change,
        // as when likeAndDislikeCountAndStayDisabled opens the movie a second and third time.
        waitFor(() -> !text(activity, R.id.text_total_comments).isEmpty() && !text(activity, R.id.text_total_vu).isEmpty()
                && !text(activity, R.id.text_total_likes).isEmpty() && !text(activity, R.id.text_total_dlikes).isEmpty());
        return activity;
    }

    private Intent movie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), watch.class);
        // The addresses are absolute because the page gets them as a card would, after the server
        // has prefixed its data/ root.
        String data = server.url() + "data/";
        intent.putExtra("movie_id", "1");
        intent.putExtra("name", "Night Harbor");
        // The two links, joined by ';', are the two servers that the play and download lists show.
        // Index 0 is 1-a and index 1 is 1-b.
        intent.putExtra("link", data + "video/1-a.mp4;" + data + "video/1-b.mp4");
        intent.putExtra("poster", data + "img/poster.png");
        intent.putExtra("cover", data + "img/cover.png");
        intent.putExtra("story", "A harbor pilot finds a ship that is not on any list.");
        intent.putExtra("date", "2019-03-02");
        intent.putExtra("rank", "4.2");
        intent.putExtra("gener", "Action, Thriller");
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMovieItsCountsAndOtherMovies() throws Exception {
        Activity activity = open();
        assertEquals("Night Harbor", text(activity, R.id.title));
        assertEquals("Action, Thriller", text(activity, R.id.gener));
        assertEquals("4.2", text(activity, R.id.rank));
        // The counters come from show_mvu, show_mlikes, show_mdlikes and show_comments filtered by
        // movie_id 1, so these numbers are the server's rows for movie 1.
        assertEquals("3", text(activity, R.id.text_total_vu));
        assertEquals("2", text(activity, R.id.text_total_likes));
        assertEquals("1", text(activity, R.id.text_total_dlikes));
        assertEquals("2", text(activity, R.id.text_total_comments));
        assertTrue(activity.findViewById(R.id.add_like).isEnabled());

        RecyclerView others = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // The other-movies row holds 12 items, the same count as the home screen's latest row.
        waitFor(() -> count(others) == 12);
        Intent other = tap(others, 0);
        assertEquals(watch.class.getName(), other.getComponent().getClassName());
        assertEquals("Sunday Kings", other.getStringExtra("name"));

        activity.findViewById(R.id.back).performClick();
        // back finishes this activity rather than starting another.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeAndDislikeCountAndStayDisabled() throws Exception {
        Activity activity = open();
        activity.findViewById(R.id.add_like).performClick();
        activity.findViewById(R.id.add_dlike).performClick();
        // Both add calls store a row on the server, so the counters rise from 2 and 1 to 3 and 2.
        waitFor(() -> text(activity, R.id.text_total_likes).equals("3") && text(activity, R.id.text_total_dlikes).equals("2"));
        assertFalse(activity.findViewById(R.id.add_like).isEnabled());
        assertFalse(activity.findViewById(R.id.add_dlike).isEnabled());

        Activity again = open();
        // A new page reads the server's rows again and disables both buttons, so the disabled
        // state does not live only in the first activity.
        waitFor(() -> !again.findViewById(R.id.add_like).isEnabled() && !again.findViewById(R.id.add_dlike).isEnabled());

        // Under another session name the same movie offers both buttons again, so the disabling is
        // tied to the signed-in name.
        new SessionHandler(activity).loginUser("test");
        Activity other = open();
        assertTrue(other.findViewById(R.id.add_like).isEnabled());
        assertTrue(other.findViewById(R.id.add_dlike).isEnabled());
    }

    @Test
    public void commentsAreListedAddedAndRefusedWhenEmpty() throws Exception {
        Activity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listView_comments);
        // add_comment shows the comments panel, whose list already holds the two comments fetched
        // for movie 1.
        activity.findViewById(R.id.add_comment).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comments).getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.send_comment).performClick();
        assertEquals("write...", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ETXT_comment)).setText("Worth a second look");
        activity.findViewById(R.id.send_comment).performClick();
        waitFor(() -> text(activity, R.id.text_total_comments).equals("3") && list.getAdapter().getCount() == 3);
        // The adapter's items are commenter names, so the third item is the session name tester
        // that ServerTest signed in with.
        assertEquals("tester", list.getAdapter().getItem(2));
        // The input field is cleared after a successful send.
        assertEquals("", text(activity, R.id.ETXT_comment));

        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.comments).getVisibility());
    }

    @Test
    public void playListsTheServersOpensThePlayerAndCountsTheView() throws Exception {
        Activity activity = open();
        activity.findViewById(R.id.play).performClick();
        ListView servers = (ListView) activity.findViewById(R.id.lv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ser).getVisibility());
        assertEquals(2, servers.getCount());
        assertEquals("server 1", ((ListView) activity.findViewById(R.id.lv1)).getItemAtPosition(1));

        // Position 1 picks the second of the ';'-separated links, 1-b.mp4.
        servers.performItemClick(null, 1, 1);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Full_Screen_Activity.class.getName(), player.getComponent().getClassName());
        assertEquals(server.url() + "data/video/1-b.mp4", player.getStringExtra("link"));
        assertEquals("Night Harbor", player.getStringExtra("title"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ser).getVisibility());
        // Choosing a server posts a view, so the view count rises from 3 to 4.
        waitFor(() -> text(activity, R.id.text_total_vu).equals("4"));

        // The started Intent is replayed into the player to check that it hands the link to its
        // VideoView.
        Activity playing = Robolectric.buildActivity(Full_Screen_Activity.class, player).setup().get();
        assertEquals(server.url() + "data/video/1-b.mp4",
                shadowOf((VideoView) playing.findViewById(R.id.video)).getVideoURIString());
        assertEquals("Night Harbor", text(playing, R.id.title));

        activity.findViewById(R.id.play).performClick();
        // close1 hides the panel and also clears the server list's adapter, as the count of 0
        // shows.
        activity.findViewById(R.id.close1).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ser).getVisibility());
        assertEquals(0, servers.getAdapter().getCount());
    }

    @Test
    public void downloadAsksForStorageThenEnqueuesTheChosenServer() throws Exception {
        Activity activity = open();
        activity.findViewById(R.id.dwn).performClick();
        // Download first starts PermissionRequestActivity for a result. The shadow returns its
        // Intent so the result can be fed back by hand.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());

        // A refused permission only shows a toast. The same request is then answered OK to reach
        // the server list.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("you can't download!", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        ListView servers = (ListView) activity.findViewById(R.id.lv);
        assertEquals(2, servers.getCount());
        // Position 0 enqueues the first link, 1-a.mp4, titled with the movie name and saved under
        // Download as the name plus .mp4.
        servers.performItemClick(null, 0, 0);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(server.url() + "data/video/1-a.mp4", request.getUri().toString());
        assertEquals("Night Harbor", request.getTitle());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Night Harbor.mp4"));
    }

    @Test
    public void downloadAndPlayGoOnWhenTheAdSettingsCannotBeRead() throws Exception {
        // With the server stopped before the page opens, every request of the page fails, so
        // download and play must work from the Intent's links alone.
        server.stop();
        Activity activity = Robolectric.buildActivity(watch.class, movie()).setup().get();
        activity.findViewById(R.id.dwn).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ((ListView) activity.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // waitFor(() -> true) idles the main looper once for 20 ms, so failed responses are
        // delivered before the check.
        waitFor(() -> true);
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        activity.findViewById(R.id.play).performClick();
        ((ListView) activity.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        Activity playing = Robolectric.buildActivity(Full_Screen_Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        assertEquals("Night Harbor", text(playing, R.id.title));
    }

    @Test
    public void closingStopsTheRequestThreads() throws Exception {
        // Threads are counted first, so dispatchers already alive in the JVM are excluded from the
        // comparison.
        long before = requestThreads();
        ActivityController<watch> screen = Robolectric.buildActivity(watch.class, movie()).setup();
        screen.get().findViewById(R.id.add_like).performClick();
        // Waiting for the like count makes sure the request queue has started and served a request
        // before the activity is closed.
        waitFor(() -> text(screen.get(), R.id.text_total_likes).equals("3"));
        screen.pause().stop().destroy();
        // This passes only once the NetworkDispatcher threads started for this page have ended,
        // within waitFor's ten seconds.
        waitFor(() -> requestThreads() == before);
    }

    private static long requestThreads() {
        // Volley's NetworkDispatcher is a Thread subclass, so instanceof picks out the request
        // workers of every queue in the JVM.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher && thread.isAlive()).count();
    }
}
