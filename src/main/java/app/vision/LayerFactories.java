/*
 * Builds animatable values from parsed keyframes: each method runs KeyframeParser.parse on the
 * reader and composition with a scale factor and a type-specific ValueParsers entry, then wraps
 * the result in the matching value class.
 */
package app.vision;

import animatable.PrimaryValue;
import animatable.QuaternaryValue;
import animatable.SecondaryValue;
import animatable.TertiaryValue;
import com.google.android.gms.internal.measurement.l2_2;
import json.StreamValueReader;
import json.ValueReader;
import model.Composition;
import parser.KeyframeParser;
import parser.ValueParsers;
import util.ScreenUtils;

public abstract class LayerFactories {
    /**
     * Uses an unscaled factor of 1.0f.
     */
    public static PrimaryValue createPrimary(ValueReader reader, Composition composition) throws l2_2 {
        return new PrimaryValue(KeyframeParser.parse(
                reader,
                composition,
                1.0f,
                ValueParsers.primary,
                false));
    }

    /**
     * The factor is ScreenUtils.scale() only when scaled is true, otherwise 1.0f, so one reader
     * can yield raw or screen-scaled values.
     */
    public static SecondaryValue createSecondary(StreamValueReader reader, Composition composition, boolean scaled) throws l2_2 {
        return new SecondaryValue(KeyframeParser.parse(
                reader,
                composition,
                scaled ? ScreenUtils.scale() : 1.0f,
                ValueParsers.secondary,
                false));
    }

    public static TertiaryValue createTertiary(ValueReader reader, Composition composition) throws l2_2 {
        return new TertiaryValue(KeyframeParser.parse(
                reader,
                composition,
                1.0f,
                ValueParsers.tertiary,
                false));
    }

    /**
     * The only method that passes true as the last parse argument, and it applies
     * ScreenUtils.scale() unconditionally.
     */
    public static QuaternaryValue createQuaternary(ValueReader reader, Composition composition) throws l2_2 {
        return new QuaternaryValue(KeyframeParser.parse(
                reader,
                composition,
                ScreenUtils.scale(),
                ValueParsers.quaternary,
                true));
    }
}
