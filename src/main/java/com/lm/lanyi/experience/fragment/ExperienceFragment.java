package com.lm.lanyi.experience.fragment;

import com.lm.lanyi.titlebar.PlainTitleActivity;

/**
 * The "体验官" page. The mine page starts it with an Intent (tool type 24), so despite its name it
 * is an activity.
 */
public class ExperienceFragment extends PlainTitleActivity {
    @Override
    protected String getTitleText() {
        return "体验官";
    }
}
