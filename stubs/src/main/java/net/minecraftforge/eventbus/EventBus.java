// Stand-in for the loader's class: the event bus behind IEventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Calls handlers in the order they were added, lambda listeners before registered targets, with
 * none of Forge's priorities or cancelling.
 */
public class EventBus implements IEventBus {
    /** Each registered target with its @SubscribeEvent methods, found once when it is registered. */
    private final Map<Object, List<Method>> targets = new LinkedHashMap<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        targets.computeIfAbsent(target, EventBus::handlers);
    }

    private static List<Method> handlers(Object target) {
        boolean isClass = target instanceof Class;
        List<Method> handlers = new ArrayList<>();
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                    && method.getParameterCount() == 1) {
                handlers.add(method);
            }
        }
        return handlers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // In this stub every posted event reaches every listener, unlike Forge, which calls a
        // listener only for its lambda's event type.
        listeners.add((Consumer<Event>) listener);
    }

    @Override
    public void post(Event event) {
        for (Consumer<Event> listener : listeners) {
            listener.accept(event);
        }
        for (Map.Entry<Object, List<Method>> target : targets.entrySet()) {
            for (Method method : target.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target.getKey() instanceof Class ? null : target.getKey(), event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }
}
