/*
 * Shows one grid of items fetched by a single getSeries Retrofit request. onCreateView inflates
 * the layout, finds the list and its loading indicator, starts the request and then sets a
 * three-column GridLayoutManager. The callback swaps in a new adapter and hides the indicator only
 * while the fragment is still added, and a failure is only logged.
 */
package app.mez.mflix.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mez.mflix.ApiClient;
import app.mez.mflix.ApiInterface;
import app.mez.mflix.R;
import app.mez.mflix.adapter.MyRecyclerAdapterSeries;
import app.mez.mflix.list.NewsFeeds7;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class series extends Fragment {
    RecyclerView recyclerView;
    MyRecyclerAdapterSeries adapter;
    List<NewsFeeds7> feedsList7 = new ArrayList<>();
    AVLoadingIndicatorView indicatorView;

    public static series newInstance() {
        return new series();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }





    @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.frag_series, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        indicatorView=view.findViewById(R.id.avi);
        // The request starts first, but its callback runs on the main thread after this method
        // returns, so the grid layout manager is already in place when the adapter is set.
        getMoviesFromDB();
        setUpRecyclerView();
        return view;
    }
    private void setUpRecyclerView(){
        // Three columns filled row by row, so seven items give rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

    }
    private void getMoviesFromDB(){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        final Call<List<NewsFeeds7>> call=apiService.getSeries();
        call.enqueue(new Callback<List<NewsFeeds7>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds7>> call, Response<List<NewsFeeds7>> response) {
                // Logs the list from before this response is stored, which is the initial empty
                // list on the first call.
                Log.d("TAG", "Response = " +feedsList7);
                feedsList7=response.body();
                // Guards the getActivity() call below, which returns null once the fragment is
                // detached.
                if (isAdded()) {
                    adapter = new MyRecyclerAdapterSeries(getActivity().getApplicationContext(), feedsList7);
                    recyclerView.setAdapter(adapter);
                    indicatorView.setVisibility(View.INVISIBLE);
                    indicatorView.hide();
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeeds7>> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }

}
