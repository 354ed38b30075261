/*
 * Declares the server's list endpoints for Retrofit. Each method returns a Call that the caller
 * enqueues, and Gson turns the JSON array into a list of the named feed model.
 */
package app.mez.mflix;

import app.mez.mflix.list.ListChatRom;
import app.mez.mflix.list.NewsFeed;
import app.mez.mflix.list.NewsFeeds;
import app.mez.mflix.list.NewsFeeds2;
import app.mez.mflix.list.NewsFeeds7;
import app.mez.mflix.list.NewsFeeds8;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The server's lists, each under its data/ root.
 */
public interface ApiInterface {
    /**
     * The paths have no leading '/', so Retrofit resolves them under BASE_URL, which must end in
     * '/'.
     */
    @GET("data/php/box.php")
    Call<List<NewsFeeds2>> getBox();

    @GET("data/php/today.php")
    Call<List<NewsFeeds2>> getToday();

    @GET("data/php/latest.php")
    Call<List<NewsFeeds>> getLatest();

    @GET("data/php/star.php")
    Call<List<NewsFeeds>> getStar();

    @GET("data/php/ser.php")
    Call<List<NewsFeeds7>> getSer();

    @GET("data/php/series.php")
    Call<List<NewsFeeds7>> getSeries();

    @GET("data/php/user.php")
    Call<List<NewsFeeds8>> getUser();

    @GET("data/php/chat_rooms.php")
    Call<List<ListChatRom>> getAllChatRooms();

    /** A genre's movies, at a path relative to the server's address. */
    @GET
    Call<List<NewsFeed>> getCategory(@Url String path);
}
