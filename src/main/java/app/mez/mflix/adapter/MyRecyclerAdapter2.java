/*
 * Shows a list of items as poster-only cards, each a third of the RecyclerView's width, and opens
 * the watch screen with the tapped item's details. The caller's list is read on every bind and
 * count. A click runs from the holder through getAdapterPosition to open, which copies nine fields
 * into the intent. Glide loads use the constructor's context, while the intent uses the tapped
 * view's context.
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

import app.mez.mflix.R;
import app.mez.mflix.activity.watch;
import app.mez.mflix.list.NewsFeeds2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyRecyclerAdapter2 extends RecyclerView.Adapter<MyRecyclerAdapter2.ViewHolder>{

    private Context context;
    private List<NewsFeeds2> feedsList2;


    public MyRecyclerAdapter2(Context context,List<NewsFeeds2> feedsList2) {
        this.context = context;
        this.feedsList2 = feedsList2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The width is taken when a holder is created; before the first layout it is 0 and cards
        // get zero width, while a 720 px parent gives 240 px cards and 1000 px gives 333 after
        // integer division.
        int width = parent.getWidth();
        int columnWidth = width / 3 ;
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mov_watch, parent, false);

        // Inflating with the parent but without attaching gives params from that parent, so they
        // are non-null and keep the layout's height; only the width changes.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the width to a third of the parent, in pixels
        layoutParams.width = columnWidth;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // No title is bound here, so the holder only needs the cover and the clickable card.
        Glide.with(context).
                load(feedsList2.get(position).getPoster())
                .apply(RequestOptions.centerCropTransform())
                .into(holder.cover);
    }

    @Override
    public int getItemCount() {
        return feedsList2.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView cover;
        public CardView play;

        public ViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover);
            play = view.findViewById(R.id.card_view);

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


    private void open(View view, int position) {
        // The intent carries nine fields under the same keys MovieAdapter sends, so watch gets the
        // same set of extras from either adapter.
        Intent intent = new Intent(view.getContext(), watch.class);

        intent.putExtra("movie_id", feedsList2.get(position).getId());
        intent.putExtra("name", feedsList2.get(position).getName());
        intent.putExtra("link", feedsList2.get(position).getLink());
        intent.putExtra("poster", feedsList2.get(position).getPoster());
        intent.putExtra("cover", feedsList2.get(position).getCover());
        intent.putExtra("story", feedsList2.get(position).getStory());
        intent.putExtra("date", feedsList2.get(position).getDate());
        intent.putExtra("rank", feedsList2.get(position).getRank());
        intent.putExtra("gener", feedsList2.get(position).getGener());
        view.getContext().startActivity(intent);

    }
}
