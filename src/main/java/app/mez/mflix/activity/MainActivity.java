/*
 * Hosts one screen fragment at a time in R.id.frame. At start it asks SessionHandler whether a
 * name is stored: if so it shows home, otherwise a dialog asks for a name and shows home once one
 * is stored. open, bound to the bottom buttons by their view ids, replaces the fragment with a new
 * instance of the chosen screen.
 */
package app.mez.mflix.activity;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.mez.mflix.R;
import app.mez.mflix.fragment.ChatRoom;
import app.mez.mflix.fragment.category;
import app.mez.mflix.fragment.home;
import app.mez.mflix.fragment.scoop;
import app.mez.mflix.fragment.series;

/**
 * The start: asks for the user's name when none is stored, then shows home and switches between
 * the five screens with the buttons below them.
 */
public class MainActivity extends AppCompatActivity {

    SessionHandler session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        session = new SessionHandler(getApplicationContext());
        if (session.isLoggedIn()) {
            show(home.newInstance());
        } else {
            askName();
        }
    }

    /**
     * The dialog cannot be cancelled. An empty or all-blank entry shows a toast and opens a fresh
     * dialog, so the user stays here until a non-blank name is given.
     */
    private void askName() {
        final EditText name = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Your name")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String fullName = name.getText().toString().trim();
                        if (fullName.isEmpty()) {
                            Toast.makeText(MainActivity.this, "write your name...", Toast.LENGTH_LONG).show();
                            askName();
                        } else {
                            session.loginUser(fullName);
                            show(home.newInstance());
                        }
                    }
                })
                .show();
    }

    /**
     * Any view id other than the four listed falls to the default and shows home.
     */
    public void open(View view) {
        switch (view.getId()) {
            case R.id.btn_series:
                show(series.newInstance());
                break;
            case R.id.btn_scoop:
                show(scoop.newInstance());
                break;
            case R.id.btn_category:
                show(category.newInstance());
                break;
            case R.id.btn_chat:
                show(ChatRoom.newInstance());
                break;
            default:
                show(home.newInstance());
        }
    }

    /**
     * replace removes whatever fragment is in the frame, so each switch starts the chosen screen
     * anew.
     */
    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }
}
