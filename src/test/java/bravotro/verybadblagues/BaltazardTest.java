package bravotro.verybadblagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaltazardTest {

    @Test
    public void loadedBoardPlaysTheTappedCellsClip() {
        // Clips load in the task as soon as it is handed on, so the test needs no waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Baltazard board = Robolectric.setupActivity(Baltazard.class);
        GridView grid = board.findViewById(R.id.gridViewBaltazard);
        assertEquals(28, grid.getCount());
        ViewGroup container = board.findViewById(R.id.baltazard);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof AdView);

        Start.tap(grid, 3);
        assertTrue(shadowOf(board.soundPool).wasResourcePlayed(R.raw.beaucadeau));
        assertEquals("Beau cadeau", ShadowToast.getTextOfLatestToast());
    }
}
