/*
 * Fills the package name and six upsell strings from this app's resources for the engine's upsell
 * screen. The base onCreate is called only after every field is set.
 */
package valrarix.asteroid_free;

import android.os.Bundle;

import valrarix._engine30.BaseUpsellActivity;

public class UpsellActivity extends BaseUpsellActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		this.packageName = "valrarix.asteroid";
		
		// Reads through the base context so the strings come from this app's resources.
		upsellText1 = getBaseContext().getString(R.string.upsell_text1);
		upsellText2 = getBaseContext().getString(R.string.upsell_text2);
		upsellText3 = getBaseContext().getString(R.string.upsell_text3);
		upsellText4 = getBaseContext().getString(R.string.upsell_text4);
		upsellText5 = getBaseContext().getString(R.string.upsell_text5);
		upsellText6 = getBaseContext().getString(R.string.upsell_text6);
		
		super.onCreate(savedInstanceState);
	}
}
