/*
 * Runs on the worker thread that ImagePreference.handleResult starts, and picks one of three
 * loaders for the chosen URI: remote when the picasa flag is set, content-provider for qualifying
 * content URIs, and plain URI otherwise. On each branch, a minScale that is not positive saves the
 * image and persists the key through preference.persistImage with a matching PendingAction. A
 * positive minScale decodes a bitmap and hands it to preference.deliverBitmap. The finally block
 * dismisses the preference's loading dialog.
 */
package valrarix._engine30;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

class ImageLoadTask implements Runnable {
	final ImagePreference preference;
	private final boolean picasa;
	private final Context context;
	private final Uri uri;
	private final String key;

	ImageLoadTask(ImagePreference preference, boolean picasa, Context context, Uri uri, String key) {
		this.preference = preference;
		this.picasa = picasa;
		this.context = context;
		this.uri = uri;
		this.key = key;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap = null;
			if (picasa) {
				// The negated comparison sends zero, negative and NaN minScale values to the
				// save-and-persist path.
				if (!(preference.minScale > 0.0f)) {
					preference.persistImage(key, new PicasaLoadCallback(this, context, uri, key));
				} else {
					try {
						bitmap = ImageLoader.loadRemoteBitmap(context, uri);
					} catch (Exception e1) {
						Log2.log("ERROR: Problem loading image [" + uri + "]!");
						e1.printStackTrace();
					}
					// deliverBitmap drops a null bitmap, so a failed decode delivers nothing.
					preference.deliverBitmap(key, bitmap);
				}
			} else {
				String host = uri.getHost();
				// On API 17 and below, only content URIs whose host contains both "gallery3d" and
				// "android" use the content loader. Later releases send every content-scheme URI
				// there.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1
						? TextUtils.equals(ContentResolver.SCHEME_CONTENT, uri.getScheme()) && host.contains("gallery3d") && host.contains("android")
						: TextUtils.equals(ContentResolver.SCHEME_CONTENT, uri.getScheme())) {
					if (!(preference.minScale > 0.0f)) {
						preference.persistImage(key, new ContentLoadCallback(this, context, uri, key));
					} else {
						try {
							bitmap = ImageLoader.loadContentBitmap(context, uri);
						} catch (Exception e1) {
							Log2.log("ERROR: Problem loading image [" + uri + "]!");
							e1.printStackTrace();
						}
						preference.deliverBitmap(key, bitmap);
					}
				} else {
					if (!(preference.minScale > 0.0f)) {
						preference.persistImage(key, new UriSaveAction(this, context, uri, key));
					} else {
						try {
							bitmap = ImageLoader.loadUriBitmap(uri);
						} catch (Exception e1) {
							Log2.log("ERROR: Problem loading image [" + uri + "]!");
							e1.printStackTrace();
						}
						preference.deliverBitmap(key, bitmap);
					}
				}
			}
		} catch (Exception e) {
			Log2.log("ERROR: Problem getting Picasa image result!");
			e.printStackTrace();
		} finally {
			// handleResult showed this dialog before starting the thread. Dismissing it fires
			// ImagePreference.onDismiss, which clears the field.
			if (preference.loadingDialog != null) preference.loadingDialog.dismiss();
		}
	}
}
