/*
 * Adds nothing to NewsFeeds; the tests give MovieAdapter lists of it.
 */
package app.mez.mflix.list;

public class Movie extends NewsFeeds {
}
