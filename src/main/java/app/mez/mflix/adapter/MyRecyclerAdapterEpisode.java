/*
 * Shows a list of episode rows, setting each row's text from its name field and making its card
 * launch a full-screen screen with that episode's link and name. The list is stored by reference
 * and read both at bind time and at click time, so both see its contents at that moment.
 */
package app.mez.mflix.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mez.mflix.R;
import app.mez.mflix.activity.Full_Screen_Activity;
import app.mez.mflix.list.NewsFeedsepisode;

import java.util.List;

/**
 * A series' episodes by name; a tap plays the episode's link in Full_Screen_Activity.
 */
public class MyRecyclerAdapterEpisode extends RecyclerView.Adapter<MyRecyclerAdapterEpisode.ViewHolder> {

    private List<NewsFeedsepisode> episodes;

    public MyRecyclerAdapterEpisode(List<NewsFeedsepisode> episodes) {
        this.episodes = episodes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(episodes.get(position).name);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public CardView play;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_view);
            play = view.findViewById(R.id.card_view);
            // The listener is set once per holder, not per bind, so the position must be looked up
            // at click time.
            play.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) arrives while the row is being removed or updated; such taps are
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(view.getContext(), Full_Screen_Activity.class);
                // The episode's name travels under the key "title", not "name".
                intent.putExtra("link", episodes.get(position).link);
                intent.putExtra("title", episodes.get(position).name);
                view.getContext().startActivity(intent);
            }
        }
    }
}
