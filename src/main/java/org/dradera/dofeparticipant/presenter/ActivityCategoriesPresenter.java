/*
 * Reads the section key from the arguments in onCreate and builds a Retrofit call that fetches
 * that section's activity categories. createCall reads the stored section, so it relies on
 * onCreate having run first.
 */
package org.dradera.dofeparticipant.presenter;

import android.os.Bundle;

import java.util.List;

import org.dradera.dofeparticipant.api.ApiClient;
import org.dradera.dofeparticipant.api.model.ActivityCategory;
import org.dradera.dofeparticipant.api.service.ActivityCategoryService;
import org.dradera.dofeparticipant.presenter.base.SingleDataPresenter;
import org.dradera.dofeparticipant.presenter.view.ContentView;

import retrofit2.Call;

/**
 * Loads the activity categories of the section "ARG_ACTIVITY_SECTION".
 */
public class ActivityCategoriesPresenter extends SingleDataPresenter<List<ActivityCategory>, ContentView<List<ActivityCategory>>> {

    /**
     * Stays null when the bundle has no ARG_ACTIVITY_SECTION string, and is then sent on as null.
     */
    private String section;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        section = arguments.getString("ARG_ACTIVITY_SECTION");
    }

    @Override
    protected Call<List<ActivityCategory>> createCall() {
        // The second filter argument is always null, so the categories are filtered only by
        // section.
        return ApiClient.getInstance().createService(ActivityCategoryService.class).getActivityCategories(section, null);
    }
}
