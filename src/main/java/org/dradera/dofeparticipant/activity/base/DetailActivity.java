package org.dradera.dofeparticipant.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.dradera.dofeleader.R;

/**
 * Shows one fragment, given by its class and arguments, under a toolbar with up navigation.
 */
public class DetailActivity extends BaseActivity {

    /**
     * With a result target in the config, the target starts this activity for a result under the
     * config's request code, so the result comes back to the target's onActivityResult. Without
     * one, an activity that gives a request code gets the result itself.
     */
    public static void start(Context context, Class<? extends Fragment> fragmentClass, Bundle args,
                             ActivityConfig config) {
        Intent intent = new Intent(context, DetailActivity.class)
                .putExtra("ARG_FRAGMENT_CLASS", fragmentClass)
                .putExtra("ARG_FRAGMENT_BUNDLE", args)
                .putExtra("ARG_CONFIG", config);
        if (config.resultTarget != null) {
            config.resultTarget.startActivityForResult(intent, config.requestCode);
        } else if (config.requestCode != 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, config.requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void start(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        start(context, fragmentClass, args, new ActivityConfig());
    }

    private ActivityConfig getConfig() {
        return (ActivityConfig) getIntent().getSerializableExtra("ARG_CONFIG");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        ActivityConfig config = getConfig();
        if (config.theme != 0) {
            setTheme(config.theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setHomeAsUpEnabled(true);

        if (config.navigationIcon != 0) {
            getSupportActionBar().setHomeAsUpIndicator(config.navigationIcon);
        }
        if (config.toolbarColor != 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(config.toolbarColor));
        }

        // After recreation the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            setInitialFragment((Class<? extends Fragment>) getIntent().getSerializableExtra("ARG_FRAGMENT_CLASS"),
                    getIntent().getBundleExtra("ARG_FRAGMENT_BUNDLE"));
        }
    }
}
