/*
 * A manual run of the app rather than a check. It starts the local server on a free port, points
 * ApiClient at it, launches MainActivity and answers the name prompt with the name system
 * property. It then saves the filled home screen as a PNG. It asserts nothing and fails only if
 * the rows never fill within waitFor's ten seconds or the file cannot be written.
 */
package app.mez.mflix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mez.mflix.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start here: the stand-in server and the launcher activity under Robolectric, signed in
 * with -Dname, then home with its rows filled written as a PNG to -Dshot (target/home.png).
 * Run: mvn test -Dtest=Start -Dname=Alice
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0);
        ApiClient.BASE_URL = server.url();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ServerTest.signIn(System.getProperty("name", ""));
        int[] rows = {R.id.recyclerview1, R.id.recyclerview2, R.id.recyclerview3, R.id.recyclerview4};
        ServerTest.waitFor(() -> {
            for (int row : rows) {
                View list = activity.findViewById(row);
                // getChildCount counts laid-out cards, not adapter items, so this waits until each
                // row has drawn at least one card.
                if (list == null || ((RecyclerView) list).getChildCount() == 0) {
                    return false;
                }
            }
            return true;
        });
        // Images arrive on their own threads, batched and faded in on the looper's clock.
        for (int i = 0; i < 10; i++) {
            // The real sleep lets the image threads deliver. idleFor then moves the looper clock
            // 300 ms to run what they posted. Ten rounds give about three seconds of each.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }

        View screen = activity.getWindow().getDecorView();
        // 720 by 1600 pixels is the configured 360 by 800 dp screen at xhdpi's factor of 2.
        // Measuring and laying out the decor view by hand gives it that size before draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1600);
        Bitmap shot = Bitmap.createBitmap(720, 1600, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File(System.getProperty("shot", "target/home.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This prints null when -Dname is unset, because this getProperty call has no default,
        // while the sign-in above used an empty string.
        System.out.println("Signed in as " + System.getProperty("name") + "; home written to " + file.getAbsolutePath());
        server.stop();
    }
}
