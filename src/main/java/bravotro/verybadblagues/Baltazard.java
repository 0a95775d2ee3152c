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

/**
 * Sound board. Each grid cell plays the clip loaded at the same position, and labels and clips are
 * matched only by their order.
 */
public class Baltazard extends Activity {
    GridView gridView;
    // Written by the loading task's thread and read on the UI thread.
    volatile SoundPool soundPool;
    volatile int streamVolume;
    AudioManager soundManager;
    HashMap<Integer, Integer> soundPoolMap;
    Baltazard bal;

    /**
     * Grid labels. Entry i must line up with the (i+1)-th soundPool.load call in doInBackground,
     * so adding, removing or moving an entry here needs the same change there. Both lists hold 28
     * entries.
     */
    static final String[] labels = new String[]{"Emmission", "Aspirateur", "Aspirer les ...",
            "Beau cadeau", "Bonbon ou la vie", "Caresser", "Des culottes", "Dis pas la mission",
            "Dit pas tout", "Education sexuelle", "Fourrer la dinde", "Dancer !", "j'lai pas",
            "Jolie maman", "Marie", "Nenette", "Nos sous", "télé", "Prison", "Pas la !",
            "Peau douce", "Planette doudoune", "Que se passe t'il !", "Reussi", "Son compte", "Student", "Super heros",
            "Ta ton bac ?"};
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baltazard);
        gridView = (GridView) findViewById(R.id.gridViewBaltazard);
        // Each cell is inflated from R.layout.txt, which must be a TextView because the click
        // handler casts the cell to one.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.txt, labels);
        gridView.setAdapter(adapter);

        //ADMOB

        LinearLayout layout = (LinearLayout) findViewById(R.id.baltazard);

        // Create the adView.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        adView.setGravity(Gravity.BOTTOM);

        // Add the adView to it
        layout.addView(adView);

        // Initiate a generic request to load it with an ad.
        adView.loadAd(new AdRequest());
        //FIN DE ADMOB

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Sample IDs follow load order from 1, so position 3 ("Beau cadeau") plays ID 4,
                // the fourth load. Until the background task assigns soundPool, it is null and the
                // call throws; until that clip has loaded, play returns 0. Either way the catch
                // shows the not-yet-loaded message.
                try {
                    // Les identifiants de SoundPool commencent a 1
                    if (soundPool.play(position + 1, streamVolume, streamVolume, 1, 0, 1f) == 0) {
                        throw new IllegalStateException("clip not loaded yet");
                    }
                    //Affichage du texte associe au son
                    TextView toastTv = (TextView) v;
                    Toast.makeText(getApplicationContext(), toastTv.getText(), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Les sons ne sont pas encore totalement chargé", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Must be set before execute, because the task uses bal as the Context for every load.
        bal = this;
        // Chargement des sons en arriere-plan
        // The task does not read this argument. Loading runs off the UI thread, so onCreate
        // returns without waiting for 28 clips.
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

    /**
     * Creates the pool and loads every clip in grid order. The activity's fields are filled from
     * this background thread.
     */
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
            // Read once at load time, so later changes to the media volume do not reach play.
            streamVolume = soundManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // At most four clips sound at the same time.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            soundPoolMap = new HashMap<Integer, Integer>();
            // This load order defines the IDs 1 to 28 that the click handler plays. Playback
            // relies on the order, not on the map keys.
            soundPoolMap.put(1, soundPool.load(bal, R.raw.emissionsurlesenfants, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.aspirateur, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.aspirerquequette, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.beaucadeau, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.bonbonvie, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.caresser, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.desculottes, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.dispaslamission, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.dispastout, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.educationsexuelle, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.fourrerdinde, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.gasparddancer, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.jlaipas, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.jolimaman, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.marievierge, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.nenette, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.nos_sous, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.onestalatele, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.on_retourne_en_prison, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.paslajesus, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.peaudouce, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.planete_doudoune, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.quesepassetil, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.reussiquoi, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.soncompte, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.student, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.superheros, 1));
            soundPoolMap.put(1, soundPool.load(bal, R.raw.tatonbac, 1));
            return null;
        }
    }
}
