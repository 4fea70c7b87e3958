package fer.amiya.amiyahooks.core;

public final class FontVariationAdapter extends FontApplierAdapter {
    public final FontSettings settings2;

    public FontVariationAdapter(FontSettings fontSettings) {
        super(fontSettings);
        this.settings2 = fontSettings;
    }

    @Override
    public final void setVariation(int value, float value2) {
        FontSettings.setVariation(this.settings2, value, value2);
    }
}
