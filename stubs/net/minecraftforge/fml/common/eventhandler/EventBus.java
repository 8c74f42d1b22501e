// Stand-in for Forge's EventBus (Minecraft 1.8.9), not the real one: no priorities, no cancelling.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> listeners = new ArrayList<Object>();

    public void register(Object target) {
        listeners.add(target);
    }

    public void unregister(Object target) {
        listeners.remove(target);
    }

    /** Calls each registered @SubscribeEvent method whose one parameter takes this event. */
    public void post(Event event) {
        for (Object target : new ArrayList<Object>(listeners)) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }
}
