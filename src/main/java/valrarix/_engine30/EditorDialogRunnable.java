package valrarix._engine30;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Opens the image editor dialog for a bitmap, replacing any editor that the preference already
 * holds.
 */
class EditorDialogRunnable implements Runnable {

    private final Activity activity;

    private final Bitmap bitmap;

    private final String keySuffix;

    final ImagePreference preference;

    EditorDialogRunnable(ImagePreference preference, Activity activity, Bitmap bitmap, String keySuffix) {

        this.preference = preference;
        this.activity = activity;
        this.bitmap = bitmap;
        this.keySuffix = keySuffix;
    }

    @Override
    public void run() {

        // Only one editor is kept per preference, so an earlier one is dismissed before a new one
        // is assigned.
        if (this.preference.pendingSource != null) {

            this.preference.pendingSource.dismiss();
        }

        // With an anchor view the editor is built around that view; otherwise it is built from a
        // layout id.
        if (this.preference.anchorView != null) {

            this.preference.pendingSource = new ImageSource(
                this.activity,
                this.preference.anchorView,
                this.preference.placeholder,
                this.preference.autoDismiss,
                this.preference.mode
            );
        }
        else {

            // The displayWidth field is used here as the layout id.
            int layoutId = this.preference.displayWidth;

            // Fall back to the default editor layout when no layout id is set
            if (layoutId <= 0) {

                Resources resources = this.preference.getContext().getResources();

                layoutId = resources.getIdentifier(
                    "dialog_image_editor",
                    "layout",
                    this.preference.getContext().getPackageName()
                );
            }

            this.preference.pendingSource = new ImageSource(
                this.activity,
                layoutId,
                this.preference.placeholder,
                this.preference.autoDismiss,
                this.preference.mode
            );
        }

        // All settings are applied before show so the dialog opens fully configured.
        this.preference.pendingSource.setMinScale(this.preference.minScale);
        this.preference.pendingSource.setTitle(this.preference.summary);
        this.preference.pendingSource.setSampleSize(this.preference.sampleSize);
        this.preference.pendingSource.setBitmap(this.bitmap);
        // The dismiss listener later reads pendingSource, so it must still be set when the dialog
        // closes.
        this.preference.pendingSource.setOnDismissListener(new EditorDismissListener(this, this.keySuffix, this.activity));
        this.preference.pendingSource.show();
    }
}
