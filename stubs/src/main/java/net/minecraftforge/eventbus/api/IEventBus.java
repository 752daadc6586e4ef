// Stand-in for the loader's interface: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Takes a class (its static @SubscribeEvent methods) or an object (its instance ones); a target is held once. */
    void register(Object target);

    /** Takes a listener that is called with every event posted on this bus. */
    <T extends Event> void addListener(Consumer<T> listener);

    void post(Event event);
}
