/*
 * Shows one chat room's messages in a ListView and sends the user's text to it with Volley GET
 * requests. onCreate reads the stored user name and the room id, wires the send button and makes
 * the first fetch. get_messages refills messages from the server's array and sets a new adapter. A
 * successful send clears the input and fetches again. MessageAdapter marks a row as sent when its
 * name equals the stored user name, and as an image when its image field is non-empty.
 */
package app.mez.mflix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.mez.mflix.ApiClient;
import app.mez.mflix.R;
import app.mez.mflix.list.MessageType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat room from extras room_id and room_name: its messages, oldest first, and sending a text.
 */
public class chat_activity extends AppCompatActivity {

    ListView listView_messages;
    EditText Etxt_message;
    String room_id, user_name;
    /**
     * Holds the raw JSON objects from the server. get_messages clears and refills it on each
     * reply, and MessageAdapter reads it.
     */
    ArrayList<JSONObject> messages = new ArrayList<>();
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        user_name = new SessionHandler(getApplicationContext()).getUserDetails().getFullName();
        room_id = getIntent().getStringExtra("room_id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("room_name"));
        listView_messages = (ListView) findViewById(R.id.listView_messages);
        Etxt_message = (EditText) findViewById(R.id.ETXT_message);
        requestQueue = Volley.newRequestQueue(this);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send_message();
            }
        });
        get_messages();
    }

    private void get_messages() {
        String get_messages = ApiClient.BASE_URL + "data/php/show/show_messages.php?room_id=" + room_id;
        requestQueue.add(new JsonObjectRequest(Request.Method.GET,
                get_messages,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list is cleared first so a refetch does not add duplicates. If the
                        // messages key is missing or malformed, the entries parsed so far,
                        // possibly none, are still shown.
                        messages.clear();
                        try {
                            JSONArray jsonArray = response.getJSONArray("messages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                messages.add(jsonArray.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listView_messages.setAdapter(new MessageAdapter());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", "ERROR");
                    }
                }));
    }

    private void send_message() {
        String text = Etxt_message.getText().toString().trim();
        // Text that is blank or only whitespace is refused with a toast, before any request is
        // made.
        if (text.equals("")) {
            Toast.makeText(this, "write...", Toast.LENGTH_LONG).show();
            return;
        }
        // Name and text are percent-encoded with Uri.encode, so a space, '&' or '=' in them cannot
        // split the query. For example, "Hello room" is sent as Hello%20room.
        String send = ApiClient.BASE_URL + "data/add/send_message.php?room_id=" + room_id
                + "&name=" + Uri.encode(user_name) + "&text=" + Uri.encode(text);
        requestQueue.add(new StringRequest(Request.Method.GET, send, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The reply must be a JSON object with a boolean success. Only true clears the
                    // input and refetches, so the message appears once the server lists it back.
                    if (new JSONObject(s).getBoolean("success")) {
                        Etxt_message.setText("");
                        get_messages();
                    } else {
                        Toast.makeText(chat_activity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    /**
     * Every getView call inflates a fresh sent or received row from messages; convertView is not
     * reused.
     */
    class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * ListView requires every view type to be below this count, so the highest kind plus one
         * covers all four kinds and leaves 0 unused.
         */
        @Override
        public int getViewTypeCount() {
            // MessageType's kinds run from 1 to 4.
            return MessageType.RECEIVED_IMAGE + 1;
        }

        @Override
        public int getItemViewType(int position) {
            JSONObject message = messages.get(position);
            // optString gives an empty string for a missing key, so a message with no image field
            // counts as text.
            boolean image = !message.optString("image").isEmpty();
            // The sender is decided by comparing names, so another user with the same name is
            // shown as sent.
            if (message.optString("name").equals(user_name)) {
                return image ? MessageType.SENT_IMAGE : MessageType.SENT_TEXT;
            }
            return image ? MessageType.RECEIVED_IMAGE : MessageType.RECEIVED_TEXT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject message = messages.get(position);
            int type = getItemViewType(position);
            boolean sent = type == MessageType.SENT_TEXT || type == MessageType.SENT_IMAGE;
            View view = getLayoutInflater().inflate(sent ? R.layout.row_message_sent : R.layout.row_message_received, parent, false);
            TextView text = view.findViewById(R.id.text);
            ImageView image = view.findViewById(R.id.image);
            ((TextView) view.findViewById(R.id.name)).setText(message.optString("name"));
            // Only one of the text and image views stays visible. An image row loads its URL
            // through Picasso; a text row shows the text field.
            if (type == MessageType.SENT_IMAGE || type == MessageType.RECEIVED_IMAGE) {
                text.setVisibility(View.GONE);
                Picasso.with(chat_activity.this).load(message.optString("image")).into(image);
            } else {
                image.setVisibility(View.GONE);
                text.setText(message.optString("text"));
            }
            return view;
        }
    }
}
