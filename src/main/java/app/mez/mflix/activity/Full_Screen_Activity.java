/*
 * Plays a video full screen and may show an ad over it, taking all input from the starting
 * Intent's string extras. onCreate sets a full-screen window, shows the title and starts the link
 * in a VideoView with media controls. Only when the ich_player extra holds an ad unit id does it
 * load an interstitial, which is shown once it has loaded.
 */
package app.mez.mflix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import app.mez.mflix.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Plays the extra "link" full screen under its "title", with the "ich_player" interstitial when
 * there is one.
 */
public class Full_Screen_Activity extends AppCompatActivity {

    VideoView videoView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_screen);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));

        videoView = (VideoView) findViewById(R.id.video);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("link")));
        videoView.start();
        if (getIntent().getStringExtra("ich_player") != null) {
            show_ich();
        }
    }

    /**
     * Reads the ad unit id from the Intent again; onCreate calls this only when that extra is
     * non-null.
     */
    private void show_ich() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getIntent().getStringExtra("ich_player"));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // isLoaded is checked again inside the callback, so show is called only on an ad
                // that reports itself loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
}
