/*
 * Shows the preference screen built from R.xml.settings, whose widgets save each change themselves
 * with no further code here.
 */
package com.mitaria.dict.enfr.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: search type, speech on or off and speech language. Main reads the values
 * from the default shared preferences.
 */
public class Preferences extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
