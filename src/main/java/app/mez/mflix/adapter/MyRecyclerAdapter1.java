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
import app.mez.mflix.list.NewsFeeds1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyRecyclerAdapter1 extends RecyclerView.Adapter<MyRecyclerAdapter1.ViewHolder>{

    private Context context;
    private List<NewsFeeds1> feedsList1;


    public MyRecyclerAdapter1(Context context,List<NewsFeeds1> feedsList1) {
        this.context = context;
        this.feedsList1 = feedsList1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Width is read when each holder is created and is 0 if the RecyclerView has not been laid
        // out yet; for example a 900 px parent gives 300 px cards, and 1000 px gives 333 because
        // integer division truncates.
        int width = parent.getWidth();
        int columnWidth = width / 3 ;
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mov_popular, parent, false);

        // These params come from inflating against the parent without attaching, so they exist and
        // keep the layout's height while the width is overwritten.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Sets the width to a third of the parent, in pixels
        layoutParams.width = columnWidth;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Name and poster are read from the same position, so the title and image on a recycled
        // card always come from one item.
        holder.title.setText(feedsList1.get(position).getName());

        Glide.with(context).
                load(feedsList1.get(position).getPoster())
                .apply(RequestOptions.centerCropTransform())
                .into(holder.cover);

    }

    @Override
    public int getItemCount() {
        return feedsList1.size();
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
        // MovieAdapter uses, "gener" included.
        Intent intent = new Intent(view.getContext(), watch.class);

        intent.putExtra("movie_id", feedsList1.get(position).getId());
        intent.putExtra("name", feedsList1.get(position).getName());
        intent.putExtra("link", feedsList1.get(position).getLink());
        intent.putExtra("poster", feedsList1.get(position).getPoster());
        intent.putExtra("cover",feedsList1.get(position).getCover());
        intent.putExtra("story", feedsList1.get(position).getStory());
        intent.putExtra("date", feedsList1.get(position).getDate());
        intent.putExtra("rank", feedsList1.get(position).getRank());
        intent.putExtra("gener", feedsList1.get(position).getGener());
        view.getContext().startActivity(intent);

    }
}
