package fer.amiya.amiyahooks.core;

public abstract class AutoSizeImpl {
}
