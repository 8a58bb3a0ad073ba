/*
 * Wires EventFragment's eight TextView fields to views in a given layout and clears them again.
 * The constructor looks up each id in source, checks its type and assigns the field. unbind nulls
 * the same fields so the fragment no longer holds the views.
 */
package com.lanronia.kvorumcrm.flat.event.small_event;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, using
    // the quoted field name in its message, so a layout lacking any of these ids fails at bind
    // time.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNameInterviewee = Utils.findRequiredViewAsType(source, R.id.tvNameInterviewee, "field 'tvNameInterviewee'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvTypPoll = Utils.findRequiredViewAsType(source, R.id.tvTypPoll, "field 'tvTypPoll'", TextView.class);
    target.tvNameInterrogator = Utils.findRequiredViewAsType(source, R.id.tvNameInterrogator, "field 'tvNameInterrogator'", TextView.class);
    target.tvTenant = Utils.findRequiredViewAsType(source, R.id.tvTenant, "field 'tvTenant'", TextView.class);
    target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tvContactInfo, "field 'tvContactInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNameInterviewee = null;
    target.tvStatus = null;
    target.tvComment = null;
    target.tvTypPoll = null;
    target.tvNameInterrogator = null;
    target.tvTenant = null;
    target.tvContactInfo = null;
  }
}
