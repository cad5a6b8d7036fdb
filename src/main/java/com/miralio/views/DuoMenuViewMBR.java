/*
 * Menu view with a setBackground(int) overload that applies a colour int as a solid background.
 * The Drawable version stays as inherited.
 */
package com.miralio.views;

import android.content.Context;
import android.util.AttributeSet;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

public class DuoMenuViewMBR extends DuoMenuView {
    public DuoMenuViewMBR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackground(int color) {
        setBackgroundColor(color);
    }
}
