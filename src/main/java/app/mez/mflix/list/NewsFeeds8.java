/*
 * Adds nothing to NewsFeeds; getUser returns lists of it.
 */
package app.mez.mflix.list;

public class NewsFeeds8 extends NewsFeeds {
}
