/*
 * Shows the categories that the presenter loads as a plain list. The tapped category goes back to
 * the calling activity, which then finishes. The list view is built in code. attachView in
 * onViewCreated connects this fragment to the presenter, so that showData, setBusy and
 * showLoadError reach it.
 */
package org.dradera.dofeparticipant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.fragment.base.BaseMvpFragment;
import org.dradera.dofeparticipant.presenter.ActivityCategoriesPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

/**
 * Picks the category of a new activity of a section: "Parent - Category" rows; the chosen one goes
 * back as RESULT_OK with "ARG_CATEGORY_DATA".
 */
public class ActivityCategoriesFragment extends BaseMvpFragment<ContentView<List<ActivityCategory>>, ActivityCategoriesPresenter>
        implements ContentView<List<ActivityCategory>> {

    private ListView list;

    public static Bundle newArguments(String activitySection) {
        Bundle args = new Bundle();
        args.putString("ARG_ACTIVITY_SECTION", activitySection);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code without a layout, and kept in a field because showData fills it later.
        list = new ListView(inflater.getContext());
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after the list exists, since showData writes to it.
        attachView(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_activity_categories;
    }

    @Override
    public void showData(List<ActivityCategory> categories) {
        List<String> labels = new ArrayList<>();
        for (ActivityCategory category : categories) {
            // A category without a parent shows only its own name. One with a parent, such as
            // parent "Sports" and name "Swimming", shows "Sports - Swimming".
            labels.add(category.getParent() == null ? category.getTranslatedName()
                    : category.getParent().getTranslatedName() + " - " + category.getTranslatedName());
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        // Row positions match the categories list, because the labels are built in the same order
        // with one label per category.
        list.setOnItemClickListener((parent, row, position, id) -> {
            // The whole category object travels as an extra, so its type must be one that an
            // Intent can carry.
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("ARG_CATEGORY_DATA", categories.get(position)));
            requireActivity().finish();
        });
    }

    @Override
    public void setBusy(boolean isBusy) {
        showProgress(isBusy);
    }

    @Override
    public void showLoadError(String error) {
        showError(error);
    }
}
