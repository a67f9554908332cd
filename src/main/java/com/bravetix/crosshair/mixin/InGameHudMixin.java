/*
 * Replaces the original body of class_329's method_1736 with a custom crosshair draw. The hook
 * runs first on each call and checks state read from the shadowed field_2035 and from
 * HernCrosshairMod.CONFIG. If any check fails, the original method runs unchanged. Otherwise the
 * hook cancels it and, if enabled, hands drawing to HernCrosshairMod.renderCrosshair at the
 * midpoint of the method_22683 dimensions.
 */
package com.bravetix.crosshair.mixin;

import com.bravetix.crosshair.HernCrosshairMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
    @Shadow @Final private class_310 field_2035;

    /**
     * HEAD with cancellable lets ci.cancel() skip the whole original body.
     */
    @Inject(method = "method_1736", at = @At("HEAD"), cancellable = true)
    private void hern$renderCustomCrosshair(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Each early return here happens before cancelling, so the original method still draws.
        if (field_2035 == null || field_2035.field_1724 == null) return;
        if (field_2035.field_1690.field_1842) return;
        if (!field_2035.field_1690.method_31044().method_31034()) return;
        if (HernCrosshairMod.CONFIG == null || HernCrosshairMod.CONFIG.vanilla) return;

        // Suppress the vanilla crosshair whenever the custom one is active
        ci.cancel();

        // With enabled false the original is already cancelled, so nothing is drawn.
        if (!HernCrosshairMod.CONFIG.enabled) return;

        // Integer halving rounds down, for example 1921 by 1080 gives 960, 540.
        HernCrosshairMod.renderCrosshair(
                context,
                field_2035.method_22683().method_4486() / 2,
                field_2035.method_22683().method_4502() / 2
        );
    }
}
