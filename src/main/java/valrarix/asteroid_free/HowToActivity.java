/*
 * Sets the package name, the free-version flag and the matching app-name string for the engine's
 * how-to screen. All fields are assigned before the base onCreate, which runs last.
 */
package valrarix.asteroid_free;

import android.os.Bundle;

import valrarix._engine30.BaseHowToActivity;

public class HowToActivity extends BaseHowToActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    this.packageName = "valrarix.asteroid";
	    isFreeVersion = true;
	    
	    if (isFreeVersion) {
	        appNameResId = R.string.app_name;
	    }
	    else {
	        appNameResId = R.string.app_name_paid;
	    }
	    
		super.onCreate(savedInstanceState);
	}
}
