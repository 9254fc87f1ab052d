/*
 * Static helpers for a single shared progress dialog and string preferences. The dialog reference
 * is reused across calls. Preferences are read from and written to one private file named oakTree.
 */
package com.example.toyscollection.newtoyshotwheels;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class Helper {

    private static ProgressDialog pd;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;


    // Show Loading
    public static void showLoader(Context mContext, String loadingDialogText) {
        // The old dialog is dismissed first because pd is about to be overwritten, and a
        // still-showing dialog would otherwise be left with no reference.
        dismissLoader();
        pd = new ProgressDialog(mContext);
        if (!pd.isShowing()) {
            pd.setCancelable(false);
            pd.setMessage(loadingDialogText);
            pd.show();
        }
    }

    // Dismiss Loading
    public static void dismissLoader() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    // save preferences
    public static void savePreferences(Activity activity, String key, String value) {
        editor = activity.getSharedPreferences("oakTree", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so a getPreferences call right after this returns the new
        // value.
        editor.commit();
    }

    // get preferences
    public static String getPreferences(Activity activity, String key, String defValue) {
        prefs = activity.getSharedPreferences("oakTree", Context.MODE_PRIVATE);
        // Returns defValue when the key has never been saved.
        return prefs.getString(key, defValue);
    }

}
