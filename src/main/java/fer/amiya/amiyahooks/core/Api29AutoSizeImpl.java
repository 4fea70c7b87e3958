package fer.amiya.amiyahooks.core;

public final class Api29AutoSizeImpl extends LegacyAutoSizeImpl {
}
