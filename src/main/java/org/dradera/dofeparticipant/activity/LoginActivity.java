package org.dradera.dofeparticipant.activity;

import android.os.Bundle;

import org.dradera.dofeleader.R;
import org.dradera.dofeparticipant.activity.base.BaseActivity;
import org.dradera.dofeparticipant.fragment.LoginFragment;

/**
 * The launcher: the login form, also where a logout returns to with its message
 * ("BUNDLE_INFO_MESSAGE", may be null).
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        if (savedInstanceState == null) {
            setInitialFragment(LoginFragment.class,
                    LoginFragment.newArguments(getIntent().getStringExtra("BUNDLE_INFO_MESSAGE")));
        }
    }
}
