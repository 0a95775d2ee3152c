package bravotro.verybadblagues;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Home screen. It plays looping background music switched by an image toggle, and it opens both
 * sound boards and the about page.
 */
public class VeryBadBlaguesActivity extends Activity implements View.OnClickListener {

    private MediaPlayer mp;
    private AdView adView;
    boolean toggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pour voir si l'orientation est en mode verticale.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int orientation = display.getOrientation();
        // Must come before either setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Suivant l'orientation de l'écran, afficher le bon layout.
        LinearLayout layoutLin;
        // Rotation 0 is the display's natural orientation and, like its upside-down rotation,
        // gets the portrait layout. Each layout has its own container id, so the layout and the
        // id must be picked together.
        if ((orientation == Surface.ROTATION_0) || (orientation == Surface.ROTATION_180)) {
            setContentView(R.layout.main);
            layoutLin = (LinearLayout) findViewById(R.id.mainLayout);
        } else {
            setContentView(R.layout.main_land);
            layoutLin = (LinearLayout) findViewById(R.id.mainLayoutLand);
        }

        //ADMOB
        // Create the adView.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.setGravity(Gravity.BOTTOM);
        // Add the adView to it
        layoutLin.addView(adView);
        // Initiate a generic request to load it with an ad.
        adView.loadAd(new AdRequest());
        //FIN DE ADMOB

        //GESTION DES BOUTONS
        findViewById(R.id.menu_gaspard).setOnClickListener(this);
        findViewById(R.id.menu_baltazard).setOnClickListener(this);
        findViewById(R.id.toggleButton1).setOnClickListener(this);
        findViewById(R.id.aPropos).setOnClickListener(this);


        // A new player is created on every onCreate and released in onDestroy, so each recreation
        // starts fresh looping music.
        mp = MediaPlayer.create(this, R.raw.fond_mp3);
        mp.setLooping(true);
        mp.start();
        // True while the music plays. pause_sound and play_sound keep this flag, the icon and the
        // player in step.
        toggle = true;
    }

    /**
     * Lorsque l'on clique.
     * Action suivant le bouton sur lequel on a cliqué.
     *
     * @param v la vue cliquée
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_gaspard:
                // Music is paused before a sound board opens, so it does not mix with the clips.
                // Only the toggle restarts it on return.
                pause_sound();
                // Afn vers le deuxieme écran
                startActivity(new Intent(this, Gaspard.class));
                break;
            case R.id.menu_baltazard:
                pause_sound();
                // Afn vers le deuxieme écran
                startActivity(new Intent(this, Baltazard.class));
                break;
            case R.id.aPropos:
                // Afn vers le layout des 'A propos'
                startActivity(new Intent(this, Infos.class));
                break;
            case R.id.toggleButton1:
                if (toggle) {
                    pause_sound();
                } else {
                    play_sound();
                }
                break;
        }
    }

    private void pause_sound() {
        toggle = false;
        ((ImageView) findViewById(R.id.toggleButton1)).setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        mp.pause();
    }

    private void play_sound() {
        toggle = true;
        ((ImageView) findViewById(R.id.toggleButton1)).setImageResource(android.R.drawable.ic_lock_silent_mode);
        mp.start();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        // Pausing first also resets the icon. mp must not be used after release.
        pause_sound();
        mp.release();
        super.onDestroy();
    }
}
