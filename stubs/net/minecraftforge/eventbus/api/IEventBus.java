// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Adds a class's static @SubscribeEvent methods. */
    void register(Object target);

    <T extends Event> T post(T event);
}
