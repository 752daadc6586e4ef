// Stand-in for the game's class: a stack of one item, with its damage, custom name, enchantments and effects.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.I18n;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    public int damage;
    public ITextComponent customName;
    public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    public final List<EffectInstance> effects = new ArrayList<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return item == null;
    }

    /** getItem */
    public Item func_77973_b() {
        // An empty stack gives null here, unlike the game, where getItem gives the air item for an
        // empty stack.
        return item;
    }

    /** isDamageable */
    public boolean func_77984_f() {
        return item != null && item.maxDamage > 0;
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return item == null ? 0 : item.maxDamage;
    }

    /** getDamage */
    public int func_77952_i() {
        return damage;
    }

    /** hasDisplayName: a custom name is set. */
    public boolean func_82837_s() {
        return customName != null;
    }

    /** getDisplayName */
    public ITextComponent func_200301_q() {
        return customName != null ? customName : new StringTextComponent(I18n.func_135052_a(func_77977_a()));
    }

    /** getTranslationKey */
    public String func_77977_a() {
        return item == null ? "block.minecraft.air" : item.translationKey;
    }
}
