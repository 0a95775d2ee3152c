/*
 * Shows a grid of 24 labels that each play a matching sound clip when tapped, with a banner ad
 * below. onCreate builds the grid and the ad, installs the tap handler, and only then starts a
 * background task that creates the SoundPool and queues every clip. The tap handler reads
 * soundPool and streamVolume as the task writes them, so taps can arrive before or during loading.
 * Grid position p plays sample ID p + 1, which ties the labels array to the load order. onDestroy
 * releases the pool.
 */
package bravotro.verybadblagues;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashMap;

public class Gaspard extends Activity {
    GridView gridView;
    // Written by the loading task's thread and read on the UI thread.
    volatile SoundPool soundPool;
    /**
     * Read once when the task runs, so volume changes made later are not picked up by taps.
     */
    volatile int streamVolume;
    AudioManager soundManager;
    /**
     * Keys are grid positions 0 to 23, and values are the sample IDs that load returned for them.
     */
    HashMap<Integer, Integer> soundPoolMap;
    Gaspard bal;

    /**
     * The order must match the load order in doInBackground: position 8, "Prison", plays entole,
     * the ninth clip loaded. Reordering either list changes which clip a label plays.
     */
    static final String[] labels = new String[]{"Age", "Aspirer les ...", "Avec nos...",
            "Ca change", "C'est nous", "C'est nos...", "Deguisement", "Drogue",
            "Prison", "Gemi", "Il m'aguiche", "Indi indi",
            "Le boeuf !", "Montrer nos...", "Non c'est moi", "Oui oui !", "Peau d'bête",
            "Poke !", "Prehistoire", "Refuse", "Super...", "Tchouchou !", "Tout mou", "Un jeu"};

    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gaspard);
        gridView = (GridView) findViewById(R.id.gridViewGaspard);
        // The tap handler casts each cell to TextView, so R.layout.txt must inflate a TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.txt, labels);
        gridView.setAdapter(adapter);

        // The ad is added to this container after the grid's layout is set, so it ends up below
        // the grid.
        LinearLayout layout = (LinearLayout) findViewById(R.id.gaspard);

        // Create the adView.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.setGravity(Gravity.BOTTOM);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad.
        adView.loadAd(new AdRequest());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Sample IDs follow load order from 1, so position 0 ("Age") plays ID 1 and
                // position 23 ("Un jeu") plays ID 24. While soundPool is still null the call
                // throws, and while that clip is still loading play returns 0; either way the
                // catch shows the not-yet-loaded message.
                try {
                    // Les identifiants de SoundPool commencent a 1
                    if (soundPool.play(position + 1, streamVolume, streamVolume, 1, 0, 1f) == 0) {
                        // play returns 0 when no stream starts. Throwing routes that case to the
                        // same message as a null pool.
                        throw new IllegalStateException("clip not loaded yet");
                    }
                    //Affichage du texte associe au son
                    TextView toastTv = (TextView) v;
                    // The toast repeats the tapped cell's own label.
                    Toast.makeText(getApplicationContext(), toastTv.getText(), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Les sons ne sont pas encore totalement chargé", Toast.LENGTH_SHORT).show();
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> av, View view,
                                           int position, long id) {

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Kept as the Context for load, because inside the task `this` is the task and not the
        // activity.
        bal = this;

        // execute runs doInBackground off the UI thread, so onCreate returns before any clip is
        // queued.
        new InitActivityAsyncTask().execute(this);
    }

    @Override
    public void onDestroy() {
        // Each creation loads its own pool of decoded clips, so each destruction releases it.
        // It is still null if the loading task has not run yet.
        if (soundPool != null) {
            soundPool.release();
        }
        super.onDestroy();
    }

    private class InitActivityAsyncTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {

            //AUDIO MANAGEMENT
            //PRELOAD SOUNDS
            soundManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            streamVolume = soundManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // At most four clips sound at once on the music stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPoolMap = new HashMap<Integer, Integer>();
            // load returns an ID at once while decoding goes on in the background, so a clip can
            // still be unplayable after this method returns.
            soundPoolMap.put(0, soundPool.load(bal, R.raw.age, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.aspirerzizi, 1));
            soundPoolMap.put(2, soundPool.load(bal, R.raw.avecnoszizi, 1));
            soundPoolMap.put(3, soundPool.load(bal, R.raw.cachange, 1));
            soundPoolMap.put(4, soundPool.load(bal, R.raw.cestnous, 1));
            soundPoolMap.put(5, soundPool.load(bal, R.raw.cnoszizi, 1));
            soundPoolMap.put(6, soundPool.load(bal, R.raw.deguiserzizi, 1));
            soundPoolMap.put(7, soundPool.load(bal, R.raw.drogue, 1));
            soundPoolMap.put(8, soundPool.load(bal, R.raw.entole, 1));
            soundPoolMap.put(9, soundPool.load(bal, R.raw.gemi, 1));
            soundPoolMap.put(10, soundPool.load(bal, R.raw.ilmaguiche, 1));
            soundPoolMap.put(11, soundPool.load(bal, R.raw.indi, 1));
            soundPoolMap.put(12, soundPool.load(bal, R.raw.leboeuf, 1));
            soundPoolMap.put(13, soundPool.load(bal, R.raw.montrer_z, 1));
            soundPoolMap.put(14, soundPool.load(bal, R.raw.noncestmoi, 1));
            soundPoolMap.put(15, soundPool.load(bal, R.raw.ouioui, 1));
            soundPoolMap.put(16, soundPool.load(bal, R.raw.peaudbete, 1));
            soundPoolMap.put(17, soundPool.load(bal, R.raw.poke, 1));
            soundPoolMap.put(18, soundPool.load(bal, R.raw.prehistoire, 1));
            soundPoolMap.put(19, soundPool.load(bal, R.raw.refuse, 1));
            soundPoolMap.put(20, soundPool.load(bal, R.raw.superzizi, 1));
            soundPoolMap.put(21, soundPool.load(bal, R.raw.tchoutchou, 1));
            soundPoolMap.put(22, soundPool.load(bal, R.raw.toutmou, 1));
            soundPoolMap.put(23, soundPool.load(bal, R.raw.un_jeu, 1));
            return null;
        }


    }
}
