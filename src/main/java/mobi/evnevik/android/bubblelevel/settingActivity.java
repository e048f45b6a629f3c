/*
 * Shows the preference screen built from an XML resource, which stores its values in the default
 * SharedPreferences; GradienterActivity reads its sensitivity and picture index from there in
 * onStart.
 */
package mobi.evnevik.android.bubblelevel;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class settingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
	 {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(2130968576);


	 }

@Override
public boolean onPreferenceChange(Preference preference, Object newValue) 
	 {
		return false;
	 }
}
