/*
 * Defers saving an image read from a file path: execute passes the stored context, path and key
 * suffix to ImageLoader.saveImageFromPath.
 */
package valrarix._engine30;

import android.content.Context;

class PathSaveAction implements PendingAction {

	private final Context context;
	
	private final String path;
	
	private final String keySuffix;

    final ImagePreference preference;

	PathSaveAction(ImagePreference preference, Context context, String path, String keySuffix) {

        this.preference = preference;
		this.context = context;
		this.path = path;
		this.keySuffix = keySuffix;
	}
	
	@Override
	public void execute() {
		
		ImageLoader.saveImageFromPath(this.context, this.path, this.keySuffix);
	}
}
