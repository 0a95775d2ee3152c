/*
 * Checks with Robolectric that the about screen, taken through its full start by setupActivity,
 * opens without a title bar and holds the textView4 view.
 */
package bravotro.verybadblagues;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfosTest {

    @Test
    public void showsAboutLayoutWithoutTitle() {
        Infos infos = Robolectric.setupActivity(Infos.class);
        assertTrue(infos.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotNull(infos.findViewById(R.id.textView4));
    }
}
