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
import app.mez.mflix.activity.watch;
import app.mez.mflix.list.NewsFeeds8;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter that shows NewsFeeds8 items as poster-only cards using the card_mov_watch layout, and
 * opens the watch screen on tap.
 */
public class MyRecyclerAdapter7 extends RecyclerView.Adapter<MyRecyclerAdapter7.ViewHolder> {

    // Store a member variable for the data
    private Context context;
    /**
     * The list is held by reference, so the adapter must be notified after the caller changes it.
     */
    private List<NewsFeeds8> feedsList8;

    public MyRecyclerAdapter7(Context context, List<NewsFeeds8> itemsList) {
        this.context = context;
        this.feedsList8 = itemsList;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // Each card takes a third of the parent's width. For example, a 720 px parent gives 240 px
        // cards.
        final int width = viewGroup.getWidth() / 3;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.card_mov_watch, viewGroup, false);

        // Inflating with the parent, not attached, supplies layout params that match the parent's
        // type so the width can be set.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        itemView.setLayoutParams(params);

        // Return a new viewholder
        return new ViewHolder(itemView);
    }

    // Replaces the content of views
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Only the poster is bound, because this layout has no title view.
        Glide.with(context).load(feedsList8.get(i).getPoster()).apply(RequestOptions.centerCropTransform()).into(viewHolder.cover);
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return feedsList8.size();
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

            // The card view receives the click for the whole item.
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the card is tapped, so it reflects the list's current
            // order.
            int position = getAdapterPosition(); // gets item position
            if (position != RecyclerView.NO_POSITION) {
                open(v, position);
            }
        }
    }

    /**
     * This method starts the watch activity with all fields of the tapped item. The keys must
     * match what that screen reads.
     */
    private void open(View v, int position) {
        Intent intent = new Intent(v.getContext(), watch.class);
        intent.putExtra("movie_id",feedsList8.get(position).getId());
        intent.putExtra("name",feedsList8.get(position).getName());
        intent.putExtra("link",feedsList8.get(position).getLink());
        intent.putExtra("poster",feedsList8.get(position).getPoster());
        intent.putExtra("cover",feedsList8.get(position).getCover());
        intent.putExtra("story",feedsList8.get(position).getStory());
        intent.putExtra("date",feedsList8.get(position).getDate());
        intent.putExtra("rank",feedsList8.get(position).getRank());
        intent.putExtra("gener",feedsList8.get(position).getGener());
        v.getContext().startActivity(intent);

    }
}
