/*
 * When the editor closes, takes its edited bitmap and recycles and clears the source bitmap. If
 * there is an edited result, it queues a BitmapSaveAction through persistImage. Finally it clears
 * preference.editor.
 */
package valrarix._engine30;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;

class EditorDismissListener implements DialogInterface.OnDismissListener {

    private final Activity activity;

    final EditorDialogRunnable runnable;

    private final String keySuffix;

    EditorDismissListener(EditorDialogRunnable runnable, String keySuffix, Activity activity) {

        this.runnable = runnable;
        this.keySuffix = keySuffix;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Read before the recycle below; a null result means nothing is saved.
        Bitmap updated = this.runnable.preference.editor.getEditedBitmap();

        this.runnable.preference.editor.getBitmap().recycle();

        this.runnable.preference.editor.setBitmap(null);

        if (updated != null) {

            this.runnable.preference.persistImage(
                this.keySuffix,
                new BitmapSaveAction(this, this.activity, updated, this.keySuffix)
            );
        }

        // Cleared so that the next EditorDialogRunnable finds no editor to dismiss.
        this.runnable.preference.editor = null;
    }
}
