/*
 * Defers saving an image given by a Uri: execute passes the stored context, Uri and key suffix to
 * ImageLoader.saveImageFromUri.
 */
package valrarix._engine30;

import android.content.Context;
import android.net.Uri;

class UriSaveAction implements PendingAction {

    private final Context context;

    private final Uri data;

    private final String keySuffix;

    final ImageLoadTask loadTask;

    UriSaveAction(ImageLoadTask loadTask, Context context, Uri data, String keySuffix) {

        this.loadTask = loadTask;
        this.context = context;
        this.data = data;
        this.keySuffix = keySuffix;
    }

    @Override
    public void execute() {

        ImageLoader.saveImageFromUri(this.context, this.data, this.keySuffix);
    }
}
