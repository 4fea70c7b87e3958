/*
 * Describes a type by its name, an owner key and four insertion-ordered, duplicate-free sets of
 * fields, methods, constructors and tags, which subclasses fill and enumerate through items().
 * buildMap exposes the name and the four sets as key/value pairs built through MapFactory.of.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class Descriptor2 {
    public final LinkedHashSet constructorSet;
    public String name;
    public final LinkedHashSet tagSet;
    public final LinkedHashSet fieldSet;
    public final LinkedHashSet methodSet;
    public ValueKey owner;

    /**
     * All four sets are created here and the fields are final, so they are never null and callers
     * add to them in place; name and owner start out null.
     */
    public Descriptor2() {
        this.fieldSet = new LinkedHashSet();
        this.methodSet = new LinkedHashSet();
        this.constructorSet = new LinkedHashSet();
        this.tagSet = new LinkedHashSet();
    }

    /**
     * Static form of items(), dispatching to whichever subclass the descriptor is.
     */
    public static List listItems(Descriptor2 descriptor) {
        return descriptor.items();
    }

    public abstract List items();

    /**
     * Builds ten pairs in a fixed order: only name and the four sets supply values, five pairs
     * carry null, and owner is not included.
     */
    public Map buildMap() {
        Pair[] kvs = new Pair[]{
                new Pair(Base64.decode(new byte[]{}), this.name),
                new Pair(Base64.decode(new byte[]{}), null),
                new Pair(Base64.decode(new byte[]{}), this.fieldSet),
                new Pair(Base64.decode(new byte[]{}), this.methodSet),
                new Pair(Base64.decode(new byte[]{}), null),
                new Pair(Base64.decode(new byte[]{}), null),
                new Pair(Base64.decode(new byte[]{}), null),
                new Pair(Base64.decode(new byte[]{}), this.constructorSet),
                new Pair(Base64.decode(new byte[]{}), this.tagSet),
                new Pair(Base64.decode(new byte[]{}), null)
        };
        return MapFactory.of(kvs);
    }
}
