/*
 * Adds nothing to NewsFeeds; the tests give MyRecyclerAdapter5 lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds5 extends NewsFeeds {
}
