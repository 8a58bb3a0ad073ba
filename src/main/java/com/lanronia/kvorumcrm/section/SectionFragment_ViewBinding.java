/*
 * Connects SectionFragment's annotated view fields to the views of its inflated layout and later
 * clears them. ButterKnife.bind in onCreateView reaches this constructor, which looks up each
 * field by id in source. unbind sets every field and the held target back to null.
 */
package com.lanronia.kvorumcrm.section;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanronia.kvorumcrm.R;

public class SectionFragment_ViewBinding implements Unbinder {
    private SectionFragment target;

    @UiThread
    public SectionFragment_ViewBinding(SectionFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another class, throws at bind time
        // with the field named in the message.
        target.tvSectionId = Utils.findRequiredViewAsType(source, R.id.tvSectionId, "field 'tvSectionId'", TextView.class);
        target.llSection = Utils.findRequiredViewAsType(source, R.id.llSection, "field 'llSection'", LinearLayout.class);
        target.tlSection = Utils.findRequiredViewAsType(source, R.id.tlSection, "field 'tlSection'", TableLayout.class);
        target.llNumberFlor = Utils.findRequiredViewAsType(source, R.id.llNumberFlor, "field 'llNumberFlor'", LinearLayout.class);
        target.llBlueFood = Utils.findRequiredViewAsType(source, R.id.llBlueFood, "field 'llBlueFood'", LinearLayout.class);
        target.llSectionId = Utils.findRequiredViewAsType(source, R.id.llSectionId, "field 'llSectionId'", LinearLayout.class);
        target.svSection = Utils.findRequiredViewAsType(source, R.id.svSection, "field 'svSection'", ScrollView.class);
        // viewSky is a plain View, so it is found without a class check.
        target.viewSky = Utils.findRequiredView(source, R.id.viewSky, "field 'viewSky'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSectionId = null;
        target.llSection = null;
        target.tlSection = null;
        target.llNumberFlor = null;
        target.llBlueFood = null;
        target.llSectionId = null;
        target.svSection = null;
        target.viewSky = null;
    }
}
