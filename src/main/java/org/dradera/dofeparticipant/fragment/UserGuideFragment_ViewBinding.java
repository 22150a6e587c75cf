/*
 * Binds UserGuideFragment's views with ButterKnife. The constructor looks up each view by id in
 * the given layout, assigns it to the fragment's field and wires click handlers on the eight
 * clickable items, and unbind reverses all of it. The fragment keeps this Unbinder and must call
 * unbind once when its view goes away, since a second call throws. The clickable views are also
 * held here so their listeners can be removed on unbind.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.SimpleOverviewItemView;

public class UserGuideFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private UserGuideFragment target;

    /**
     * Kept only so unbind can remove the click listener from each view.
     */
    private View participantAppGuideView;
    private View leaderAppGuideView;
    private View participantTermsView;
    private View leaderDataPrivacyView;
    private View leaderCodeOfConductView;
    private View leaderNaoRegulationsView;
    private View leaderTermsView;
    private View leaderSafeguardingPolicyView;

    /**
     * Every id must be present in source. A missing view, or one of the wrong type, throws
     * IllegalStateException naming the field, and the fields bound before that point stay set.
     */
    public UserGuideFragment_ViewBinding(final UserGuideFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.participant_user_app_guide, "field 'mParticipantAppGuide' and method 'onParticipantGuideClick'");
        // castView checks that the found view is a SimpleOverviewItemView before the assignment.
        target.mParticipantAppGuide = Utils.castView(view, R.id.participant_user_app_guide, "field 'mParticipantAppGuide'", SimpleOverviewItemView.class);
        participantAppGuideView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls the handler
        // once; the fragment's handler methods take no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParticipantGuideClick();
            }
        });
        // Dividers are looked up as plain views with no listener, so they are not kept for
        // unbinding.
        target.mParticipantAppGuideDivider = Utils.findRequiredView(source, R.id.participant_user_app_guide_divider, "field 'mParticipantAppGuideDivider'");
        view = Utils.findRequiredView(source, R.id.leader_user_app_guide, "field 'mLeaderAppGuide' and method 'onLeaderGuideClick'");
        target.mLeaderAppGuide = Utils.castView(view, R.id.leader_user_app_guide, "field 'mLeaderAppGuide'", SimpleOverviewItemView.class);
        leaderAppGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaderGuideClick();
            }
        });
        target.mLeaderAppGuideDivider = Utils.findRequiredView(source, R.id.leader_user_app_guide_divider, "field 'mLeaderAppGuideDivider'");
        view = Utils.findRequiredView(source, R.id.participant_terms, "field 'mParticipantTerms' and method 'onParticipantTermsClick'");
        target.mParticipantTerms = Utils.castView(view, R.id.participant_terms, "field 'mParticipantTerms'", SimpleOverviewItemView.class);
        participantTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onParticipantTermsClick();
            }
        });
        target.mParticipantTermsDivider = Utils.findRequiredView(source, R.id.participant_terms_divider, "field 'mParticipantTermsDivider'");
        // These three text views are looked up and cast in one call and get no click handler.
        target.mPrivacyHeader = Utils.findRequiredViewAsType(source, R.id.privacy_header, "field 'mPrivacyHeader'", TextView.class);
        target.mPrivacyHtml = Utils.findRequiredViewAsType(source, R.id.privacy_html, "field 'mPrivacyHtml'", TextView.class);
        target.mPoliciesHeader = Utils.findRequiredViewAsType(source, R.id.policies_header, "field 'mPoliciesHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.leader_data_privacy, "field 'mLeaderDataPrivacy' and method 'onLeaderDataPrivacyClick'");
        target.mLeaderDataPrivacy = Utils.castView(view, R.id.leader_data_privacy, "field 'mLeaderDataPrivacy'", SimpleOverviewItemView.class);
        leaderDataPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaderDataPrivacyClick();
            }
        });
        target.mLeaderDataPrivacyDivider = Utils.findRequiredView(source, R.id.leader_data_privacy_divider, "field 'mLeaderDataPrivacyDivider'");
        view = Utils.findRequiredView(source, R.id.leader_code_of_conduct, "field 'mLeaderCodeOfConduct' and method 'onLeaderCodeOfConductClick'");
        target.mLeaderCodeOfConduct = Utils.castView(view, R.id.leader_code_of_conduct, "field 'mLeaderCodeOfConduct'", SimpleOverviewItemView.class);
        leaderCodeOfConductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaderCodeOfConductClick();
            }
        });
        target.mLeaderCodeOfConductDivider = Utils.findRequiredView(source, R.id.leader_code_of_conduct_divider, "field 'mLeaderCodeOfConductDivider'");
        view = Utils.findRequiredView(source, R.id.leader_nao_regulations, "field 'mLeaderNaoRegulations' and method 'onLeaderNaoRegulationsClick'");
        target.mLeaderNaoRegulations = Utils.castView(view, R.id.leader_nao_regulations, "field 'mLeaderNaoRegulations'", SimpleOverviewItemView.class);
        leaderNaoRegulationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaderNaoRegulationsClick();
            }
        });
        target.mLeaderNaoRegulationsDivider = Utils.findRequiredView(source, R.id.leader_nao_regulations_divider, "field 'mLeaderNaoRegulationsDivider'");
        view = Utils.findRequiredView(source, R.id.leader_terms, "field 'mLeaderTerms' and method 'onLeaderTermsClick'");
        target.mLeaderTerms = Utils.castView(view, R.id.leader_terms, "field 'mLeaderTerms'", SimpleOverviewItemView.class);
        leaderTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaderTermsClick();
            }
        });
        target.mLeaderTermsDivider = Utils.findRequiredView(source, R.id.leader_terms_divider, "field 'mLeaderTermsDivider'");
        view = Utils.findRequiredView(source, R.id.leader_safeguarding_policy, "field 'mLeaderSafeguardingPolicy' and method 'onLeaderSafeguardingPolicyClick'");
        target.mLeaderSafeguardingPolicy = Utils.castView(view, R.id.leader_safeguarding_policy, "field 'mLeaderSafeguardingPolicy'", SimpleOverviewItemView.class);
        leaderSafeguardingPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeaderSafeguardingPolicyClick();
            }
        });
        target.mLeaderSafeguardingPolicyDivider = Utils.findRequiredView(source, R.id.leader_safeguarding_policy_divider, "field 'mLeaderSafeguardingPolicyDivider'");
    }

    @Override
    public void unbind() {
        UserGuideFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the bindings count as released even if a later step
        // throws.
        this.target = null;

        // Each of the nineteen bound fields is set back to null, so the fragment holds no views
        // after unbinding.
        target.mParticipantAppGuide = null;
        target.mParticipantAppGuideDivider = null;
        target.mLeaderAppGuide = null;
        target.mLeaderAppGuideDivider = null;
        target.mParticipantTerms = null;
        target.mParticipantTermsDivider = null;
        target.mPrivacyHeader = null;
        target.mPrivacyHtml = null;
        target.mPoliciesHeader = null;
        target.mLeaderDataPrivacy = null;
        target.mLeaderDataPrivacyDivider = null;
        target.mLeaderCodeOfConduct = null;
        target.mLeaderCodeOfConductDivider = null;
        target.mLeaderNaoRegulations = null;
        target.mLeaderNaoRegulationsDivider = null;
        target.mLeaderTerms = null;
        target.mLeaderTermsDivider = null;
        target.mLeaderSafeguardingPolicy = null;
        target.mLeaderSafeguardingPolicyDivider = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // holding a reference to it.
        participantAppGuideView.setOnClickListener(null);
        participantAppGuideView = null;
        leaderAppGuideView.setOnClickListener(null);
        leaderAppGuideView = null;
        participantTermsView.setOnClickListener(null);
        participantTermsView = null;
        leaderDataPrivacyView.setOnClickListener(null);
        leaderDataPrivacyView = null;
        leaderCodeOfConductView.setOnClickListener(null);
        leaderCodeOfConductView = null;
        leaderNaoRegulationsView.setOnClickListener(null);
        leaderNaoRegulationsView = null;
        leaderTermsView.setOnClickListener(null);
        leaderTermsView = null;
        leaderSafeguardingPolicyView.setOnClickListener(null);
        leaderSafeguardingPolicyView = null;
    }
}
