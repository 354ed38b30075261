/*
 * Shows the detail page for one movie and lets the signed-in user play it, download it, like or
 * dislike it, and read or post comments. The movie's fields arrive as Intent extras in onCreate,
 * which fills the views and then starts several independent Volley GET requests for ad unit IDs,
 * view, like and dislike counts and comments, plus one Retrofit call for a horizontal list of
 * other titles. Play and download share one server-picker panel built from the ';'-separated link
 * extra, where links and servers are filled in parallel and emptied again when an entry is picked
 * or the panel is closed. Like, dislike, comment and view actions each send a GET and, when the
 * server answers success, re-fetch the matching count.
 */
package app.mez.mflix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.mez.mflix.ApiClient;
import app.mez.mflix.ApiInterface;
import app.mez.mflix.R;
import app.mez.mflix.adapter.MyRecyclerAdapterWatch;
import app.mez.mflix.list.NewsFeeds;
import app.mez.mflix.list.list_itme_comments;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tankery.permission.PermissionRequestActivity;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import timber.log.Timber;

public class watch extends AppCompatActivity{

    RecyclerView recyclerView;
    MyRecyclerAdapterWatch adapter;

    TextView titre, date, gener, info1, rank, text_total_likes, text_total_dlikes,
            text_total_comments, text_total_vu;
    LinearLayout comments, ser;
    Button playvideo, back, btn_add_like, btn_add_dlike, cancel, cancel1, dwn;
    /**
     * String state shared across callbacks: the movie fields come from the launching Intent,
     * user_name comes from the session, and ich_player, ich_down and id_app stay null until the
     * inter() response arrives.
     */
    String user_name, info, comment_text, datee, gen, rankk, link, poster, cover, title,
            movie_id, id_app, ich_player, ich_down;

    MaterialRatingBar rb;
    ImageView background, coverphoto;
    EditText Etxt_comment;
    SessionHandler session;
    ListView listView_comments, lv, lv1;

    private InterstitialAd interstitialAd;
    /**
     * Replaced wholesale by the Retrofit response in getMoviesFromDB, so the initial empty list is
     * only a placeholder until that callback runs.
     */
    List<NewsFeeds> feedsList = new ArrayList<>();

    /**
     * The same list instance is handed to ListAdapter, so get_comments clearing and refilling it
     * changes what the comment list shows once a new adapter is set.
     */
    ArrayList<list_itme_comments> listComments = new ArrayList<>();
    RequestQueue requestQueue;
    /**
     * links and servers are parallel lists: index i of servers is the label "server i" for the URL
     * at index i of links, and both are appended to by fillLinks/fillServers and cleared together.
     */
    ArrayList<String> links = new ArrayList<>();
    ArrayList<String> servers = new ArrayList<>();
    private static final String TAG = "watch";
    /**
     * Request code passed to PermissionRequestActivity and matched again in onActivityResult to
     * tell its result apart from any other activity result.
     */
    private static final int REQUEST_CODE = 1;
    private static final String[] MUST_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorAccent));
        }
        // The session must be created before user_name is read, and the request queue before
        // inter() and the other fetchers, because every network method below adds to requestQueue.
        session = new SessionHandler(getApplicationContext());
        user_name = session.getUserDetails().getFullName();
        requestQueue = Volley.newRequestQueue(this);
        inter();

        playvideo = (Button) findViewById(R.id.play);
        dwn = (Button) findViewById(R.id.dwn);
        back = (Button) findViewById(R.id.back);
        cancel = (Button) findViewById(R.id.cancel);
        cancel1 = (Button) findViewById(R.id.close1);
        btn_add_like = (Button) findViewById(R.id.add_like);
        btn_add_dlike = (Button) findViewById(R.id.add_dlike);
        text_total_likes = (TextView) findViewById(R.id.text_total_likes);
        text_total_dlikes = (TextView) findViewById(R.id.text_total_dlikes);
        text_total_comments = (TextView) findViewById(R.id.text_total_comments);
        gener = (TextView) findViewById(R.id.gener);
        text_total_vu = (TextView) findViewById(R.id.text_total_vu);
        Etxt_comment = (EditText) findViewById(R.id.ETXT_comment);
        comments = (LinearLayout) findViewById(R.id.comments);
        listView_comments = (ListView) findViewById(R.id.listView_comments);
        titre = (TextView) findViewById(R.id.title);
        date = (TextView) findViewById(R.id.date);
        rank = (TextView) findViewById(R.id.rank);
        info1 = (TextView) findViewById(R.id.info);
        background = (ImageView) findViewById(R.id.cover);
        coverphoto = (ImageView) findViewById(R.id.poster);
        lv = (ListView) findViewById(R.id.lv);
        lv1 = (ListView) findViewById(R.id.lv1);
        ser = (LinearLayout) findViewById(R.id.ser);
        rb = (MaterialRatingBar) findViewById(R.id.ratingbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // All extras are read as strings; getExtras() is dereferenced directly, so the launching
        // Intent is expected to carry a Bundle with these keys.
        Intent data = getIntent();
        movie_id = data.getExtras().getString("movie_id");
        title = data.getExtras().getString("name");
        datee = data.getExtras().getString("date");
        rankk = data.getExtras().getString("rank");
        info = data.getExtras().getString("story");
        cover = data.getExtras().getString("cover");
        poster = data.getExtras().getString("poster");
        gen = data.getExtras().getString("gener");
        link = data.getExtras().getString("link");

        titre.setText(title);
        gener.setText(gen);
        date.setText(datee);
        info1.setText(info);

        // Cover and poster are loaded asynchronously by Glide with a centre-crop, so the image
        // views stay empty until the download finishes.
        Glide.with(getBaseContext())
                .load(Uri.parse(cover))
                .apply(RequestOptions.centerCropTransform())
                .into(background);

        Glide.with(getBaseContext())
                .load(Uri.parse(poster))
                .apply(RequestOptions.centerCropTransform())
                .into(coverphoto);

        // The rank extra must be a parseable number: for example "7.5" gives the rating bar 7.5
        // and the text "7.5", while a null or non-numeric value throws here and aborts onCreate.
        float rating = Float.parseFloat(rankk);
        rb.setRating(rating);
        rank.setText(String.valueOf(rating));

        // Pressing play records a view, opens the server panel and builds fresh adapters over the
        // shared links/servers lists.
        playvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seen();
                ser.setVisibility(View.VISIBLE);
                // Both fill methods append rather than replace, so the lists only start empty here
                // if an earlier item click or close1 tap has cleared them.
                fillServers();
                fillLinks();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(watch.this, R.layout.r, links);
                lv.setAdapter(adapter);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(watch.this, R.layout.r1, servers);
                lv1.setAdapter(adapter1);
                // This listener is set on lv each time play is pressed and is replaced by the
                // download listener when download() runs, so the last opener of the panel decides
                // what a tap does.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped item is the raw URL from links; ich_player may still be null
                        // if the inter() response has not arrived yet.
                        String temp = (String) lv.getItemAtPosition(i);
                        Intent intent = new Intent(watch.this, Full_Screen_Activity.class);
                        intent.putExtra("link", temp);
                        intent.putExtra("title", title);
                        intent.putExtra("ich_player", ich_player);
                        startActivity(intent);
                        // Hiding the panel and clearing both lists resets them so the next open
                        // does not append a second copy of every link.
                        ser.setVisibility(View.INVISIBLE);
                        links.clear();
                        servers.clear();
                    }
                });
            }
        });

        btn_add_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                like();
            }
        });

        btn_add_dlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlike();
            }
        });

        // Download is gated on storage permission: before Android M the permission is granted at
        // install so download() runs at once; from M onward the permission activity is started and
        // download() runs later from onActivityResult.
        dwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    download();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Timber.tag(TAG).d("Start permission request");
                    // PermissionRequestActivity reports back through onActivityResult with
                    // REQUEST_CODE; the two message strings are the rationale texts it receives.
                    PermissionRequestActivity.start(
                            watch.this,
                            REQUEST_CODE,
                            MUST_PERMISSIONS,
                            "We need SD Card permission for make download.",
                            "We need SD Card permission for make download."
                    );
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comments.setVisibility(View.INVISIBLE);
            }
        });

        // Closing the server panel also empties both lists, keeping them in step with what
        // fillLinks/fillServers will add on the next open.
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ser.setVisibility(View.INVISIBLE);
                links.clear();
                servers.clear();
            }
        });

        // These requests are all asynchronous and independent, so their responses can arrive in
        // any order; each one only updates its own views.
        get_comments();
        get_mlike();
        get_mdlike();
        get_vu();
        getMoviesFromDB();
        setupRecyclerView();
    }

    /**
     * Fetches the rows under "mvu" for this movie and shows their count, abbreviated to K or M.
     */
    private void get_vu() {
        String get_vu = ApiClient.BASE_URL + "data/php/show/show_mvu.php?movie_id=" + movie_id;
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                get_vu,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("mvu");
                            int count = jsonArray.length();
                            // The division is on ints before widening to double, so the fraction
                            // is dropped: 2,345,678 becomes 2 and shows "2M", 1,500 becomes 1 and
                            // shows "1K", and 999 shows "999".
                            if (count >= 1000000) {
                                double count1 = count / 1000000;
                                text_total_vu.setText(String.format("%.0f", count1) + "M");
                            }
                            else if (count >= 1000) {
                                double count1 = count / 1000;
                                text_total_vu.setText(String.format("%.0f", count1) + "K");
                            }
                            else {
                                text_total_vu.setText(String.valueOf(count));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", "ERROR");
                    }
                });
        requestQueue.add(objectRequest);
    }

    /**
     * Loads ad unit IDs from a JSON file into fields that other methods read later; if the request
     * fails or a key is missing, the fields stay null.
     */
    private void inter() {
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                ApiClient.BASE_URL + "data/ich/ich.json",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getString throws on a missing key, so a failure on ich_player leaves
                            // ich_down and id_app unset as well.
                            JSONObject obj = response.getJSONObject("ich");
                            ich_player = obj.getString("ich_player");
                            ich_down = obj.getString("ich_down");
                            id_app = obj.getString("id_app");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", "Error");
                    }
                });
        requestQueue.add(objectRequest);
    }

    /**
     * Splits the link extra on ';' and appends every part, for example "u1;u2;u3" adds three URLs.
     */
    private void fillLinks() {
        ArrayList<String> parts = new ArrayList<>(Arrays.asList(link.split(";")));
        for (int i = 0; i < parts.size(); i++) {
            links.add(parts.get(i));
        }
    }

    /**
     * Uses the same split only for its size, so "u1;u2;u3" appends "server 0", "server 1" and
     * "server 2", matching links index for index.
     */
    private void fillServers() {
        ArrayList<String> parts = new ArrayList<>(Arrays.asList(link.split(";")));
        for (int i = 0; i < parts.size(); i++) {
            servers.add("server " + i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.tag(TAG).d("onActivityResult for %d: %d", requestCode, resultCode);
        // Only the result for REQUEST_CODE is handled; RESULT_OK starts the download picker, any
        // other result shows a toast and nothing is downloaded.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                download();
            }
            else {
                Toast.makeText(this, "you can't download!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the same server panel as play, but with a click action that queues a system download
     * instead of opening the player.
     */
    @SuppressLint("NewApi")
    private void download() {
        ser.setVisibility(View.VISIBLE);
        fillServers();
        fillLinks();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.r, links);
        lv.setAdapter(adapter);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.r1, servers);
        lv1.setAdapter(adapter1);
        // Overwrites any listener left on lv by the play button, so after this a tap downloads
        // until play is pressed again.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String temp =  (String)lv.getItemAtPosition(i);

                Toast.makeText(watch.this, "Downloading...!", Toast.LENGTH_LONG).show();
                Uri uri = Uri.parse(temp);

                // DownloadManager performs the transfer in the background and shows its own
                // notification, which stays after completion because of the visibility flag below.
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                // The file goes to the public Downloads folder under a name built from the title,
                // so two downloads of the same title share one name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  downloadFileName(title));

                request.setTitle(title);
                request.setDescription("Downloading...");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                downloadManager.enqueue(request);
                // The interstitial is shown only when the ad unit ID from inter() has arrived;
                // otherwise the download proceeds with no ad.
                if (ich_down != null) {
                    show_ich();
                }
                ser.setVisibility(View.INVISIBLE);
                links.clear();
                servers.clear();
            }
        });
    }

    /**
     * Replaces both slash kinds so the title cannot add path segments, then adds ".mp4"; for
     * example "A/B\C" becomes "A_B_C.mp4", and a null title becomes "null.mp4" through
     * String.valueOf.
     */
    private static String downloadFileName(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_') + ".mp4";
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue before the activity is torn down so its dispatchers stop
        // processing requests for views that are going away.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Takes a View like a click handler and only reveals the comment panel; sending is done
     * separately by btn_send_comment.
     */
    public void btn_add_comment(View view) {
        comments.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads this movie's comments: it sets the count label, rebuilds listComments from the
     * "comments" array and then attaches a new adapter.
     */
    public void get_comments() {
        String get_comments = ApiClient.BASE_URL + "data/php/show/show_comments.php?movie_id=" + movie_id;
        // Cleared before the request is sent, so the list stays empty until the response arrives
        // and is not refilled if the request fails.
        listComments.clear();
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                get_comments,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("comments");
                            int count = jsonArray.length();
                            if (count >= 1000000) {
                                double count1 = count / 1000000;
                                text_total_comments.setText(String.format("%.0f", count1) + "M");
                            }
                            else if (count >= 1000) {
                                double count1 = count / 1000;
                                text_total_comments.setText(String.format("%.0f", count1) + "K");
                            }
                            else {
                                text_total_comments.setText(String.valueOf(count));
                            }
                            // Each entry needs id, name, text and date_time; a missing key throws
                            // and stops the loop, keeping only the entries added before it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.getString("id");
                                String name =  jsonObject.getString("name");
                                String text =  jsonObject.getString("text");
                                String date_time =  jsonObject.getString("date_time");

                                listComments.add(new list_itme_comments(id, name, text, date_time));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called outside the try, so the adapter is rebuilt even after a parse
                        // error and shows whatever entries were added.
                        listData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", "ERROR");
                    }
                });
        requestQueue.add(objectRequest);
    }

    /**
     * Creates a new adapter on each call rather than notifying an existing one, which makes the
     * ListView redraw from the current listComments.
     */
    public void listData(){
        ListAdapter listAdapter = new ListAdapter(listComments);
        listView_comments.setAdapter(listAdapter);
    }

    /**
     * Adapter over comment items; it reads name, text and date_time directly from each item.
     */
    class ListAdapter extends BaseAdapter
    {
        ArrayList<list_itme_comments> list_c;
        ListAdapter(ArrayList<list_itme_comments> list_c)
        {
            this.list_c = list_c;
        }
        @Override
        public int getCount() {
            return list_c.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the commenter's name rather than the item object, so getItemAtPosition on
            // this list yields a String.
            return list_c.get(position).name;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no row views are
            // reused while scrolling.
            View view = getLayoutInflater().inflate(R.layout.row_itme_comments,null);
            TextView name = view.findViewById(R.id.text_row_itme_comments_name);
            TextView txt =  view.findViewById(R.id.text_row_itme_comments_text);
            TextView date_time =  view.findViewById(R.id.text_row_itme_comments_date_time);

            name.setText(list_c.get(position).name);
            txt.setText(list_c.get(position).text);
            date_time.setText(list_c.get(position).date_time);


            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Fetches the names under "mlikes", shows their count, and disables the like button if the
     * current user's name is among them.
     */
    public void get_mlike() {
        String get_mlike = ApiClient.BASE_URL + "data/php/show/show_mlikes.php?movie_id=" + movie_id;
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                get_mlike,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<String> names = new ArrayList<>();
                        try {
                            JSONArray jsonArray = response.getJSONArray("mlikes");
                            int count = jsonArray.length();

                            if (count >= 1000000) {
                                double count1 = count / 1000000;
                                text_total_likes.setText(String.format("%.0f", count1) + "M");
                            }
                            else if (count >= 1000) {
                                double count1 = count / 1000;
                                text_total_likes.setText(String.format("%.0f", count1) + "K");
                            }
                            else {
                                text_total_likes.setText(String.valueOf(count));
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String name = jsonObject.getString("name");
                                names.add(name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try, so a parse error partway through still checks the
                        // names read so far; an exact, case-sensitive match on the full name is
                        // required.
                        if (names.contains(user_name)) {
                            btn_add_like.setEnabled(false);
                            btn_add_like.setBackgroundResource(R.drawable.like_b);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", "ERROR");
                    }
                });
        requestQueue.add(objectRequest);
    }

    /**
     * Same flow as get_mlike but for dislikes: it shows the count and disables the dislike button
     * when the user's name appears.
     */
    public void get_mdlike() {
        String get_mdlike = ApiClient.BASE_URL + "data/php/show/show_mdlikes.php?movie_id=" + movie_id;
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                get_mdlike,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<String> names = new ArrayList<>();
                        try {
                            // The dislike response is also read from the key "mlikes", so the
                            // server script must return its array under that name.
                            JSONArray jsonArray = response.getJSONArray("mlikes");
                            int count = jsonArray.length();

                            if (count >= 1000000) {
                                double count1 = count / 1000000;
                                text_total_dlikes.setText(String.format("%.0f", count1) +"M");
                            }
                            else if (count >= 1000) {
                                double count1 = count / 1000;
                                text_total_dlikes.setText(String.format("%.0f", count1) + "K");
                            }
                            else {
                                text_total_dlikes.setText(String.valueOf(count));
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String name = jsonObject.getString("name");
                                names.add(name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (names.contains(user_name)) {
                            btn_add_dlike.setEnabled(false);
                            btn_add_dlike.setBackgroundResource(R.drawable.dlike_b);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VOLLEY", "ERROR");
                    }
                });
        requestQueue.add(objectRequest);
    }

    /**
     * Sends the trimmed comment, rejecting empty or whitespace-only input with a toast before any
     * request is made.
     */
    public void btn_send_comment(View view) {
        comment_text = Etxt_comment.getText().toString().trim();
        if (comment_text.equals("")) {
            Toast.makeText(this, "write...", Toast.LENGTH_LONG).show();
        } else {
            // Name and comment are URL-encoded with Uri.encode so spaces, '&' or '=' in them
            // cannot break the query string.
            String url = ApiClient.BASE_URL + "data/add/comment_movies.php?name=" + Uri.encode(user_name) + "&movie_id=" + movie_id + "&comment_text=" + Uri.encode(comment_text);
            requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only a JSON body whose "success" is true clears the input and reloads
                        // the comments; a body that is not JSON or lacks the key is only logged.
                        if (jsonObject.getBoolean("success")) {
                            Etxt_comment.setText("");
                            get_comments();
                        } else {
                            Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * Records a like for the current user; on success it disables the button at once and
     * re-fetches the count, which also re-applies the disabled state.
     */
    private void like() {
        String url = ApiClient.BASE_URL + "data/add/like_movies.php?name=" + Uri.encode(user_name) + "&movie_id=" + movie_id;
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A success flag of false leaves the button enabled so the user can try again.
                    if (jsonObject.getBoolean("success")) {
                        btn_add_like.setEnabled(false);
                        btn_add_like.setBackgroundResource(R.drawable.like_b);
                        get_mlike();
                    } else {
                        Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirror of like() for dislikes: it disables the dislike button and re-fetches the dislike
     * count on success.
     */
    private void dlike() {
        String url = ApiClient.BASE_URL + "data/add/dlike_movies.php?name=" + Uri.encode(user_name) + "&movie_id=" + movie_id;
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        btn_add_dlike.setEnabled(false);
                        btn_add_dlike.setBackgroundResource(R.drawable.dlike_b);
                        get_mdlike();
                    } else {
                        Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Records a view when play is pressed and, on success, refreshes the view count with get_vu.
     */
    private void seen() {
        String url = ApiClient.BASE_URL + "data/add/vu_movies.php?name="+Uri.encode(user_name)+"&movie_id=" + movie_id;
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        get_vu();
                    } else {
                        Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(watch.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * A horizontal LinearLayoutManager lays the related-titles list out as a single scrolling row;
     * it can be set before or after getMoviesFromDB attaches the adapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Loads the latest titles through Retrofit on a background thread, and the callback then
     * builds the adapter for the horizontal list.
     */
    private void getMoviesFromDB() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<NewsFeeds>> call = apiInterface.getLatest();
        call.enqueue(new retrofit2.Callback<List<NewsFeeds>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds>> call, retrofit2.Response<List<NewsFeeds>> response) {
                // The log line runs before the assignment, so it prints the list held before this
                // response arrived.
                Log.d("TAG", "Response = " + feedsList);
                feedsList = response.body();

                adapter = new MyRecyclerAdapterWatch(getApplicationContext(), feedsList);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<NewsFeeds>> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }
    /**
     * Builds a new interstitial for each download, using the ich_down unit ID, and shows it once
     * it loads.
     */
    private void show_ich() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ich_down);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is attached right after loadAd; the load is asynchronous, so onAdLoaded is
        // expected to fire later and trigger the display.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * Shows the ad only if it has finished loading, so calling this early simply does nothing.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
