package com.welveza.galotteryresults.Utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The dialogs the screens show: one loading dialog at a time, and error dialogs.
 */
public class Message {
    private static ProgressDialog loadingDialog;

    /** Shows a loading dialog with the given text; it stays until closeDialog(). */
    public static void showLoadingDialog(String text, Context context) {
        closeDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** Closes the loading dialog, if one is open. */
    public static void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** Shows the text in a dialog that its OK button dismisses. */
    public static void showErrorDialog(String text, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
