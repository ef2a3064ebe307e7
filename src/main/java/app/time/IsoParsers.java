/*
 * Builds one ComponentsFormat during class initialization by appending steps to a FormatBuilder in
 * a fixed order. The steps are the default parser's definition, a choice of steps before the time,
 * then hour, colon, minute, colon, second, an optional trailing part and a final choice. A second
 * builder is filled from IsoSteps.ALTERNATE_FORMAT and built, but only the first result is stored.
 */
package app.time;

import builders.BuilderSupport;
import builders.FormatSteps;

import dsl.FormatDsl;

import kotlin.jvm.functions.Function1;

import structure.FormatAppender;

import timesteps.TimeSteps;

public abstract class IsoParsers {
    public static final ComponentsFormat parser;

    static {
        // The order of the calls below defines the resulting format, so reordering them changes
        // it.
        FormatBuilder builder = new FormatBuilder(new FormatAppender(1));
        // Calling getValue forces the lazy default parser, so its initializer runs during this
        // class's initialization.
        FormatSteps.appendFormat(builder, (FormatDefinition) Parsers.lazyDefaultParser.getValue());
        FormatDsl.anyOf(builder, new Function1[]{IsoSteps.ALT_BEFORE_TIME}, IsoSteps.MAIN_BEFORE_TIME);
        TimeSteps.appendHour(builder);
        FormatDsl.appendChar(builder, ':');
        TimeSteps.appendMinute(builder);
        FormatDsl.appendChar(builder, ':');
        TimeSteps.appendSecond(builder);
        FormatDsl.optional(builder, "", IsoSteps.AFTER_SECONDS);
        FormatDsl.anyOf(builder, new Function1[]{IsoSteps.ALT_AFTER_SECONDS}, IsoSteps.MAIN_AFTER_SECONDS);
        parser = new ComponentsFormat(BuilderSupport.build(builder));
        IsoSteps alternateSteps = IsoSteps.ALTERNATE_FORMAT;
        FormatBuilder alternateBuilder = new FormatBuilder(new FormatAppender(1));
        alternateSteps.invoke(alternateBuilder);
        // The built result is not kept
        BuilderSupport.build(alternateBuilder);
    }
}
