/*
 * Tests the pref tree builders. Each test adds nodes to a Category, either through the
 * PrefTreeComponentsKt entry points or by hand, and sets attributes on them. build then turns the
 * tree into real preferences on a CovePrefsTest.HostFragment screen inside a SettingsActivity. The
 * test reads each created preference back by its index under the category and checks that literal,
 * resource, dp, list, range, default and dependency attributes reached it. Nodes must be added
 * before build is called, and the order they are added in sets the index each check uses.
 */
package com.tordevan.coveprefs.preftree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;

import com.solrinia.digitalembers.SettingsActivity;
import com.solrinia.digitalembersfree.R;
import com.tordevan.coveprefs.ColorPicker;
import com.tordevan.coveprefs.ColorPreference;
import com.tordevan.coveprefs.CovePrefsTest;
import com.tordevan.coveprefs.ImageListPreference;
import com.tordevan.coveprefs.LabeledSeekBarPreference;
import com.tordevan.coveprefs.MultiColorPreference;
import com.tordevan.coveprefs.RotaryPreference;
import com.tordevan.coveprefs.StringPreference;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.preference.attribute.Attribute;
import app.preference.attribute.AttributeFactory;
import app.preference.attribute.DpAttribute;
import app.preference.attribute.LiteralAttribute;
import app.preference.attribute.PrefDependency;
import app.preference.attribute.PreferenceAttributeBase;
import app.preference.attribute.ResourceIdAttribute;
import app.preference.attribute.ResourceListAttribute;
import app.preference.attribute.UnsetAttributeFactory;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.ranges.IntProgression;

@RunWith(RobolectricTestRunner.class)
public class PrefTreeTest {
    /** A caller's group node: a category that the entry points attach nodes to. */
    static class Category extends PreferenceAttributeBase {
        /**
         * Returns the unset factory, since a category holds no value of its own.
         */
        @Override
        public AttributeFactory getPreferenceTypeAdapter() {
            return UnsetAttributeFactory.INSTANCE;
        }

        @Override
        public Preference create(PreferenceManager preferenceManager) {
            // Creates a plain PreferenceCategory in the manager's context. The children's
            // preferences end up under it, in the order the nodes were added.
            return new PreferenceCategory(preferenceManager.getContext());
        }
    }

    private CovePrefsTest.HostFragment fragment;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty category and
     * nodes never carry over.
     */
    private final Category category = new Category();

    @Before
    public void setUp() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = new CovePrefsTest.HostFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /** Builds the category into the fragment's screen; returns its preferences. */
    private PreferenceCategory build() {
        // Builds with null as the second argument and the fragment's screen as the parent. The
        // cast holds because Category.create makes a PreferenceCategory.
        return (PreferenceCategory) category.build(fragment.getPreferenceManager(), null, fragment.getPreferenceScreen());
    }

    @Test
    public void aNodeCreatesItsPreferenceFromLiteralResourceAndDpAttributes() {
        PrefTreeComponentsKt.imageList(category, shape -> {
            shape.getTitle().setAttribute(new LiteralAttribute("Tile shape"));
            shape.getSummary().setAttribute(new ResourceIdAttribute(R.string.billing_toast_thankYou));
            shape.getDialogRowHeight().setAttribute(new DpAttribute(48));
            return Unit.INSTANCE;
        });

        ImageListPreference preference = (ImageListPreference) build().getPreference(0);

        assertEquals("Tile shape", preference.getTitle());
        // The resource id is resolved against the fragment's resources at build time, so the
        // summary is the string itself, not the id.
        assertEquals(fragment.getString(R.string.billing_toast_thankYou), preference.getSummary());
        float density = fragment.getResources().getDisplayMetrics().density;
        // The dp value becomes pixels by multiplying by the display density and rounding. For
        // example, 48 dp at a density of 1.5 gives 72.
        assertEquals(Math.round(48 * density), preference.getDialogRowHeight());
    }

    @Test
    public void anUnsetAttributeLeavesThePreferencesOwnValue() {
        // The first node sets nothing, so its widgets keep ColorPreference's own value, HSV with
        // HEX. The second node replaces that with HEX alone.
        PrefTreeComponentsKt.color(category, color -> Unit.INSTANCE);
        PrefTreeComponentsKt.color(category, color -> {
            color.getWidgets().setAttribute(new LiteralAttribute(ColorPicker.WIDGET_HEX));
            return Unit.INSTANCE;
        });

        PreferenceCategory built = build();

        assertEquals(ColorPicker.WIDGET_HSV | ColorPicker.WIDGET_HEX, ((ColorPreference) built.getPreference(0)).getWidgets());
        assertEquals(ColorPicker.WIDGET_HEX, ((ColorPreference) built.getPreference(1)).getWidgets());
    }

    @Test
    public void widgetsComeFromAnIntegerResourceOrTheFlagsOfAResourceList() {
        int shortTime = android.R.integer.config_shortAnimTime;
        int mediumTime = android.R.integer.config_mediumAnimTime;
        Attribute single = new ResourceIdAttribute(shortTime);
        Attribute list = new ResourceListAttribute(Arrays.asList(shortTime, mediumTime));
        PrefTreeComponentsKt.color(category, color -> { color.getWidgets().setAttribute(single); return Unit.INSTANCE; });
        PrefTreeComponentsKt.color(category, color -> { color.getWidgets().setAttribute(list); return Unit.INSTANCE; });
        PrefTreeComponentsKt.multiColor(category, colors -> { colors.getWidgets().setAttribute(single); return Unit.INSTANCE; });
        PrefTreeComponentsKt.multiColor(category, colors -> { colors.getWidgets().setAttribute(list); return Unit.INSTANCE; });

        PreferenceCategory built = build();

        // A single id gives its integer unchanged, while a list ORs the integers of all its ids.
        // For example, 2 and 4 would give 6. Both color and multiColor nodes follow the same rule.
        int value = fragment.getResources().getInteger(shortTime);
        int flags = value | fragment.getResources().getInteger(mediumTime);
        assertEquals(value, ((ColorPreference) built.getPreference(0)).getWidgets());
        assertEquals(flags, ((ColorPreference) built.getPreference(1)).getWidgets());
        assertEquals(value, ((MultiColorPreference) built.getPreference(2)).getWidgets());
        assertEquals(flags, ((MultiColorPreference) built.getPreference(3)).getWidgets());
    }

    @Test
    public void aMultiColorNodeCreatesItsPreferenceWithTheBuiltDefinition() {
        PrefTreeComponentsKt.multiColor(category, colors -> {
            colors.multiColorDefinition(definition -> {
                // Each type call adds one type with its labels, so type 0 has one label and type 1
                // has two.
                definition.type("Color");
                definition.type("Low battery", "Full");
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        MultiColorPreference preference = (MultiColorPreference) build().getPreference(0);

        assertEquals(2, preference.getDefinition().getTypeCount());
        assertArrayEquals(new CharSequence[] {"Low battery", "Full"}, preference.getDefinition().getLabels(1));
    }

    @Test
    public void stringAttributesReachTheStringPreference() {
        StringPref name = new StringPref(category);
        // StringPref is made by hand rather than through an entry point, so it has to be put into
        // category.children for build to create its preference.
        category.children.add(name);
        name.getAllowEmptyString().setAttribute(new LiteralAttribute(true));
        name.getDefaultValue().setAttribute(new ResourceIdAttribute(R.string.billing_toast_thankYou));

        StringPreference preference = (StringPreference) build().getPreference(0);

        assertTrue(preference.getAllowEmptyString());
        // The default is read from the node, given the resources, because a resource default only
        // becomes a string once it is resolved.
        assertEquals(fragment.getString(R.string.billing_toast_thankYou), name.getDefaultValue(fragment.getResources()));
    }

    @Test
    public void aSeekBarRangeAboveTheCurrentMaximumIsAppliedWhole() {
        PrefTreeComponentsKt.labeledSeekBar(category, seekBar -> {
            // The whole range, 150 to 200 in steps of 10, lies above the preference's current
            // maximum. The minimum, maximum and increment must all arrive unchanged.
            seekBar.range(IntProgression.Companion.fromClosedRange(150, 200, 10));
            return Unit.INSTANCE;
        });

        LabeledSeekBarPreference preference = (LabeledSeekBarPreference) build().getPreference(0);

        assertEquals(150, preference.getMin());
        assertEquals(200, preference.getMax());
        assertEquals(10, preference.getSeekBarIncrement());
    }

    @Test
    public void aBuiltNodeShowsItsSavedValueOrElseItsDefault() {
        // commit writes synchronously, so 120 is stored under tree_stored_angle before build runs.
        // Nothing is stored under tree_color.
        fragment.getPreferenceManager().getSharedPreferences().edit().putInt("tree_stored_angle", 120).commit();
        PrefTreeComponentsKt.color(category, color -> {
            color.setKey(new Preferences.Key("tree_color"));
            color.getDefaultValue().setAttribute(new LiteralAttribute(0xff112233));
            return Unit.INSTANCE;
        });
        PrefTreeComponentsKt.rotary(category, rotary -> {
            rotary.setKey(new Preferences.Key("tree_stored_angle"));
            rotary.getDefaultValue().setAttribute(new LiteralAttribute(220));
            return Unit.INSTANCE;
        });

        PreferenceCategory built = build();

        assertEquals(0xff112233, ((ColorPreference) built.getPreference(0)).getColor());
        // The rotary shows its stored 120 rather than its default of 220, while the colour, with
        // nothing stored, shows its default 0xff112233.
        assertEquals(120, ((RotaryPreference) built.getPreference(1)).getValue());
    }

    @Test
    public void aDependencyNamesTheKeyOfAnEarlierNode() {
        PrefTreeComponentsKt.link(category, link -> {
            link.setKey(new Preferences.Key("enabled"));
            return Unit.INSTANCE;
        });
        PrefTreeComponentsKt.link(category, link -> {
            link.setKey(new Preferences.Key("dependent"));
            // Names the first node's key. The second built preference reports that key as its
            // dependency.
            link.getDependency().setAttribute(new LiteralAttribute(new PrefDependency("enabled")));
            return Unit.INSTANCE;
        });

        assertEquals("enabled", build().getPreference(1).getDependency());
    }
}
