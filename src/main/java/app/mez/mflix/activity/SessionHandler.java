/*
 * Stores one string, the user's full name, in the private UserSession preferences. loginUser
 * writes it, isLoggedIn checks only that the key exists, and getUserDetails wraps the value in a
 * User.
 */
package app.mez.mflix.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's name in SharedPreferences.
 */
public class SessionHandler {
    private static final String PREF_NAME = "UserSession";
    private static final String KEY_FULL_NAME = "full_name";
    private final SharedPreferences mPreferences;

    public SessionHandler(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void loginUser(String fullName) {
        mPreferences.edit().putString(KEY_FULL_NAME, fullName).apply();
    }

    public boolean isLoggedIn() {
        return mPreferences.contains(KEY_FULL_NAME);
    }

    public User getUserDetails() {
        // If no name was ever stored, this yields a User whose name is null.
        return new User(mPreferences.getString(KEY_FULL_NAME, null));
    }
}
