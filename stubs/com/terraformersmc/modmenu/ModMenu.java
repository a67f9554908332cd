// Stand-in for Mod Menu: opening a mod's settings from its list.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public final class ModMenu {
    private ModMenu() {
    }

    /** Opens the settings screen of each mod menu entrypoint, with the open screen as its parent. */
    public static void openConfigScreen(class_310 client) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
        }
    }
}
