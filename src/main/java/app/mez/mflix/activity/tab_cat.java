/*
 * Lists one genre's movies in a three-column grid. The request path is "data" followed by the a, b
 * and c extras, and getCategory's @Url resolves it against BASE_URL. The reply list goes into a
 * new MyRecyclerAdapterTab, and then the loading indicator is hidden.
 */
package app.mez.mflix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.mez.mflix.ApiClient;
import app.mez.mflix.ApiInterface;
import app.mez.mflix.R;
import app.mez.mflix.adapter.MyRecyclerAdapterTab;
import app.mez.mflix.list.NewsFeed;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A genre's movies in a grid, from the path that extras a, b and c build under the data/ root.
 */
public class tab_cat extends AppCompatActivity {

    RecyclerView recyclerView;
    MyRecyclerAdapterTab adapter;
    List<NewsFeed> feedsList = new ArrayList<>();
    AVLoadingIndicatorView indicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_cat);
        Intent data = getIntent();
        ((TextView) findViewById(R.id.title)).setText(data.getStringExtra("title"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        indicatorView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        indicatorView.show();

        // No separators are added, so the extras must carry their own slashes. For example, a =
        // "/x", b = "/y.php" and c = "" give data/x/y.php. A missing extra is appended as the text
        // "null".
        String path = "data" + data.getStringExtra("a") + data.getStringExtra("b") + data.getStringExtra("c");
        ApiClient.getClient().create(ApiInterface.class).getCategory(path).enqueue(new Callback<List<NewsFeed>>() {
            @Override
            public void onResponse(Call<List<NewsFeed>> call, Response<List<NewsFeed>> response) {
                feedsList = response.body();
                adapter = new MyRecyclerAdapterTab(getApplicationContext(), feedsList);
                recyclerView.setAdapter(adapter);
                indicatorView.setVisibility(View.INVISIBLE);
                indicatorView.hide();
            }

            @Override
            public void onFailure(Call<List<NewsFeed>> call, Throwable t) {
                // On failure only a log line is written; the indicator is never hidden and no
                // adapter is set.
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }
}
