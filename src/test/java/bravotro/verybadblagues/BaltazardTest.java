/*
 * Checks with Robolectric that tapping a cell on the Baltazard board plays its clip and shows its
 * caption, and that closing the board releases its sound pool, using the helpers in GaspardTest.
 */
package bravotro.verybadblagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaltazardTest {

    @Test
    public void loadedBoardPlaysTheTappedCellsClip() {
        // The helper runs the loading task on the calling thread, so clips are ready before the
        // tap; the grid must hold 28 cells, and cell 3 is tapped.
        Baltazard board = GaspardTest.openLoadedAndTap(Baltazard.class, R.id.gridViewBaltazard, R.id.baltazard, 28, 3);
        assertTrue(shadowOf(board.soundPool).wasResourcePlayed(R.raw.beaucadeau));
        assertEquals("Beau cadeau", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheBoardReleasesItsClips() {
        // Running the task inline lets loading finish before the board is closed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Baltazard> board = Robolectric.buildActivity(Baltazard.class).setup();
        GaspardTest.assertReleasedOnClose(board, board.get().soundPool);
    }
}
