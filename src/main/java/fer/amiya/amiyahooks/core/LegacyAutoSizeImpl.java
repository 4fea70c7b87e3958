package fer.amiya.amiyahooks.core;

public class LegacyAutoSizeImpl extends AutoSizeImpl {
}
