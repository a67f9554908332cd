// Stand-in for Fabric API's key binding registration.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    /** Makes the binding known to the client being started and returns it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_310.current.keyBindings.add(binding);
        return binding;
    }
}
