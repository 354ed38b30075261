/*
 * Shows a list of items as poster-only cards, each sized to a third of the RecyclerView's width,
 * and opens the watch screen with the tapped item's details. Every bind and count reads the
 * caller's list directly. A click goes from the holder through getAdapterPosition to open, which
 * copies nine fields into the intent. The constructor's context is used only for Glide loads.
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
import app.mez.mflix.list.NewsFeeds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder>{

    private Context context;
    private List<NewsFeeds> feedsList;


    public MyRecyclerAdapter(Context context,List<NewsFeeds> feedsList) {
        this.context = context;
        this.feedsList = feedsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's width is its laid-out size in pixels and is 0 before the first layout,
        // which gives zero-width cards; a 1080 px parent gives 360 px cards and a 1000 px one
        // gives 333, since integer division drops the remainder.
        int width = parent.getWidth();
        int columnWidth = width / 3 ;
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mov_watch, parent, false);

        // Inflating with the parent but without attaching gives layout params made by that parent,
        // so they are non-null and keep the layout's height; only the width is replaced.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the width to a third of the parent, in pixels
        layoutParams.width = columnWidth;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only the poster is bound; this holder has no title view.
        Glide.with(context).
                load(feedsList.get(position).getPoster())
                .apply(RequestOptions.centerCropTransform())
                .into(holder.cover);

    }

    @Override
    public int getItemCount() {
        return feedsList.size();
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
        // The intent starts from the tapped view's context, not the stored one, and carries nine
        // fields under the same keys MovieAdapter sends.
        Intent intent = new Intent(view.getContext(), watch.class);

        intent.putExtra("movie_id", feedsList.get(position).getId());
        intent.putExtra("name", feedsList.get(position).getName());
        intent.putExtra("link", feedsList.get(position).getLink());
        intent.putExtra("poster", feedsList.get(position).getPoster());
        intent.putExtra("cover",feedsList.get(position).getCover());
        intent.putExtra("story", feedsList.get(position).getStory());
        intent.putExtra("date", feedsList.get(position).getDate());
        intent.putExtra("rank", feedsList.get(position).getRank());
        intent.putExtra("gener", feedsList.get(position).getGener());
        view.getContext().startActivity(intent);

    }
}
