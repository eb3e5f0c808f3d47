/*
 * Validates that a view's theme meets component requirements before its styled attributes are
 * read, turns motion easing theme attributes into interpolators, and holds small helpers for
 * coroutine contexts, jobs and the billing repository's premium unlock state.
 * obtainCheckedStyledAttributes runs checkThemeRequirements, then checkTextAppearance, and reads
 * the TypedArray only if neither throws IllegalArgumentException; the caller owns and must recycle
 * what it returns. resolveMotionEasing either loads an interpolator resource or parses a
 * cubic-bezier(...) or path(...) string, relying on matchesFunction and parseControlPoint.
 * getThemeInt reuses ContextUtilsKt.resolveThemeAttribute.
 */
package app.ui;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.graphics.PathParser;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

import com.solrinia.digitalembersfree.R;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingRepository;
import app.billing.PersistedCountLiveData;
import app.billing.Sku;

import com.android.billingclient.api.QueryProductDetailsParams;

import androidx.core.util.Pools;

import android.view.animation.PathInterpolator;
import androidx.core.view.animation.PathInterpolatorCompat;

import kotlin.jvm.functions.Function1;

public abstract class ThemeUtilsKt {

    /**
     * Shared pool that keeps at most 20 released instances.
     */
    public static final Pools.SimplePool valuePool = new Pools.SimplePool(20);

    public static final int[] primaryColorAttrs = {R.attr.colorPrimary};

    public static final int[] primaryVariantAttrs = {R.attr.colorPrimaryVariant};

    /**
     * Always requires colorPrimary. colorPrimaryVariant is required only when enforceMaterialTheme
     * is on and the theme does not declare isMaterialTheme as true.
     */
    public static void checkThemeRequirements(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Only the enforcement flags are read from this array, and it is recycled straight after,
        // before any other styled-attribute query.
        TypedArray enforcement = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = enforcement.getBoolean(R.styleable.ThemeEnforcement_enforceMaterialTheme, false);
        enforcement.recycle();
        if (enforceMaterialTheme) {
            TypedValue typedValue = new TypedValue();
            // A missing attribute and a boolean false are handled the same way.
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data == 0)) {
                checkStyleAttributes(context, primaryVariantAttrs, "Theme.MaterialComponents");
            }
        }
        // Runs after the variant check, so with enforcement on, a non-material theme lacking both
        // attributes reports Theme.MaterialComponents rather than Theme.AppCompat.
        checkStyleAttributes(context, primaryColorAttrs, "Theme.AppCompat");
    }

    /**
     * defStyleAttr and defStyleRes are passed straight through to obtainStyledAttributes.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] styleable, int defStyleAttr, int defStyleRes, int... attrIndexesToCheck) {
        TypedArray enforcement = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        // With enforceTextAppearance off, nothing is checked and this never throws.
        if (!enforcement.getBoolean(R.styleable.ThemeEnforcement_enforceTextAppearance, false)) {
            enforcement.recycle();
            return;
        }
        // Stays false when the labeled block is left early by the break below.
        boolean valid = false;
        checkAttrs:
        {
            // When indexes are given, each one must resolve to a resource id in styleable. With none
            // given, android:textAppearance of the enforcement set must have a resource id instead.
            if (attrIndexesToCheck.length != 0) {
                TypedArray attributes = context.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, defStyleRes);
                int length = attrIndexesToCheck.length;
                for (int i = 0; i < length; i++) {
                    int index = attrIndexesToCheck[i];
                    // -1 stands for an index that is unset or holds no resource reference.
                    if (attributes.getResourceId(index, -1) == -1) {
                        attributes.recycle();
                        break checkAttrs;
                    }
                }
                attributes.recycle();
                valid = true;
            } else if (enforcement.getResourceId(R.styleable.ThemeEnforcement_android_textAppearance, -1) != -1) {
                valid = true;
            }
        }
        // Recycled on both the valid path and the path that throws below.
        enforcement.recycle();
        if (valid) {
            return;
        }
        throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }

    /**
     * Throws on the first attribute in themeAttrs that has no value in the theme. An empty array always
     * passes.
     */
    public static void checkStyleAttributes(Context context, int[] themeAttrs, String themeName) {
        boolean allSet;
        // This overload reads from the theme only, and index i of the result lines up with
        // themeAttrs[i].
        TypedArray attributes = context.obtainStyledAttributes(themeAttrs);
        int i = 0;
        // Stops at the first missing value; the array is recycled once, whichever exit is taken.
        while (true) {
            if (i >= themeAttrs.length) {
                attributes.recycle();
                allSet = true;
                break;
            } else if (!attributes.hasValue(i)) {
                attributes.recycle();
                allSet = false;
                break;
            } else {
                i++;
            }
        }
        if (allSet) {
            return;
        }
        throw new IllegalArgumentException("The style on this component requires your app theme to be " + themeName + " (or a descendant).");
    }

    public static final boolean charsEqual(char thisChar, char otherChar, boolean ignoreCase) {
        if (thisChar == otherChar) {
            return true;
        }
        // Without ignoreCase only identical chars match, so 'a' and 'A' give false.
        if (!ignoreCase) {
            return false;
        }
        // With ignoreCase, 'a' and 'A' both become 'A' and match; the lowercase pass then catches
        // letters whose uppercase forms differ but whose lowercase forms agree.
        char uppercaseChar = Character.toUpperCase(thisChar);
        char uppercaseChar2 = Character.toUpperCase(otherChar);
        return uppercaseChar == uppercaseChar2 || Character.toLowerCase(uppercaseChar) == Character.toLowerCase(uppercaseChar2);
    }

    /**
     * Single-element lookup: returns the element itself when its key equals key, and null for any
     * other key.
     */
    public static CoroutineContext.Element getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(element.getKey(), key)) {
            return null;
        }
        return element;
    }

    public static float parseControlPoint(String[] controlPoints, int index) {
        // Float.parseFloat trims surrounding whitespace, so " 0.2" from a comma split parses;
        // non-numeric text throws NumberFormatException, and values outside 0 to 1 inclusive, such
        // as 1.5, throw IllegalArgumentException.
        float value = Float.parseFloat(controlPoints[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    // Bits of mask mark arguments left at their default values.
    public static DisposableHandle invokeOnCompletionWithDefaults(Job job, boolean onCancelling, final Function1 handler, int mask) {
        // Bit 1 set resets onCancelling to false. Bit 2 set turns invokeImmediately on.
        if ((mask & 1) != 0) {
            onCancelling = false;
        }
        boolean invokeImmediately = (mask & 2) != 0;
        // Any Job that is not a JobSupport fails this cast with ClassCastException.
        JobSupport jobSupport = (JobSupport) job;
        // E.g. mask 3 with onCancelling true gives invokeOnCompletion(false, true, handler); mask
        // 0 passes onCancelling through and sets invokeImmediately to false.
        return jobSupport.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }

    public static boolean matchesFunction(String value, String functionName) {
        // E.g. "path(M 0,0 L 1,1)" matches "path", while "pathx(...)" and "path(M 0,0" do not;
        // nothing between the parentheses is checked.
        return value.startsWith(functionName.concat("(")) && value.endsWith(")");
    }

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The owner is stored as a view tag under this id, replacing any owner set before on the
        // same view.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static final QueryProductDetailsParams.Product premiumUnlockProduct(Sku sku) {
        Intrinsics.checkNotNullParameter(sku, "<this>");
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        // The product id and type are fixed strings, so every call builds an equivalent in-app
        // product.
        builder.setProductId("premium_unlock");
        builder.setProductType("inapp");
        return builder.build();
    }

    public static final boolean isPremiumUnlocked(BillingRepository billingRepository) {
        // Unlocked means a persisted count of 1 or more; a count of 0 reads as locked.
        return ((PersistedCountLiveData) billingRepository.skuStates.get(Sku.PREMIUM_UNLOCK)).getCount().intValue() > 0;
    }

    public static final void observePremiumUnlock(BillingRepository billingRepository, androidx.lifecycle.LifecycleOwner lifecycleOwner, Observer observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // LiveData delivers changes to observer only while lifecycleOwner is at least started and
        // drops it when the owner is destroyed; observe must be called on the main thread.
        billingRepository.skuOwnedLiveData.get(Sku.PREMIUM_UNLOCK).observe(lifecycleOwner, observer);
    }

    /**
     * Delegates to the element's plus, so an element of context with the same key replaces this
     * element in the result.
     */
    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return element.plus(context);
    }

    /**
     * Removal counterpart of getElement: a matching key leaves the empty context, and any other
     * key returns the element unchanged.
     */
    public static CoroutineContext dropElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public static int getThemeInt(Context context, int attributeResId, int defaultValue) {
        TypedValue typedValue = ContextUtilsKt.resolveThemeAttribute(context, attributeResId);
        // Only TYPE_INT_DEC is returned. Unresolved attributes and every other type, hex
        // and colour values included, give defaultValue.
        if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_DEC) {
            return defaultValue;
        }
        return typedValue.data;
    }

    public static TypedArray obtainCheckedStyledAttributes(Context context, AttributeSet set, int[] styleable, int defStyleAttr, int defStyleRes, int... textAppearanceAttrs) {
        checkThemeRequirements(context, set, defStyleAttr, defStyleRes);
        checkTextAppearance(context, set, styleable, defStyleAttr, defStyleRes, textAppearanceAttrs);
        // Reached only when neither check threw; this read uses the caller's styleable with the
        // same default style arguments the checks used.
        return context.obtainStyledAttributes(set, styleable, defStyleAttr, defStyleRes);
    }

    public static void walkViewParents(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection != null) {
            if (editorInfo.hintText != null) {
                return;
            }
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    public static TimeInterpolator resolveMotionEasing(Context context, int attrResId, Interpolator defaultInterpolator) {
        TypedValue typedValue = new TypedValue();
        // An attribute absent from the theme falls back to defaultInterpolator without error.
        if (!context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return defaultInterpolator;
        }
        // An @interpolator reference also resolves to a string here, with resourceId set.
        if (typedValue.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        // String.valueOf turns a null string into the text "null", which matches neither function
        // form and so goes to the resource branch.
        String easing = String.valueOf(typedValue.string);
        if (!matchesFunction(easing, "cubic-bezier") && !matchesFunction(easing, "path")) {
            // Any other string is taken as a reference: the interpolator is loaded from
            // resourceId, and loadInterpolator throws Resources.NotFoundException when no such
            // resource exists.
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        if (matchesFunction(easing, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(", and the trailing ")" is dropped, so
            // "cubic-bezier(0.4,0,0.2,1)" splits into "0.4", "0", "0.2" and "1".
            String[] controlPoints = easing.substring(13, easing.length() - 1).split(",");
            // E.g. "cubic-bezier(0.4,0)" splits into 2 parts and throws here before any value is
            // parsed.
            if (controlPoints.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.length);
            }
            float x1 = parseControlPoint(controlPoints, 0);
            float y1 = parseControlPoint(controlPoints, 1);
            float x2 = parseControlPoint(controlPoints, 2);
            float y2 = parseControlPoint(controlPoints, 3);
            if (Build.VERSION.SDK_INT >= 21) {
                return PathInterpolatorCompat.create(x1, y1, x2, y2);
            }
            return new PathInterpolator(x1, y1, x2, y2);
        } else if (matchesFunction(easing, "path")) {
            // 5 is the length of "path(", so "path(M 0,0 L 1,1)" hands "M 0,0 L 1,1" to
            // PathParser, which throws on malformed path data.
            Path path = PathParser.createPathFromPathData(easing.substring(5, easing.length() - 1));
            if (Build.VERSION.SDK_INT >= 21) {
                return PathInterpolatorCompat.create(path);
            }
            return new PathInterpolator(path);
        } else {
            throw new IllegalArgumentException("Invalid motion easing type: ".concat(easing));
        }
    }

}
