/*
 * Shows a list of chat rooms. onCreateView inflates frag_chat, shows the loading indicator, gives
 * the RecyclerView a vertical linear layout and asks ApiInterface for all chat rooms without
 * blocking. When the response arrives and the fragment is still added, the body becomes a new
 * ChatRoomAdapter and the indicator is hidden. A failed request is only logged.
 */
package app.mez.mflix.fragment;

import android.annotation.SuppressLint;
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
import app.mez.mflix.adapter.ChatRoomAdapter;
import app.mez.mflix.list.ListChatRom;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRoom extends Fragment {

    /**
     * Replaced by the response body on each answer; the empty list set in onCreateView is never
     * handed to an adapter.
     */
    List<ListChatRom> chatRooms;
    AVLoadingIndicatorView indicatorView;
    ChatRoomAdapter adapter;
    RecyclerView recyclerView;

    public static ChatRoom newInstance() {
        return new ChatRoom();
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_chat, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_chat_rooms);
        indicatorView = rootView.findViewById(R.id.avi);
        // Shown before the request is enqueued, so it spins until onResponse hides it.
        showIndicator();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        chatRooms =new ArrayList<>();
        ApiClient.getClient().create(ApiInterface.class)
            .getAllChatRooms()
            .enqueue(new Callback<List<ListChatRom>>() {
                // Suppresses lint's API-level warnings for this method only.
                @SuppressLint("NewApi")
                @Override
                public void onResponse(final Call<List<ListChatRom>> call,
                    final Response<List<ListChatRom>> response) {
                    chatRooms=response.body();
                     // isAdded() guards getActivity(), which returns null once the fragment is
                     // detached; the response can arrive after the user has left this screen.
                     if (isAdded()){
                          adapter = new ChatRoomAdapter(chatRooms,getActivity().getApplicationContext());
                         recyclerView.setAdapter(adapter);
                         hideIndicator();
                     }
                }

                @Override
                public void onFailure(final Call<List<ListChatRom>> call, final Throwable t) {
                    Log.d("TAG", "Response = " + t.toString());
                }
            });

        return rootView;
    }

    private void showIndicator() {
        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.show();
    }

    private void hideIndicator() {
        // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
        indicatorView.setVisibility(View.INVISIBLE);
        indicatorView.hide();
    }
}
