package app.mez.mflix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.mez.mflix.R;
import app.mez.mflix.activity.watch_ser;
import app.mez.mflix.list.NewsFeeds7;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter that shows NewsFeeds7 series items as cover images and opens the watch_ser screen on
 * tap.
 */
public class MyRecyclerAdapterSeries extends RecyclerView.Adapter<MyRecyclerAdapterSeries.ViewHolder> {

    // Store a member variable for the data
    private Context context;
    /**
     * The list is held by reference, not copied, so the caller must notify the adapter after
     * changing it.
     */
    private List<NewsFeeds7> feedsList7;

    public MyRecyclerAdapterSeries(Context context, List<NewsFeeds7> itemsList) {
        this.context = context;
        this.feedsList7 = itemsList;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // Each card takes a third of the parent's width. For example, a 1080 px parent gives 360
        // px cards.
        final int width = viewGroup.getWidth() / 3;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.card_mov_watch, viewGroup, false);

        // These params come from inflating against the parent without attaching to it.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        itemView.setLayoutParams(params);

        // Return a new viewholder
        return new ViewHolder(itemView);
    }

    // Replaces the content of views
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // This adapter loads the cover, not a poster, through Picasso without a crop, so the image
        // keeps the scaling set on the view.
        Picasso.with(context).load(feedsList7.get(i).getCover()).into(viewHolder.cover);
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return feedsList7.size();
    }

    // Provide a reference to views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public ImageView cover;
        public CardView play;

        // Constructor and reference the views
        public ViewHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.cover);
            play = itemView.findViewById(R.id.card_view);

            // The whole card acts as the click target.
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it stays correct after items shift.
            int position = getAdapterPosition(); // gets item position
            if (position != RecyclerView.NO_POSITION) {
                open(v, position);
            }
        }
    }

    /**
     * This method starts watch_ser. The story is passed under the "info" key, and no link, poster
     * or genre is sent.
     */
    private void open(View v, int position) {
        Intent intent = new Intent(v.getContext(), watch_ser.class);
        intent.putExtra("movie_id",feedsList7.get(position).getId());
        intent.putExtra("name",feedsList7.get(position).getName());
        intent.putExtra("cover",feedsList7.get(position).getCover());
        intent.putExtra("info",feedsList7.get(position).getStory());
        intent.putExtra("date",feedsList7.get(position).getDate());
        intent.putExtra("rank",feedsList7.get(position).getRank());
        v.getContext().startActivity(intent);

    }
}
