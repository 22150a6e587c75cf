/*
 * Shows one person's detail screen: a profile header for that person above a single hosted
 * fragment whose class and arguments the caller chooses. Callers build the intent with
 * createIntent, or launch it from a fragment with startForResult. Either way the person, a
 * description, the fragment class and its argument bundle travel as intent extras. onCreate reads
 * them back under the same keys.
 */
package org.dradera.dofeparticipant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Locale;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseActivity;
import org.dradera.dofeparticipant.api.model.Person;
import org.dradera.dofeparticipant.view.NavHeaderView;

public class ApprovalDetailActivity extends BaseActivity {

    @BindView(R.id.main_content)
    ViewGroup mMainContent;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.nav_header_main)
    NavHeaderView mProfileHeader;

    Person person;

    public static Intent createIntent(Context context, Class<? extends Fragment> clazz,
                                      Bundle fragmentArgs, Person person, String description) {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("ARG_PERSON", person);
        intent.putExtra("ARG_DESCRIPTION", description);
        intent.putExtra("ARG_FRAGMENT_CLASS", clazz);
        intent.putExtra("ARG_FRAGMENT_BUNDLE", fragmentArgs);
        return intent;
    }

    public static void startForResult(Fragment fragment, Class<? extends Fragment> clazz,
                                      Bundle fragmentArgs, Person person, String description) {
        // The result goes to the calling fragment's onActivityResult with request code 100, so
        // that fragment has to check for this code.
        fragment.startActivityForResult(createIntent(fragment.getContext(), clazz, fragmentArgs, person, description), 100);
    }

    @Override
    protected View getMainContentView() {
        return mMainContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The person is read back and cast from a Serializable extra, so the Person passed to
        // createIntent has to be stored that way.
        person = (Person) intent.getSerializableExtra("ARG_PERSON");
        String description = intent.getStringExtra("ARG_DESCRIPTION");

        setHomeAsUpEnabled(true);
        setTitleVisible(false);

        // The description is upper-cased with the device locale before it is shown, and a missing
        // description is passed on as null.
        mProfileHeader.setProfile(person, description != null ? description.toUpperCase(Locale.getDefault()) : null);

        // On recreation the fragment manager restores the hosted fragment by itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) intent
                    .getSerializableExtra("ARG_FRAGMENT_CLASS");
            Bundle fragmentArgs = intent.getBundleExtra("ARG_FRAGMENT_BUNDLE");
            setInitialFragment(fragmentClass, fragmentArgs);
        }
    }
}
