/*
 * Entry points for building the preference tree with lambdas. Each factory method makes one node
 * type, attaches it to the parent's child list and then runs the caller's init block on it. attach
 * is the shared step, so every node type is wired the same way. A separate multiColorDefinition
 * method builds a standalone definition builder for use with MultiColorPref.
 */
package com.tordevan.coveprefs.preftree;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.preference.attribute.PrefNode;
import app.preference.attribute.PreferenceAttributeBase;

public final class PrefTreeComponentsKt {
    public static final String TAG = "CovePrefs";

    public static final AboutPref about(PreferenceAttributeBase parent, Function1<? super AboutPref, Unit> init) {
        // The parent is passed both to the node constructor and to attach, which records it in the
        // parent's children.
        return attach(parent, new AboutPref(parent), init);
    }

    public static final BannerLinkPref bannerLink(PreferenceAttributeBase parent, Function1<? super BannerLinkPref, Unit> init) {
        return attach(parent, new BannerLinkPref(parent), init);
    }

    public static final RotaryPref rotary(PreferenceAttributeBase parent, Function1<? super RotaryPref, Unit> init) {
        return attach(parent, new RotaryPref(parent), init);
    }

    public static final LinkPref link(PreferenceAttributeBase parent, Function1<? super LinkPref, Unit> init) {
        return attach(parent, new LinkPref(parent), init);
    }

    public static final RatingRequestPref ratingRequest(PreferenceAttributeBase parent, Function1<? super RatingRequestPref, Unit> init) {
        return attach(parent, new RatingRequestPref(parent), init);
    }

    public static final ImageListPref imageList(PreferenceAttributeBase parent, Function1<? super ImageListPref, Unit> init) {
        return attach(parent, new ImageListPref(parent), init);
    }

    public static final ColorPref color(PreferenceAttributeBase parent, Function1<? super ColorPref, Unit> init) {
        return attach(parent, new ColorPref(parent), init);
    }

    public static final MultiColorPref multiColor(PreferenceAttributeBase parent, Function1<? super MultiColorPref, Unit> init) {
        return attach(parent, new MultiColorPref(parent), init);
    }

    public static final LabeledSeekBarPref labeledSeekBar(PreferenceAttributeBase parent, Function1<? super LabeledSeekBarPref, Unit> init) {
        return attach(parent, new LabeledSeekBarPref(parent), init);
    }

    private static <T extends PrefNode> T attach(PreferenceAttributeBase parent, T node, Function1<? super T, Unit> init) {
        // The node is added before init runs, so it stays in the tree even if init throws.
        // Children keep call order, so two calls add two nodes in sequence.
        parent.children.add(node);
        // The init block configures the already attached node; its attributes are read later, when
        // the preference is created and initialized.
        init.invoke(node);
        // The node is returned so callers can keep a reference after configuration.
        return node;
    }

    public static final MultiColorDefinitionBuilder multiColorDefinition(Function1<? super MultiColorDefinitionBuilder, Unit> init) {
        // Unlike MultiColorPref.multiColorDefinition, this only returns the configured builder and
        // stores it nowhere; the caller attaches it, for example through rangeTo.
        MultiColorDefinitionBuilder builder = new MultiColorDefinitionBuilder();
        init.invoke(builder);
        return builder;
    }
}
