/*
 * Shows two horizontally scrolling lists, each filled by its own Retrofit request: the getToday
 * result goes into the first RecyclerView and the getStar result into the second. onCreateView
 * inflates the layout, finds the views, starts both asynchronous requests and then gives each list
 * a horizontal LinearLayoutManager. Each response callback stores the returned list in a field,
 * builds a fresh adapter around it, attaches it and hides that list's loading indicator, but only
 * while the fragment is still added to an activity. A failed request is only logged.
 */
package app.mez.mflix.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mez.mflix.ApiClient;
import app.mez.mflix.ApiInterface;
import app.mez.mflix.R;
import app.mez.mflix.adapter.MyRecyclerAdapter;
import app.mez.mflix.adapter.MyRecyclerAdapter2;
import app.mez.mflix.list.NewsFeeds;
import app.mez.mflix.list.NewsFeeds2;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class scoop extends Fragment {
    AVLoadingIndicatorView indicatorView1;
    AVLoadingIndicatorView indicatorView2;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    MyRecyclerAdapter adapter;
    MyRecyclerAdapter2 adapter2;
    /**
     * These start empty and are replaced as a whole by each response body, never appended to.
     */
    List<NewsFeeds> feedsList = new ArrayList<>();
    List<NewsFeeds2> feedsList2 = new ArrayList<>();

    public static scoop newInstance() {
        return new scoop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }





    @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.frag_scoop, container, false);
        recyclerView1 = view.findViewById(R.id.recyclerview1);
        recyclerView2 = view.findViewById(R.id.recyclerview2);
        indicatorView1=view.findViewById(R.id.avi1);
        indicatorView2=view.findViewById(R.id.avi2);
        // The requests start before the layout managers are set, but Retrofit on Android delivers
        // callbacks on the main thread, which is still running this method, so each list has its
        // layout manager before any adapter arrives.
        getMoviesFromDB1();
        getMoviesFromDB2();
        setUpRecyclerView1();
        setUpRecyclerView2();
        return view;
    }
    private void setUpRecyclerView1(){
        // Horizontal and not reversed, so items run left to right in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);

    }
    private void setUpRecyclerView2(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager);

    }
    private void getMoviesFromDB1(){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // getToday yields NewsFeeds2 items, so the first list uses the adapter2 and feedsList2
        // pair even though it fills recyclerView1.
        final Call<List<NewsFeeds2>> call=apiService.getToday();
        call.enqueue(new Callback<List<NewsFeeds2>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds2>> call, Response<List<NewsFeeds2>> response) {
                // Logs the field before it is overwritten, so this shows the previous list, empty
                // on the first response, not the new body.
                Log.d("TAG", "Response = " +feedsList2);
                feedsList2=response.body();
                // Skips the UI work if the fragment was detached before the response arrived,
                // since getActivity() would then return null.
                if (isAdded()) {
                    adapter2 = new MyRecyclerAdapter2(getActivity().getApplicationContext(), feedsList2);
                    recyclerView1.setAdapter(adapter2);
                    indicatorView1.setVisibility(View.INVISIBLE);
                    indicatorView1.hide();
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeeds2>> call, Throwable t) {
                // Only logs, so the indicator keeps showing and this list gets no adapter.
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }
    private void getMoviesFromDB2(){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // getStar yields NewsFeeds items, which go to the second list through adapter and
        // feedsList.
        final Call<List<NewsFeeds>> call=apiService.getStar();
        call.enqueue(new Callback<List<NewsFeeds>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds>> call, Response<List<NewsFeeds>> response) {
                Log.d("TAG", "Response = " +feedsList);
                feedsList=response.body();
                if (isAdded()) {
                    adapter = new MyRecyclerAdapter(getActivity().getApplicationContext(), feedsList);
                    recyclerView2.setAdapter(adapter);
                    indicatorView2.setVisibility(View.INVISIBLE);
                    indicatorView2.hide();
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeeds>> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }
}
