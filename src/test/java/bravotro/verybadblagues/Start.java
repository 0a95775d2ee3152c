package bravotro.verybadblagues;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does, with Robolectric as the device: the activity that the
 * manifest's launcher intent names, resolved through the package manager. It prints the screen
 * that opens. Run it with: mvn -q test -Dtest=Start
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
        intent.setClassName(app, launcher.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent)
                .setup();
    }

    @Test
    public void homeScreen() throws Exception {
        MediaPlayer[] music = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
        Activity home = launch().get();
        System.out.println("Started " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView().findViewById(android.R.id.content), "");
        System.out.println("Music playing: " + music[0].isPlaying() + ", looping: " + music[0].isLooping());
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
}
