/*
 * Stand-in for the SimpleDialogFragments library (see SimpleDialog): a dialog with a message and
 * text fields. Its positive button hands each field's text, under the field's name, to the host
 * activity's onResult with the dialog's tag; an empty required field is refused and the dialog
 * stays open.
 */
package eltos.simpledialogfragment.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import eltos.simpledialogfragment.SimpleDialog;

public class SimpleFormDialog extends SimpleDialog {
    private String title;
    private String msg;
    private Input[] fields = {};

    public static SimpleFormDialog build() {
        return new SimpleFormDialog();
    }

    public SimpleFormDialog title(String title) {
        this.title = title;
        return this;
    }

    public SimpleFormDialog msg(String msg) {
        this.msg = msg;
        return this;
    }

    public SimpleFormDialog fields(Input... fields) {
        this.fields = fields;
        return this;
    }

    /**
     * This shows a plain AlertDialog at once, whereas the library's SimpleDialog is a
     * DialogFragment shown through the activity's fragment manager.
     */
    public void show(final Activity activity, final String tag) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText[] edits = new EditText[fields.length];
        for (int i = 0; i < fields.length; i++) {
            edits[i] = new EditText(activity);
            edits[i].setHint(fields[i].hint);
            layout.addView(edits[i]);
        }
        // Cancel here only closes the dialog; the library also reports negative and cancelled
        // results to onResult.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                for (int i = 0; i < fields.length; i++) {
                    String text = edits[i].getText().toString();
                    if (fields[i].required && text.isEmpty()) {
                        edits[i].setError("Required");
                        return;
                    }
                    extras.putString(fields[i].name, text);
                }
                if (activity instanceof OnDialogResultListener) {
                    ((OnDialogResultListener) activity).onResult(tag, OnDialogResultListener.BUTTON_POSITIVE, extras);
                }
                dialog.dismiss();
            }
        });
    }
}
