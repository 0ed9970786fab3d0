/*
 * Opens a fresh image editor for an ImagePreference. Any editor the preference already holds is
 * dismissed first. A new ImageSource is then built either against the preference's anchor view or
 * from a layout id, configured from the preference's fields, given the bitmap and shown. The
 * editor lives in preference.editor, which EditorDismissListener reads and then clears when the
 * dialog closes.
 */
package valrarix._engine30;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;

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

        // Closes the previous editor before preference.editor is overwritten below.
        if (this.preference.editor != null) {

            this.preference.editor.dismiss();
        }

        // An anchor view takes precedence; the layout id is used only when anchorView is null.
        if (this.preference.anchorView != null) {

            this.preference.editor = new ImageSource(
                this.activity,
                this.preference.anchorView,
                this.preference.placeholder,
                this.preference.autoDismiss,
                this.preference.mode
            );
        }
        else {

            int layoutId = this.preference.editorLayoutId;

            // Fall back to the default editor layout when no layout id is set
            if (layoutId <= 0) {

                Resources resources = this.preference.getContext().getResources();

                // If the package has no layout named dialog_image_editor, getIdentifier returns 0,
                // and that 0 is passed on as the layout id.
                layoutId = resources.getIdentifier(
                    "dialog_image_editor",
                    "layout",
                    this.preference.getContext().getPackageName()
                );
            }

            this.preference.editor = new ImageSource(
                this.activity,
                layoutId,
                this.preference.placeholder,
                this.preference.autoDismiss,
                this.preference.mode
            );
        }

        this.preference.editor.setMinScale(this.preference.minScale);
        this.preference.editor.setTitle(this.preference.summary);
        this.preference.editor.setSampleSize(this.preference.sampleSize);
        this.preference.editor.setBitmap(this.bitmap);
        // The dismiss listener later reads the editor, so it must still be set when the dialog
        // closes.
        this.preference.editor.setOnDismissListener(new EditorDismissListener(this, this.keySuffix, this.activity));
        this.preference.editor.show();
    }
}
