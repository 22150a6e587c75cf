package org.dradera.dofeparticipant.activity.base;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * How DetailActivity shows its fragment, and who gets its result. It travels in the intent; the
 * result target is only used to start the activity, so it is not kept.
 */
public class ActivityConfig implements Serializable {

    int requestCode;
    transient Fragment resultTarget;
    int navigationIcon;
    int theme;
    int toolbarColor;

    public static class Builder {

        private final ActivityConfig config = new ActivityConfig();

        public Builder setRequestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        /**
         * The fragment whose onActivityResult gets the result, under the request code.
         */
        public Builder setResultTarget(Fragment fragment) {
            config.resultTarget = fragment;
            return this;
        }

        /**
         * The toolbar's navigation (up) icon, a drawable resource.
         */
        public Builder setNavigationIcon(int drawableRes) {
            config.navigationIcon = drawableRes;
            return this;
        }

        /**
         * A style resource the activity takes as its theme.
         */
        public Builder setTheme(int styleRes) {
            config.theme = styleRes;
            return this;
        }

        /**
         * A colour value (not a resource) for the toolbar's background.
         */
        public Builder setToolbarColor(int color) {
            config.toolbarColor = color;
            return this;
        }

        public ActivityConfig build() {
            return config;
        }
    }
}
