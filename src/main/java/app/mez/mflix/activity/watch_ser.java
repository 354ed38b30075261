/*
 * Shows one series' details straight from the starting Intent's extras (title, info, date, cover
 * and rank) and lists its episodes below them. The adapter is attached to the empty episodes list
 * in onCreate. get_episodes then fetches show_episodes.php for the movie_id extra, appends one
 * NewsFeedsepisode per JSON entry and notifies the adapter.
 */
package app.mez.mflix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.mez.mflix.ApiClient;
import app.mez.mflix.R;
import app.mez.mflix.adapter.MyRecyclerAdapterEpisode;
import app.mez.mflix.list.NewsFeedsepisode;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A series from extras movie_id, name, cover, info, date and rank, and its episodes from the server.
 */
public class watch_ser extends AppCompatActivity {

    RecyclerView recyclerView;
    MyRecyclerAdapterEpisode adapter;
    /**
     * Passed to MyRecyclerAdapterEpisode in onCreate and appended to by get_episodes.
     */
    ArrayList<NewsFeedsepisode> episodes = new ArrayList<>();
    String movie_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_ser);
        Intent data = getIntent();
        movie_id = data.getStringExtra("movie_id");
        ((TextView) findViewById(R.id.title)).setText(data.getStringExtra("name"));
        ((TextView) findViewById(R.id.info)).setText(data.getStringExtra("info"));
        ((TextView) findViewById(R.id.date)).setText(data.getStringExtra("date"));

        Glide.with(getBaseContext())
                .load(Uri.parse(data.getStringExtra("cover")))
                .apply(RequestOptions.centerCropTransform())
                .into((ImageView) findViewById(R.id.cover));

        // The rank arrives as text and is parsed once for both the rating bar and the label. For
        // example, "3.5" gives 3.5 stars and the text 3.5, while "4" is shown as 4.0.
        // Float.parseFloat throws on non-numeric text and on a missing extra.
        float rank = Float.parseFloat(data.getStringExtra("rank"));
        ((MaterialRatingBar) findViewById(R.id.ratingbar)).setRating(rank);
        ((TextView) findViewById(R.id.rank)).setText(String.valueOf(rank));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is attached before the fetch, so the list shows empty until the reply
        // arrives.
        adapter = new MyRecyclerAdapterEpisode(episodes);
        recyclerView.setAdapter(adapter);
        get_episodes();
    }

    private void get_episodes() {
        // movie_id is sent as the serie_id query parameter.
        String get_episodes = ApiClient.BASE_URL + "data/php/show/show_episodes.php?serie_id=" + movie_id;
        // Each call builds a new RequestQueue.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET,
                get_episodes,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws on a missing field, which ends the loop. Episodes
                            // parsed before that entry are kept and still shown, because the
                            // notify runs after the catch.
                            JSONArray jsonArray = response.getJSONArray("episodes");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                episodes.add(new NewsFeedsepisode(jsonObject.getString("id"),
                                        jsonObject.getString("name"), jsonObject.getString("link"),
                                        jsonObject.getString("serie_id")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", "ERROR");
                    }
                }));
    }
}
