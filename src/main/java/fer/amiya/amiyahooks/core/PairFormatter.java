package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

/** Formats a name/value pair, padding each part to a fixed width. */
public final class PairFormatter implements Callback {

    /** Width to which names are padded. */
    public final int maxNameWidth;

    /** Width to which values are padded. */
    public final int maxValueWidth;

    public PairFormatter(final int maxNameWidth, final int maxValueWidth) {
        this.maxNameWidth = maxNameWidth;
        this.maxValueWidth = maxValueWidth;
    }

    @Override
    public final Object invoke(final Object pair) {
        final Pair p = (Pair) pair;
        final String name = (String) p.first;
        final String value = (String) p.second;

        // Pad the name and the value to their widths.
        final String paddedName = CollectionUtils.padToWidth(name, this.maxNameWidth);
        final String paddedValue = CollectionUtils.padToWidth(value, this.maxValueWidth);

        return new StringBuilder(Base64.decode(new byte[]{})).append(paddedName)
                .append(Base64.decode(new byte[]{}))
                .append(paddedValue)
                .append(Base64.decode(new byte[]{}))
                .toString();
    }
}
