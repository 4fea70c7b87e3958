package fer.amiya.amiyahooks.core;

/** How the module is loaded: the first with the Xposed bridge present, the second without. */
public enum LoadKind {
    XPOSED,
    STANDALONE
}
