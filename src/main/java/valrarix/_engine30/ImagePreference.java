package valrarix._engine30;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * A Preference that lets the user pick an image and persists, as its string value, the key under
 * which the saved copy is stored. onClick asks the host to start an ACTION_GET_CONTENT chooser.
 * onActivityResult passes a matching result to handleResult, which classifies the URI. URIs that
 * need provider or network access are loaded on an ImageLoadTask thread behind a ProgressDialog,
 * and plain file paths are handled on the calling thread. A load ends either in persistImage,
 * which deletes old copies, saves and persists the key, or in deliverBitmap, which posts an
 * EditorDialogRunnable to the UI thread; a positive minScale chooses the second.
 */
public class ImagePreference extends Preference implements DialogInterface.OnDismissListener, PreferenceManager.OnActivityResultListener {
	/**
	 * Must be set through setHost before onClick does anything.
	 */
	protected ActivityResultStarter host;

	/**
	 * onActivityResult ignores any result whose request code differs from this one.
	 */
	protected int requestCode;

	/**
	 * Holds the storage key, either getKey() or getKey()+"_cstalt", not a filesystem path.
	 */
	protected String imagePath;
	protected Drawable placeholder;

	protected String toastMessage, chooserTitle, summary;
	/**
	 * A minScale above zero selects decode-and-deliver. Zero or less saves the image immediately.
	 */
	protected float sampleSize, minScale;

	protected int mode, editorLayoutId;

	/**
	 * Set while a background load runs. onDismiss clears it.
	 */
	protected ProgressDialog loadingDialog;

	protected boolean autoDismiss;

	/**
	 * onClick opens no chooser while this is non-null.
	 */
	protected ImageSource editor;
	protected View anchorView;

	/**
	 * May be called from the loader thread, so the dialog is built through runOnUiThread. The
	 * preference's context must be an Activity, or the cast throws.
	 */
	void deliverBitmap(String imagePath, Bitmap bitmap) {
		if (bitmap == null) return;

		Activity activity = (Activity)getContext();
		activity.runOnUiThread(new EditorDialogRunnable(this, activity, bitmap, imagePath));
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setRequestCode(int code) {
		requestCode = code;
	}

	protected void handleResult(Intent data) {
		Context context = getContext();
		final Resources resources = context.getResources();
		final String packageName = context.getPackageName();
		Bitmap bitmap;
		try {
			Uri image = data.getData();
			String imagePath = "";
			Log2.log("Trying to open URI [" + image.toString() + "]");
			boolean picasa = false;
			boolean found = false;
			String scheme = image.getScheme();
			// A content URI whose host contains "android", "apps" and "docs" is treated as remote
			// and skips the cursor query.
			if (TextUtils.equals(scheme, "content")) {
				String host = image.getHost();
				if (host != null && host.contains("android") && host.contains("apps") && host.contains("docs")) picasa = true;
			}
			if (!picasa) {
				String[] projection = new String[]{MediaStore.Images.Media.DATA, OpenableColumns.DISPLAY_NAME};
				ContentResolver resolver = context.getContentResolver();
				Cursor cursor = resolver.query(image, projection, null, null, null);
				if (cursor != null) {
					try {
						// A provider without the file-path column is still loaded by URI below.
						int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						// Only the first row of the result is read.
						cursor.moveToFirst();
						String host = image.getHost();

						// On API 18 and later, content URIs are marked found for loading by URI,
						// and imagePath stays empty. Other schemes read the DATA column as a file
						// path.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
							if (TextUtils.equals(image.getScheme(), ContentResolver.SCHEME_CONTENT)) {
								// getColumnIndexOrThrow throws when DISPLAY_NAME is absent, and
								// the outer catch logs that. When it returns, found becomes true.
								found = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME) != -1;
								imagePath = "";
							} else {
								imagePath = cursor.getString(column);
							}
						}
						else if (TextUtils.equals(image.getScheme(), ContentResolver.SCHEME_CONTENT) && host.contains("gallery3d") && host.contains("android")) {
							if (cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME) != -1) found = true;
							imagePath = "";
						} else {
							imagePath = cursor.getString(column);
						}
					} finally {
						cursor.close();
					}
				} else {
					if (image != null && image.toString().length() > 0) {
						// No cursor: the URI itself is loaded on a background thread
						found = true;
					} else {
						return;
					}
				}
			}

			// Continues only with a file path, a URI marked found, or a remote URI. Otherwise the
			// result is ignored.
			if (!TextUtils.isEmpty(imagePath) || found || picasa) {
				// Alternates the storage key between picks. With key "avatar", a current path of
				// "avatar" yields "avatar_cstalt", and the next pick yields "avatar" again.
				final String key = getImagePath().contains("_cstalt")?getKey():getKey()+"_cstalt";
				if (found || picasa) {
					// Closes any earlier load dialog before replacing the reference.
					if (loadingDialog != null) loadingDialog.dismiss();

					loadingDialog = new ProgressDialog(context);
					loadingDialog.setOnDismissListener(this);
					// Not cancelable, so only ImageLoadTask's finally block closes it.
					loadingDialog.setCancelable(false);
					// The message is resolved by resource name at runtime. If
					// "loading_dialog_message" is missing, getIdentifier returns 0 and getString
					// throws into the outer catch.
					loadingDialog.setMessage(resources.getString(resources.getIdentifier("loading_dialog_message", "string", packageName)));
					loadingDialog.setProgress(0);

					loadingDialog.show();

					// The task reads minScale and loadingDialog from this preference on its own
					// thread.
					new Thread(new ImageLoadTask(this, picasa, context, image, key)).start();
				} else {
					bitmap = null;
					final String imagePath2 = imagePath;
					// A local file path is decoded here on the calling thread, not on a worker
					// thread.
					if (minScale > 0.0f) {
						try {
							bitmap = ImageLoader.loadBitmap(imagePath2);
						} catch (Exception e1) {
							Log2.log("ERROR: Problem loading image [" + imagePath2 + "]!");
							e1.printStackTrace();
						}
						deliverBitmap(key, bitmap);
						return;
					} else {
						persistImage(key, new PendingAction() {
							@Override
							public void execute() {
								ImageLoader.saveFileImage(context, imagePath2, key);
							}
						});
					}
				}
			}
		} catch (Exception e) {
			Log2.log("ERROR: Problem getting image result!");
			e.printStackTrace();
		}
	}
	
	public void setHost(ActivityResultStarter host) {
		this.host = host;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * The imagePath argument is the new key, while deletion uses getKey(). Both stored variants
	 * are removed before the action saves the new copy. The key is stored only if the change
	 * listener accepts it. A null action just clears both images.
	 */
	protected void persistImage(String imagePath, PendingAction action) {
		Context context = getContext();
		ImageLoader.deleteImage(context, getKey());
		ImageLoader.deleteImage(context, getKey() + "_cstalt");
		if (action != null) action.execute();
		if (callChangeListener(imagePath)) {
			setImagePath(imagePath);
			if (shouldPersist()) persistString(imagePath);
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning true marks the result as consumed by this preference.
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
			handleResult(data);
			return true;
		}
		return false;
	}

	@Override
	protected void onClick() {
		// Ignored while an editor is open or before a host is set.
		if (editor == null && host != null) {
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_GET_CONTENT);
			host.startActivityForResult(Intent.createChooser(i, chooserTitle), requestCode);

			if (!TextUtils.isEmpty(toastMessage)) {
				Context context = getContext();
				Toast t = Toast.makeText(context, toastMessage, Toast.LENGTH_LONG);
				// Centered, with half the default x offset and pushed 200 pixels down.
				t.setGravity(Gravity.CENTER, t.getXOffset()/2, 200);
				t.show();
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Only the current dialog clears the field. A replaced dialog finishing its dismissal
		// therefore leaves the newer reference in place.
		if (dialogInterface == loadingDialog) loadingDialog = null;
	}


	@Override
	protected Object onGetDefaultValue(TypedArray typedarray, int index) {
		String s = typedarray.getString(index);
		// Without an XML default, the preference key itself becomes the default path.
		return s == null ? getKey() : s;
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {		
		String value = getImagePath();
		// Restoring falls back to the current imagePath when nothing is persisted. Otherwise the
		// default is persisted and must be a String.
		if (restoreValue) value = getPersistedString(value); else persistString(value = (String)defaultValue);
		setImagePath(value);
	}

	public ImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
