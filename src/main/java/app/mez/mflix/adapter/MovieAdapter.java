/*
 * Shows movies as title-and-poster cards in a RecyclerView, filters them by a case-insensitive
 * substring of the name, and opens the watch screen with all of a movie's details on tap. Two
 * lists are kept: movieList holds everything last supplied and movieListFiltered holds what is on
 * screen. Binding, counting and clicks all read the filtered list, while filtering always searches
 * the full one. setMovieList must run before any row can bind, since it also supplies the Context
 * that Glide uses in onBindViewHolder.
 */
package app.mez.mflix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.mez.mflix.R;
import app.mez.mflix.activity.watch;
import app.mez.mflix.list.Movie;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MyViewHolder> implements Filterable {

    /**
     * After setMovieList both fields point at the same list; only a non-empty filter key gives
     * movieListFiltered a separate list.
     */
    private List<Movie> movieList, movieListFiltered;
    private Context context;

    /**
     * The first call stores the list directly; later calls diff against the list on screen so only
     * changed rows animate.
     */
    public void setMovieList(Context context, final List<Movie> movieList) {
        this.context = context;
        // A null movieList marks the first call; the argument itself must be non-null, because its
        // size is read at once.
        if (this.movieList == null) {
            this.movieList = movieList;
            movieListFiltered = movieList;
            notifyItemRangeInserted(0, movieListFiltered.size());

        } else {

            // The old list is whatever is shown, possibly filtered, and the new list is the full
            // incoming one, so a call made while a filter is active animates from the filtered
            // rows to every row and the filter no longer applies on screen.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return movieListFiltered.size();
                }

                @Override
                public int getNewListSize() {
                    return movieList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity is the name alone, compared with TextUtils.equals so that two null
                    // names also match.
                    return TextUtils.equals(movieListFiltered.get(oldItemPosition).getName(), movieList.get(newItemPosition).getName());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Movie oldMovie = movieListFiltered.get(oldItemPosition);
                    Movie newMovie = movieList.get(newItemPosition);
                    // Contents compare only the name again, so a movie whose poster or story
                    // changed under the same name counts as unchanged and its row is not rebound.
                    return TextUtils.equals(oldMovie.getName(), newMovie.getName());
                }
            });
            // The lists are swapped after the diff is built but before it is dispatched, so the
            // callbacks read the shown list and bindings see the new one.
            this.movieList = movieList;
            movieListFiltered = movieList;
            result.dispatchUpdatesTo(this);
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mov_series, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Binding reads movieListFiltered, the same list getItemCount sizes, so positions stay
        // within the rows on screen; the context used by Glide below is the one last passed to
        // setMovieList.
        holder.title.setText(movieListFiltered.get(position).getName());


        Glide.with(context).
                load(movieListFiltered.get(position).getPoster())
                .apply(RequestOptions.centerCropTransform())
                .into(holder.cover);
    }


    @Override
    public int getItemCount() {
        // movieList is null until the first setMovieList, so a RecyclerView attached before data
        // arrives shows no rows instead of reading a null list.
        if (movieList != null)
            return movieListFiltered.size();
        else
            // adapter empty
            return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String key = charSequence.toString();
                // performFiltering runs off the main thread, so only publishResults sets
                // movieListFiltered.
                List<Movie> filtered;
                // An empty key publishes the full list itself; otherwise both sides are
                // lower-cased, so the key "ma" keeps names that contain "Ma", "MA" or "ma"
                // anywhere.
                if (key.isEmpty()) {

                    filtered = movieList;
                } else {
                    filtered = new ArrayList<>();
                    for (Movie row : movieList) {

                        if (row.getName().toLowerCase().contains(key.toLowerCase())) {
                            filtered.add(row);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the main thread, and the whole set is redrawn with
                // notifyDataSetChanged, so filtering does not animate rows the way setMovieList
                // does.
                movieListFiltered = (List<Movie>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView cover;
        public CardView play;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_view);
            cover = view.findViewById(R.id.cover);
            play = view.findViewById(R.id.card_view);
            // The whole card is the click target, wired once per holder; the row is resolved at
            // click time through getAdapterPosition.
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

    /**
     * Reads movieListFiltered, so a position from a filtered view maps to the movie actually
     * tapped; the nine extras use the same keys as the other adapters in this package, including
     * "movie_id" and "gener".
     */
    private void open(View view, int position) {
        Intent intent = new Intent(view.getContext(), watch.class);
        intent.putExtra("movie_id", movieListFiltered.get(position).getId());
        intent.putExtra("name", movieListFiltered.get(position).getName());
        intent.putExtra("cover", movieListFiltered.get(position).getCover());
        intent.putExtra("poster", movieListFiltered.get(position).getPoster());
        intent.putExtra("story", movieListFiltered.get(position).getStory());
        intent.putExtra("date", movieListFiltered.get(position).getDate());
        intent.putExtra("rank", movieListFiltered.get(position).getRank());
        intent.putExtra("link", movieListFiltered.get(position).getLink());
        intent.putExtra("gener", movieListFiltered.get(position).getGener());
        view.getContext().startActivity(intent);
    }
}
