package app.mez.mflix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mez.mflix.R;
import app.mez.mflix.activity.watch;
import app.mez.mflix.list.NewsFeeds6;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter that shows NewsFeeds6 items as titled poster cards and opens the watch screen on tap.
 * Apart from the item type, it matches MyRecyclerAdapter5.
 */
public class MyRecyclerAdapter6 extends RecyclerView.Adapter<MyRecyclerAdapter6.ViewHolder> {

    // Store a member variable for the data
    private Context context;
    /**
     * The list is held by reference and not copied, so the caller must notify the adapter after
     * changing it.
     */
    private List<NewsFeeds6> feedsList6;

    public MyRecyclerAdapter6(Context context, List<NewsFeeds6> itemsList) {
        this.context = context;
        this.feedsList6 = itemsList;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // Each card takes a third of the parent's width. For example, a 900 px parent gives 300 px
        // cards.
        final int width = viewGroup.getWidth() / 3;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.card_mov_recycle1, viewGroup, false);

        // These layout params exist because the view was inflated against the parent without being
        // attached to it.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        itemView.setLayoutParams(params);

        // Return a new viewholder
        return new ViewHolder(itemView);
    }

    // Replaces the content of views
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Get the data
        String name = feedsList6.get(i).getName();

        viewHolder.title.setText(name);
        // The poster is center-cropped into the cover view using the adapter's context.
        Glide.with(context).load(feedsList6.get(i).getPoster()).apply(RequestOptions.centerCropTransform()).into(viewHolder.cover);
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return feedsList6.size();
    }

    // Provide a reference to views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public ImageView cover;
        public TextView title;
        public CardView play;

        // Constructor and reference the views
        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title_view);
            cover = itemView.findViewById(R.id.cover);
            play = itemView.findViewById(R.id.card_view);

            // Clicks are handled on the card view, which covers the whole item.
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than bind time, so it follows later list
            // changes.
            int position = getAdapterPosition(); // gets item position
            if (position != RecyclerView.NO_POSITION) {
                open(v, position);
            }
        }
    }

    /**
     * This method starts the watch activity with the tapped item's fields. The extra keys must
     * match the ones the watch screen reads.
     */
    private void open(View v, int position) {
        Intent intent = new Intent(v.getContext(), watch.class);
        intent.putExtra("movie_id",feedsList6.get(position).getId());
        intent.putExtra("name",feedsList6.get(position).getName());
        intent.putExtra("link",feedsList6.get(position).getLink());
        intent.putExtra("poster",feedsList6.get(position).getPoster());
        intent.putExtra("cover",feedsList6.get(position).getCover());
        intent.putExtra("story",feedsList6.get(position).getStory());
        intent.putExtra("date",feedsList6.get(position).getDate());
        intent.putExtra("rank",feedsList6.get(position).getRank());
        intent.putExtra("gener",feedsList6.get(position).getGener());
        v.getContext().startActivity(intent);

    }
}
