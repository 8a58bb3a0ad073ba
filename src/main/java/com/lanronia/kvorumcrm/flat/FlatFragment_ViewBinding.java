/*
 * Binds FlatFragment's annotated fields to views and releases them again. The constructor looks up
 * every id in the given root view and assigns the matching field on the fragment. unbind nulls
 * those fields so the fragment stops referencing the views. It can run only once per binding.
 */
package com.lanronia.kvorumcrm.flat;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that was
 * already released.
 */
public class FlatFragment_ViewBinding implements Unbinder {
  private FlatFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail with a
   * message naming the field. The AsType lookups also check the view's class.
   */
  @UiThread
  public FlatFragment_ViewBinding(FlatFragment target, View source) {
    this.target = target;

    // Views declared as plain View fields (pbView and the three buttons) use the untyped lookup;
    // the rest are cast to their declared class.
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'llProgress'", LinearLayout.class);
    target.pbView = Utils.findRequiredView(source, R.id.pbView, "field 'pbView'");
    target.tvProgressInfo = Utils.findRequiredViewAsType(source, R.id.tvProgressInfo, "field 'tvProgressInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.btnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnAdd = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAlarm = Utils.findRequiredView(source, R.id.btnAlarm, "field 'btnAlarm'");
    target.spinnerName = Utils.findRequiredViewAsType(source, R.id.spinnerName, "field 'spinnerName'", Spinner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvKadasterNumber = Utils.findRequiredViewAsType(source, R.id.tvKadasterNumber, "field 'tvKadasterNumber'", TextView.class);
    target.tvTypeFlat = Utils.findRequiredViewAsType(source, R.id.tvTypeFlat, "field 'tvTypeFlat'", TextView.class);
    target.tvDocument = Utils.findRequiredViewAsType(source, R.id.tvDocument, "field 'tvDocument'", TextView.class);
    target.tvTypeOwnership = Utils.findRequiredViewAsType(source, R.id.tvTypeOwnership, "field 'tvTypeOwnership'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAdditionalPhones = Utils.findRequiredViewAsType(source, R.id.tvAdditionalPhones, "field 'tvAdditionalPhones'", TextView.class);
    target.btnEditPhones = Utils.findRequiredViewAsType(source, R.id.btnEditPhones, "field 'btnEditPhones'", Button.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
    target.btnEditMail = Utils.findRequiredViewAsType(source, R.id.btnEditMail, "field 'btnEditMail'", Button.class);
    target.tvOtherFlat = Utils.findRequiredViewAsType(source, R.id.tvOtherFlat, "field 'tvOtherFlat'", TextView.class);
    target.rvAdditionalFlat = Utils.findRequiredViewAsType(source, R.id.rvAdditionalFlat, "field 'rvAdditionalFlat'", RecyclerView.class);
    target.llEvent = Utils.findRequiredViewAsType(source, R.id.llEvent, "field 'llEvent'", LinearLayout.class);
    target.vpEvent = Utils.findRequiredViewAsType(source, R.id.vpEvent, "field 'vpEvent'", ViewPager.class);
  }

  /**
   * Clears the target before the fields, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.llProgress = null;
    target.pbView = null;
    target.tvProgressInfo = null;
    target.tvAddress = null;
    target.btnBack = null;
    target.btnAdd = null;
    target.btnAlarm = null;
    target.spinnerName = null;
    target.tvName = null;
    target.tvKadasterNumber = null;
    target.tvTypeFlat = null;
    target.tvDocument = null;
    target.tvTypeOwnership = null;
    target.tvPhone = null;
    target.tvAdditionalPhones = null;
    target.btnEditPhones = null;
    target.tvMail = null;
    target.btnEditMail = null;
    target.tvOtherFlat = null;
    target.rvAdditionalFlat = null;
    target.llEvent = null;
    target.vpEvent = null;
  }
}
