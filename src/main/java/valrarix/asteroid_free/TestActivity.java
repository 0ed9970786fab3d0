/*
 * Test screen that hosts the render surface with five buttons that set the renderer's horizontal
 * offset and one that opens WallpaperSettings. onCreate loads shared preferences and wires the
 * listeners; the RenderSurfaceView is built lazily on the first onResume, then paused and resumed
 * with the activity. Touches are forwarded to the inner renderer as screen positions.
 */
package valrarix.asteroid_free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TestActivity extends Activity {

	SharedPreferences prefs;
	RenderSurfaceView renderSurfaceView;
	static final String[] bgList = {"bg1", "bg2", "bg3"};
	int bgCurrent = 0;
	
	ButtonHomeSimListener homeSimListener;
	ButtonSettingsListener settingsListener;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.testactivitylayout);
        
        // load persistent memory
		prefs = getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, MODE_PRIVATE);
        
        // Needs prefs assigned first, since it reads the background preference from it.
        setInitialPrefs();
        
        homeSimListener = new ButtonHomeSimListener();
        settingsListener = new ButtonSettingsListener();
        
        Button button;
        button = findViewById(R.id.button_1);
        button.setOnClickListener(homeSimListener);
        button = findViewById(R.id.button_2);
        button.setOnClickListener(homeSimListener);
        button = findViewById(R.id.button_3);
        button.setOnClickListener(homeSimListener);
        button = findViewById(R.id.button_4);
        button.setOnClickListener(homeSimListener);
        button = findViewById(R.id.button_5);
        button.setOnClickListener(homeSimListener);
        
        button = findViewById(R.id.button_settings);
        button.setOnClickListener(settingsListener);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The view is built on the first resume rather than in onCreate; later resumes only
		// forward the lifecycle call.
		if (renderSurfaceView == null) {
			LinearLayout gamelayout = findViewById(R.id.gamesurfaceview);
			renderSurfaceView = new RenderSurfaceView(this, null);
	        gamelayout.addView(renderSurfaceView);
		}
		else {
			renderSurfaceView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Relies on onResume having already run, which is what creates renderSurfaceView.
		renderSurfaceView.onPause();
	}
	
	public void setInitialPrefs() {
		// Maps the stored background name to its index, e.g. "bg3" gives 2; a name not in bgList
		// leaves bgCurrent at 0.
		String bgStarting = prefs.getString("pref_background", "bg1");
		for (int i = 0; i < bgList.length; i++) {
			if (bgList[i].contentEquals(bgStarting)) {
				bgCurrent = i;
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent ev) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.v(VersionDefinition.TAG, "Aquarium Settings exiting!");
				
			finish();
			break;
		default:
			// The superclass result is ignored; true is returned for every key, so each key event
			// is reported as consumed.
			super.onKeyDown(keyCode, ev);
			break;
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		try {
			if (event == null) {
				return true;
			}
			else {
				// pass along the touch event to the renderer
				renderSurfaceView.gameRenderer.renderer.setTouchPos(event.getX(), event.getY());
				
				// Sleeps the calling thread for 33 ms (integer 1000/30) per touch event, which
				// limits how often positions reach the renderer.
				Thread.sleep(1000/30);
				return true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	private class ButtonHomeSimListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			// The five offsets step evenly by 0.225 from 0.05 to 0.95.
			case R.id.button_1:
				renderSurfaceView.gameRenderer.renderer.updateOffset(0.05f);
				break;
			case R.id.button_2:
				renderSurfaceView.gameRenderer.renderer.updateOffset(0.275f);
				break;
			case R.id.button_3:
				renderSurfaceView.gameRenderer.renderer.updateOffset(0.5f);
				break;
			case R.id.button_4:
				renderSurfaceView.gameRenderer.renderer.updateOffset(0.725f);
				break;
			case R.id.button_5:
				renderSurfaceView.gameRenderer.renderer.updateOffset(0.95f);
				break;
			default:
				break;
			}
		}
	}
	
	private class ButtonSettingsListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(TestActivity.this, WallpaperSettings.class);
			startActivity(intent);
		}
	}
}
