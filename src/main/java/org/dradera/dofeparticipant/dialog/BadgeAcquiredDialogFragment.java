/*
 * Shows which badge was just acquired and, if one exists, the next level, loading both from the
 * badge repository by organization and badge id. createArguments() packs the ids and award level
 * that onCreate reads. show() adds one instance per fragment manager through a transaction.
 * onCreateDialog binds the layout, then fills or hides views depending on what the lookups return.
 * The callback's onAcknowledged runs once, whether the user presses close or cancels with back or
 * an outside touch.
 */
package org.dradera.dofeparticipant.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ActivityData;
import org.dradera.dofeparticipant.service.badge.BadgeRepository;
import org.dradera.dofeparticipant.service.badge.BadgeServices;
import org.dradera.dofeparticipant.service.badge.model.Badge;
import org.dradera.dofeparticipant.service.badge.model.BadgeLevelImage;

public class BadgeAcquiredDialogFragment extends DialogFragment {

  /**
   * Told when the user leaves the dialog; implemented by the target fragment or, when there is
   * none, by the activity.
   */
  public interface BadgeAcquiredCallback {
    void onAcknowledged();
  }

  private Unbinder unbinder;

  @BindView(R.id.image_view)
  ImageView mImageView;

  @BindView(R.id.header)
  TextView mHeader;

  @BindView(R.id.acquired_title)
  TextView mAcquiredTitle;

  @BindView(R.id.badge_name)
  TextView mBadgeName;

  @BindView(R.id.badge_level)
  TextView mBadgeLevel;

  @BindView(R.id.next_level_title)
  TextView mNextLevelTitle;

  @BindView(R.id.next_level_name)
  TextView mNextLevelName;

  @BindView(R.id.btn_close)
  Button mButtonClose;

  private static final String ARG_BADGE_ID = "ARG_BADGE_ID";
  private static final String ARG_AWARD_LEVEL = "ARG_AWARD_LEVEL";
  private static final String ARG_ORGANIZATION_ID = "ARG_ORGANIZATION_ID";

  /**
   * Read from the arguments in onCreate and used only by the repository lookups and the image
   * choice in onCreateDialog.
   */
  private long badgeId;
  private String awardLevel;
  private long organizationId;

  public static Bundle createArguments(long badgeId, String awardLevel, long organizationId) {
    Bundle bundle = new Bundle();
    bundle.putLong(ARG_BADGE_ID, badgeId);
    bundle.putString(ARG_AWARD_LEVEL, awardLevel);
    bundle.putLong(ARG_ORGANIZATION_ID, organizationId);
    return bundle;
  }

  /**
   * The target, or the activity when no target is set, must implement BadgeAcquiredCallback; otherwise the
   * cast throws.
   */
  private BadgeAcquiredCallback getCallback() {
    if (getTargetFragment() != null) {
      return (BadgeAcquiredCallback) getTargetFragment();
    } else {
      return (BadgeAcquiredCallback) getActivity();
    }
  }

  public static void show(FragmentManager fragmentManager, Fragment target, Bundle args) {
    // The tag check keeps a second copy from opening. target is not type-checked here, so a
    // mismatch only shows when getCallback casts.
    if (fragmentManager.findFragmentByTag("BadgeAcquiredDialog") == null) {
      BadgeAcquiredDialogFragment dialog = new BadgeAcquiredDialogFragment();
      dialog.setArguments(args);
      dialog.setTargetFragment(target, 1);

      // Show the dialog
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // Adds the dialog under the tag that the check above looks for.
      transaction.add(dialog, "BadgeAcquiredDialog");
      transaction.commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Absent keys read as 0 for the ids and null for the level, so the arguments must come from
    // createArguments.
    badgeId = args.getLong(ARG_BADGE_ID);
    awardLevel = args.getString(ARG_AWARD_LEVEL);
    organizationId = args.getLong(ARG_ORGANIZATION_ID);
  }

  @OnClick(R.id.btn_close)
  void onBtnCloseClick() {
    getCallback().onAcknowledged();
    dismiss();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // A back press or an outside touch reaches here; this covers the path that bypasses the close
    // button.
    getCallback().onAcknowledged();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    unbinder.unbind();
  }

  /**
   * Called in order to set up the dialog layout
   **/
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View view =
        inflater.inflate(R.layout.dialog_badge_acquired, null);

    //Inject references
    unbinder = ButterKnife.bind(this, view);

    //Create dialog
    builder.setView(view);
    builder.setCancelable(true);

    //Create dialog
    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);

    BadgeRepository badgeRepository = BadgeServices.getRepository();

    //Get the badges
    Badge acquiredBadge = badgeRepository.getBadge(organizationId, badgeId);
    Badge nextBadge = badgeRepository.getNextBadge(organizationId, badgeId);

    // With no badge data, every badge view is hidden, leaving only the header and the close
    // button.
    if (acquiredBadge == null) {
      //No badge data, hide the badge views
      mImageView.setVisibility(View.GONE);
      mAcquiredTitle.setVisibility(View.GONE);
      mBadgeName.setVisibility(View.GONE);
      mBadgeLevel.setVisibility(View.GONE);
      mNextLevelTitle.setVisibility(View.GONE);
      mNextLevelName.setVisibility(View.GONE);
    }
    else {
      //Set the image (if available)
      BadgeLevelImage levelImage = acquiredBadge.getImage(ActivityData.AwardLevelEnum.from(awardLevel));
      if (levelImage != null) {
        mImageView.setImageBitmap(levelImage.bitmap);
      } else {
        mImageView.setVisibility(View.GONE);
      }

      //Set the name and level for the acquired badge
      mBadgeName.setText(acquiredBadge.name);
      mBadgeLevel.setText(acquiredBadge.levelName);

      // Without a next badge, both next-level views are hidden. Otherwise only its level name is
      // set, and the title keeps its layout text.
      if (nextBadge == null) {
        mNextLevelTitle.setVisibility(View.GONE);
        mNextLevelName.setVisibility(View.GONE);
      } else {
        mNextLevelName.setText(nextBadge.levelName);
      }
    }
    return dialog;
  }
}
