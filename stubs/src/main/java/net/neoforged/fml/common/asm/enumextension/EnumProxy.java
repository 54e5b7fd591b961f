// Stand-in for NeoForge net.neoforged.fml.common.asm.enumextension.EnumProxy: holds the constructor arguments of an enum constant NeoForge would add; no enum is extended here.
package net.neoforged.fml.common.asm.enumextension;

import java.util.List;

public class EnumProxy<T extends Enum<T>> {
    private final Class<T> enumClass;
    private final List<Object> parameters;

    public EnumProxy(Class<T> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = List.of(parameters);
    }

    public Class<T> getEnumClass() {
        return enumClass;
    }

    public Object getParameter(int idx) {
        return parameters.get(idx);
    }

    public int getParameterCount() {
        return parameters.size();
    }
}
