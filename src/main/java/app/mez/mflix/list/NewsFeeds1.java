/*
 * Adds nothing to NewsFeeds; the tests give MyRecyclerAdapter1 lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds1 extends NewsFeeds {
}
