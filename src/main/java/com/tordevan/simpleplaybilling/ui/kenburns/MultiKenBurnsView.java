/*
 * Shows a stack of KenBurnsView children, one per drawable id, inside a ViewAnimator that fades
 * between them. Every child shares one RandomTransitionGenerator, so a duration set here applies
 * to all of them. The TransitionListener, which is given this view, is attached only when there
 * are at least two images.
 */
package com.tordevan.simpleplaybilling.ui.kenburns;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import transition.TransitionListener;

public final class MultiKenBurnsView extends ViewAnimator {
   public final TransitionListener transitionListener;
   public final RandomTransitionGenerator transitionGenerator;
   public long imageDuration;
   public List imageResIds;

   public final long getImageDuration() {
      return this.imageDuration;
   }

   public final void setImageDuration(long value) {
      this.imageDuration = value;
      // Because each child holds this same generator, the new duration reaches all existing and
      // later images.
      this.transitionGenerator.setTransitionDuration(value);
   }

   public final List<Integer> getImageResIds() {
      return this.imageResIds;
   }

   public final void setImageResIds(List<Integer> value) {
      // Equal lists leave the current children untouched, so repeated binds do not recreate views;
      // a different empty list removes every child and adds none.
      if (!Intrinsics.areEqual(this.imageResIds, value)) {
         this.imageResIds = value;
         this.removeAllViews();
         // Children are added in list order, which sets their order in the animator.
         for (Iterator<Integer> iterator = value.iterator(); iterator.hasNext(); ) {
            int imageResId = iterator.next().intValue();
            KenBurnsView kenBurnsView = new KenBurnsView(this.getContext());
            kenBurnsView.setImageResource(imageResId);
            kenBurnsView.setTransitionGenerator(this.transitionGenerator);
            // Only cycle between images when there is more than one
            if (this.imageResIds.size() > 1) {
               kenBurnsView.setTransitionListener(this.transitionListener);
            }

            // Each image fills the animator in both dimensions.
            this.addView(kenBurnsView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
         }
      }
   }

   public MultiKenBurnsView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Created before any images are added, so every child built in setImageResIds shares these
      // same instances.
      this.transitionListener = new TransitionListener(this);
      this.transitionGenerator = new RandomTransitionGenerator();
      this.imageDuration = 5000L;
      this.imageResIds = Collections.EMPTY_LIST;
      // Fades are only defaults; animations already given through attributes are kept.
      if (this.getInAnimation() == null) {
         this.setInAnimation(context, android.R.anim.fade_in);
      }

      if (this.getOutAnimation() == null) {
         this.setOutAnimation(context, android.R.anim.fade_out);
      }

   }
}
