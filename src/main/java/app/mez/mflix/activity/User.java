/*
 * Holds one full name that is set once and never changed; it can be null.
 */
package app.mez.mflix.activity;

/**
 * The signed-in user.
 */
public class User {
    private final String fullName;

    public User(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }
}
