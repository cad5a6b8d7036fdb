/*
 * Butter Knife view binding for DuoSlidingMenu. The constructors look up the drawer layout and the
 * toolbar in the given view, which by default is the window's decor view, and assign them to the
 * menu's fields; a missing or wrongly typed view throws. unbind nulls both fields, and a second
 * call throws IllegalStateException.
 */
package com.miralio.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.betting.tips20.R;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

public class DuoSlidingMenu_ViewBinding implements Unbinder {
  private DuoSlidingMenu target;

  @UiThread
  public DuoSlidingMenu_ViewBinding(DuoSlidingMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuoSlidingMenu_ViewBinding(DuoSlidingMenu target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DuoDrawerLayout.class);
    // The toolbar id comes from a different R class than the drawer's id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.applyze.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuoSlidingMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.toolbar = null;
  }
}
