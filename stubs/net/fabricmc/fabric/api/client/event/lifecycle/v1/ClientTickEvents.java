// Stand-in for Fabric API's client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    private ClientTickEvents() {
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static final class Event {
        /** The client being started calls the listener at the end of each of its ticks. */
        public void register(EndTick listener) {
            class_310.current.endTickListeners.add(listener::onEndTick);
        }
    }
}
