/*
 * Parses a method signature string into an owner class name, a method name, a list of parameter
 * type names and a return type name, using Descriptors for each type. equals and hashCode use only
 * these four parsed parts. toString rebuilds a string from the owner's descriptor, the method name
 * and a descriptor that a MemberDescriber computes lazily from this object.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.ArrayList;

public final class MethodSignature {

    /**
     * Created before any field is parsed and handed this instance, so it must not be evaluated
     * during construction; only toString reads it.
     */
    public final LazyValue lazyCursor;

    public final String name;

    public final String owner;

    public final ArrayList parameterTypes;

    public final String returnType;

    @Override
    public final boolean equals(Object thatObj) {
        if (this != thatObj) {
            if (thatObj instanceof MethodSignature) {
                MethodSignature thatMs = (MethodSignature)thatObj;
                // Parameter lists compare element by element in order; lazyCursor takes no part in
                // equality.
                if (((Checks.areEqual(this.owner, thatMs.owner) && Checks.areEqual(this.name, thatMs.name)) && Checks.areEqual(this.parameterTypes, thatMs.parameterTypes)) && Checks.areEqual(this.returnType, thatMs.returnType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each of the first three hashes is multiplied by 31 on its own, and the four results are
        // summed. It uses the same fields as equals, so equal signatures hash alike.
        return this.owner.hashCode() * 31 + this.name.hashCode() * 31 + this.parameterTypes.hashCode() * 31 + this.returnType.hashCode();
    }

    @Override
    public final String toString() {
        String prefix = Descriptors.classNameToDescriptor(this.owner) + Base64.decode(new byte[]{});
        String methodName = this.name;
        // Computed on the first toString call through the LazyValue.
        String descriptor = (String) this.lazyCursor.get();
        StringBuilder builder = (new StringBuilder(prefix)).append(methodName).append(descriptor);
        String result = builder.toString();
        Checks.checkNotNullString(result, Base64.decode(new byte[]{}));
        return result;
    }

    public MethodSignature(String methodSignature) {
        Checks.checkNotNullParameter(methodSignature, Base64.decode(new byte[]{}));
        lazyCursor = new LazyValue(new MemberDescriber(0, MethodSignature.this));
        int indexOfOwnerEnd = StringUtils.indexOfMarker(methodSignature, Base64.decode(new byte[]{}), 0, 6);
        int indexOfNameEnd = StringUtils.indexOfMarker(methodSignature, Base64.decode(new byte[]{}), indexOfOwnerEnd + 1, 4);
        int indexParameterTypesEnd = StringUtils.indexOfMarker(methodSignature, Base64.decode(new byte[]{}), indexOfNameEnd + 1, 4);

        if (indexOfOwnerEnd != -1 && indexOfNameEnd != -1 && indexParameterTypesEnd != -1) {
            String ownerPart = methodSignature.substring(0, indexOfOwnerEnd);
            Checks.checkNotNullString(ownerPart, Base64.decode(new byte[]{}));
            owner = Descriptors.descriptorToClassName(ownerPart);
            // The name begins two characters after the owner's end index, while the parameter and
            // return parts each skip one.
            String namePart = methodSignature.substring(indexOfOwnerEnd + 2, indexOfNameEnd);
            Checks.checkNotNullString(namePart, Base64.decode(new byte[]{}));
            name = namePart;
            String parameterPart = methodSignature.substring(indexOfNameEnd + 1, indexParameterTypesEnd);
            Checks.checkNotNullString(parameterPart, Base64.decode(new byte[]{}));
            ArrayList types = new ArrayList();
            int start = 0;
            int end = start;

            // Split the parameter descriptors; array prefixes stay with their element type
            while(end < parameterPart.length()) {
                char cur = parameterPart.charAt(end);
                if (cur == '[') {
                    ++end;
                } else {
                    if (cur == 'L') {
                        // Without a ';' this returns -1, and end then becomes 0 after the
                        // increment, so the substring or the conversion that follows throws.
                        end = parameterPart.indexOf(';', end);
                    }

                    ++end;
                    String oneSignature = parameterPart.substring(start, end);
                    Checks.checkNotNullString(oneSignature, Base64.decode(new byte[]{}));
                    types.add(Descriptors.descriptorToClassName(oneSignature));
                    start = end;
                }
            }

            // A trailing '[' with no element type moves end past start without adding a type,
            // which lands here.
            if (start != end) {
                throw new IllegalStateException(Base64.decode(new byte[]{}) + parameterPart);
            } else {
                parameterTypes = types;
                // Everything after the third marker is taken as the return type.
                String returnPart = methodSignature.substring(indexParameterTypesEnd + 1);
                Checks.checkNotNullString(returnPart, Base64.decode(new byte[]{}));
                returnType = Descriptors.descriptorToClassName(returnPart);
            }
        } else {
            throw new IllegalArgumentException(Base64.decode(new byte[]{}) + methodSignature);
        }
    }
}
