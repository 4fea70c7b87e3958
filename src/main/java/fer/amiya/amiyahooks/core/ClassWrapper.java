/*
 * An interface that exposes a single Class object through getClazz.
 */
package fer.amiya.amiyahooks.core;

public interface ClassWrapper {
    Class<?> getClazz();
}
