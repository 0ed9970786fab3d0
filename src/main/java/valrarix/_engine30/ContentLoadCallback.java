/*
 * Deferred save step that, when executed, stores the image behind a content URI under the given
 * key through ImageLoader.saveContentImage.
 */
package valrarix._engine30;

import android.content.Context;
import android.net.Uri;

class ContentLoadCallback implements PendingAction {
	final ImageLoadTask task;
	private final Context context;
	private final Uri uri;
	private final String key;

	ContentLoadCallback(ImageLoadTask task, Context context, Uri uri, String key) {
		this.task = task;
		this.context = context;
		this.uri = uri;
		this.key = key;
	}

	@Override
	public void execute() {
		ImageLoader.saveContentImage(context, uri, key);
	}
}
