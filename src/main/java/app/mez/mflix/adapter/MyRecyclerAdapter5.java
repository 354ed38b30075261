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
import app.mez.mflix.list.NewsFeeds5;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Adapter that shows NewsFeeds5 items as cards with a title and a poster, and opens the watch
 * screen when a card is tapped.
 */
public class MyRecyclerAdapter5 extends RecyclerView.Adapter<MyRecyclerAdapter5.ViewHolder> {

    // Store a member variable for the data
    private Context context;
    /**
     * The list is held by reference and not copied, so changes made by the caller show up only
     * after the adapter is notified.
     */
    private List<NewsFeeds5> feedsList5;

    public MyRecyclerAdapter5(Context context, List<NewsFeeds5> itemsList) {
        this.context = context;
        this.feedsList5 = itemsList;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Context context = viewGroup.getContext();
        // Each card takes a third of the parent's current width, so three fit side by side. For
        // example, a 1080 px wide parent gives 360 px cards.
        final int width = viewGroup.getWidth() / 3;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.card_mov_recycle1, viewGroup, false);

        // The params come from inflating with the parent and attachToRoot false, so they carry the
        // parent's layout type and can be resized here.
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
        String name = feedsList5.get(i).getName();

        viewHolder.title.setText(name);
        // The poster is loaded with the adapter's context, not the parent's, and is center-cropped
        // to fill the cover view.
        Glide.with(context).load(feedsList5.get(i).getPoster()).apply(RequestOptions.centerCropTransform()).into(viewHolder.cover);
    }

    // Return the size of your dataset
    @Override
    public int getItemCount() {
        return feedsList5.size();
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

            // Only the card view takes clicks, so a tap anywhere inside the card starts the watch
            // screen.
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than stored at bind time, so it stays
            // correct after items move.
            int position = getAdapterPosition(); // gets item position
            if (position != RecyclerView.NO_POSITION) {
                open(v, position);
            }
        }
    }

    /**
     * Starts the watch activity and passes every field of the tapped item under fixed keys, such
     * as "gener", which the receiving screen must read with the same spelling.
     */
    private void open(View v, int position) {
        Intent intent = new Intent(v.getContext(), watch.class);
        intent.putExtra("movie_id",feedsList5.get(position).getId());
        intent.putExtra("name",feedsList5.get(position).getName());
        intent.putExtra("link",feedsList5.get(position).getLink());
        intent.putExtra("poster",feedsList5.get(position).getPoster());
        intent.putExtra("cover",feedsList5.get(position).getCover());
        intent.putExtra("story",feedsList5.get(position).getStory());
        intent.putExtra("date",feedsList5.get(position).getDate());
        intent.putExtra("rank",feedsList5.get(position).getRank());
        intent.putExtra("gener",feedsList5.get(position).getGener());
        v.getContext().startActivity(intent);

    }
}
