/*
 * ButterKnife binding for AddPhoneDialogFragment: the constructor finds the required R.id.etData1
 * view in the source view and assigns it to etData, and unbind clears that field. A second unbind
 * throws IllegalStateException, since the first call nulls target.
 */
package com.lanronia.kvorumcrm.flat.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class AddPhoneDialogFragment_ViewBinding implements Unbinder {
  private AddPhoneDialogFragment target;

  @UiThread
  public AddPhoneDialogFragment_ViewBinding(AddPhoneDialogFragment target, View source) {
    this.target = target;

    target.etData = Utils.findRequiredViewAsType(source, R.id.etData1, "field 'etData'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhoneDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etData = null;
  }
}
