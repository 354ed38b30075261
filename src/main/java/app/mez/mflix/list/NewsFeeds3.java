/*
 * Adds nothing to NewsFeeds; the tests give MyRecyclerAdapter3 lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds3 extends NewsFeeds {
}
