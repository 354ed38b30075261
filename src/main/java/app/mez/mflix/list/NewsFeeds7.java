/*
 * Adds nothing to NewsFeeds; getSer and getSeries return lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds7 extends NewsFeeds {
}
