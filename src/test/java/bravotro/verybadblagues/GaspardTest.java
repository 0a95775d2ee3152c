package bravotro.verybadblagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GaspardTest {

    /**
     * Opens a board whose clips load as soon as the task is handed on, so that no waiting is
     * needed, checks its cell count and the ad under the grid, and taps the cell at position.
     */
    static <T extends Activity> T openLoadedAndTap(Class<T> type, int gridId, int containerId, int cells,
                                                   int position) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T board = Robolectric.setupActivity(type);
        GridView grid = board.findViewById(gridId);
        assertEquals(cells, grid.getCount());
        VeryBadBlaguesActivityTest.assertAdLastIn((ViewGroup) board.findViewById(containerId));
        Start.tap(grid, position);
        return board;
    }

    @Test
    public void loadedBoardPlaysTheTappedCellsClip() {
        Gaspard board = openLoadedAndTap(Gaspard.class, R.id.gridViewGaspard, R.id.gaspard, 24, 8);
        assertTrue(shadowOf(board.soundPool).wasResourcePlayed(R.raw.entole));
        assertEquals("Prison", ShadowToast.getTextOfLatestToast());
    }

    /** Closes the board, as leaving or turning the screen does, and checks its pool was released. */
    static void assertReleasedOnClose(ActivityController<?> board, SoundPool pool) {
        board.pause().stop().destroy();
        int state = ReflectionHelpers.getField(pool, "mState");
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, state);
    }

    @Test
    public void closingTheBoardReleasesItsClips() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Gaspard> board = Robolectric.buildActivity(Gaspard.class).setup();
        assertReleasedOnClose(board, board.get().soundPool);
    }

    @Test
    public void tapBeforeClipsLoadSaysSo() {
        // The loading task never runs, as on a device where it has not finished yet.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Gaspard board = Robolectric.setupActivity(Gaspard.class);
        Start.tap((GridView) board.findViewById(R.id.gridViewGaspard), 0);
        assertEquals("Les sons ne sont pas encore totalement chargé", ShadowToast.getTextOfLatestToast());
    }
}
