/*
 * Offers a debug-only preference that, when tapped, launches a coroutine on the repository's scope
 * to consume purchases and then shows a toast saying whether anything was owned. Visibility is
 * decided once in the constructor from the declared visibility plus the DebugUtils checks. Debug
 * mode is checked again at click time against the repository's context. The owner must assign the
 * public repository field before clicks have any effect. Binding tints the title red.
 */
package com.tordevan.simpleplaybilling.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.billing.BillingRepository;
import app.billing.ConsumePurchasesCoroutineKt;
import app.ui.DebugUtils;

import com.solrinia.digitalembersfree.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A Preference that resets all purchases when clicked. It is only visible in debug mode, and its
 * title is drawn in red.
 */
public final class DebugPurchasesResetPreference extends Preference {
   /**
    * Must be set by the owner; while it is null, a click only runs the base Preference handling
    * and nothing is reset.
    */
   public BillingRepository repository;

   // region Constructors

   public DebugPurchasesResetPreference(Context context) throws PackageManager.NameNotFoundException {
      // Mask 14 sets bits 2, 4 and 8, so attrs becomes null, defStyleAttr becomes
      // R.attr.preferenceStyle and defStyleRes becomes 0.
      this(context, null, 0, 0, 14, null);
   }

   public DebugPurchasesResetPreference(Context context, AttributeSet attrs)
      throws PackageManager.NameNotFoundException {
      // Mask 12 keeps the given attrs and defaults only the two style arguments.
      this(context, attrs, 0, 0, 12, null);
   }

   public DebugPurchasesResetPreference(Context context, AttributeSet attrs, int defStyleAttr)
      throws PackageManager.NameNotFoundException {
      this(context, attrs, defStyleAttr, 0, 8, null);
   }

   public DebugPurchasesResetPreference(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
      throws PackageManager.NameNotFoundException {
      super(context, attrs, defStyleAttr, defStyleRes);
      boolean visible;
      // A preference declared invisible stays hidden; otherwise it shows only when DebugUtils
      // reports both support and debug mode.
      if (this.isVisible() && DebugUtils.isSupported(context)) {
         Context applicationContext = context.getApplicationContext();
         visible = DebugUtils.isDebugMode(applicationContext);
      } else {
         visible = false;
      }

      this.setVisible(visible);
      // Keeps a title supplied through attributes and falls back to the fixed label only when none
      // was given.
      if (this.getTitle() == null) {
         this.setTitle("Reset purchases");
      }

   }

   // Applies default values to the arguments whose bits are set in the mask.
   public DebugPurchasesResetPreference(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask,
      DefaultConstructorMarker marker) throws PackageManager.NameNotFoundException {
      // Each bit picks one default: 2 for attrs, 4 for defStyleAttr, 8 for defStyleRes. For
      // example, mask 8 with a non-null attrs keeps both attrs and defStyleAttr.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.preferenceStyle : defStyleAttr,
         (mask & 8) != 0 ? 0 : defStyleRes);
   }

   // endregion

   @Override public final void onClick() {
      super.onClick();
      BillingRepository repository = this.repository;
      if (repository != null) {
         // Receives true when something was owned and picks between the reset and nothing-to-reset
         // toasts; it returns Unit because it is handed to Kotlin code as a Function1.
         Function1<Boolean, Unit> callback = anythingWasOwned -> {
            Toast.makeText(getContext(), anythingWasOwned ? R.string.billing_toast_purchasesReset : R.string.billing_toast_noPurchasesToReset, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
         };
         // Rechecked at click time, so the consume path runs only in debug mode even if the
         // preference has been made visible some other way.
         if (DebugUtils.isDebugMode(repository.context)) {
            Function2<CoroutineScope, Continuation<? super Unit>, Object> coroutine = (scope, continuation) -> ConsumePurchasesCoroutineKt.ConsumePurchasesCoroutine(repository, callback, continuation);
            // Runs on the repository's scope with default start, so onClick returns at once and
            // the toast appears only when ConsumePurchasesCoroutine invokes the callback.
            BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
         } else {
            Log.w("BillingRepository", "Attempted to call resetAllPurchasesInDebugMode() when not in debug mode.");
         }
      }
   }

   @Override public final void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      View titleCandidate = holder.findViewById(android.R.id.title);
      TextView titleView = titleCandidate instanceof TextView ? (TextView)titleCandidate : null;
      if (titleView != null) {
         // Opaque pure red in ARGB, applied again on every bind.
         titleView.setTextColor(0xffff0000);
      }
   }
}
