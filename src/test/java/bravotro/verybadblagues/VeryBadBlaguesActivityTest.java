/*
 * Tests the home screen started as the launcher starts it through Start.launch. It must open
 * without a title, hold an ad last in its layout in either orientation, and play looping music.
 * The toggle mutes and resumes that music, either board button pauses it, the about link keeps it
 * playing, and closing the screen releases the player.
 */
package bravotro.verybadblagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VeryBadBlaguesActivityTest {
    /**
     * Set by the listener to the last player created; stays null if the screen makes none.
     */
    private MediaPlayer music;

    @Before
    public void catchMusic() {
        // Registered before each launch so the player that the home screen creates is caught.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
    }

    static void assertAdLastIn(ViewGroup container) {
        // An empty container gives index -1, where getChildAt returns null and the check fails.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof AdView);
    }

    private static int toggleIcon(Activity home) {
        // Gives the resource id that the toggle's current drawable was built from, so it can be
        // compared with framework icon ids.
        return shadowOf(((ImageView) home.findViewById(R.id.toggleButton1)).getDrawable()).getCreatedFromResId();
    }

    private static String nextStarted(Activity home) {
        // Takes the next intent the screen started; if none was started this throws a
        // NullPointerException.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensPortraitScreenWithAdAndLoopingMusic() throws Exception {
        Activity home = Start.launch().get();
        assertTrue(home instanceof VeryBadBlaguesActivity);
        assertTrue(home.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertAdLastIn((ViewGroup) home.findViewById(R.id.mainLayout));
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        // While music plays, the toggle shows the silent-mode icon.
        assertEquals(android.R.drawable.ic_lock_silent_mode, toggleIcon(home));
    }

    @Test
    public void rotatedDisplayGivesLandscapeScreenWithAd() throws Exception {
        // The display is turned before launch, so the screen is expected to hold mainLayoutLand
        // rather than mainLayout.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Activity home = Start.launch().get();
        assertAdLastIn((ViewGroup) home.findViewById(R.id.mainLayoutLand));
    }

    @Test
    public void toggleMutesThenResumesMusic() throws Exception {
        Activity home = Start.launch().get();
        home.findViewById(R.id.toggleButton1).performClick();
        assertFalse(music.isPlaying());
        assertEquals(android.R.drawable.ic_lock_silent_mode_off, toggleIcon(home));
        // The second click brings both the music and the icon back to their state at launch.
        home.findViewById(R.id.toggleButton1).performClick();
        assertTrue(music.isPlaying());
        assertEquals(android.R.drawable.ic_lock_silent_mode, toggleIcon(home));
    }

    @Test
    public void gaspardButtonPausesMusicAndOpensGaspard() throws Exception {
        Activity home = Start.launch().get();
        home.findViewById(R.id.menu_gaspard).performClick();
        assertFalse(music.isPlaying());
        // Only the started intent is checked; the board itself is never built.
        assertEquals(Gaspard.class.getName(), nextStarted(home));
    }

    @Test
    public void baltazardButtonPausesMusicAndOpensBaltazard() throws Exception {
        Activity home = Start.launch().get();
        home.findViewById(R.id.menu_baltazard).performClick();
        assertFalse(music.isPlaying());
        assertEquals(Baltazard.class.getName(), nextStarted(home));
    }

    @Test
    public void aboutLinkOpensInfosWhileMusicPlays() throws Exception {
        Activity home = Start.launch().get();
        home.findViewById(R.id.aPropos).performClick();
        assertEquals(Infos.class.getName(), nextStarted(home));
        // Unlike the board buttons, the about link leaves the music running.
        assertTrue(music.isPlaying());
    }

    @Test
    public void leavingReleasesThePlayer() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch();
        // Fails here, before closing, if launching created no player.
        assertNotNull(music);
        controller.pause().stop().destroy();
        // A player reaches END only once it has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }
}
