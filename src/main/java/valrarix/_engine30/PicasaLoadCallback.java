/*
 * Deferred save step that, when executed, stores the image behind a remote URI under the given key
 * through ImageLoader.saveRemoteImage.
 */
package valrarix._engine30;

import android.content.Context;
import android.net.Uri;

class PicasaLoadCallback implements PendingAction {
	final ImageLoadTask task;
	private final Context context;
	private final Uri uri;
	private final String key;

	PicasaLoadCallback(ImageLoadTask task, Context context, Uri uri, String key) {
		this.task = task;
		this.context = context;
		this.uri = uri;
		this.key = key;
	}

	@Override
	public void execute() {
		ImageLoader.saveRemoteImage(context, uri, key);
	}
}
