// Stand-in for Forge EventBus net.minecraftforge.eventbus.api.IGenericEvent: an event filtered by a generic type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
    Type getGenericType();
}
