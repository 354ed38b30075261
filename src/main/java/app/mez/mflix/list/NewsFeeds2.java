/*
 * Adds nothing to NewsFeeds; getBox and getToday return lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds2 extends NewsFeeds {
}
