package billing.ui;

/**
 * Styleable attribute id arrays.
 */
public abstract class PurchaseAttrs {
    /**
     * Element order is fixed; readers index into these arrays.
     */
    public static final int[] themeAttrs = {2130968693, 2130968694, 2130968695};
    public static final int[] prefAttrs = {2130969400, 2130969404};
    public static final int[] iconAttrs = {2130968696};
}
