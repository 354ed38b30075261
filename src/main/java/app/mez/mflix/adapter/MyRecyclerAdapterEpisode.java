package app.mez.mflix.adapter;

/**
 * This class declares no fields or methods and is not a RecyclerView adapter.
 */
public class MyRecyclerAdapterEpisode {
}
