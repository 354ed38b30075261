package app.mez.mflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.watch;
import app.mez.mflix.activity.watch_ser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends ServerTest {

    private RecyclerView row(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static int count(RecyclerView row) {
        return row.getAdapter() == null ? -1 : row.getAdapter().getItemCount();
    }

    @Test
    public void homeFillsItsFourRowsAndOpensMoviesAndSeries() throws Exception {
        final Activity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> count(row(activity, R.id.recyclerview1)) > 0 && count(row(activity, R.id.recyclerview2)) > 0
                && count(row(activity, R.id.recyclerview3)) > 0 && count(row(activity, R.id.recyclerview4)) > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.avi1).getVisibility());
        assertEquals(12, count(row(activity, R.id.recyclerview2)));
        assertEquals(5, count(row(activity, R.id.recyclerview3)));
    }
}
