package org.dradera.dofeparticipant.activity.listener;

import com.google.android.material.tabs.TabLayout;

import org.dradera.dofeparticipant.api.model.Person;

/**
 * The activity that hosts the profile screens: its header shows the person, and it may offer
 * tabs.
 */
public interface NavigationListener {

    void setProfile(Person person, String subtitle);

    void setPhotoPath(String photoPath, boolean cacheInvalidated);

    TabLayout getTabLayout();

    void setPhotoEditEnabled(boolean enabled);
}
