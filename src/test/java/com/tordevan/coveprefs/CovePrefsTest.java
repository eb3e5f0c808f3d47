/*
 * Tests the cove preference classes inside a real SettingsActivity. setUp swaps a bare
 * HostFragment into the content view, and add gives each preference a unique key and puts it on
 * that fragment's screen. open clicks a preference and fetches the dialog the framework shows, and
 * clickOk presses that dialog's positive button. Each test then reads the result from the
 * fragment's shared preferences, from the preference itself, or from the intents the activity
 * recorded. Every click is followed by idling the main looper, so work the click posts has run
 * before the checks.
 */
package com.tordevan.coveprefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.solrinia.digitalembers.SettingsActivity;
import com.solrinia.digitalembersfree.R;
import com.tordevan.coveprefs.utils.MultiColor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CovePrefsTest {
   /**
    * The tag PreferenceFragmentCompat gives to the dialog fragment it shows for a dialog
    * preference. open and the dispatch test look dialogs up by it.
    */
   private static final String DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG";

   /**
    * Public and static because the fragment manager must be able to instantiate it. Its screen
    * starts empty, so each test's preferences are the only ones on it. PrefTreeTest reuses it.
    */
   public static class HostFragment extends PreferenceFragmentCompat {
      @Override
      public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
         setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
      }
   }

   private SettingsActivity activity;
   private HostFragment fragment;

   @Before
   public void setUp() {
      activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
      fragment = new HostFragment();
      // commitNow runs the transaction at once, so the fragment's preference screen exists when
      // add is first called.
      activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
   }

   private <P extends Preference> P add(P preference) {
      // The key comes from the screen's count before adding, so the first preference gets key0 and
      // the second key1. Each key is unique within a test, which lets values persist separately.
      preference.setKey("key" + fragment.getPreferenceScreen().getPreferenceCount());
      fragment.getPreferenceScreen().addPreference(preference);
      return preference;
   }

   /** Clicks the preference, then returns its dialog. */
   private AlertDialog open(Preference preference) {
      preference.performClick();
      shadowOf(Looper.getMainLooper()).idle();
      // Precondition: the click must have shown a dialog fragment under DIALOG_TAG. Otherwise the
      // lookup returns null.
      DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
      return (AlertDialog) dialog.getDialog();
   }

   private void clickOk(AlertDialog dialog) {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Idling runs whatever the button click posted before the caller checks the stored value.
      shadowOf(Looper.getMainLooper()).idle();
   }

   private MultiColor.Definition definition() {
      // Reads the type layout from the app's multicolor_definition array. The tests below rely on
      // type 0 having one colour slot and type 1 having two.
      return new MultiColor.Definition(activity, R.array.multicolor_definition);
   }

   @Test
   public void colorDialogPersistsTheChosenColour() {
      ColorPreference preference = add(new ColorPreference(fragment.getPreferenceManager().getContext()));
      AlertDialog dialog = open(preference);
      ((EditText) dialog.findViewById(R.id.coveprefs_hex)).setText("ff00ff00");
      clickOk(dialog);
      // The hex text ff00ff00 has eight digits with alpha first and is stored as the int
      // 0xff00ff00 under the preference's key. The default of 0 would show that nothing was saved.
      assertEquals(0xff00ff00, fragment.getPreferenceManager().getSharedPreferences().getInt(preference.getKey(), 0));
   }

   /** Each type's string comes back from the dialog as it was; "next" pages to the next type. */
   @Test
   public void multiColorDialogKeepsEachTypeAndPages() {
      MultiColorPreference preference = add(new MultiColorPreference(fragment.getPreferenceManager().getContext(), definition()));
      // Each string is a type index followed by that type's colours as #AARRGGBB. Opening the
      // dialog and confirming without edits must store the string unchanged.
      for (String value : new String[] {"0 #ff002bff", "1 #80ff0000 #ff00ff00", "2 #ff0000ff #ffffffff"}) {
         preference.setValue(value);
         clickOk(open(preference));
         assertEquals(value, fragment.getPreferenceManager().getSharedPreferences().getString(preference.getKey(), null));
      }
      preference.setValue("0 #ff002bff");
      AlertDialog dialog = open(preference);
      // Paging from type 0, which has one colour, to type 1, which has two, fills both of type 1's
      // slots with type 0's colour. The result is "1 #ff002bff #ff002bff".
      dialog.findViewById(R.id.coveprefs_next).performClick();
      clickOk(dialog);
      assertEquals("1 #ff002bff #ff002bff", preference.getValue());
   }

   /** A bad type reads as type 0; a missing or bad colour repeats the one before (white first). */
   @Test
   public void malformedMultiColorStringsStillHoldTheirTypesColours() {
      MultiColor.Definition definition = definition();
      // "junk" has no readable type, so type 0 is used, and its single slot falls back to white,
      // 0xffffffff.
      MultiColor unreadable = new MultiColor(definition, "junk");
      assertEquals(0, unreadable.getType());
      assertArrayEquals(new int[] {0xffffffff}, unreadable.getValues());
      // 7 is not one of the definition's types, so it also reads as type 0.
      assertEquals(0, new MultiColor(definition, "7 #ff000000").getType());
      // Type 1 has two slots. "#zz" is unreadable, so the second slot repeats the first,
      // 0xff00ff00.
      assertArrayEquals(new int[] {0xff00ff00, 0xff00ff00}, new MultiColor(definition, "1 #ff00ff00 #zz").getValues());
      // A null string reads like junk: type 0 with one white slot.
      assertArrayEquals(new int[] {0xffffffff}, new MultiColor(definition, null).getValues());
   }

   @Test
   public void covePrefsOpensItsOwnDialogsAndDeclinesOthers() {
      RotaryPreference rotary = add(new RotaryPreference(fragment.getPreferenceManager().getContext()));
      EditTextPreference text = add(new EditTextPreference(fragment.getPreferenceManager().getContext()));
      // An EditTextPreference is not one of this library's own, so the dispatcher returns false
      // and adds no dialog, leaving the caller to show one.
      assertFalse(CovePrefs.onPreferenceDisplayDialog(fragment, text));
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG));
      // For a RotaryPreference it returns true and adds its own dialog fragment under the
      // framework's tag.
      assertTrue(CovePrefs.onPreferenceDisplayDialog(fragment, rotary));
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) instanceof RotaryPreferenceDialogFragment);
   }

   @Test
   public void ratingRequestStartsItsIntentOnceUnlessVetoed() {
      Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app"));
      RatingRequestPreference vetoed = add(new RatingRequestPreference(fragment.getPreferenceManager().getContext()));
      vetoed.setIntent(rate);
      // A change listener that returns false vetoes the click: no activity is started and the
      // preference stays visible.
      vetoed.setOnPreferenceChangeListener((preference, value) -> false);
      vetoed.performClick();
      assertNull(shadowOf(activity).getNextStartedActivity());
      assertTrue(vetoed.isVisible());

      RatingRequestPreference request = add(new RatingRequestPreference(fragment.getPreferenceManager().getContext()));
      request.setIntent(rate);
      request.performClick();
      // Without a veto, the click starts the intent exactly once. The recorded queue then holds
      // nothing more, and the preference is hidden.
      assertEquals(rate.getData(), shadowOf(activity).getNextStartedActivity().getData());
      assertNull(shadowOf(activity).getNextStartedActivity());
      assertFalse(request.isVisible());
   }

   @Test
   public void linkOpensItsUriOrTheBackupWhenNothingOpensIt() {
      LinkPreference link = add(new LinkPreference(fragment.getPreferenceManager().getContext()));
      link.setUri("market://details?id=%s");
      link.setBackupUri("https://example.com/apps?id=%s");
      link.setUriFormatArg("app");
      link.performClick();
      // checkActivities is still off here, so the market intent is recorded even though nothing
      // resolves it.
      assertEquals(Uri.parse("market://details?id=app"), shadowOf(activity).getNextStartedActivity().getData());

      // From here an unresolved intent throws. Only the backup URL gets a handler, so the second
      // click must fall back to it.
      shadowOf(activity.getApplication()).checkActivities(true);
      Intent backup = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/apps?id=app"));
      ResolveInfo browser = new ResolveInfo();
      browser.activityInfo = new ActivityInfo();
      browser.activityInfo.packageName = "browser";
      browser.activityInfo.name = "browser.Browser";
      shadowOf(activity.getPackageManager()).addResolveInfoForIntent(backup, browser);
      link.performClick();
      assertEquals(backup.getData(), shadowOf(activity).getNextStartedActivity().getData());
   }
}
