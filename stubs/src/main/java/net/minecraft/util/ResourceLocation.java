// Stand-in for the game's class: a resource's path.
package net.minecraft.util;

public class ResourceLocation {
    public ResourceLocation(String path) {
    }
}
