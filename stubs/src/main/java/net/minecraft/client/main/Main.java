// Stand-in for the game's client: loads the mod as the loader does, then plays the game's part from commands, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Main {
    private static int frames;

    private Main() {
    }

    /** Arguments: the mod's class name, then the game directory (the working directory if not given). */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        // Unlike the game's own entry point, which parses named options such as --gameDir and
        // starts the window and game loop, this one takes the mod's class name and an optional
        // directory by position, then only reacts to commands read from standard input.
        load(args[0], new File(args.length > 1 ? args[1] : "."));
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Constructs the mod as the loader does, in a new game, then sets the client up. */
    public static void load(String modClassName, File gameDir) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        if (!modClass.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClassName + " carries no @Mod");
        }
        new Minecraft(gameDir);
        frames = 0;
        FMLJavaModLoadingContext.begin();
        modClass.getConstructor().newInstance();
        // Only the client setup event reaches the mod bus here, while the loader also sends
        // registry, common-setup and later lifecycle events, so a mod listening for those gets
        // nothing.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    /** Runs each command until the input ends; a line it cannot read is said and passed over. */
    public static void run(BufferedReader in) throws Exception {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                command(line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("cannot read: " + line);
            }
        }
    }

    private static void command(String line) throws InterruptedException {
        Minecraft mc = Minecraft.func_71410_x();
        PlayerEntity player = mc.field_71439_g;
        String[] words = line.split("\\s+");
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "lang":
                mc.func_135016_M().setCurrentLanguage(arg);
                break;
            case "window":
                mc.func_228018_at_().setScaledSize(Integer.parseInt(arg), Integer.parseInt(words[2]));
                if (mc.field_71462_r != null) {
                    // The open screen is initialised again at the new size, as on a resize.
                    mc.func_147108_a(mc.field_71462_r);
                }
                break;
            case "give":
                put(player, arg, stack(line, words));
                break;
            case "clear":
                put(player, arg, ItemStack.EMPTY);
                break;
            case "fill":
                List<ItemStack> main = player.field_71071_by.field_70462_a;
                for (int i = 0, left = Integer.parseInt(arg); i < main.size() && left > 0; i++) {
                    if (main.get(i).func_190926_b()) {
                        main.set(i, new ItemStack(new Item("block.minecraft.cobblestone", 0, null)));
                        left--;
                    }
                }
                break;
            case "health":
                player.health = Float.parseFloat(arg);
                break;
            case "air":
                player.air = Integer.parseInt(arg);
                break;
            case "water":
                player.inWater = onOff(arg);
                break;
            case "hidegui":
                mc.field_71474_y.field_74319_N = onOff(arg);
                break;
            case "screen":
                mc.func_147108_a(screen(arg));
                break;
            case "key":
                int code = Integer.parseInt(arg);
                if (mc.field_71462_r == null) {
                    for (KeyBinding binding : mc.field_71474_y.keyBindings) {
                        if (binding.keyCode == code) {
                            binding.press();
                        }
                    }
                } else if (code == 256) {
                    mc.func_147108_a(null);
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(code));
                break;
            case "click":
                if (mc.field_71462_r == null) {
                    throw new IllegalArgumentException("no screen is open");
                }
                mc.field_71462_r.buttons.get(Integer.parseInt(arg) - 1).press();
                break;
            case "tick":
                for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0; i--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
                break;
            case "frame":
                frame(mc);
                break;
            case "wait":
                Thread.sleep(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException(words[0]);
        }
    }

    private static void frame(Minecraft mc) {
        int frame = ++frames;
        System.out.println("frame " + frame);
        MatrixStack matrixStack = new MatrixStack();
        Screen screen = mc.field_71462_r;
        if (!mc.field_71474_y.field_74319_N || screen != null) {
            // Only HOTBAR and ALL Post events are sent here, with no Pre events, whereas Forge's
            // in-game GUI sends Pre and Post for each element it draws, such as health, food and
            // air.
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, RenderGameOverlayEvent.ElementType.HOTBAR));
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, RenderGameOverlayEvent.ElementType.ALL));
        }
        if (screen != null) {
            // The screen is drawn with the mouse at 0,0 and a partial tick of 0, not with the real
            // cursor position and frame time as in the game.
            screen.func_230430_a_(matrixStack, 0, 0, 0.0F);
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, matrixStack));
        }
        System.out.println("end frame " + frame);
    }

    private static boolean onOff(String word) {
        if (!word.equals("on") && !word.equals("off")) {
            throw new IllegalArgumentException(word);
        }
        return word.equals("on");
    }

    private static Screen screen(String kind) {
        switch (kind) {
            case "none":
                return null;
            case "chat":
                return new ChatScreen("");
            case "inventory":
                return new ContainerScreen(new StringTextComponent("Inventory"));
            case "other":
                return new Screen(new StringTextComponent("Other")) {
                };
            default:
                throw new IllegalArgumentException(kind);
        }
    }

    private static final List<String> ARMOR_SLOTS = Arrays.asList("feet", "legs", "chest", "head");

    /** Puts the stack into a slot: mainhand, offhand, head, chest, legs, feet, or a main-inventory index 0–35. */
    private static void put(PlayerEntity player, String slot, ItemStack stack) {
        PlayerInventory inventory = player.field_71071_by;
        if (ARMOR_SLOTS.contains(slot)) {
            inventory.field_70460_b.set(ARMOR_SLOTS.indexOf(slot), stack);
        } else if (slot.equals("offhand")) {
            inventory.field_184439_c.set(0, stack);
        } else {
            inventory.field_70462_a.set(slot.equals("mainhand") ? inventory.field_70461_c : Integer.parseInt(slot), stack);
        }
    }

    /** The stack that a give line names: KEY [max=N] [damage=N] [food=H,S] [effect=KEY,AMP,TICKS]… [ench=KEY,LEVEL]… [name=TEXT]. */
    private static ItemStack stack(String line, String[] words) {
        int max = 0;
        int damage = 0;
        Food food = null;
        String name = null;
        List<EffectInstance> effects = new ArrayList<>();
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        for (int i = 3; i < words.length && name == null; i++) {
            String[] option = words[i].split("=", 2);
            String[] parts = option[1].split(",");
            switch (option[0]) {
                case "max":
                    max = Integer.parseInt(option[1]);
                    break;
                case "damage":
                    damage = Integer.parseInt(option[1]);
                    break;
                case "food":
                    food = new Food(Integer.parseInt(parts[0]), Float.parseFloat(parts[1]));
                    break;
                case "effect":
                    effects.add(new EffectInstance(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                    break;
                case "ench":
                    enchantments.put(new Enchantment(parts[0]), Integer.parseInt(parts[1]));
                    break;
                case "name":
                    name = line.substring(line.indexOf(" name=") + 6);
                    break;
                default:
                    throw new IllegalArgumentException(words[i]);
            }
        }
        ItemStack stack = new ItemStack(itemOf(words[2], max, food));
        stack.damage = damage;
        stack.customName = name == null ? null : new StringTextComponent(name);
        stack.effects.addAll(effects);
        stack.enchantments.putAll(enchantments);
        return stack;
    }

    /** The Items constant with that key, or else a new item. */
    private static Item itemOf(String key, int max, Food food) {
        for (Field field : Items.class.getFields()) {
            try {
                Item item = (Item) field.get(null);
                if (new ItemStack(item).func_77977_a().equals(key)) {
                    return item;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return new Item(key, max, food);
    }
}
