package ro.calmero.android.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import ro.calmero.android.R;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.Utils;

/**
 * Utility class to help with showing errors popups
 */
public class ErrorDialog {

    private static final String TAG = "ErrorDialog";

    /**
     * Method to show an error dialog on activity with a generic error message
     * @param context need activity instance in order to properly inflate the dialog layout
     * @param message The message to be shown on the popup dialog
     */
    public static void showErrorDialog(Context context, String message){
        showErrorDialog(context, message, null);
    }  // end of showErrorDialog

    public static void showErrorDialog(Context context, String message, DialogInterface.OnClickListener onPositiveButtonListener){
        // Shows only on a live Activity; any other context just logs. The message is parsed as
        // HTML.
        if(context instanceof Activity && Utils.isActivityAlive((Activity) context)){
            // Not cancelable, so it closes only through OK. Without a listener, OK simply
            // dismisses it.
            new AlertDialog.Builder(context, R.style.Theme_eMAG_AlertDialog)
                    .setMessage(Html.fromHtml(message))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, onPositiveButtonListener == null ? new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            } : onPositiveButtonListener)
                    .create()
                    .show();
        }
        else{
            LogUtils.LOGD(TAG, "showErrorDialog called with context param NOT instance of Activity!");
        }
    }  //  end of showErrorDialog

}  //  end of ErrorDialog class
