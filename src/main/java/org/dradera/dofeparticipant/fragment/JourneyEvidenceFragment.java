/*
 * Shows a text body and a swipeable set of images for one journey evidence entry, titled by an
 * "AJ" flag. newArguments builds the bundle that onCreate reads for the text and the flag.
 * onViewCreated binds the views, sets the text and attaches this fragment as the presenter's view.
 * The NameListView callbacks showProjectImages and showJourneyImages both turn URL lists into
 * pager items through showImages. Scroll and selection events from the pager are forwarded to the
 * dot indicator so it follows the current page.
 */
package org.dradera.dofeparticipant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.adapter.ImagePagerAdapter;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.EvidencePresenter;
import org.dradera.dofeparticipant.presenter.view.NameListView;
import org.dradera.dofeparticipant.view.CirclePagerIndicator;

public class JourneyEvidenceFragment extends BaseMvpFragment<NameListView, EvidencePresenter> implements ViewPager.OnPageChangeListener, NameListView {

    private Unbinder unbinder;

    @BindView(R.id.post_detail_content)
    TextView mContentView;
    @BindView(R.id.post_detail_img_pager)
    ViewPager mImagePager;
    @BindView(R.id.post_detail_pager_indicator)
    CirclePagerIndicator mPagerIndicator;
    @BindView(R.id.post_detail_photos)
    ViewGroup mPhotosArea;

    /**
     * Read from the arguments in onCreate and shown once the views are bound in onViewCreated.
     */
    private String content;
    /**
     * Chooses between the AJ and RP evidence titles.
     */
    private boolean isAjType;

    /**
     * Sizes the indicator from the adapter's own count so the dots match the pages. With an empty
     * list the count is 0 and the whole photos area is hidden.
     */
    private void showImages(List<ImagePagerAdapter.Item> items) {
        mImagePager.addOnPageChangeListener(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getContext(), items);
        mImagePager.setAdapter(adapter);
        mPagerIndicator.setCount(adapter.getCount());
        mPhotosArea.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The keys here must match the ones onCreate reads.
     */
    public static Bundle newArguments(String content, long id, boolean isAjType) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CONTENT", content);
        bundle.putSerializable("BUNDLE_AJ_TYPE", isAjType);
        bundle.putLong("BUNDLE_ID", id);
        return bundle;
    }

    @Override
    public void showProjectImages(List<String> list) {
        showImages(ImagePagerAdapter.fromUrls(list));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present; a fragment created without newArguments fails here.
        Bundle arguments = getArguments();
        content = arguments.getString("BUNDLE_CONTENT");
        isAjType = arguments.getBoolean("BUNDLE_AJ_TYPE");
        // The title depends on the flag: true gives the AJ evidence title, false the RP one.
        setTitle(isAjType ? R.string.title_aj_evidence : R.string.title_rp_evidence);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_journey_evidence, container, false);
    }

    @Override
    public void onPageSelected(int position) {
        mPagerIndicator.onPageSelected(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so no view callbacks may run after this.
        unbinder.unbind();
    }

    @Override
    public void showJourneyImages(List<String> items) {
        showImages(ImagePagerAdapter.fromUrls(items));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mPagerIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the view fields stay null until it runs.
        unbinder = ButterKnife.bind(this, view);
        mContentView.setText(content);


        // The view is attached last, so presenter callbacks find the image views already bound.
        attachView(this);
    }

}
