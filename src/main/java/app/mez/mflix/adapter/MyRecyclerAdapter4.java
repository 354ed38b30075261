/*
 * Shows a list of items as cards with a title and a poster, each a third of the RecyclerView's
 * width, and opens the watch screen with the tapped item's details. Binding and counting read the
 * caller's list directly, so changes to it show only once the caller notifies the adapter. A click
 * goes from the holder through getAdapterPosition to open, which copies nine fields into the
 * intent.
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
import app.mez.mflix.activity.watch;
import app.mez.mflix.list.NewsFeeds4;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyRecyclerAdapter4 extends RecyclerView.Adapter<MyRecyclerAdapter4.ViewHolder>{

    private Context context;
    private List<NewsFeeds4> feedsList4;


    public MyRecyclerAdapter4(Context context,List<NewsFeeds4> feedsList4) {
        this.context = context;
        this.feedsList4 = feedsList4;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Width is read when each holder is created and is 0 before the RecyclerView is laid out;
        // a 1080 px parent gives 360 px cards, and 1000 px gives 333 because integer division
        // truncates.
        int width = parent.getWidth();
        int columnWidth = width / 3 ;
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mov_recycle1, parent, false);

        // Inflating against the parent without attaching gives params made by that parent, so they
        // are non-null and keep the layout's height while the width is replaced.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the width to a third of the parent, in pixels
        layoutParams.width = columnWidth;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Name and poster come from the same position, so a recycled card's title and image always
        // belong to one item.
        holder.title.setText(feedsList4.get(position).getName());

        Glide.with(context).
                load(feedsList4.get(position).getPoster())
                .apply(RequestOptions.centerCropTransform())
                .into(holder.cover);

    }

    @Override
    public int getItemCount() {
        return feedsList4.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView cover ;
        public CardView play;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_view);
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
        // Uses the clicked view's context to start watch, with nine extras under the same keys
        // MovieAdapter sends, so either adapter gives watch the same set of extras.
        Intent intent = new Intent(view.getContext(), watch.class);

        intent.putExtra("movie_id", feedsList4.get(position).getId());
        intent.putExtra("name", feedsList4.get(position).getName());
        intent.putExtra("link", feedsList4.get(position).getLink());
        intent.putExtra("poster", feedsList4.get(position).getPoster());
        intent.putExtra("cover",feedsList4.get(position).getCover());
        intent.putExtra("story", feedsList4.get(position).getStory());
        intent.putExtra("date", feedsList4.get(position).getDate());
        intent.putExtra("rank", feedsList4.get(position).getRank());
        intent.putExtra("gener", feedsList4.get(position).getGener());
        view.getContext().startActivity(intent);

    }

}
