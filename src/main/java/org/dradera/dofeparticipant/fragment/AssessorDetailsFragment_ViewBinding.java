/*
 * Finds the assessor form's views in the source view and stores them in the fragment's fields. It
 * then forwards each change to the four text fields, and each selection on the option spinner, to
 * the fragment's handler methods. The constructor does all the binding and unbind reverses it: it
 * removes the very watcher objects that were added, detaches the spinner listener and nulls every
 * bound field. unbind may run only once, since a second call throws.
 */
package org.dradera.dofeparticipant.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.util.Consumer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.LabelledSpinner;

/**
 * Binds the assessor form's views, its four text watchers and the assessor option listener.
 */
public class AssessorDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already released.
     */
    private AssessorDetailsFragment target;
    /**
     * Runs parallel to watchers: index i here is the view that watchers[i] was added to, in the
     * order e-mail, name, phone, relevant experience.
     */
    private final TextView[] watched;
    /**
     * Keeps the exact listener instances, because removeTextChangedListener can only detach the
     * object that was added.
     */
    private final TextWatcher[] watchers;

    public AssessorDetailsFragment_ViewBinding(final AssessorDetailsFragment target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType fails with an exception if the id is missing or
        // the view has another type. The quoted field name is used only in that error message.
        target.mAssessorDetailsTitle = Utils.findRequiredViewAsType(source, R.id.assessor_details_title, "field 'mAssessorDetailsTitle'", TextView.class);
        target.mLabelSelectAssessor = Utils.findRequiredViewAsType(source, R.id.assessor_label_select, "field 'mLabelSelectAssessor'", TextView.class);
        target.mLabelAssessorDisabled = Utils.findRequiredViewAsType(source, R.id.assessor_label_disabled, "field 'mLabelAssessorDisabled'", TextView.class);
        target.mSpinnerAssessorOption = Utils.findRequiredViewAsType(source, R.id.assessor_spinner_option, "field 'mSpinnerAssessorOption'", Spinner.class);
        target.mLayoutAssessorTitle = Utils.findRequiredViewAsType(source, R.id.assessor_layout_title, "field 'mLayoutAssessorTitle'", TextInputLayout.class);
        target.mSpinnerAssessorTitle = Utils.findRequiredViewAsType(source, R.id.assessor_spinner_title, "field 'mSpinnerAssessorTitle'", LabelledSpinner.class);
        target.mLayoutAssessorName = Utils.findRequiredViewAsType(source, R.id.assessor_layout_name, "field 'mLayoutAssessorName'", TextInputLayout.class);
        target.mEditAssessorName = Utils.findRequiredViewAsType(source, R.id.assessor_edit_name, "field 'mEditAssessorName'", EditText.class);
        target.mLayoutAssessorEmail = Utils.findRequiredViewAsType(source, R.id.assessor_layout_email, "field 'mLayoutAssessorEmail'", TextInputLayout.class);
        target.mEditAssessorEmail = Utils.findRequiredViewAsType(source, R.id.assessor_edit_email, "field 'mEditAssessorEmail'", EditText.class);
        target.mLayoutAssessorPhone = Utils.findRequiredViewAsType(source, R.id.assessor_layout_phone, "field 'mLayoutAssessorPhone'", TextInputLayout.class);
        target.mEditAssessorPhone = Utils.findRequiredViewAsType(source, R.id.assessor_edit_phone, "field 'mEditAssessorPhone'", EditText.class);
        target.mLabelRelevantExpDesc = Utils.findRequiredViewAsType(source, R.id.assessor_label_relevant_experience, "field 'mLabelRelevantExpDesc'", TextView.class);
        target.mLayoutAssessorRelevantExperience = Utils.findRequiredViewAsType(source, R.id.assessor_layout_relevant_experience, "field 'mLayoutAssessorRelevantExperience'", TextInputLayout.class);
        target.mEditAssessorRelevantExperience = Utils.findRequiredViewAsType(source, R.id.assessor_edit_relevant_experience, "field 'mEditAssessorRelevantExperience'", EditText.class);

        // Reads the fragment's fields, so it must come after all the lookups above. Before them
        // the fields would still be null.
        watched = new TextView[]{target.mEditAssessorEmail, target.mEditAssessorName, target.mEditAssessorPhone, target.mEditAssessorRelevantExperience};
        // Each watch call attaches its watcher at once and returns it. The position of each
        // handler matches the view order in watched.
        watchers = new TextWatcher[]{watch(watched[0], target::onAssessorEmailChanged), watch(watched[1], target::onAssessorNameChanged),
                watch(watched[2], target::onAssessorPhoneChanged), watch(watched[3], target::onAssessorRelevantExperienceChanged)};
        // Passes the spinner itself and the chosen index to the fragment. Android also reports the
        // initial selection once the spinner is laid out, so the handler can run without any user
        // action.
        target.mSpinnerAssessorOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                target.onAssessorOptionSelected((Spinner) parent, position);
            }
            // A cleared selection is ignored, so the fragment keeps whatever it last handled.
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Wraps a handler as a TextWatcher, attaches it to the view and returns it so it can be
     * removed later.
     */
    private static TextWatcher watch(TextView view, Consumer<CharSequence> handler) {
        TextWatcher watcher = new TextWatcher() {
            // Passes the whole current text, not just the changed range. setText calls trigger
            // this too, so text filled in by code also reaches the handlers.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.accept(s);
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
        };
        view.addTextChangedListener(watcher);
        return watcher;
    }

    @Override
    public void unbind() {
        // Copied to a local first because the field is cleared straight after the null check.
        AssessorDetailsFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Uses the stored array rather than the fragment's fields, so it still works when those
        // fields change. Every watcher added in the constructor is removed here.
        for (int i = 0; i < watched.length; i++) {
            watched[i].removeTextChangedListener(watchers[i]);
        }
        // Must run before mSpinnerAssessorOption is nulled below, since it reads that field.
        target.mSpinnerAssessorOption.setOnItemSelectedListener(null);
        // From here on the fragment's bound fields are null, so it must not touch its views until
        // it is bound again.
        target.mAssessorDetailsTitle = null;
        target.mLabelSelectAssessor = null;
        target.mLabelAssessorDisabled = null;
        target.mSpinnerAssessorOption = null;
        target.mLayoutAssessorTitle = null;
        target.mSpinnerAssessorTitle = null;
        target.mLayoutAssessorName = null;
        target.mEditAssessorName = null;
        target.mLayoutAssessorEmail = null;
        target.mEditAssessorEmail = null;
        target.mLayoutAssessorPhone = null;
        target.mEditAssessorPhone = null;
        target.mLabelRelevantExpDesc = null;
        target.mLayoutAssessorRelevantExperience = null;
        target.mEditAssessorRelevantExperience = null;
    }
}
