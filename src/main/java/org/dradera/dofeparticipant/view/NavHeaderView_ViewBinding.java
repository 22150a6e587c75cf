/*
 * Binds the child views of a NavHeaderView to its fields and also fills three of its int fields
 * with pixel sizes from resources. The constructor looks up each view by id in the given source
 * and casts it to the expected type. A view that is missing or has the wrong type makes the
 * constructor fail. unbind clears the view references and may run only once, because it nulls its
 * own target first.
 */
package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.dradera.dofeleader.R;

public class NavHeaderView_ViewBinding implements Unbinder {
  private NavHeaderView target;

  /**
   * The three dimensions are read through the source view's context, so they follow that context's
   * resources and screen density.
   */
  public NavHeaderView_ViewBinding(NavHeaderView target, View source) {
    this.target = target;

    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.nav_header_photo, "field 'mPhoto'", CircleImageView.class);
    target.mPhotoEdit = Utils.findRequiredViewAsType(source, R.id.nav_header_photo_edit, "field 'mPhotoEdit'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.nav_header_name, "field 'mName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.nav_header_description, "field 'mDescription'", TextView.class);
    target.mHeaderGroup = Utils.findRequiredViewAsType(source, R.id.nav_header_profile, "field 'mHeaderGroup'", ViewGroup.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPhotoBorderWidth = res.getDimensionPixelSize(R.dimen.photo_border_size);
    target.mPhotoSizeNormal = res.getDimensionPixelSize(R.dimen.profile_icon_size);
    target.mPhotoSizeBig = res.getDimensionPixelSize(R.dimen.profile_icon_size_big);
  }

  @Override
  public void unbind() {
    NavHeaderView target = this.target;
    // A second call finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mPhotoEdit = null;
    target.mName = null;
    target.mDescription = null;
    // Only the view fields are nulled. The three pixel sizes stay on the target as plain ints.
    target.mHeaderGroup = null;
  }
}
