/*
 * Connects ParticipantOverviewFragment's fields to views in its inflated layout and sends clicks
 * on the email and phone rows to the fragment's handlers. The constructor looks up each required
 * view by id and assigns it straight to the fragment's package-visible field. unbind reverses this
 * by nulling those fields and detaching the two listeners. A second unbind on the same instance
 * throws, because the first one clears target.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.OverviewItemView;

public class ParticipantOverviewFragment_ViewBinding implements Unbinder {
  private ParticipantOverviewFragment target;

  /**
   * Kept separately so unbind can still reach this view to remove its listener after the fragment
   * field is nulled.
   */
  private View emailView;

  private View phoneView;

  public ParticipantOverviewFragment_ViewBinding(final ParticipantOverviewFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type; the quoted text names the
    // field in that error.
    target.mBirthdate = Utils.findRequiredViewAsType(source, R.id.participant_birthdate, "field 'mBirthdate'", OverviewItemView.class);
    view = Utils.findRequiredView(source, R.id.participant_email, "field 'mEmail' and method 'onEmailClick'");
    target.mEmail = Utils.castView(view, R.id.participant_email, "field 'mEmail'", OverviewItemView.class);
    emailView = view;
    // ButterKnife's debouncing listener drops a click that comes straight after another, so a
    // double tap sends one email intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.participant_phone, "field 'mPhone' and method 'onPhoneClick'");
    target.mPhone = Utils.castView(view, R.id.participant_phone, "field 'mPhone'", OverviewItemView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick();
      }
    });
    target.mNote = Utils.findRequiredViewAsType(source, R.id.participant_note, "field 'mNote'", OverviewItemView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.participant_location, "field 'mLocation'", OverviewItemView.class);
    target.mLocationTitle = Utils.findRequiredViewAsType(source, R.id.participant_location_address, "field 'mLocationTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared first, which is what makes a repeated unbind fail at
    // the check above.
    ParticipantOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthdate = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mNote = null;
    target.mLocation = null;
    target.mLocationTitle = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    emailView.setOnClickListener(null);
    emailView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
