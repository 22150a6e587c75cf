/*
 * Renders one Award as a participant row: the name, the level and award state in the award color,
 * optional progress bars per part, and a photo. The constructor binds the views and fixes
 * showProgress. onBind fills in name and level, calls bindProgress only when progress is shown,
 * and picks the photo by person state. bindProgress sends each activity to its section bar through
 * findProgressBar, then sets the AJ and residential-project bars.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.api.model.Award;
import org.dradera.dofeparticipant.api.model.AwardLevelType;
import org.dradera.dofeparticipant.api.model.ResidentialProject;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.util.ThemeColors.AwardStyle;
import org.dradera.dofeparticipant.util.ThemeColors.ColorStyle;
import org.dradera.dofeparticipant.view.RoundedHorizontalProgressBar;

public class ParticipantViewHolder extends ItemViewHolder<Award> {

    @BindView(R.id.participant_photo)
    ImageView mPhoto;
    @BindView(R.id.participant_name)
    TextView mName;
    @BindView(R.id.participant_level_text)
    TextView mLevel;
    @BindView(R.id.participant_progress_parts)
    ViewGroup mProgressParts;
    @BindView(R.id.progress_skill)
    RoundedHorizontalProgressBar mProgressSkill;
    @BindView(R.id.progress_service)
    RoundedHorizontalProgressBar mProgressService;
    @BindView(R.id.progress_physical)
    RoundedHorizontalProgressBar mProgressPhysical;
    @BindView(R.id.progress_aj)
    RoundedHorizontalProgressBar mProgressAj;
    @BindView(R.id.progress_rp)
    RoundedHorizontalProgressBar mProgressRp;

    private boolean showProgress;

    public ParticipantViewHolder(Context context, int layoutId, ViewGroup parent, boolean showProgress) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
        this.showProgress = showProgress;
    }

    /**
     * Maps the activity's section value to one of three bars. Any other value throws
     * IllegalArgumentException, so an award's activities must only use these three sections.
     */
    private RoundedHorizontalProgressBar findProgressBar(ActivityData activity) {
        switch (activity.getActivitySection().getValue()) {
            case "PHYSICAL_RECREATION":
                return mProgressPhysical;
            case "SERVICE":
                return mProgressService;
            case "SKILL":
                return mProgressSkill;
            default:
                throw new IllegalArgumentException("activitySection");
        }
    }

    private void bindProgress(Award award, AwardLevelType awardType) {
        // Each bar shows only 100 or 0, completed or not. When two activities share a section, the
        // later one in the list sets that bar last.
        for (ActivityData activity : award.getActivities()) {
            ColorStyle style = ThemeColors.getColorStyle(activity);

            RoundedHorizontalProgressBar progressBar = findProgressBar(activity);
            progressBar.setColor(style.color);

            boolean completed = DateParser.isCompleted(activity.getActivityState().getValue());
            progressBar.setProgress(completed ? 100 : 0);
        }

        // AJ progress is reduced to a percentage, and only whether that counts as completed
        // affects the bar.
        int ajPercent = DateParser.parseAjProgress(award.getAjProgress());
        boolean ajCompleted = DateParser.isAjCompleted(ajPercent);
        mProgressAj.setProgress(ajCompleted ? 100 : 0);

        // The residential-project bar is visible only for GOLD awards; a GOLD award without a
        // project passes null to isCompleted as its state.
        if ("GOLD".equals(awardType.getValue())) {
            ResidentialProject residentialProject = award.getResidentialProject();
            String rpState = residentialProject != null ? residentialProject.getState().getValue() : null;
            boolean rpCompleted = DateParser.isCompleted(rpState);
            mProgressRp.setProgress(rpCompleted ? 100 : 0);
            mProgressRp.setVisibility(View.VISIBLE);
        } else {
            mProgressRp.setVisibility(View.INVISIBLE);
        }

        // RP and AJ colors are set on every bind, even when the RP bar is hidden.
        mProgressRp.setColor(ThemeColors.getRpColors().color);

        mProgressAj.setColor(ThemeColors.getAjColors().color);
    }

    @Override
    public void onBind(Award award) {
        mName.setText(TextFormatter.formatName(award.getParticipant()));

        AwardStyle colors = ThemeColors.getAwardColors(award);
        AwardLevelType awardLevelType = award.getAwardLevel();
        // For example, level text Gold and state text Active give Gold (Active).
        String levelString = awardLevelType.getTranslationText() + " (" + award.getAwardState().getTranslationText() + ')';
        mLevel.setText(levelString);
        mLevel.setTextColor(colors.color);
        mLevel.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the progress area's space in the layout instead of removing it.
        if (showProgress) {
            bindProgress(award, awardLevelType);
            mProgressParts.setVisibility(View.VISIBLE);
        } else {
            mProgressParts.setVisibility(View.INVISIBLE);
        }

        // An INACTIVE participant always gets the gray placeholder and no network load. Otherwise
        // a non-null URL is resolved and loaded with Picasso without fade, and a null URL falls
        // back to the plain empty face.
        if (award.getParticipant().getPersonState().getValue().equals("INACTIVE")) {
            mPhoto.setImageResource(R.drawable.icon_face_empty_gray);
        } else {
            String photoUrl = award.getParticipant().getPhotoUrl();
            if (photoUrl != null) {
                photoUrl = DateParser.resolveUrl(photoUrl);
                Picasso.get().load(photoUrl).noFade().into(mPhoto);
            } else {
                mPhoto.setImageResource(R.drawable.icon_face_empty);
            }
        }
    }

}
