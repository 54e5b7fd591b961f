// Stand-in for Forge 1.20.1 net.minecraftforge.common.capabilities.CapabilityToken: captures the capability type from an anonymous subclass.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (sup instanceof ParameterizedType pt) {
            Type arg = pt.getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType inner) arg = inner.getRawType();
            if (arg instanceof Class<?> c) return c.getName().replace('.', '/');
            return arg.getTypeName();
        }
        throw new IllegalStateException("CapabilityToken must be an anonymous subclass with a type argument");
    }

    @Override
    public String toString() {
        return "CapabilityToken[" + getType() + "]";
    }
}
