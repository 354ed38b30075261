/*
 * Robolectric tests of the chat flow against the test server. room opens the Chat screen, waits
 * for its three rooms, taps one, builds the chat_activity it starts and waits for the messages
 * adapter. The first test checks each room's own messages and row kinds. The second checks that an
 * empty send is refused and that a sent text shows as SENT_TEXT.
 */
package app.mez.mflix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.mez.mflix.activity.MainActivity;
import app.mez.mflix.activity.chat_activity;
import app.mez.mflix.list.MessageType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends ServerTest {

    /** Opens the room at the position of the Chat screen's list. */
    private Activity room(int position) throws Exception {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_chat).performClick();
        // Both the fragment and its room list arrive asynchronously, so the wait needs the view
        // and a count of three.
        waitFor(() -> main.findViewById(R.id.recycler_chat_rooms) != null
                && count((RecyclerView) main.findViewById(R.id.recycler_chat_rooms)) == 3);
        assertEquals(View.GONE, main.findViewById(R.id.avi).getVisibility());
        Intent intent = tap((RecyclerView) main.findViewById(R.id.recycler_chat_rooms), position);
        assertEquals(chat_activity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(chat_activity.class, intent).setup().get();
        // chat_activity sets its adapter only when the messages reply arrives, so a non-null
        // adapter means the first fetch is done.
        waitFor(() -> messages(activity) != null);
        return activity;
    }

    private static ListAdapter messages(Activity activity) {
        return ((ListView) activity.findViewById(R.id.listView_messages)).getAdapter();
    }

    @Test
    public void roomsShowTheirOwnMessagesByKind() throws Exception {
        Activity first = room(0);
        assertEquals("Movies talk", ((TextView) first.findViewById(R.id.title)).getText().toString());
        ListAdapter list = messages(first);
        assertEquals(3, list.getCount());
        assertEquals(MessageType.RECEIVED_TEXT, list.getItemViewType(0));
        assertEquals(MessageType.RECEIVED_IMAGE, list.getItemViewType(2));
        // getView is called directly with no convertView. An image row hides its text and loads
        // the picture through Picasso, which the test waits for.
        View image = list.getView(2, null, (ListView) first.findViewById(R.id.listView_messages));
        assertEquals(View.GONE, image.findViewById(R.id.text).getVisibility());
        ImageView picture = (ImageView) image.findViewById(R.id.image);
        assertEquals(View.VISIBLE, picture.getVisibility());
        waitFor(() -> picture.getDrawable() != null);

        ListAdapter second = messages(room(1));
        assertEquals(1, second.getCount());
        assertEquals(MessageType.RECEIVED_TEXT, second.getItemViewType(0));
    }

    @Test
    public void aSentMessageShowsAsSentAndAnEmptyOneIsRefused() throws Exception {
        // Room 2 starts empty, so the one message after sending must be the sent one.
        Activity activity = room(2);
        assertEquals(0, messages(activity).getCount());
        activity.findViewById(R.id.send).performClick();
        assertEquals("write...", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ETXT_message)).setText("Hello room");
        activity.findViewById(R.id.send).performClick();
        // The list fills only after the server confirms success and get_messages runs again.
        waitFor(() -> messages(activity).getCount() == 1);
        // The row is SENT_TEXT because its name equals the stored user name.
        assertEquals(MessageType.SENT_TEXT, messages(activity).getItemViewType(0));
        View row = messages(activity).getView(0, null, (ListView) activity.findViewById(R.id.listView_messages));
        assertEquals("Hello room", ((TextView) row.findViewById(R.id.text)).getText().toString());
    }
}
