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

    public static final Pools.SimplePool valuePool = new Pools.SimplePool(20);

    public static final int[] primaryColorAttrs = {R.attr.colorPrimary};

    public static final int[] primaryVariantAttrs = {R.attr.colorPrimaryVariant};

    /**
     * Always requires colorPrimary. colorPrimaryVariant is required only when enforceMaterialTheme
     * is on and the theme does not declare isMaterialTheme as true.
     */
    public static void checkThemeRequirements(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean z = obtainStyledAttributes.getBoolean(R.styleable.ThemeEnforcement_enforceMaterialTheme, false);
        // Recycled before the next styled-attribute lookups, so no path leaves this array open.
        obtainStyledAttributes.recycle();
        if (z) {
            TypedValue typedValue = new TypedValue();
            // A missing attribute and a boolean false are handled the same way.
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data == 0)) {
                checkStyleAttributes(context, primaryVariantAttrs, "Theme.MaterialComponents");
            }
        }
        checkStyleAttributes(context, primaryColorAttrs, "Theme.AppCompat");
    }

    /**
     * The two int parameters are passed straight through as defStyleAttr and defStyleRes. They are
     * not attribute indexes, whatever their names say.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] iArr, int attrIndexToCheckForDefaultValue, int resourceIdIfAttrIsNotSetOrHasError, int... attrIndexesToCheck) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, attrIndexToCheckForDefaultValue, resourceIdIfAttrIsNotSetOrHasError);
        // With enforceTextAppearance off, nothing is checked and this never throws.
        if (!obtainStyledAttributes.getBoolean(R.styleable.ThemeEnforcement_enforceTextAppearance, false)) {
            obtainStyledAttributes.recycle();
            return;
        }
        boolean z = false;
        checkAttrs:
        {
            // When indexes are given, each one must resolve to a resource id in iArr. With none
            // given, android:textAppearance of the enforcement set must have a resource id instead.
            if (attrIndexesToCheck.length != 0) {
                TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, iArr, attrIndexToCheckForDefaultValue, resourceIdIfAttrIsNotSetOrHasError);
                int length = attrIndexesToCheck.length;
                for (int i = 0; i < length; i++) {
                    int i2 = attrIndexesToCheck[i];
                    if (obtainStyledAttributes2.getResourceId(i2, -1) == -1) {
                        // Recycled before leaving the block so the early exit does not skip it.
                        obtainStyledAttributes2.recycle();
                        break checkAttrs;
                    }
                }
                obtainStyledAttributes2.recycle();
                z = true;
            } else if (obtainStyledAttributes.getResourceId(R.styleable.ThemeEnforcement_android_textAppearance, -1) != -1) {
                z = true;
            }
        }
        obtainStyledAttributes.recycle();
        if (z) {
            return;
        }
        throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }

    /**
     * Throws on the first attribute in iArr that has no value in the theme. An empty array always
     * passes.
     */
    public static void checkStyleAttributes(Context context, int[] iArr, String str) {
        boolean z;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(iArr);
        int i = 0;
        while (true) {
            if (i >= iArr.length) {
                obtainStyledAttributes.recycle();
                z = true;
                break;
            } else if (!obtainStyledAttributes.hasValue(i)) {
                obtainStyledAttributes.recycle();
                z = false;
                break;
            } else {
                i++;
            }
        }
        if (z) {
            return;
        }
        throw new IllegalArgumentException("The style on this component requires your app theme to be " + str + " (or a descendant).");
    }

    /**
     * Upper-cases first, then compares the lower-cased forms as well. This catches characters
     * whose upper-case forms differ but whose lower-case forms agree.
     */
    public static final boolean regionMatchesChar(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char uppercaseChar = Character.toUpperCase(c);
        char uppercaseChar2 = Character.toUpperCase(c2);
        return uppercaseChar == uppercaseChar2 || Character.toLowerCase(uppercaseChar) == Character.toLowerCase(uppercaseChar2);
    }

    /**
     * Returns the element only when its own key equals key, otherwise null.
     */
    public static CoroutineContext.Element getElement(CoroutineContext.Element interceptorKey, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(interceptorKey.getKey(), key)) {
            return null;
        }
        return interceptorKey;
    }

    /**
     * Accepts 0 and 1 inclusive. Non-numeric text throws NumberFormatException before the range
     * check runs.
     */
    public static float parseControlPoint(String[] split, int i) {
        float parseFloat = Float.parseFloat(split[i]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat);
        }
        return parseFloat;
    }

    // Bits of mask mark arguments left at their default values.
    public static DisposableHandle launchInScope(Job $this$launch, boolean startLazily, final Function1 block, int mask) {
        // Bit 1 set resets startLazily to false. Bit 2 set turns invokeOnCompletion on.
        if ((mask & 1) != 0) {
            startLazily = false;
        }
        boolean invokeOnCompletion = (mask & 2) != 0;
        // Any Job that is not a JobImpl fails this cast with ClassCastException.
        JobSupport job = (JobSupport) $this$launch;
        return job.invokeOnCompletion(startLazily, invokeOnCompletion, block);
    }

    /**
     * Needs both the "name(" prefix and a closing ")". "path(M0,0)" matches; "path" and "path(x"
     * do not.
     */
    public static boolean matchesFunction(String $this$matchesFunction, String str) {
        return $this$matchesFunction.startsWith(str.concat("(")) && $this$matchesFunction.endsWith(")");
    }

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * sku is only null-checked. The query is always product "premium_unlock" of type "inapp".
     */
    public static final QueryProductDetailsParams.Product premiumUnlockProduct(Sku sku) {
        Intrinsics.checkNotNullParameter(sku, "<this>");
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        builder.setProductId("premium_unlock");
        builder.setProductType("inapp");
        return builder.build();
    }

    public static final boolean isPremiumUnlocked(BillingRepository billingRepository) {
        // Unlocked only while the persisted count is above zero.
        return ((PersistedCountLiveData) billingRepository.skuStates.get(Sku.PREMIUM_UNLOCK)).getCount().intValue() > 0;
    }

    public static final void observePremiumUnlock(BillingRepository billingRepository, androidx.lifecycle.LifecycleOwner lifecycleOwner, Observer observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // The observer is bound to lifecycleOwner, so LiveData stops delivering once that owner is
        // destroyed.
        billingRepository.skuOwnedLiveData.get(Sku.PREMIUM_UNLOCK).observe(lifecycleOwner, observer);
    }

    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return element.plus(context);
    }

    public static CoroutineContext dropElement(CoroutineContext.Element interceptorKey, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing the element's own key leaves an empty context. Any other key returns the
        // element unchanged.
        return Intrinsics.areEqual(interceptorKey.getKey(), key) ? EmptyCoroutineContext.INSTANCE : interceptorKey;
    }

    public static int getThemeInt(Context context, int attributeResId, int fallbackColor) {
        TypedValue resolveThemeAttribute = ContextUtilsKt.resolveThemeAttribute(context, attributeResId);
        // Only TYPE_INT_DEC is returned. Unresolved attributes and every other type, hex
        // and colour values included, give fallbackColor.
        if (resolveThemeAttribute == null || resolveThemeAttribute.type != TypedValue.TYPE_INT_DEC) {
            return fallbackColor;
        }
        return resolveThemeAttribute.data;
    }

    public static TypedArray obtainCheckedStyledAttributes(Context context, AttributeSet set, int[] styleable, int defStyleAttr, int defStyleRes, int... textAppearanceAttrs) {
        // Both checks run first, so a throw happens before any TypedArray is handed out. The
        // caller must recycle the returned array.
        checkThemeRequirements(context, set, defStyleAttr, defStyleRes);
        checkTextAppearance(context, set, styleable, defStyleAttr, defStyleRes, textAppearanceAttrs);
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
        // An attribute the theme does not define falls back to defaultInterpolator.
        if (!context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return defaultInterpolator;
        }
        // An @interpolator reference also resolves to a string here, with resourceId set.
        if (typedValue.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String valueOf = String.valueOf(typedValue.string);
        // A string in neither function form is treated as a resource reference and loaded by its
        // resourceId.
        if (!matchesFunction(valueOf, "cubic-bezier") && !matchesFunction(valueOf, "path")) {
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        if (matchesFunction(valueOf, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(". For example, "cubic-bezier(0.4,0,0.2,1)"
            // becomes "0.4,0,0.2,1", which splits into 4 points.
            String[] split = valueOf.substring(13, valueOf.length() - 1).split(",");
            if (split.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
            }
            float parseControlPoint = parseControlPoint(split, 0);
            float parseControlPoint2 = parseControlPoint(split, 1);
            float parseControlPoint3 = parseControlPoint(split, 2);
            float parseControlPoint4 = parseControlPoint(split, 3);
            // Below API 21 the same curve is built with LegacyPathInterpolator.
            if (Build.VERSION.SDK_INT >= 21) {
                return PathInterpolatorCompat.create(parseControlPoint, parseControlPoint2, parseControlPoint3, parseControlPoint4);
            }
            return new PathInterpolator(parseControlPoint, parseControlPoint2, parseControlPoint3, parseControlPoint4);
        } else if (matchesFunction(valueOf, "path")) {
            // 5 is the length of "path(". The text between the parentheses is parsed as path data.
            Path parsePath = PathParser.createPathFromPathData(valueOf.substring(5, valueOf.length() - 1));
            if (Build.VERSION.SDK_INT >= 21) {
                return PathInterpolatorCompat.create(parsePath);
            }
            return new PathInterpolator(parsePath);
        } else {
            throw new IllegalArgumentException("Invalid motion easing type: ".concat(valueOf));
        }
    }

}
