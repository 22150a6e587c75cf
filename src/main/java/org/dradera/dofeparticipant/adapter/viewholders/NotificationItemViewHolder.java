/*
 * Renders one NotificationListItem: a colored title, an icon showing approval state, an HTML
 * message body, the creation date and, for some item types, an author line. onBind takes the
 * NotificationData once and passes it to bindTitleIcon, bindTitle, the description and date, and
 * bindMessageAuthor, in that order. The title color and the icon both find the section through
 * resolveActivitySection. The author and leader views may be missing from the layout, so their
 * uses are guarded against null.
 */
package org.dradera.dofeparticipant.adapter.viewholders;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.App;
import org.dradera.dofeparticipant.adapter.items.NotificationListItem;
import org.dradera.dofeparticipant.api.model.ActivitySectionType;
import org.dradera.dofeparticipant.api.model.ApiPerson;
import org.dradera.dofeparticipant.api.model.NotificationData;
import org.dradera.dofeparticipant.lib.common.adapter.ItemViewHolder;
import org.dradera.dofeparticipant.util.TextFormatter;
import org.dradera.dofeparticipant.util.ThemeColors;
import org.dradera.dofeparticipant.util.ThemeColors.ColorStyle;

public class NotificationItemViewHolder extends ItemViewHolder<NotificationListItem> {
    @BindView(R.id.notification_title)
    TextView title;
    @BindView(R.id.notification_message_author)
    TextView messageAuthor;
    @BindView(R.id.notification_log_description)
    TextView logDescription;
    @BindView(R.id.notification_description)
    TextView description;
    @BindView(R.id.notification_date)
    TextView date;
    @BindView(R.id.notification_icon)
    ImageView titleIcon;
    @BindView(R.id.leader_icon)
    ImageView leaderIcon;

    public NotificationItemViewHolder(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        ButterKnife.bind(this, itemView);

    }

    /**
     * Only non-system notifications get an author line. Item type 3 with an activity log shows the
     * quoted log text and the praise template. Type 4 shows the message template. Other rows
     * leave both lines empty, so a reused row shows no earlier author or log.
     */
    private void bindMessageAuthor(NotificationListItem listItem, NotificationData notificationData) {
        // Clearing happens before the isSystem checks because those checks return early; below
        // them, system rows would keep stale text from a reused row.
        if (messageAuthor != null) {
            messageAuthor.setText(null);
        }
        if (logDescription != null) {
            logDescription.setText(null);
        }
        // A null isSystem is handled like a system notification: no author line.
        if (notificationData.getIsSystem() == null) {
            return;
        }
        if (notificationData.getIsSystem()) {
            return;
        }
        if (messageAuthor == null) {
            return;
        }
        // Type 3 without an activity log leaves both lines empty. The call chain below needs the
        // log to have an activity with a category.
        if (listItem.getItemType() == 3 && notificationData.getActivityLog() != null) {
            String description = notificationData.getActivityLog().getDescription();
            // The description is wrapped in low and high quotation marks; a null description shows
            // as the text null between them.
            this.logDescription.setText("„" + description + "“");
            String activityName = notificationData.getActivityLog().getActivity().getActivityCategory().getTranslatedName();
            String authorName = authorName(notificationData);
            String praiseTemplate = App.getContext().getString(R.string.notification_praise_author_template);
            // The author name and the activity name are passed as the first and second format
            // arguments.
            String messageText = String.format(praiseTemplate,authorName,activityName);
            messageAuthor.setText(messageText);
        }
        // The item type is a single int, so it cannot match both 3 and 4, and at most one branch
        // writes messageAuthor.
        if (listItem.getItemType() == 4) {
            String authorName = authorName(notificationData);
            String messageTemplate = App.getContext().getString(R.string.notification_message_author_template);
            String message = String.format(messageTemplate,authorName);
            messageAuthor.setText(message);
        }
    }

    /**
     * A section color takes priority; without a section, system or praise notifications get the
     * primary color. In any other case the text color is left alone, so a reused row keeps the
     * color from its last bind.
     */
    private void bindTitle(NotificationData notificationData) {
        ActivitySectionType sectionType = resolveActivitySection(notificationData);
        if (sectionType != null) {
            ColorStyle style = ThemeColors.getSectionColors(sectionType.getValue());
            title.setTextColor(style.color);
        } else if (Boolean.TRUE.equals(notificationData.getIsSystem()) || Boolean.TRUE.equals(notificationData.getIsPraise())) {
            title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
        }
        title.setText(notificationData.getTranslationTitle());
    }

    @Nullable
    private ActivitySectionType resolveActivitySection(NotificationData notificationData) {
        ActivitySectionType sectionType = notificationData.getActivitySection();
        if (sectionType == null) {
            if (notificationData.getActivityLog() != null && notificationData.getActivityLog().getActivity() != null) {
                sectionType = notificationData.getActivityLog().getActivity().getActivitySection();
            }
        }
        return sectionType;
    }

    /**
     * Uses a fixed placeholder when there is no author. Otherwise it joins first and last name
     * with one space, so Ann and Lee give Ann Lee, and a null part prints as null.
     */
    private String authorName(NotificationData data) {
        final ApiPerson author = data.getAuthor();
        if (author == null) {
            return "(Author)";
        }
        return author.getFirstName() + ' ' + author.getLastName();
    }

    /**
     * Only system or praise notifications can show an icon. With a section, approved true gives
     * the section icon and false gives the cross icon, while null shows the section icon only for
     * praise. Without a section, any non-null approval gives the skill check icon. A hidden icon
     * is INVISIBLE, not GONE, so it keeps its space in the layout.
     */
    private void bindTitleIcon(Boolean isApproved, NotificationData data) {
        boolean showIcon = true;
        final ActivitySectionType sectionType = resolveActivitySection(data);
        if (!Boolean.TRUE.equals(data.getIsSystem()) && !Boolean.TRUE.equals(data.getIsPraise())) {
            showIcon = false;
        } else if (sectionType != null) {
            ColorStyle style = ThemeColors.getSectionColors(sectionType.getValue());
            if (isApproved != null) {
                if (isApproved) {
                    titleIcon.setImageResource(style.icon);
                } else {
                    titleIcon.setImageResource(R.drawable.icon_crossoval);
                }
            } else if (Boolean.TRUE.equals(data.getIsPraise())){
                titleIcon.setImageResource(style.icon);
            } else {
                showIcon = false;
            }
        } else {
            if (isApproved != null) {
                titleIcon.setImageResource(R.drawable.icon_checkoval_skill);
            } else {
                showIcon = false;
            }
        }
        titleIcon.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
        if (leaderIcon != null) {
            if (!Boolean.TRUE.equals(data.getIsSystem())) {
                // System notifications have no author
                leaderIcon.setImageResource(R.drawable.icon_awardleader);
                leaderIcon.setVisibility(View.VISIBLE);
            } else {
                leaderIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBind(NotificationListItem listItem) {
        NotificationData notificationData = listItem.getData();
        bindTitleIcon(notificationData.getIsApproved(), notificationData);
        bindTitle(notificationData);
        // API 24 and later take the compact mode flag; earlier versions use the one-argument
        // fromHtml, which was deprecated at API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description.setText(Html.fromHtml(notificationData.getTranslationMessage(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            description.setText(Html.fromHtml(notificationData.getTranslationMessage()));
        }

        date.setText(TextFormatter.formatDate(notificationData.getCreationDate(), true));
        bindMessageAuthor(listItem, notificationData);
    }
}
