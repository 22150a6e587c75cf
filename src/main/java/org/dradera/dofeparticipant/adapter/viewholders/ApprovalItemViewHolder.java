/*
 * Renders one SwaggerUnifiedTask as a row with the participant's name and photo, the task
 * description, the date and an optional state icon. The constructor binds the five views and
 * stores showState, which is fixed for the holder's life. onBind first colors the description by
 * the task tag and fills in the texts. It then sets or hides the state icon, and last it loads the
 * photo with Picasso or shows a placeholder.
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

import de.hdodenhof.circleimageview.CircleImageView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.api.model.SwaggerUnifiedTask;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;

public class ApprovalItemViewHolder extends ItemViewHolder<SwaggerUnifiedTask> {

    @BindView(R.id.participant_photo)
    CircleImageView mPhoto;
    @BindView(R.id.task_name)
    TextView mTaskName;
    @BindView(R.id.task_text)
    TextView mTaskText;
    @BindView(R.id.task_date)
    TextView mTaskDate;
    @BindView(R.id.task_state)
    ImageView mTaskState;

    /**
     * Fixed per holder; when false the state icon is GONE and takes no layout space.
     */
    private final boolean showState;

    public ApprovalItemViewHolder(Context context, int layoutId, ViewGroup parent, boolean showState) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);
        this.showState = showState;
    }

    @Override
    public void onBind(SwaggerUnifiedTask task) {
        Person participant = task.getParticipantPerson();

        // A null tag skips coloring, so a reused row keeps the text color from its previous bind.
        String tag = task.getTag();
        if (tag != null) {
            switch (tag) {
                // The three award levels use level colors and the two AJ kinds use the AJ color.
                // Any other tag value is handed to getSectionColors.
                case "BRONZE":
                case "GOLD":
                case "SILVER":
                    mTaskText.setTextColor(ThemeColors.getLevelColors(tag).color);
                    break;

                case "PRACTICE":
                case "QUALIFICATION":
                    mTaskText.setTextColor(ThemeColors.getAjColors().color);
                    break;

                default:
                    mTaskText.setTextColor(ThemeColors.getSectionColors(tag).color);
                    break;
            }
        }

        mTaskName.setText(TextFormatter.formatName(participant));
        mTaskText.setText(task.getDescription());

        mTaskDate.setText(TextFormatter.formatDate(task.getDate(), true));

        if (showState) {
            // isBlocked false or absent shows the green check, and true shows the waiting icon.
            int drawableId = !Boolean.TRUE.equals(task.getIsBlocked()) ? R.drawable.icon_check_green : R.drawable.icon_waiting_todo;
            mTaskState.setImageResource(drawableId);
            mTaskState.setVisibility(View.VISIBLE);
        } else {
            mTaskState.setVisibility(View.GONE);
        }

        // The task must carry a participant person, which is read here and for the name above. A
        // non-null URL is resolved through DateParser.resolveUrl and loaded without fade. A null
        // URL shows the empty-face icon, so a reused row does not keep the old photo.
        String photoUrl = participant.getPhotoUrl();
        if (photoUrl != null) {
            photoUrl = DateParser.resolveUrl(photoUrl);
            Picasso.get().load(photoUrl).noFade().into(mPhoto);
        } else {
            mPhoto.setImageResource(R.drawable.icon_face_empty);
        }

    }

}
