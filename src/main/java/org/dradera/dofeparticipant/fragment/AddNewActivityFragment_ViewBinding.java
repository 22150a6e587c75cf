/*
 * Assigns the fields of an AddNewActivityFragment to views found under a given root, and clears
 * them again on unbind. Each required lookup throws, naming the field, when the view is missing or
 * has another type. The category view gets a debounced listener that calls the fragment's
 * onCategoryClick. categoryView is kept only so that unbind can detach that listener.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;

/**
 * Binds the activity form's views; a click on the category opens the category picker.
 */
public class AddNewActivityFragment_ViewBinding implements Unbinder {
    private AddNewActivityFragment target;
    private View categoryView;

    /**
     * The fields are assigned directly, so in the fragment they must not be private and their
     * declared types must match these classes.
     */
    public AddNewActivityFragment_ViewBinding(final AddNewActivityFragment target, View source) {
        this.target = target;
        target.mLayoutActivityName = Utils.findRequiredViewAsType(source, R.id.activity_layout_name, "field 'mLayoutActivityName'", TextInputLayout.class);
        target.mEditActivityName = Utils.findRequiredViewAsType(source, R.id.activity_edit_name, "field 'mEditActivityName'", EditText.class);
        target.mLayoutActivityCategory = Utils.findRequiredViewAsType(source, R.id.activity_layout_category, "field 'mLayoutActivityCategory'", TextInputLayout.class);
        target.mTextActivityCategory = Utils.findRequiredViewAsType(source, R.id.activity_edit_category, "field 'mTextActivityCategory'", EditText.class);
        target.mLayoutTarget = Utils.findRequiredViewAsType(source, R.id.activity_layout_target, "field 'mLayoutTarget'", TextInputLayout.class);
        target.mEditTarget = Utils.findRequiredViewAsType(source, R.id.activity_edit_target, "field 'mEditTarget'", EditText.class);
        target.mAssessorDetailsContainer = Utils.findRequiredViewAsType(source, R.id.assessor_details_container, "field 'mAssessorDetailsContainer'", FrameLayout.class);
        target.mChbChooseAsMajor = Utils.findRequiredViewAsType(source, R.id.activity_chb_major, "field 'mChbChooseAsMajor'", SwitchCompat.class);
        target.mAssessorHint = Utils.findRequiredViewAsType(source, R.id.activity_assessor_select_hint, "field 'mAssessorHint'", TextView.class);
        target.mMajorHint = Utils.findRequiredViewAsType(source, R.id.activity_major_hint, "field 'mMajorHint'", TextView.class);
        // Only the view itself is needed here, not a cast type. The description string names the
        // method for the error message when the view is missing.
        categoryView = Utils.findRequiredView(source, R.id.activity_text_category, "method 'onCategoryClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the picker
        // only once.
        categoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCategoryClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddNewActivityFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding stops holding the fragment.
        this.target = null;
        target.mLayoutActivityName = null;
        target.mEditActivityName = null;
        target.mLayoutActivityCategory = null;
        target.mTextActivityCategory = null;
        target.mLayoutTarget = null;
        target.mEditTarget = null;
        target.mAssessorDetailsContainer = null;
        target.mChbChooseAsMajor = null;
        target.mAssessorHint = null;
        target.mMajorHint = null;
        // Detaching the listener keeps a late click from reaching a fragment whose fields are now
        // null.
        categoryView.setOnClickListener(null);
        categoryView = null;
    }
}
