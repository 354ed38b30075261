/*
 * Adds nothing to NewsFeeds; the tests give MyRecyclerAdapter6 lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds6 extends NewsFeeds {
}
