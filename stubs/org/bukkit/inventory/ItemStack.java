// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta; // null while nothing is set

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        // On a server, AIR gets no meta, so an enchantment added to AIR is dropped; in this stub
        // newMeta gives AIR a plain ItemMeta, and the enchantment is kept.
        if (meta == null) {
            meta = newMeta();
        }
        meta.addEnchant(ench, level, true);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants();
    }

    /** A copy of the meta (a SkullMeta for a player head); null for AIR. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta == null ? newMeta() : meta.clone();
    }

    /** Stores a copy of the meta; null clears it. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        // Always true in this stub, and any meta is stored; a server first checks that the meta
        // suits the material and returns false, storing nothing, when it does not.
        return true;
    }

    private ItemMeta newMeta() {
        return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    private ItemMeta metaOrEmpty() {
        return meta == null ? newMeta() : meta;
    }

    /** Equal in all but the amount. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (stack == this) {
            return true;
        }
        return type == stack.type && durability == stack.durability && metaOrEmpty().equals(stack.metaOrEmpty());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemStack)) {
            return false;
        }
        ItemStack o = (ItemStack) obj;
        return amount == o.amount && isSimilar(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, metaOrEmpty());
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }
}
