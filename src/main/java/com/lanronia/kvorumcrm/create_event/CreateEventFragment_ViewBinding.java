/*
 * Connects CreateEventFragment's @BindView fields to the views of an inflated layout and
 * disconnects them again. The constructor, reached through ButterKnife.bind in onCreateView, looks
 * up each id in the source view and assigns the result to the matching field; unbind clears the
 * same fields.
 */
package com.lanronia.kvorumcrm.create_event;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class CreateEventFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is also the guard against a second unbind.
     */
    private CreateEventFragment target;

    @UiThread
    public CreateEventFragment_ViewBinding(CreateEventFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout and names the field in
        // the message. btnBack and pbView stay plain View; the other fields go through
        // findRequiredViewAsType, which also checks the view against the declared class.
        target.btnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
        target.llSurveyee = Utils.findRequiredViewAsType(source, R.id.llSurveyee, "field 'llSurveyee'", LinearLayout.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
        target.llContact = Utils.findRequiredViewAsType(source, R.id.llContact, "field 'llContact'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
        target.etSurveyee = Utils.findRequiredViewAsType(source, R.id.etSurveyee, "field 'etSurveyee'", EditText.class);
        target.cbRented = Utils.findRequiredViewAsType(source, R.id.cbRented, "field 'cbRented'", CheckBox.class);
        target.spinnerStatus = Utils.findRequiredViewAsType(source, R.id.spinnerStatus, "field 'spinnerStatus'", AppCompatSpinner.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        target.btnSaveEvent = Utils.findRequiredViewAsType(source, R.id.btnSaveEvent, "field 'btnSaveEvent'", Button.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSurveyee = Utils.findRequiredViewAsType(source, R.id.tvSurveyee, "field 'tvSurveyee'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
        target.pbView = Utils.findRequiredView(source, R.id.pbView, "field 'pbView'");
        target.tvProgressInfo = Utils.findRequiredViewAsType(source, R.id.tvProgressInfo, "field 'tvProgressInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateEventFragment target = this.target;
        // A second call throws IllegalStateException because target was already cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding keeps no reference to the fragment afterwards.
        this.target = null;

        // Nulling every field drops the fragment's references into the view tree, so fragment code
        // that touches these fields after unbind sees null.
        target.btnBack = null;
        target.llSurveyee = null;
        target.llStatus = null;
        target.llContact = null;
        target.llComment = null;
        target.etSurveyee = null;
        target.cbRented = null;
        target.spinnerStatus = null;
        target.etContact = null;
        target.etComment = null;
        target.btnSaveEvent = null;
        target.tvName = null;
        target.tvSurveyee = null;
        target.tvStatus = null;
        target.tvContact = null;
        target.tvComment = null;
        target.progressLayout = null;
        target.pbView = null;
        target.tvProgressInfo = null;
    }
}
