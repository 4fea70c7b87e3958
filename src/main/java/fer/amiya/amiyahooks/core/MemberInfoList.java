/*
 * An ArrayList of MemberInfo entries whose lookup and removal ignore objects of any other type.
 * Its getSingle returns the one distinct member a search produced.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.ArrayList;

public final class MemberInfoList extends ArrayList {
	@Override
	public final boolean contains(Object obj) {
		// Non-MemberInfo arguments are rejected here, before the superclass search runs.
		return !(obj instanceof MemberInfo) ? false : super.contains((MemberInfo) obj);
	}

	@Override
	public final int indexOf(Object obj) {
		return !(obj instanceof MemberInfo) ? -1 : super.indexOf((MemberInfo) obj);
	}

	@Override
	public final int lastIndexOf(Object obj) {
		return !(obj instanceof MemberInfo) ? -1 : super.lastIndexOf((MemberInfo) obj);
	}

	@Override
	public final boolean remove(Object obj) {
		return !(obj instanceof MemberInfo) ? false : super.remove((MemberInfo) obj);
	}

	public final Object getSingle() {
		// An empty list throws, and so does a list holding two unequal elements; with three
		// entries that are all equal, the first is returned.
		if (super.size() == 0) {
			throw new UnknownLoadKindException(Base64.decode(new byte[]{}));
		}
		Object obj = get(0);
		int size = super.size();
		for (int i = 1; i < size; i++) {
			if (!Types.equal(obj, get(i))) {
				throw new UnknownLoadKindException(Strings.format(Base64.decode(new byte[]{}), super.size()));
			}
		}
		return obj;
	}
}
