/*
 * Holds one member found through a DexKit bridge, with its modifiers and a key that alone decides
 * equality and hashing. The full descriptor is built on demand by a Lazy holder wrapping a
 * MemberDescriber. toString reads that descriptor to print the modifiers, return type, owner, name
 * and parameter types.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.luckypray.dexkit.DexKitBridge;

public final class MemberInfo {
	public final DexKitBridge bridge;
	public final int modifiers;
	public final String key;
	public final Lazy holder;

	public MemberInfo(DexKitBridge dexKitBridge, int i, int i2, int i3, int modifiers, String key, int i5, ArrayList arrayList) {
		Types.checkNotNull(dexKitBridge, Base64.decode(new byte[]{}));
		this.bridge = dexKitBridge;
		this.modifiers = modifiers;
		this.key = key;
		// Only the holder is created here; the descriptor is not computed until getDescriptor is
		// first called.
		this.holder = new Lazy(new MemberDescriber(3, this));
	}

	public final MethodSignature getDescriptor() {
		return (MethodSignature) this.holder.get();
	}

	@Override
	public final boolean equals(Object obj) {
		return this == obj || ((obj instanceof MemberInfo) && Types.equal(((MemberInfo) obj).key, this.key));
	}

	@Override
	public final int hashCode() {
		// Hashes the key alone, matching equals, so two instances with equal keys fall into the
		// same hash bucket.
		return this.key.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		if (this.modifiers != 0) {
			sb.append(Modifier.toString(this.modifiers) + " ");
		}
		String text = sb.append(getDescriptor().returnType).append(" ").append(getDescriptor().owner).append(Base64.decode(new byte[]{})).append(getDescriptor().name).append(Base64.decode(new byte[]{})).append(Joiner.join(getDescriptor().parameterTypes, Base64.decode(new byte[]{}), null, 62)).append(Base64.decode(new byte[]{})).toString();
		Types.checkNotEmpty(text, Base64.decode(new byte[]{}));
		return text;
	}
}
