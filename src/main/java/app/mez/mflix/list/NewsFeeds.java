/*
 * Maps one JSON object from the server's lists to public string fields by their JSON keys, with a
 * getter for each, and every feed model subclass inherits all of them. Every value, rank included,
 * stays text, and a key missing from the JSON leaves its field null.
 */
package app.mez.mflix.list;

import com.google.gson.annotations.SerializedName;

/**
 * One movie or series as the server lists it; the other feed models stand on these fields.
 */
public class NewsFeeds {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("link")
    public String link;

    @SerializedName("poster")
    public String poster;

    @SerializedName("cover")
    public String cover;

    @SerializedName("story")
    public String story;

    @SerializedName("date")
    public String date;

    @SerializedName("rank")
    public String rank;

    /**
     * The JSON key is spelled gener and must stay so to match the server.
     */
    @SerializedName("gener")
    public String gener;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPoster() {
        return poster;
    }

    public String getCover() {
        return cover;
    }

    public String getStory() {
        return story;
    }

    public String getDate() {
        return date;
    }

    public String getRank() {
        return rank;
    }

    public String getGener() {
        return gener;
    }
}
