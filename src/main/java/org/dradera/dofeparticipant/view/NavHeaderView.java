/*
 * Inflates the header layout into itself, binds its views and sizes with ButterKnife, and fills
 * them from a Person: the name through TextFormatter, the subtitle as given, and the photo loaded
 * by Picasso from the URL that DateParser.resolveUrl makes of the path. The last path is kept for
 * getPhotoPath. The owner sets the profile-screen mode and the edit button's visibility and click
 * action.
 */
package org.dradera.dofeparticipant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.util.DateParser;
import org.dradera.dofeparticipant.util.TextFormatter;

/**
 * The profile header above a screen: photo (with an edit button), name and a subtitle.
 */
public class NavHeaderView extends FrameLayout {

    @BindView(R.id.nav_header_photo)
    CircleImageView mPhoto;
    @BindView(R.id.nav_header_photo_edit)
    ImageView mPhotoEdit;
    @BindView(R.id.nav_header_name)
    TextView mName;
    @BindView(R.id.nav_header_description)
    TextView mDescription;
    @BindView(R.id.nav_header_profile)
    ViewGroup mHeaderGroup;
    @BindDimen(R.dimen.photo_border_size)
    int mPhotoBorderWidth;
    @BindDimen(R.dimen.profile_icon_size)
    int mPhotoSizeNormal;
    @BindDimen(R.dimen.profile_icon_size_big)
    int mPhotoSizeBig;

    private String photoPath;

    public NavHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflate comes before bind, which finds the ids among the inflated children.
        inflate(context, R.layout.view_nav_header, this);
        ButterKnife.bind(this);
    }

    public void setProfile(Person person, String subtitle) {
        // A null person clears the name and shows the empty face.
        mName.setText(person != null ? TextFormatter.formatName(person) : null);
        mDescription.setText(subtitle);
        setPhotoPath(person != null ? person.getPhotoUrl() : null, false);
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /** cacheInvalidated: the photo at this path has changed, so it is loaded afresh. */
    public void setPhotoPath(String path, boolean cacheInvalidated) {
        photoPath = path;
        // Without a path the empty-face drawable is set and nothing is loaded.
        if (path == null) {
            mPhoto.setImageResource(R.drawable.icon_face_empty);
            return;
        }
        String url = DateParser.resolveUrl(path);
        // Picasso caches by URL, so a changed photo at the same path needs its entry dropped, or
        // the old image shows.
        if (cacheInvalidated) Picasso.get().invalidate(url);
        Picasso.get().load(url).noFade().placeholder(R.drawable.icon_face_empty).into(mPhoto);
    }

    /** On the profile screen the photo is big and bordered. */
    public void setProfileScreenMode(boolean profileScreen) {
        ViewGroup.LayoutParams params = mPhoto.getLayoutParams();
        // Width and height get the same size, so the photo stays round.
        params.width = params.height = profileScreen ? mPhotoSizeBig : mPhotoSizeNormal;
        mPhoto.setLayoutParams(params);
        mPhoto.setBorderWidth(profileScreen ? mPhotoBorderWidth : 0);
    }

    public void setPhotoEditClickListener(OnClickListener listener) {
        mPhotoEdit.setOnClickListener(listener);
    }

    public void setPhotoEditEnabled(boolean enabled) {
        mPhotoEdit.setVisibility(enabled ? VISIBLE : GONE);
    }
}
