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
public class GaspardTest {

    @Test
    public void loadedBoardPlaysTheTappedCellsClip() {
        // Clips load in the task as soon as it is handed on, so the test needs no waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Gaspard board = Robolectric.setupActivity(Gaspard.class);
        GridView grid = board.findViewById(R.id.gridViewGaspard);
        assertEquals(24, grid.getCount());
        ViewGroup container = board.findViewById(R.id.gaspard);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof AdView);

        Start.tap(grid, 8);
        assertTrue(shadowOf(board.soundPool).wasResourcePlayed(R.raw.entole));
        assertEquals("Prison", ShadowToast.getTextOfLatestToast());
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
