package com.tordevan.coveprefs.preftree;

import functions.InitFunction;

import app.preference.attribute.PreferenceAttributeBase;

/**
 * Static entry points that name one builder function per CovePrefs node type.
 */
public final class PrefTreeComponentsKt {
    public static final String TAG = "CovePrefs";

    public static final AboutPref about(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final BannerLinkPref bannerLink(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final RotaryPref rotary(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final LinkPref link(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final RatingRequestPref ratingRequest(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final ImageListPref imageList(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final ColorPref color(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final MultiColorPref multiColor(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    public static final LabeledSeekBarPref labeledSeekBar(PreferenceAttributeBase parent, InitFunction init) {
        throw null;
    }

    /**
     * Builds a definition builder on its own, ready to pass to rangeTo or
     * setMultiColorDefinitionBuilder. Unlike the member version, it attaches the builder to no
     * node.
     */
    public static final MultiColorDefinitionBuilder multiColorDefinition(InitFunction init) {
        MultiColorDefinitionBuilder builder = new MultiColorDefinitionBuilder();
        init.invoke(builder);
        return builder;
    }
}
