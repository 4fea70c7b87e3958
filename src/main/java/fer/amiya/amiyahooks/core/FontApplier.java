package fer.amiya.amiyahooks.core;

/**
 * Receives font weight, style and variation updates.
 */
public interface FontApplier {
    void applyFontWeight(int weight);

    void applyFontStyle(int isItalic);

    void setVariation(int tag, float value);
}
