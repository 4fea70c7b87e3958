package fer.amiya.amiyahooks.core;

public class FontApplierAdapter extends ArrayIterator {
    public final FontSettings settings;

    public FontApplierAdapter(FontSettings settings) {
        super(3,settings);
        this.settings = settings;
    }

    @Override
    public final void applyFontWeight(int value) {
        FontSettings.applyFontWeight(this.settings, value);
    }

    @Override
    public final void applyFontStyle(int value) {
        FontSettings.applyFontStyle(this.settings, value);
    }
}
