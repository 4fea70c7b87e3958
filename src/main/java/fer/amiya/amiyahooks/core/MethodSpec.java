/*
 * Collects the criteria of a method search: ordered sets and lists of names, types, strings and
 * referenced members, plus an optional rank. buildMap layers three maps into one ordered map: the
 * parent's map, these fields, and a block of null-valued keys. items hands the spec to
 * SpecResolver together with its owning Locator, which must be set first.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class MethodSpec extends Spec {
	/**
	 * Lists keep duplicates and insertion order; the LinkedHashSet fields below drop duplicates
	 * but also keep insertion order.
	 */
	public final ArrayList extras;
	public final ArrayList annotations;
	/**
	 * Boxed so it stays null until a caller sets it; the constructor leaves it unset.
	 */
	public Integer rank;
	public final LinkedHashSet interfaces;
	public final LinkedHashSet superTypes;
	public final LinkedHashSet fieldNames;
	public final LinkedHashSet constructors;
	public final LinkedHashSet methodNames;
	public final LinkedHashSet ownFieldSet;
	public final LinkedHashSet usingClasses;
	public final LinkedHashSet usedStrings;
	public final ArrayList usingFields;
	public final ArrayList usingMethods;
	public final LinkedHashSet classes;
	public final LinkedHashSet typeNames;
	public final LinkedHashSet packageNames;
	public final LinkedHashSet modifierSet;
	public final LinkedHashSet returnTypes;
	public final LinkedHashSet paramTypes;
	public final LinkedHashSet sourceNames;
	public final LinkedHashSet resultNames;

	@Override
	public final Map buildMap() {
		Map base = super.buildMap();
		Map fields = Mappings.of(new KeyValue(Base64.decode(new byte[]{}), this.extras),
				new KeyValue(Base64.decode(new byte[]{}), this.annotations),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), this.rank),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), this.interfaces),
				new KeyValue(Base64.decode(new byte[]{}), this.superTypes),
				new KeyValue(Base64.decode(new byte[]{}), this.fieldNames),
				new KeyValue(Base64.decode(new byte[]{}), this.constructors),
				new KeyValue(Base64.decode(new byte[]{}), this.methodNames),
				new KeyValue(Base64.decode(new byte[]{}), this.ownFieldSet),
				new KeyValue(Base64.decode(new byte[]{}), this.usingClasses),
				new KeyValue(Base64.decode(new byte[]{}), this.usedStrings),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), this.usingFields),
				new KeyValue(Base64.decode(new byte[]{}), this.usingMethods),
				new KeyValue(Base64.decode(new byte[]{}), this.classes),
				new KeyValue(Base64.decode(new byte[]{}), this.typeNames),
				new KeyValue(Base64.decode(new byte[]{}), this.packageNames),
				new KeyValue(Base64.decode(new byte[]{}), this.modifierSet),
				new KeyValue(Base64.decode(new byte[]{}), this.returnTypes),
				new KeyValue(Base64.decode(new byte[]{}), this.paramTypes),
				new KeyValue(Base64.decode(new byte[]{}), this.sourceNames),
				new KeyValue(Base64.decode(new byte[]{}), this.resultNames));
		// Copying into a LinkedHashMap keeps the parent's key order. putAll then replaces the
		// values of keys the two maps share, so this class's entries win while the parent's keys
		// keep their first position.
		AbstractMap merged = new LinkedHashMap(base);
		merged.putAll(fields);
		Map defaults = Mappings.of(new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), null),
				new KeyValue(Base64.decode(new byte[]{}), null));
		// The second overlay works the same way: the null entries in defaults override any earlier
		// value under the same key.
		AbstractMap result = new LinkedHashMap(merged);
		result.putAll(defaults);
		return result;
	}

	@Override
	public final List items() {
		Locator locator = this.owner;
		if (locator != null) {
			return SpecResolver.resolve(this, locator, locator.type, new ResolveCallback(this, locator, 0));
		}
		// Without an owner the call fails instead of returning an empty list.
		throw new IllegalArgumentException(Base64.decode(new byte[]{}));
	}

	public final void addExtras(Object... values) {
		// Arrays.asList below wraps this copy without copying again; addAll then appends each
		// value in order, keeping duplicates since extras is a list.
		Object[] copy = Arrays.copyOf(values, values.length);
		Collection collection = this.extras;
		Types.checkNotNull(collection, Base64.decode(new byte[]{}));
		Types.checkNotNull(copy, Base64.decode(new byte[]{}));
		List list = Arrays.asList(copy);
		// With no arguments the list is empty, and it still goes to Types.checkNotEmpty before
		// anything is appended.
		Types.checkNotEmpty(list, Base64.decode(new byte[]{}));
		collection.addAll(list);
	}

	public MethodSpec() {
		// Every collection starts empty and is never reassigned, so callers fill them in place
		// before buildMap or items reads them.
		this.extras = new ArrayList();
		this.annotations = new ArrayList();
		this.interfaces = new LinkedHashSet();
		this.superTypes = new LinkedHashSet();
		this.fieldNames = new LinkedHashSet();
		this.constructors = new LinkedHashSet();
		this.methodNames = new LinkedHashSet();
		this.ownFieldSet = new LinkedHashSet();
		this.usingClasses = new LinkedHashSet();
		this.usedStrings = new LinkedHashSet();
		this.usingFields = new ArrayList();
		this.usingMethods = new ArrayList();
		this.classes = new LinkedHashSet();
		this.typeNames = new LinkedHashSet();
		this.packageNames = new LinkedHashSet();
		this.modifierSet = new LinkedHashSet();
		this.returnTypes = new LinkedHashSet();
		this.paramTypes = new LinkedHashSet();
		this.sourceNames = new LinkedHashSet();
		this.resultNames = new LinkedHashSet();
	}
}
