/*
 * Fills a home screen with four horizontal lists, each loaded by its own request through
 * ApiInterface: getBox, getLatest, getSer and getUser. onCreateView binds the four RecyclerViews
 * and indicators, enqueues all four requests and then sets horizontal layout managers. Each
 * callback stores the response body in its field, builds the matching adapter if the fragment is
 * still added and hides that row's indicator. A failed request is only logged. The requests are
 * independent, so the rows can fill in any order.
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
import app.mez.mflix.adapter.MyRecyclerAdapter7;
import app.mez.mflix.adapter.MyRecyclerAdapterSeries;
import app.mez.mflix.list.NewsFeeds;
import app.mez.mflix.list.NewsFeeds2;
import app.mez.mflix.list.NewsFeeds7;
import app.mez.mflix.list.NewsFeeds8;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class home extends Fragment {

    /**
     * Adapter and list fields are numbered, but the numbers do not pair up. getMoviesFromDB1 fills
     * recyclerView1 with adapter2 and feedsList2, and getMoviesFromDB2 fills recyclerView2 with
     * adapter and feedsList. getMoviesFromDB3 fills recyclerView3 with adapter3 and feedsList7,
     * and getMoviesFromDB4 fills recyclerView4 with adapter7 and feedsList8.
     */
    MyRecyclerAdapterSeries adapter3;

    MyRecyclerAdapter7 adapter7;

    MyRecyclerAdapter adapter;
    MyRecyclerAdapter2 adapter2;
    /**
     * Each list starts empty and is replaced as a whole by its response body; until then only the
     * logging in the callbacks reads it.
     */
    List<NewsFeeds> feedsList= new ArrayList<>();
    List<NewsFeeds2> feedsList2 = new ArrayList<>();

    List<NewsFeeds7> feedsList7= new ArrayList<>();
    List<NewsFeeds8> feedsList8 = new ArrayList<>();

    RecyclerView recyclerView1,recyclerView2,recyclerView3,recyclerView4;

    AVLoadingIndicatorView indicatorView1,indicatorView2,indicatorView3,indicatorView4;
    /**
     * Builds an instance with no arguments; onCreateView reads none.
     */
    public static home newInstance() {
        return new home();
    }



    /**
     * Only delegates to super, so all loading happens in onCreateView and each new view triggers
     * four fresh requests.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.frag_home_new, container, false);
        recyclerView1 = rootView.findViewById(R.id.recyclerview1);
        recyclerView2 = rootView.findViewById(R.id.recyclerview2);
        recyclerView3 = rootView.findViewById(R.id.recyclerview3);
        recyclerView4 = rootView.findViewById(R.id.recyclerview4);
        indicatorView1 = rootView.findViewById(R.id.avi1);
        indicatorView2 = rootView.findViewById(R.id.avi2);
        indicatorView3 = rootView.findViewById(R.id.avi3);
        indicatorView4 = rootView.findViewById(R.id.avi4);
        // The requests are enqueued before the layout managers exist. This works because Retrofit
        // delivers callbacks on the main thread, and no callback can run until this method has
        // returned.
        getMoviesFromDB1();
        getMoviesFromDB2();
        getMoviesFromDB3();
        getMoviesFromDB4();
        setupRecyclerView1();
        setupRecyclerView2();
        setupRecyclerView3();
        setupRecyclerView4();
        return rootView;
    }

    private void setupRecyclerView1() {
        // Horizontal and not reversed, so items run from start to end beginning with the first
        // element.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
    }

    private void setupRecyclerView2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager);
    }


    private void setupRecyclerView3() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView3.setLayoutManager(linearLayoutManager);
    }


    private void setupRecyclerView4() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView4.setLayoutManager(linearLayoutManager);
    }

    /**
     * Loads the getBox list into the first row with MyRecyclerAdapter2.
     */
    private void getMoviesFromDB1() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<List<NewsFeeds2>> call = apiService.getBox();

        call.enqueue(new Callback<List<NewsFeeds2>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds2>> call, Response<List<NewsFeeds2>> response) {

                // Logs the old contents before they are replaced, so the first response prints
                // "Response = []" from the initial empty ArrayList.
                Log.d("TAG", "Response = " + feedsList2);
                feedsList2 = response.body();
                // Skips the view work once the fragment is detached, when getActivity() would
                // return null.
                if (isAdded()){
                        adapter2 = new MyRecyclerAdapter2(getActivity().getApplicationContext(), feedsList2);
                        recyclerView1.setAdapter(adapter2);
                        // Setting INVISIBLE and calling hide() stops the spinner but keeps its
                        // slot in the layout.
                        indicatorView1.setVisibility(View.INVISIBLE);
                        indicatorView1.hide();
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeeds2>> call, Throwable t) {
                // Log error here since request failed
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }

    /**
     * Loads getLatest into the second row with MyRecyclerAdapter and feedsList.
     */
    private void getMoviesFromDB2() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<List<NewsFeeds>> call = apiService.getLatest();

        call.enqueue(new Callback<List<NewsFeeds>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds>> call, Response<List<NewsFeeds>> response) {

                // As in getMoviesFromDB1, this prints the list held before this response arrived.
                Log.d("TAG", "Response = " + feedsList);
                feedsList = response.body();
                if (isAdded()){
                    adapter = new MyRecyclerAdapter(getActivity().getApplicationContext(), feedsList);
                    recyclerView2.setAdapter(adapter);
                    indicatorView2.setVisibility(View.INVISIBLE);
                    indicatorView2.hide();
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeeds>> call, Throwable t) {
                // Log error here since request failed
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }

    /**
     * Loads getSer into the third row with MyRecyclerAdapterSeries and feedsList7.
     */
    private void getMoviesFromDB3() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<List<NewsFeeds7>> call = apiService.getSer();

        call.enqueue(new Callback<List<NewsFeeds7>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds7>> call, Response<List<NewsFeeds7>> response) {

                Log.d("TAG", "Response = " + feedsList7);
                feedsList7 = response.body();
                if (isAdded()){
                    adapter3 = new MyRecyclerAdapterSeries(getActivity().getApplicationContext(), feedsList7);
                    recyclerView3.setAdapter(adapter3);
                    indicatorView3.setVisibility(View.INVISIBLE);
                    indicatorView3.hide();
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeeds7>> call, Throwable t) {
                // Log error here since request failed
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }

    /**
     * Loads getUser into the fourth row with MyRecyclerAdapter7 and feedsList8.
     */
    private void getMoviesFromDB4() {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<List<NewsFeeds8>> call = apiService.getUser();

        call.enqueue(new Callback<List<NewsFeeds8>>() {
            @Override
            public void onResponse(Call<List<NewsFeeds8>> call, Response<List<NewsFeeds8>> response) {

                Log.d("TAG", "Response = " + feedsList8);
                feedsList8 = response.body();
                // Each callback checks isAdded() on its own, so one row can fill while a later
                // response is dropped after the fragment is detached.
                if (isAdded()){
                    adapter7 = new MyRecyclerAdapter7(getActivity().getApplicationContext(), feedsList8);
                    recyclerView4.setAdapter(adapter7);
                    indicatorView4.setVisibility(View.INVISIBLE);
                    indicatorView4.hide();
                }
            }

            // Only logs the throwable; no field or view changes.
            @Override
            public void onFailure(Call<List<NewsFeeds8>> call, Throwable t) {
                // Log error here since request failed
                Log.d("TAG", "Response = " + t.toString());
            }
        });
    }
}
