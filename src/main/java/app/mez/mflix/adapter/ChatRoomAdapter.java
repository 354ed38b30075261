/*
 * Binds a list of chat rooms into RecyclerView rows that show each room's name and cover image,
 * and opens chat_activity when a row's play card is tapped. Every bind and count reads the
 * caller's list directly, so later changes to that list appear only once the caller notifies the
 * adapter. A click runs from the holder's listener through getAdapterPosition to open, which
 * passes the room's id and name as intent extras.
 */
package app.mez.mflix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mez.mflix.R;
import app.mez.mflix.activity.chat_activity;
import app.mez.mflix.list.ListChatRom;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.MyViewHolder> {

    /**
     * The caller's list reference is kept as is, so positions index straight into it and its size
     * is the row count.
     */
    private List<ListChatRom> chatRooms;
    private Context context;


    public ChatRoomAdapter(List<ListChatRom> chatRooms,Context context) {
        this.chatRooms = chatRooms;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_room, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.title.setText(chatRooms.get(position).name);
        // Picasso loads the cover asynchronously with the constructor's context and, for a
        // recycled holder, replaces any image requested for its earlier row.
        Picasso.with(context)
                .load(chatRooms.get(position).cover)
                .into(holder.cover);

    }

    @Override
    public int getItemCount() {
        return chatRooms.size();
    }

    /**
     * Starts chat_activity with the room's id and name under "room_id" and "room_name".
     */
    private void open(View view,int position) {
        Intent intent = new Intent(view.getContext(), chat_activity.class);
        intent.putExtra("room_id", chatRooms.get(position).id);
        intent.putExtra("room_name", chatRooms.get(position).name);
        view.getContext().startActivity(intent);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView cover;
        public CardView play;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.titre);
            cover = view.findViewById(R.id.cover);
            play = view.findViewById(R.id.play);
            // The holder is set as its card's listener once, at creation, so a recycled holder
            // looks up which room it shows at click time rather than keeping a fixed position.
            play.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // get post position clicked
            int position = getAdapterPosition();
            // check if item still exists
            if (position != RecyclerView.NO_POSITION) {
                open(view, position);
            }
        }
    }
}
