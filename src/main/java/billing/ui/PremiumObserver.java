/*
 * Watches a boolean value and, when it turns true, hides the preference and shows a thank-you
 * toast at most once, clearing showThankYouToast after showing it. False values change nothing,
 * and nothing here makes the preference visible again.
 */
package billing.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;
import com.solrinia.digitalembersfree.R;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumObserver implements Observer {
    public final SingleSkuPreference preference;

    public PremiumObserver(SingleSkuPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onChanged(Object o) {
        // Unboxing throws NullPointerException if the observed value is null.
        boolean booleanValue = (Boolean) o;
        SingleSkuPreference preference = this.preference;
        Intrinsics.checkNotNullParameter(preference, "this$0");
        if (booleanValue) {
            preference.setVisible(false);
            if (preference.showThankYouToast) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(preference.getContext(), preference.getContext().getString(R.string.billing_toast_thankYou), 0).show();
                preference.showThankYouToast = false;
            }
        }
    }
}
