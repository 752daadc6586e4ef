// Stand-in for the game's class: a player's inventory, health, air and whether it is in water.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class PlayerEntity {
    /** inventory */
    public final PlayerInventory field_71071_by = new PlayerInventory();
    public float health = 20.0F;
    public int air = 300;
    public boolean inWater;

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return field_71071_by.field_70462_a.get(field_71071_by.field_70461_c);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return field_71071_by.field_184439_c.get(0);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** isInWater */
    public boolean func_70090_H() {
        return inWater;
    }

    /** getAir */
    public int func_70086_ai() {
        return air;
    }
}
