// Stand-in for the game's class: 36 main slots (the selected one, 0, is the main hand), 4 armour slots (0 boots … 3 helmet) and the off hand.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public class PlayerInventory {
    /** mainInventory */
    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    /** armorInventory */
    public final List<ItemStack> field_70460_b = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    /** offHandInventory */
    public final List<ItemStack> field_184439_c = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    /** currentItem */
    public int field_70461_c;
}
