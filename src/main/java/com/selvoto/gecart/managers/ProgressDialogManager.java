/*
 * Holds one progress dialog for the app that the user cannot cancel.
 */
package com.selvoto.gecart.managers;

import android.app.ProgressDialog;
import android.content.Context;

/** getInstance(context) makes the dialog, getInstance(null) returns it. */
public class ProgressDialogManager {
    private static ProgressDialogManager instance;
    private final ProgressDialog progressDialog;

    private ProgressDialogManager(Context context) {
        progressDialog = new ProgressDialog(context);
        // The back key cannot close it, so dismiss() has to be called on every reply path.
        progressDialog.setCancelable(false);
    }

    public static ProgressDialogManager getInstance(Context context) {
        // A non-null context always builds a new dialog and replaces the one held; called with
        // null before any such call, this returns null.
        if (context != null) {
            instance = new ProgressDialogManager(context);
        }
        return instance;
    }

    public ProgressDialogManager setProgressMessage(String message) {
        progressDialog.setMessage(message);
        return this;
    }

    public void show() {
        progressDialog.show();
    }

    public void dismiss() {
        progressDialog.dismiss();
    }
}
