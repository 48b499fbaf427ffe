/*
 * Stand-in for the SimpleDialogFragments library, whose served AndroidX line can't be shown from
 * this app's support-library activity: the result listener that a host activity implements.
 */
package eltos.simpledialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;

public class SimpleDialog {

    public interface OnDialogResultListener {
        int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;

        /** Called with the dialog's tag, the button pressed and the entered values. */
        boolean onResult(String dialogTag, int which, Bundle extras);
    }
}
