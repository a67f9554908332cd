// Stand-in for Minecraft's game options: HUD hidden and the perspective.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    class_5498 perspective = class_5498.FIRST_PERSON;

    public class_5498 method_31044() {
        return perspective;
    }
}
