package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.Collection;

/**
 * Runs a {@link Matcher}, logs a diagnostic line describing whether the pair
 * matched, and returns the match result. A missing or empty expected value
 * always matches.
 */
public final class MatchReporter implements Callback {

    /** Left-hand side value of the match. */
    public final Object value;

    /** Predicate applied to the value pair. */
    public final Matcher predicate;

    /** Resolution context captured at construction. */
    public final ValueKey context;

    /** Human-readable label included in the log line. */
    public final String label;

    public MatchReporter(final Object value, final Matcher predicate,
                         final ValueKey context, final String label) {
        this.value = value;
        this.predicate = predicate;
        this.context = context;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object test) {
        final Object expected = this.value instanceof Collection
                && ((Collection<?>) this.value).isEmpty() ? null : this.value;
        final boolean matched;
        if (expected != null) {
            matched = (Boolean) this.predicate.test(expected, test);
            final String expectedType = TypeNames.typeNameOf(expected);
            final String expectedValue = expectedType != null
                    ? Strings.replace(expectedType.toString(),
                    Base64.decode(new byte[]{}), "")
                    : null;
            final String actualValue = test != null
                    ? Strings.replace(test.toString(),
                    Base64.decode(new byte[]{}), "")
                    : null;
            if (this.context.mode != Config.NONE) {
                Lazy lazy = Log2.LAZY;
                final String message = new StringBuilder(Base64.decode(new byte[]{}))
                        .append(matched ? Base64.decode(new byte[]{})
                                : Base64.decode(new byte[]{}))
                        .append(Base64.decode(new byte[]{}))
                        .append(this.label)
                        .append(Base64.decode(new byte[]{})).append(expectedValue)
                        .append(Base64.decode(new byte[]{}))
                        .append(actualValue)
                        .toString();
                if (Log2.LEVEL.ordinal() <= 0) {
                    Log2.LOGGER.log(message);
                }
            }
        } else {
            matched = true;
        }
        return matched;
    }
}
