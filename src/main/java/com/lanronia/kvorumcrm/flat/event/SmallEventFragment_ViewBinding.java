/*
 * ButterKnife binding for SmallEventFragment: the constructor finds each required view in the
 * inflated source and assigns it to the fragment's matching field, casting the four TextViews and
 * the LinearLayout to their types while vTypeEvent stays a plain View. unbind nulls every bound
 * field so the fragment no longer holds its views, and a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.lanronia.kvorumcrm.flat.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class SmallEventFragment_ViewBinding implements Unbinder {
  private SmallEventFragment target;

  @UiThread
  public SmallEventFragment_ViewBinding(SmallEventFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNameInterviewee = Utils.findRequiredViewAsType(source, R.id.tvNameInterviewee, "field 'tvNameInterviewee'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.llSmallEvent = Utils.findRequiredViewAsType(source, R.id.llSmallEvent, "field 'llSmallEvent'", LinearLayout.class);
    // No cast is needed here, as the fragment only sets a background on this view.
    target.vTypeEvent = Utils.findRequiredView(source, R.id.vTypeEvent, "field 'vTypeEvent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNameInterviewee = null;
    target.tvStatus = null;
    target.tvComment = null;
    target.llSmallEvent = null;
    target.vTypeEvent = null;
  }
}
