// Stand-in for the loader's class: ties a config spec to its file under the game directory's config/.
package net.minecraftforge.fml;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.load(new File(new File(Minecraft.func_71410_x().field_71412_D, "config"), fileName));
    }
}
