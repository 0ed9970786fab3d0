package valrarix._engine30;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The how-to screen: how to set the wallpaper, a button to the live-wallpaper picker, in the free
 * edition a button to the app's UpsellActivity, and a close button. Subclasses set packageName
 * (the full edition's), isFreeVersion and appNameResId before calling onCreate.
 */
public class BaseHowToActivity extends Activity implements View.OnClickListener {
	protected String packageName;
	protected boolean isFreeVersion = true;
	protected int appNameResId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.howto);

		String appName = getString(appNameResId);
		((TextView) findViewById(ViewIds.TextView06)).setText(getString(StringIds.howto_title, appName));
		((TextView) findViewById(ViewIds.howto_description)).setText(
				getString(isFreeVersion ? StringIds.howto_text1 : StringIds.howto_text1_paid, appName));

		findViewById(ViewIds.button_takeme).setOnClickListener(this);
		findViewById(ViewIds.button_close).setOnClickListener(this);
		View upgrade = findViewById(ViewIds.button_upgrade);
		upgrade.setOnClickListener(this);
		upgrade.setVisibility(isFreeVersion ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.button_takeme) {
			startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		}
		else if (id == ViewIds.button_upgrade) {
			startActivity(new Intent().setClassName(this, getPackageName() + ".UpsellActivity"));
		}
		else if (id == ViewIds.button_close) {
			finish();
		}
	}
}
