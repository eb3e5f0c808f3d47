/*
 * Checks under Robolectric that the running application context has the free build's package name,
 * that its manifest label matches the app_name string, and that a string from the androidx
 * preference library resolves.
 */
package com.solrinia.digitalembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.solrinia.digitalembersfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
   /** The app's manifest and linked resources, and a library's, reach the running app. */
   @Test
   public void appAndLibraryResourcesResolve() {
      Context context = RuntimeEnvironment.getApplication();
      assertEquals("com.solrinia.digitalembersfree", context.getPackageName());
      String label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
      assertEquals(context.getString(R.string.app_name), label);
      // Only non-emptiness is asserted, so any wording of the library's string passes.
      assertFalse(context.getString(androidx.preference.R.string.expand_button_title).isEmpty());
   }
}
