/*
 * Looks up the four views of JourneyEvidenceFragment by id, casts each to its expected type and
 * assigns it to the fragment's field. A missing id or a mismatched type makes the lookup fail. No
 * listeners are attached, so unbind only has to clear the four fields.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.CirclePagerIndicator;

public class JourneyEvidenceFragment_ViewBinding implements Unbinder {
    private JourneyEvidenceFragment target;

    public JourneyEvidenceFragment_ViewBinding(JourneyEvidenceFragment target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredViewAsType(source, R.id.post_detail_content, "field 'mContentView'", TextView.class);
        target.mImagePager = Utils.findRequiredViewAsType(source, R.id.post_detail_img_pager, "field 'mImagePager'", ViewPager.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.post_detail_pager_indicator, "field 'mPagerIndicator'", CirclePagerIndicator.class);
        target.mPhotosArea = Utils.findRequiredViewAsType(source, R.id.post_detail_photos, "field 'mPhotosArea'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        JourneyEvidenceFragment target = this.target;
        // Clearing target first means a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the destroyed layout's views be released while the fragment lives on.
        target.mContentView = null;
        target.mImagePager = null;
        target.mPagerIndicator = null;
        target.mPhotosArea = null;
    }
}
