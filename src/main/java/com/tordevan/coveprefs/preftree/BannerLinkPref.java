/*
 * Describes a link preference that also shows a banner drawable and custom title and summary
 * colours. The link attributes come from the base class. initialize first calls the base typed
 * initialize, then applies banner, title colour and summary colour. Each of those three uses the
 * same steps: a literal value, then Unset clearing it to null, then a nonzero resource id
 * overriding both. create builds the preference from the manager's context.
 */
package com.tordevan.coveprefs.preftree;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceManager;

import com.tordevan.coveprefs.BannerLinkPreference;

import kotlin.Unit;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeFactory;
import app.preference.attribute.AttributeProperty;
import prefdsl.PrefNodeParent;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.UnsetAttribute;
import app.preference.attribute.UnsetAttributeFactory;

public class BannerLinkPref extends AbstractLinkPref<BannerLinkPreference, Unit> {

    private final AttributeProperty banner = new AttributeProperty();

    private final AttributeProperty titleColor = new AttributeProperty();

    private final AttributeProperty summaryColor = new AttributeProperty();

    public BannerLinkPref(PrefNodeParent parent) {
        super(parent);
    }

    public final AttributeProperty getBanner() {
        return banner;
    }

    public final AttributeProperty getTitleColor() {
        return titleColor;
    }

    public final AttributeProperty getSummaryColor() {
        return summaryColor;
    }

    @Override
    public AttributeFactory getPreferenceTypeAdapter() {
        // No typed value factory, since the node stores no value of its own.
        return UnsetAttributeFactory.INSTANCE;
    }

    @Override
    public BannerLinkPreference create(PreferenceManager preferenceManager) {
        // The second constructor argument is passed as null; only the context is supplied.
        return new BannerLinkPreference(preferenceManager.getContext(), null);
    }

    @Override
    public void initialize(BannerLinkPreference preference, PreferenceManager preferenceManager, PreferenceAttributeBase parent) {
        // Base link setup runs first, so uri, backupUri and uriFormatArg are already applied when
        // the banner attributes are read.
        super.initialize(preference, preferenceManager, parent);
        Attribute banner = this.banner.getAttribute();
        // The literal must be a Drawable or null; any other type fails this cast with
        // ClassCastException.
        Drawable bannerValue = (Drawable) banner.getValue();
        if (bannerValue != null) {
            preference.setBanner(bannerValue);
        }
        if (banner instanceof UnsetAttribute) {
            // The cast picks the Drawable overload of setBanner rather than the resource-id one.
            preference.setBanner((Drawable) null);
        }
        if (banner.getResourceId() != 0) {
            preference.setBanner(banner.getResourceId());
        }
        banner.getResourceIds();
        Attribute titleColor = this.titleColor.getAttribute();
        // Title colour literals are ColorStateList values; a plain int colour would fail this
        // cast.
        ColorStateList titleColorValue = (ColorStateList) titleColor.getValue();
        if (titleColorValue != null) {
            preference.setTitleColor(titleColorValue);
        }
        if (titleColor instanceof UnsetAttribute) {
            preference.setTitleColor((ColorStateList) null);
        }
        if (titleColor.getResourceId() != 0) {
            // A resource id goes to setTitleColorResource, which is separate from the
            // ColorStateList setter used above.
            preference.setTitleColorResource(titleColor.getResourceId());
        }
        titleColor.getResourceIds();
        Attribute summaryColor = this.summaryColor.getAttribute();
        ColorStateList summaryColorValue = (ColorStateList) summaryColor.getValue();
        if (summaryColorValue != null) {
            preference.setSummaryColor(summaryColorValue);
        }
        if (summaryColor instanceof UnsetAttribute) {
            preference.setSummaryColor((ColorStateList) null);
        }
        if (summaryColor.getResourceId() != 0) {
            // The summary colour repeats the title colour steps, with its own resource setter.
            preference.setSummaryColorResource(summaryColor.getResourceId());
        }
        summaryColor.getResourceIds();
    }
}
