/*
 * Links HomeFragment's three progress-view fields to the views with matching ids in a given root,
 * and clears those fields again on unbind.
 */
package com.lanronia.kvorumcrm.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so every one of the
    // three views must be present in source.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'llProgress'", LinearLayout.class);
    target.pbView = Utils.findRequiredView(source, R.id.pbView, "field 'pbView'");
    target.tvProgressInfo = Utils.findRequiredViewAsType(source, R.id.tvProgressInfo, "field 'tvProgressInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProgress = null;
    target.pbView = null;
    target.tvProgressInfo = null;
  }
}
