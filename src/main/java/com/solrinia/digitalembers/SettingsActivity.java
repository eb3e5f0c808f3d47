/*
 * Shows the app's preferences by placing SettingsFragment in the activity's content view.
 * Preference dialogs requested by that fragment are handed to CovePrefs.
 */
package com.solrinia.digitalembers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.tordevan.coveprefs.CovePrefs;

import app.ember.SettingsFragment;

/**
 * Preferences Activity that simply contains SettingsFragment.
 */
public final class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {
   /**
    * Returning true tells the caller fragment that the dialog was handled, so it does not show its
    * default one.
    */
   public final boolean onPreferenceDisplayDialog(PreferenceFragmentCompat caller, Preference pref) {
      return CovePrefs.onPreferenceDisplayDialog(caller, pref);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When the activity is recreated, the FragmentManager restores the fragment itself. Adding
      // it again here would create a duplicate.
      if (savedInstanceState == null) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         int containerId = android.R.id.content;
         // The tag lets the fragment be looked up later by name.
         String tag = "MAIN";


         transaction.replace(containerId, new SettingsFragment(), tag);
         transaction.commit();
      }

   }
}
