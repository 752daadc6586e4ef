// Stand-in for the game's class: the items that the mod names, with their durability or food where they have one.
package net.minecraft.item;

public final class Items {
    public static final Item field_151030_Z = new Item("item.minecraft.iron_chestplate", 240, null);
    public static final Item field_151040_l = new Item("item.minecraft.iron_sword", 250, null);
    public static final Item field_151068_bn = new Item("item.minecraft.potion", 0, null);
    public static final Item field_151099_bA = new Item("item.minecraft.written_book", 0, null);
    public static final Item field_151111_aL = new Item("item.minecraft.compass", 0, null);
    public static final Item field_151122_aG = new Item("item.minecraft.book", 0, null);
    public static final Item field_151131_as = new Item("item.minecraft.water_bucket", 0, null);
    public static final Item field_151134_bR = new Item("item.minecraft.enchanted_book", 0, null);
    public static final Item field_151137_ax = new Item("item.minecraft.redstone", 0, null);
    /**
     * The saturation here is 9.6, whereas the game's golden apple food gives its saturation
     * modifier, 1.2, and also carries regeneration and absorption effects that this stub lacks.
     */
    public static final Item field_151153_ao = new Item("item.minecraft.golden_apple", 0, new Food(4, 9.6F));
    public static final Item field_151160_bD = new Item("item.minecraft.item_frame", 0, null);
    public static final Item field_185155_bH = new Item("item.minecraft.splash_potion", 0, null);
    public static final Item field_185156_bI = new Item("item.minecraft.lingering_potion", 0, null);
    public static final Item field_221675_bZ = new Item("block.minecraft.chest", 0, null);
    public static final Item field_221792_df = new Item("block.minecraft.glass", 0, null);
    public static final Item field_221803_eL = new Item("block.minecraft.barrier", 0, null);
    public static final Item field_221844_ef = new Item("block.minecraft.anvil", 0, null);
    public static final Item field_221904_fj = new Item("item.minecraft.map", 0, null);

    private Items() {
    }
}
