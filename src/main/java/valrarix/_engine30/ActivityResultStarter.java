/*
 * Lets callers launch an Intent whose result comes back tagged with requestCode.
 */
package valrarix._engine30;

import android.content.Intent;

public interface ActivityResultStarter {

    void startActivityForResult(Intent intent, int requestCode);
}
