/*
 * Static constants only; two arrays refer to the generated R.styleable arrays themselves rather
 * than copies, and prefAttrs lists its two ids directly.
 */
package billing.ui;

import com.solrinia.digitalembersfree.R;

/**
 * Styleable attribute id arrays.
 */
public abstract class PurchaseAttrs {
    public static final int[] themeAttrs = R.styleable.SingleSkuPreference;
    public static final int[] prefAttrs = {2130969400, 2130969404};
    public static final int[] iconAttrs = R.styleable.SingleSkuPreferenceAnimation;
}
