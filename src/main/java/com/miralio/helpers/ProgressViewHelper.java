/*
 * Wraps one indeterminate loading dialog, built once per activity and reused by show and dismiss.
 * It also supplies a plain grey circle drawable for progress views.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.afollestad.materialdialogs.MaterialDialog;
import com.betting.tips20.R;

public class ProgressViewHelper {
    private final MaterialDialog dialog;

    public ProgressViewHelper(Activity activity) {
        // progress(true, 0) makes the bar indeterminate. build() without show() leaves the dialog
        // hidden until show is called.
        dialog = new MaterialDialog.Builder(activity).content(R.string.loading).progress(true, 0).build();
    }

    public static Drawable getProgressDrawable() {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(Color.GRAY);
        return drawable;
    }

    public void setCancelableOnCancel() {
        // Lets the back key close the dialog.
        dialog.setCancelable(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
