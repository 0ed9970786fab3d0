package valrarix._engine30;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The upsell screen: a title, six texts, a button to the market page of packageName (the full
 * edition) and a close button. Subclasses set the fields before calling onCreate.
 */
public class BaseUpsellActivity extends Activity implements View.OnClickListener {
	protected String packageName;
	protected String upsellText1, upsellText2, upsellText3, upsellText4, upsellText5, upsellText6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.upsell);

		int[] views = { ViewIds.upsell_desc, ViewIds.upsell_bullet1, ViewIds.upsell_bullet2,
				ViewIds.upsell_bullet3, ViewIds.upsell_bullet4, ViewIds.upsell_bullet5 };
		String[] texts = { upsellText1, upsellText2, upsellText3, upsellText4, upsellText5, upsellText6 };
		for (int i = 0; i < views.length; i++) {
			((TextView) findViewById(views[i])).setText(texts[i]);
		}

		findViewById(ViewIds.button_web).setOnClickListener(this);
		findViewById(ViewIds.button_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.button_web) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}
		else {
			finish();
		}
	}
}
