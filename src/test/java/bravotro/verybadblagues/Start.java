package bravotro.verybadblagues;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Starts the app as Android does, with Robolectric as the device: the activity that the
 * manifest's launcher intent names, resolved through the package manager. It prints each screen
 * that opens. Run it with: mvn -q test -Dtest=Start
 * Options: -Drotation=1 turns the display first; -Dtaps=menu_gaspard,3 taps, in turn, views by
 * their id and grid cells by their position, following each screen that a tap starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the launcher activity. Robolectric's player needs media info for the raw clips. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        return start(intent.setClassName(app, launcher.activityInfo.name));
    }

    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Taps the grid's cell at this position, as a finger would. */
    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position,
                grid.getItemIdAtPosition(position));
    }

    @Test
    public void run() throws Exception {
        MediaPlayer[] music = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
        // A board's clips load at once, as they would on a device before a first tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Integer.getInteger("rotation", 0));
        Activity screen = launch().get();
        show(screen, music[0]);
        for (String target : System.getProperty("taps", "").split(",")) {
            if (target.isEmpty()) {
                continue;
            }
            System.out.println("Tap " + target);
            if (target.matches("\\d+")) {
                tap(find(screen.findViewById(android.R.id.content), GridView.class), Integer.parseInt(target));
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast() + "; clip played: " + played(screen));
                continue;
            }
            screen.findViewById(screen.getResources().getIdentifier(target, "id", screen.getPackageName()))
                    .performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = start(next).get();
            }
            show(screen, music[0]);
        }
    }

    private static void show(Activity screen, MediaPlayer music) {
        System.out.println("Screen " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "  ");
        System.out.println("Music playing: " + music.isPlaying() + ", looping: " + music.isLooping());
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Names the raw clips that the board's pool has played. */
    private static String played(Activity board) throws Exception {
        SoundPool pool = (SoundPool) board.getClass().getDeclaredField("soundPool").get(board);
        StringBuilder names = new StringBuilder();
        for (Field clip : R.raw.class.getFields()) {
            if (pool != null && shadowOf(pool).wasResourcePlayed(clip.getInt(null))) {
                names.append(clip.getName()).append(' ');
            }
        }
        return names.toString().trim();
    }
}
