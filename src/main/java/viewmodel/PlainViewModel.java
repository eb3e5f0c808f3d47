package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * A ViewModel with no state, as StringAttributeFactory creates it.
 */
public class PlainViewModel extends ViewModel {
}
