/*
 * Builds a genre picker screen. It inflates frag_catigory, looks up twenty-four TextViews by id
 * and gives each one a click listener that starts the tab_cat activity. Every listener builds a
 * fresh Intent with four string extras: "a" is always "/php", "b" is always "/category", "c" is a
 * slash followed by the label, and "title" is the bare label. For example, Action sends "/Action"
 * and "Action". The listeners share no state and the fragment keeps no fields, so each click
 * starts one activity and nothing comes back here.
 */
package app.mez.mflix.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mez.mflix.R;
import app.mez.mflix.activity.tab_cat;

public class category extends Fragment {

    /**
     * Builds an instance with no arguments bundle; onCreateView reads no arguments, so nothing
     * else needs setting.
     */
    public static category newInstance() {
        return new category();
    }

    /**
     * Only delegates to super, so all setup happens in onCreateView each time the view is built.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would add it a second time.
        View rootView = inflater.inflate(R.layout.frag_catigory, container, false);
        // Each lookup needs its id to exist in frag_catigory; a missing id gives null, and the
        // matching setOnClickListener call below then throws a NullPointerException.
        TextView Action = rootView.findViewById(R.id.Action);
        TextView Adventure = rootView.findViewById(R.id.Adventure);
        TextView Animation = rootView.findViewById(R.id.Animation);
        TextView Arabic = rootView.findViewById(R.id.Arabic);
        TextView Biography = rootView.findViewById(R.id.Biography);
        TextView Cartoon = rootView.findViewById(R.id.Cartoon);
        TextView Crime = rootView.findViewById(R.id.Crime);
        TextView Comedy = rootView.findViewById(R.id.Comedy);
        TextView Documentary = rootView.findViewById(R.id.Documentary);
        TextView Fantasy = rootView.findViewById(R.id.Fantasy);
        TextView Drama = rootView.findViewById(R.id.Drama);
        TextView History = rootView.findViewById(R.id.History);
        TextView Family = rootView.findViewById(R.id.Family);
        TextView Mystery = rootView.findViewById(R.id.Mystery);
        TextView Music = rootView.findViewById(R.id.Music);
        TextView Romance = rootView.findViewById(R.id.Romance);
        TextView Horror = rootView.findViewById(R.id.Horror);
        TextView Bollywood = rootView.findViewById(R.id.Bollywood);
        // The id, variable, extra and title all use the spelling SCFI as it stands, so tab_cat
        // receives "/SCFI" and "SCFI".
        TextView SCFI = rootView.findViewById(R.id.SCFI);
        // A local variable named Short is legal. Inside this method the simple name Short refers
        // to this TextView rather than java.lang.Short, because a variable in scope takes
        // precedence over a type name.
        TextView Short = rootView.findViewById(R.id.Short);
        TextView Sport = rootView.findViewById(R.id.Sport);
        TextView Thriller = rootView.findViewById(R.id.Thriller);
        TextView War = rootView.findViewById(R.id.War);
        TextView Western = rootView.findViewById(R.id.Western);


        // Each listener is an anonymous class bound to one view; the order in which they are
        // attached has no effect on which genre a tap sends.
        Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                // getActivity() supplies the Context the Intent needs to name tab_cat as its
                // target.
                Intent intent = new Intent(getActivity(), tab_cat.class);
                // The keys a, b, c and title must match the names the receiving activity looks up;
                // a mismatched key reads back as a null extra there.
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Action");
                intent.putExtra("title","Action");
                // startActivity on the fragment forwards to its host activity; no result is
                // requested, so nothing returns to this fragment.
                startActivity(intent);
            }
        });

        // Same four extras as Action, but with "c" as "/Adventure" and "title" as "Adventure".
        Adventure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Adventure");
                intent.putExtra("title","Adventure");
                startActivity(intent);
            }
        });

        // Sends "/Animation" under "c" and "Animation" as the title; "a" and "b" are unchanged.
        Animation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Animation");
                intent.putExtra("title","Animation");
                startActivity(intent);
            }
        });

        // Sends "/Arabic" and "Arabic" through the same path as every other label.
        Arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Arabic");
                intent.putExtra("title","Arabic");
                startActivity(intent);
            }
        });


        // Sends "/Biography" and "Biography"; like every other listener, it creates a new Intent
        // on each click rather than reusing one.
        Biography.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Biography");
                intent.putExtra("title","Biography");
                startActivity(intent);
            }
        });


        // Sends "/Cartoon" and "Cartoon", separate from the Animation entry above even though both
        // go to the same tab_cat activity.
        Cartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Cartoon");
                intent.putExtra("title","Cartoon");
                startActivity(intent);
            }
        });


        // Sends "/Crime" and "Crime".
        Crime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Crime");
                intent.putExtra("title","Crime");
                startActivity(intent);
            }
        });


        // Sends "/Comedy" and "Comedy". The listeners do not follow alphabetical order here, but
        // this has no effect because each is tied to its own view.
        Comedy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Comedy");
                intent.putExtra("title","Comedy");
                startActivity(intent);
            }
        });


        // Sends "/Documentary" and "Documentary".
        Documentary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Documentary");
                intent.putExtra("title","Documentary");
                startActivity(intent);
            }
        });



        // Sends "/Fantasy" and "Fantasy"; it is wired before Drama, unlike the order of the
        // lookups.
        Fantasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Fantasy");
                intent.putExtra("title","Fantasy");
                startActivity(intent);
            }
        });


        // Sends "/Drama" and "Drama".
        Drama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Drama");
                intent.putExtra("title","Drama");
                startActivity(intent);
            }
        });


        // Sends "/History" and "History".
        History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/History");
                intent.putExtra("title","History");
                startActivity(intent);
            }
        });

        // Sends "/Family" and "Family"; it is wired after History, although the lookups list it
        // right after History too.
        Family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Family");
                intent.putExtra("title","Family");
                startActivity(intent);
            }
        });

        // Sends "/Mystery" and "Mystery".
        Mystery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Mystery");
                intent.putExtra("title","Mystery");
                startActivity(intent);
            }
        });

        // Sends "/Music" and "Music".
        Music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Music");
                intent.putExtra("title","Music");
                startActivity(intent);
            }
        });

        // Sends "/Romance" and "Romance".
        Romance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Romance");
                intent.putExtra("title","Romance");
                startActivity(intent);
            }
        });


        // Sends "/Horror" and "Horror".
        Horror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Horror");
                intent.putExtra("title","Horror");
                startActivity(intent);
            }
        });


        // Sends "/Bollywood" and "Bollywood"; only "c" and "title" differ from the other
        // listeners.
        Bollywood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Bollywood");
                intent.putExtra("title","Bollywood");
                startActivity(intent);
            }
        });

        // Sends "/SCFI" and "SCFI", keeping the label's spelling exactly.
        SCFI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/SCFI");
                intent.putExtra("title","SCFI");
                startActivity(intent);
            }
        });

        // Here Short is the TextView declared above, not the wrapper class, so this call is an
        // instance method call on the view.
        Short.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                // Sends "/Short" and "Short".
                intent.putExtra("c","/Short");
                intent.putExtra("title","Short");
                startActivity(intent);
            }
        });

        // Sends "/Sport" and "Sport".
        Sport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Sport");
                intent.putExtra("title","Sport");
                startActivity(intent);
            }
        });

        // Sends "/Thriller" and "Thriller".
        Thriller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Thriller");
                intent.putExtra("title","Thriller");
                startActivity(intent);
            }
        });

        // Sends "/War" and "War".
        War.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/War");
                intent.putExtra("title","War");
                startActivity(intent);
            }
        });

        // Sends "/Western" and "Western". This is the last of the twenty-four listeners, one for
        // each lookup above.
        Western.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dv) {
                Intent intent = new Intent(getActivity(), tab_cat.class);
                intent.putExtra("a","/php");
                intent.putExtra("b","/category");
                intent.putExtra("c","/Western");
                intent.putExtra("title","Western");
                startActivity(intent);
            }
        });



        // Returns the inflated view with all listeners already attached, so taps work as soon as
        // the framework shows it.
        return rootView;
    }
}
