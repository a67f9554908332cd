/*
 * Gives Mod Menu the editor as this mod's config screen. The screen Mod Menu passes in becomes the
 * editor's parent.
 */
package com.bravetix.crosshair;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class HernCrosshairModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CrosshairConfigScreen::new;
    }
}
