/*
 * Adds nothing to NewsFeeds; the tests give MyRecyclerAdapter4 lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds4 extends NewsFeeds {
}
