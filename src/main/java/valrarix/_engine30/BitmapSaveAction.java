/*
 * Defers saving a bitmap: execute hands the stored activity, bitmap and key suffix to
 * ImageLoader.saveBitmapImage, so nothing is saved until a caller runs it.
 */
package valrarix._engine30;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapSaveAction implements PendingAction {

	private final Activity activity;
	
	private final Bitmap bitmap;
	
	private final String keySuffix;

    final EditorDismissListener listener;
	
	BitmapSaveAction(EditorDismissListener listener, Activity activity, Bitmap bitmap, String keySuffix) {

        this.listener = listener;
		this.activity = activity;
		this.bitmap = bitmap;
		this.keySuffix = keySuffix;
	}
	
	@Override
	public void execute() {
		
		ImageLoader.saveBitmapImage(this.activity, this.bitmap, this.keySuffix);
	}
}
