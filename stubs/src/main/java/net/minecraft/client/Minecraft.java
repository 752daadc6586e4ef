// Stand-in for the game's client class: the one instance, with the player, the open screen and what the mod asks of it.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.resources.IResourceManager;

public class Minecraft {
    private static Minecraft instance;

    /** gameDir */
    public final File field_71412_D;
    /** player */
    public ClientPlayerEntity field_71439_g = new ClientPlayerEntity();
    /** currentScreen */
    public Screen field_71462_r;
    /** gameSettings */
    public final GameSettings field_71474_y = new GameSettings();
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    private final IResourceManager resourceManager = path -> Minecraft.class.getResourceAsStream("/" + path);
    private final LanguageManager languageManager = new LanguageManager(resourceManager);
    private final MainWindow window = new MainWindow();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(File gameDir) {
        this.field_71412_D = gameDir;
        instance = this;
    }

    /** getInstance */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** getLanguageManager */
    public LanguageManager func_135016_M() {
        return languageManager;
    }

    /** getResourceManager */
    public IResourceManager func_195551_G() {
        return resourceManager;
    }

    /** getMainWindow */
    public MainWindow func_228018_at_() {
        return window;
    }

    /** getItemRenderer */
    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** displayGuiScreen: null closes the open screen. */
    public void func_147108_a(Screen screen) {
        // Only stores the screen and initialises it; the game's method also calls the old screen's
        // onClose and, with no world loaded, opens the main menu instead of closing.
        field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p());
        }
    }
}
