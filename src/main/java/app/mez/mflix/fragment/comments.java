/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.mez.mflix.fragment;

public class comments {}
