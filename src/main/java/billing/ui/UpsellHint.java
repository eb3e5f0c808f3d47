/*
 * A one-shot Runnable that, when run, either enables the upsell preference and attaches a
 * LaunchClickListener for the repository, or presses and releases its ripple view.
 */
package billing.ui;

import android.view.View;

import app.billing.BillingRepository;

import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;

/**
 * Posted by the settings screen a few seconds after it opens. If no product details have come by
 * then, a tap on the upsell queries them again; if they have, an animated upsell flashes its
 * ripple once to draw the eye.
 */
public final class UpsellHint implements Runnable {
    public final SingleSkuPreference preference;
    public final BillingRepository repository;

    public UpsellHint(SingleSkuPreference preference, BillingRepository repository) {
        this.preference = preference;
        this.repository = repository;
    }

    @Override
    public final void run() {
        // rippleView may be null; then nothing flashes.
        View ripple = preference.rippleView;
        if (!preference.shown) {
            preference.setEnabled(true);
            preference.setOnPreferenceClickListener(new LaunchClickListener(repository));
        } else if (preference.animated && ripple != null) {
            // Pressing and then releasing at once changes the view's drawable state twice, which
            // plays a single ripple.
            ripple.setPressed(true);
            ripple.setPressed(false);
        }
    }
}
