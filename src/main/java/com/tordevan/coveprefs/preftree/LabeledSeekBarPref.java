/*
 * Builds a SeekBar node whose preference is a LabeledSeekBarPreference and applies left and right
 * label text to it. create returns the labelled subclass typed as SeekBarPreference. The
 * Preference overload casts and forwards to the SeekBarPreference overload. That overload runs the
 * seek bar base setup, then casts down to the labelled type. Each label is resolved in order:
 * literal text, then Unset clearing to null, then a nonzero string resource id.
 */
package com.tordevan.coveprefs.preftree;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.LabeledSeekBarPreference;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeProperty;
import prefdsl.PrefNodeParent;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.SeekBarPreferenceBase;
import app.preference.attribute.UnsetAttribute;

public class LabeledSeekBarPref extends SeekBarPreferenceBase {
    private final AttributeProperty leftLabel = new AttributeProperty();
    private final AttributeProperty rightLabel = new AttributeProperty();

    public LabeledSeekBarPref(PrefNodeParent parent) {}

    public final AttributeProperty getLeftLabel() {
        return this.leftLabel;
    }

    public final AttributeProperty getRightLabel() {
        return this.rightLabel;
    }

    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // Forwarding keeps one code path for both inherited initialize signatures.
        initialize((SeekBarPreference) preference, preferenceManager, parent);
    }

    @Override
    public SeekBarPreference create(PreferenceManager preferenceManager) {
        // The return type stays SeekBarPreference to match the base, but the object is always the
        // labelled subclass.
        return new LabeledSeekBarPreference(preferenceManager.getContext());
    }

    @Override
    public void initialize(SeekBarPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // Seek bar base attributes are applied before the labels.
        super.initialize(preference, preferenceManager, parent);
        // This cast works only for preferences made by create; a plain SeekBarPreference passed in
        // throws ClassCastException.
        LabeledSeekBarPreference seekBarPreference = (LabeledSeekBarPreference) preference;
        Attribute leftLabel = this.leftLabel.getAttribute();
        CharSequence leftLabelValue = (CharSequence) leftLabel.getValue();
        if (leftLabelValue != null) {
            // Later steps override this literal, so a resource id wins if one is present.
            seekBarPreference.setLeftLabel(leftLabelValue);
        }
        if (leftLabel instanceof UnsetAttribute) {
            // The explicit cast picks the CharSequence overload over the resource-id overload.
            seekBarPreference.setLeftLabel((CharSequence) null);
        }
        if (leftLabel.getResourceId() != 0) {
            seekBarPreference.setLeftLabel(leftLabel.getResourceId());
        }
        leftLabel.getResourceIds();
        Attribute rightLabel = this.rightLabel.getAttribute();
        CharSequence rightLabelValue = (CharSequence) rightLabel.getValue();
        if (rightLabelValue != null) {
            seekBarPreference.setRightLabel(rightLabelValue);
        }
        if (rightLabel instanceof UnsetAttribute) {
            seekBarPreference.setRightLabel((CharSequence) null);
        }
        if (rightLabel.getResourceId() != 0) {
            // The right label follows the same literal, Unset, then resource order as the left
            // label.
            seekBarPreference.setRightLabel(rightLabel.getResourceId());
        }
        rightLabel.getResourceIds();
    }
}
