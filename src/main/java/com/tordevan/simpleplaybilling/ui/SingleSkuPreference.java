/*
 * Shows one purchasable item whose row stays hidden and disabled until its owner reveals it. Its
 * price area switches between a progress indicator and the price text, depending on whether price
 * is set. When DebugUtils reports support, the constructor reads the duration, transition mode,
 * image array and animation flag from styled attributes and switches to the Ken Burns layouts.
 * Binding then feeds the images and duration to a MultiKenBurnsView, restyles the title, summary
 * and price text, and caches the progress, price and ripple views in fields that onDetached
 * clears. Without that support, binding does only the base Preference work.
 */
package com.tordevan.simpleplaybilling.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.ui.DebugUtils;

import billing.ui.PurchaseAttrs;

import com.tordevan.simpleplaybilling.ui.kenburns.MultiKenBurnsView;
import com.solrinia.digitalembersfree.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Preference for a single purchasable item. It starts hidden and disabled. While no price is
 * set, a progress indicator is shown in place of the price. Where supported, a Ken Burns effect
 * background cycles through an array of drawable ids.
 */
public final class SingleSkuPreference extends Preference {
   /**
    * Null means the price is not known yet; on bind this shows the progress view and hides both
    * the price text and the ripple.
    */
   public String price;
   public View progressView;
   public TextView priceView;
   public View rippleView;
   public boolean shown;
   /**
    * Cleared once the thank-you toast for the purchase has been shown.
    */
   public boolean showThankYouToast = true;
   /**
    * Boxed drawable ids for the background; it stays the shared empty list when no image array
    * attribute is given.
    */
   public List imageResIds = Collections.EMPTY_LIST;
   public final boolean kenBurnsEnabled;
   public boolean animated;
   public final int transitionMode;
   public final long imageDuration;

   // region Constructors

   public SingleSkuPreference(Context context) throws PackageManager.NameNotFoundException {
      // Mask 14 defaults attrs to null, defStyleAttr to R.attr.preferenceStyle and defStyleRes to
      // 0.
      this(context, null, 0, 0, 14, null);
   }

   public SingleSkuPreference(Context context, AttributeSet attrs) throws PackageManager.NameNotFoundException {
      this(context, attrs, 0, 0, 12, null);
   }

   public SingleSkuPreference(Context context, AttributeSet attrs, int defStyleAttr)
      throws PackageManager.NameNotFoundException {
      this(context, attrs, defStyleAttr, 0, 8, null);
   }

   public SingleSkuPreference(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
      throws PackageManager.NameNotFoundException {
      super(context, attrs, defStyleAttr, defStyleRes);
      // Decided once for the life of this preference; it gates the attribute reads and custom
      // layouts below and all custom binding.
      this.kenBurnsEnabled = DebugUtils.isSupported(context);
      this.animated = true;
      this.setVisible(false);
      // With this off, the disabled state does not grey out the row's views.
      this.setShouldDisableView(false);
      this.setEnabled(false);

      if (this.kenBurnsEnabled) {
         TypedArray kenBurnsArray = context.obtainStyledAttributes(attrs, PurchaseAttrs.themeAttrs);
         // Indexes 0, 1 and 2 follow the order of PurchaseAttrs.themeAttrs: duration, image array
         // and transition mode. A missing image array gives 0, which skips the copy below.
         int imagesResId = kenBurnsArray.getResourceId(1, 0);
         this.transitionMode = kenBurnsArray.getInt(2, -1);
         // The int read here widens into the long field and defaults to 5000 when unset.
         this.imageDuration = kenBurnsArray.getInt(0, 5000);
         kenBurnsArray.recycle();

         TypedArray iconArray = context.obtainStyledAttributes(attrs, PurchaseAttrs.iconAttrs);
         this.animated = iconArray.getBoolean(0, true);
         iconArray.recycle();

         if (imagesResId != 0) {
            TypedArray imagesArray = context.getResources().obtainTypedArray(imagesResId);
            int size = imagesArray.length();
            // Ids are copied out before the TypedArray is recycled, because it cannot be read
            // afterwards; an entry that is not a resource becomes 0.
            ArrayList destination = new ArrayList<>(size);

            for (int index = 0; index < size; ++index) {
               destination.add(Integer.valueOf(imagesArray.getResourceId(index, 0)));
            }

            this.imageResIds = destination;
            imagesArray.recycle();
         }

         this.setLayoutResource(R.layout.billing_ken_burns_preference);
         this.setWidgetLayoutResource(R.layout.billing_preference_price_widget);
      } else {
         // Both final fields must be assigned on every path; these values match the defaults used
         // when the attributes are absent.
         this.transitionMode = -1;
         this.imageDuration = 5000L;
      }
   }

   // Applies default values to the arguments whose bits are set in the mask.
   public SingleSkuPreference(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask,
      DefaultConstructorMarker marker) throws PackageManager.NameNotFoundException {
      // Bit 2 defaults attrs, bit 4 defaults defStyleAttr and bit 8 defaults defStyleRes.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.preferenceStyle : defStyleAttr,
         (mask & 8) != 0 ? 0 : defStyleRes);
   }

   // endregion

   static final class TagMarkers {
      /**
       * Identity marker placed in a label's tag; only this exact instance counts as already
       * styled.
       */
      static final Object TEXT_STYLED = new Object();
   }

   public static void applyInvertedStyle(TextView label, boolean inVerted) {
      Object tag = label.getTag();
      // Styles each label at most once. A second pass would read back the opaque color just set
      // and lose the original alpha: alpha 138 gives gray 117 when inverted, but 0 on the next
      // pass. Any earlier tag on the label is replaced.
      if (Intrinsics.areEqual(tag, TagMarkers.TEXT_STYLED)) {
         return;
      }

      label.setTag(TagMarkers.TEXT_STYLED);
      // Text color inverted between black and white
      int alpha = Color.alpha(label.getCurrentTextColor());
      // The original color's alpha becomes the gray level, so opaque text (255) turns white, or
      // black when inverted.
      int textColorlevel = inVerted ? 255 - alpha : alpha;
      label.setTextColor(Color.rgb(textColorlevel, textColorlevel, textColorlevel));

      // Text shadow inverted between white and black
      int shadowlevel = inVerted ? 255 : 0;
      // Radius 2 with no offset draws a halo: black behind normal text and white behind inverted
      // text.
      label.setShadowLayer(2f, 0f, 0f, Color.argb(255, shadowlevel, shadowlevel, shadowlevel));
   }

   @Override public final void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      // Without support the custom layouts were never set, so only the base binding runs and the
      // cached view fields keep their previous values.
      if (!this.kenBurnsEnabled) {
         return;
      }

      View kenBurnsView = holder.findViewById(R.id.billingMultiKenBurnsView);
      MultiKenBurnsView bkbv = kenBurnsView instanceof MultiKenBurnsView ? (MultiKenBurnsView)kenBurnsView : null;
      if (bkbv != null) {
         // Passing the same list on rebind lets the view skip rebuilding its children.
         bkbv.setImageResIds(this.imageResIds);
         bkbv.setImageDuration(this.imageDuration);
      }

      View progressView = holder.findViewById(R.id.billing_priceProgress);
      if (progressView != null) {
         // With price null the spinner is VISIBLE; with a price such as a formatted amount it is
         // GONE and the price text below shows instead.
         progressView.setVisibility(this.price == null ? View.VISIBLE : View.GONE);
      } else {
         progressView = null;
      }

      // Stores the view found in the current layout, or null, so the fields always describe the
      // last bind.
      this.progressView = progressView;
      View priceView = holder.findViewById(R.id.billing_priceView);
      TextView priceTextView = priceView instanceof TextView ? (TextView)priceView : null;
      if (priceTextView != null) {
         priceTextView.setVisibility(this.price != null ? View.VISIBLE : View.GONE);
         String inWorkProperties = this.price;
         if (inWorkProperties != null) {
            priceTextView.setText(inWorkProperties);
         }
      } else {
         priceTextView = null;
      }

      this.priceView = priceTextView;
      View rippleView = holder.findViewById(R.id.billing_preferenceRipple);
      if (rippleView != null) {
         rippleView.setVisibility(this.price != null ? View.VISIBLE : View.GONE);
      } else {
         rippleView = null;
      }

      this.rippleView = rippleView;
      int mode = this.transitionMode;
      // Mode 0 leaves the text style untouched; mode 1 inverts it.
      if (mode != 0) {
         boolean inVerted = mode == 1;
         View titleCandidate = holder.findViewById(android.R.id.title);
         TextView titleView = titleCandidate instanceof TextView ? (TextView)titleCandidate : null;
         if (titleView != null) {
            applyInvertedStyle(titleView, inVerted);
         }

         View summaryCandidate = holder.findViewById(android.R.id.summary);
         TextView summaryView = summaryCandidate instanceof TextView ? (TextView)summaryCandidate : null;
         if (summaryView != null) {
            applyInvertedStyle(summaryView, inVerted);
         }

         // Uses the field just set, so this is skipped when the layout has no price TextView.
         if (this.priceView != null) {
            applyInvertedStyle(this.priceView, inVerted);
         }
      }

   }

   @Override public final void onDetached() {
      super.onDetached();
      // Drops the cached views so this preference holds no references to a layout it is no longer
      // attached to.
      this.progressView = null;
      this.priceView = null;
      this.rippleView = null;
   }
}
