/*
 * Only transition ends act: each one calls showNext on the held view, and the start callback does
 * nothing.
 */
package transition;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.tordevan.simpleplaybilling.ui.kenburns.MultiKenBurnsView;

/**
 * Moves a MultiKenBurnsView on to its next image each time the current image ends a pan and zoom.
 */
public final class TransitionListener implements KenBurnsView.TransitionListener {
    public final MultiKenBurnsView view;

    public TransitionListener(MultiKenBurnsView view) {
        this.view = view;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // This runs on every finished pan and zoom, so each image's transition end moves the view
        // to the next image.
        view.showNext();
    }
}
