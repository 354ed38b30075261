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
import app.mez.mflix.list.NewsFeed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter that shows NewsFeed items as poster cards in the card_mov_watch layout, and opens the
 * watch screen on tap.
 */
public class MyRecyclerAdapterTab extends RecyclerView.Adapter<MyRecyclerAdapterTab.ViewHolder> {

    // Store a member variable for the data
    private Context context;
    /**
     * The list is held by reference, so any change to it needs a notify call before it is shown.
     */
    private List<NewsFeed> feedsList;

    public MyRecyclerAdapterTab(Context context, List<NewsFeed> itemsList) {
        this.context = context;
        this.feedsList = itemsList;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // Each card takes a third of the parent's width. For example, a 600 px parent gives 200 px
        // cards.
        final int width = viewGroup.getWidth() / 3;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.card_mov_watch, viewGroup, false);

        // Inflating against the parent, without attaching, gives params of the parent's type that
        // can be resized.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        itemView.setLayoutParams(params);

        // Return a new viewholder
        return new ViewHolder(itemView);
    }

    // Replaces the content of views
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Only the poster is bound. It is center-cropped into the cover view.
        Glide.with(context).load(feedsList.get(i).getPoster()).apply(RequestOptions.centerCropTransform()).into(viewHolder.cover);
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return feedsList.size();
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

            // Clicks are taken on the card view that wraps the item.
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than stored at bind time.
            int position = getAdapterPosition(); // gets item position
            if (position != RecyclerView.NO_POSITION) {
                open(v, position);
            }
        }
    }

    /**
     * This method starts the watch activity with every field of the tapped item. The keys must
     * match the receiver's.
     */
    private void open(View v, int position) {
        Intent intent = new Intent(v.getContext(), watch.class);
        intent.putExtra("movie_id",feedsList.get(position).getId());
        intent.putExtra("name",feedsList.get(position).getName());
        intent.putExtra("link",feedsList.get(position).getLink());
        intent.putExtra("poster",feedsList.get(position).getPoster());
        intent.putExtra("cover",feedsList.get(position).getCover());
        intent.putExtra("story",feedsList.get(position).getStory());
        intent.putExtra("date",feedsList.get(position).getDate());
        intent.putExtra("rank",feedsList.get(position).getRank());
        intent.putExtra("gener",feedsList.get(position).getGener());
        v.getContext().startActivity(intent);

    }
}
