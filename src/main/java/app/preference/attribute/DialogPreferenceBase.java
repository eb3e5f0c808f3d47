/*
 * Holds attribute slots for a DialogPreference's title, message, icon and two button texts, plus a
 * layout resource ID. initialize copies them onto the preference after the base node's own setup.
 * Each slot goes through three checks in turn: a non-null value is set as a literal, an
 * UnsetAttribute clears the setting to null, and a nonzero resource ID is set as a resource. For
 * LiteralAttribute, UnsetAttribute and ResourceIdAttribute exactly one check applies. DpAttribute
 * and ResourceListAttribute match none, so they leave the setting unchanged.
 */
package app.preference.attribute;

import android.graphics.drawable.Drawable;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogPreferenceBase extends PrefNode {
    public final AttributeProperty getDialogIcon() {
        return dialogIcon;
    }

    public final int getDialogLayoutResource() {
        return dialogLayoutResource;
    }

    public final AttributeProperty getDialogMessage() {
        return dialogMessage;
    }

    public final AttributeProperty getDialogTitle() {
        return dialogTitle;
    }

    public final AttributeProperty getNegativeButtonText() {
        return negativeButtonText;
    }

    public final AttributeProperty getPositiveButtonText() {
        return positiveButtonText;
    }

    /**
     * Runs the base initialization through super first, then applies the title, message, icon,
     * positive and negative button slots in that order, and the layout last.
     */
    public void initialize(DialogPreference dialogPreference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        Intrinsics.checkNotNullParameter(dialogPreference, "preference");
        Intrinsics.checkNotNullParameter(preferenceManager, "preferenceManager");
        super.initialize(dialogPreference, preferenceManager, parent);
        Attribute attribute;
        Object value;
        int resourceId;
        attribute = this.dialogTitle.getAttribute();
        value = attribute.getValue();
        // The cast runs before the null test, so a non-CharSequence value, such as a
        // LiteralAttribute holding a Boolean, throws ClassCastException instead of being skipped.
        if ((CharSequence) value != null) {
            dialogPreference.setDialogTitle((CharSequence) value);
        }
        if (attribute instanceof UnsetAttribute) {
            dialogPreference.setDialogTitle(null);
        }
        resourceId = attribute.getResourceId();
        if (resourceId != 0) {
            dialogPreference.setDialogTitle(resourceId);
        }
        attribute.getResourceIds();
        attribute = this.dialogMessage.getAttribute();
        value = attribute.getValue();
        if ((CharSequence) value != null) {
            dialogPreference.setDialogMessage((CharSequence) value);
        }
        if (attribute instanceof UnsetAttribute) {
            dialogPreference.setDialogMessage(null);
        }
        resourceId = attribute.getResourceId();
        if (resourceId != 0) {
            dialogPreference.setDialogMessage(resourceId);
        }
        attribute.getResourceIds();

        attribute = this.dialogIcon.getAttribute();
        value = attribute.getValue();
        // The icon slot takes a Drawable literal; any other non-null value type throws
        // ClassCastException here.
        if ((Drawable) value != null) {
            dialogPreference.setDialogIcon((Drawable) value);
        }
        if (attribute instanceof UnsetAttribute) {
            dialogPreference.setDialogIcon((Drawable) null);
        }
        resourceId = attribute.getResourceId();
        if (resourceId != 0) {
            dialogPreference.setDialogIcon(resourceId);
        }
        attribute.getResourceIds();
        attribute = this.positiveButtonText.getAttribute();
        value = attribute.getValue();
        if ((CharSequence) value != null) {
            dialogPreference.setPositiveButtonText((CharSequence) value);
        }
        if (attribute instanceof UnsetAttribute) {
            dialogPreference.setPositiveButtonText(null);
        }
        resourceId = attribute.getResourceId();
        if (resourceId != 0) {
            dialogPreference.setPositiveButtonText(resourceId);
        }
        attribute.getResourceIds();
        attribute = this.negativeButtonText.getAttribute();
        value = attribute.getValue();
        if ((CharSequence) value != null) {
            dialogPreference.setNegativeButtonText((CharSequence) value);
        }
        if (attribute instanceof UnsetAttribute) {
            dialogPreference.setNegativeButtonText(null);
        }
        resourceId = attribute.getResourceId();
        if (resourceId != 0) {
            dialogPreference.setNegativeButtonText(resourceId);
        }
        attribute.getResourceIds();
        // A layout ID of 0 means none is set, so the preference keeps its own layout.
        resourceId = this.dialogLayoutResource;
        if (resourceId != 0) {
            dialogPreference.setDialogLayoutResource(resourceId);
        }
    }

    /**
     * Narrows the general entry point; a Preference that is not a DialogPreference fails this cast
     * with ClassCastException.
     */
    @Override
    public void initialize(Preference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        initialize((DialogPreference)preference, preferenceManager, parent);
    }

    /**
     * Each slot starts unspecified; callers swap its Attribute through the getter's setAttribute,
     * since the field itself is final.
     */
    private final AttributeProperty dialogTitle = new AttributeProperty();
    private final AttributeProperty dialogMessage = new AttributeProperty();
    private final AttributeProperty dialogIcon = new AttributeProperty();
    private final AttributeProperty positiveButtonText = new AttributeProperty();
    private final AttributeProperty negativeButtonText = new AttributeProperty();
    private int dialogLayoutResource;
}
