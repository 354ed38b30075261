/*
 * Shows a list of items as poster-only cards, each sized to a third of the RecyclerView's width,
 * and opens the watch screen with the tapped item's details. Binding and counting read the
 * caller's list directly, without a copy of their own. A click goes from the holder through
 * getAdapterPosition to open, which copies nine fields into the intent. The stored context serves
 * only Glide.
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
import app.mez.mflix.list.NewsFeeds3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyRecyclerAdapter3 extends RecyclerView.Adapter<MyRecyclerAdapter3.ViewHolder>{

    private Context context;
    private List<NewsFeeds3> feedsList3;


    public MyRecyclerAdapter3(Context context,List<NewsFeeds3> feedsList3) {
        this.context = context;
        this.feedsList3 = feedsList3;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's width is in pixels and is 0 before the first layout, which gives zero-width
        // cards; a 1080 px parent gives 360 px cards and 1001 px gives 333, since integer division
        // drops the remainder.
        int width = parent.getWidth();
        int columnWidth = width / 3 ;
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mov_watch, parent, false);

        // The params exist because inflation used the parent without attaching to it; they keep
        // the layout's height and only the width is overwritten.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the width to a third of the parent, in pixels
        layoutParams.width = columnWidth;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only the poster is bound; the holder keeps the cover and the clickable card, with no
        // title view.
        Glide.with(context).
                load(feedsList3.get(position).getPoster())
                .apply(RequestOptions.centerCropTransform())
                .into(holder.cover);

    }

    @Override
    public int getItemCount() {
        return feedsList3.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView cover ;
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
                open(view,position);
            }

        }
    }


    private void open(View view,int position) {
        // Starts watch from the tapped view's context with nine extras under the same keys
        // MovieAdapter uses, "gener" included.
        Intent intent = new Intent(view.getContext(), watch.class);

        intent.putExtra("movie_id", feedsList3.get(position).getId());
        intent.putExtra("name", feedsList3.get(position).getName());
        intent.putExtra("link", feedsList3.get(position).getLink());
        intent.putExtra("poster", feedsList3.get(position).getPoster());
        intent.putExtra("cover",feedsList3.get(position).getCover());
        intent.putExtra("story", feedsList3.get(position).getStory());
        intent.putExtra("date", feedsList3.get(position).getDate());
        intent.putExtra("rank", feedsList3.get(position).getRank());
        intent.putExtra("gener", feedsList3.get(position).getGener());
        view.getContext().startActivity(intent);

    }

}
