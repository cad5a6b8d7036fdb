/*
 * Fills the splash activity's three @BindView fields from a view tree, and unbind clears them
 * again so the activity no longer holds the views.
 */
package com.miralio.activities.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.betting.tips20.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class StageSplashActivity_ViewBinding implements Unbinder {
  private StageSplashActivity target;

  @UiThread
  public StageSplashActivity_ViewBinding(StageSplashActivity target) {
    // With no view given, the lookup runs in the window's decor view. That is why binding must
    // happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageSplashActivity_ViewBinding(StageSplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error.
    target.dynamicSplash = Utils.findRequiredViewAsType(source, R.id.dynamic_splash, "field 'dynamicSplash'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgress'", SpinKitView.class);
    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageSplashActivity target = this.target;
    // Can run only once. A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicSplash = null;
    target.mProgress = null;
    target.splash = null;
  }
}
