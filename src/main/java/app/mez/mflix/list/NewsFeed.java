/*
 * Adds nothing to NewsFeeds; getCategory and tab_cat's grid use it.
 */
package app.mez.mflix.list;

public class NewsFeed extends NewsFeeds {
}
