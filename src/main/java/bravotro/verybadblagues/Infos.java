/*
 * Shows the about screen from R.layout.infos without a title bar and has no other behavior.
 */
package bravotro.verybadblagues;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

	public class Infos extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infos);
	}
}
