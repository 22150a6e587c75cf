/*
 * Assigns the five PostDetailFragment views from a layout to the fragment's fields and clears them
 * again on unbind; no listeners are attached here.
 */
package org.dradera.dofeparticipant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.view.CirclePagerIndicator;

public class PostDetailFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PostDetailFragment target;

    /**
     * Each lookup fails with the field's name if the layout lacks the id or the view has another
     * type.
     */
    public PostDetailFragment_ViewBinding(PostDetailFragment target, View source) {
        this.target = target;

        target.mDateView = Utils.findRequiredViewAsType(source, R.id.post_detail_date, "field 'mDateView'", TextView.class);
        target.mDurationView = Utils.findRequiredViewAsType(source, R.id.post_detail_duration, "field 'mDurationView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.post_detail_content, "field 'mContentView'", TextView.class);
        target.mImagePager = Utils.findRequiredViewAsType(source, R.id.post_detail_img_pager, "field 'mImagePager'", ViewPager.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.post_detail_pager_indicator, "field 'mPagerIndicator'", CirclePagerIndicator.class);
    }

    /**
     * Callable once; a second call throws because target is already null, and the fragment's view
     * fields are left null afterwards.
     */
    @Override public void unbind() {
        PostDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateView = null;
        target.mDurationView = null;
        target.mContentView = null;
        target.mImagePager = null;
        target.mPagerIndicator = null;
    }
}
