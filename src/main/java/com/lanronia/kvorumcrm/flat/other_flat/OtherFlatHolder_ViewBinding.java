/*
 * Assigns OtherFlatHolder's two TextView fields from a row view by id and type, and nulls them
 * again on unbind.
 */
package com.lanronia.kvorumcrm.flat.other_flat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class OtherFlatHolder_ViewBinding implements Unbinder {
  private OtherFlatHolder target;

  @UiThread
  public OtherFlatHolder_ViewBinding(OtherFlatHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row layout lacks either id or holds a different view type
    // there.
    target.tvNumberFlat = Utils.findRequiredViewAsType(source, R.id.tvNumberFlat, "field 'tvNumberFlat'", TextView.class);
    target.tvTypeFlat = Utils.findRequiredViewAsType(source, R.id.tvTypeFlat, "field 'tvTypeFlat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFlatHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberFlat = null;
    target.tvTypeFlat = null;
  }
}
