/*
 * Builds the inventory pages and item stacks for the plugin's scrolling menus, reading titles,
 * materials, names and lore from the menus configuration and one entry per color key from the
 * colors configuration. getBlankPage creates an empty 45-slot page that holds only a close button,
 * and getNextItem and getBackItem return navigation buttons for the caller to place. The two
 * color-list builders walk the color keys in configuration order, so list position i matches the
 * key that ParseUtils.keyToId numbers i + 1. Each key gets an item whose look depends on what
 * DataUtils reports for that key and the player's stored block.
 */
package me.valviro.mtp.utils;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.menus.ScrollingMenu;
import me.valviro.mtp.objects.ScrollInventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenusUtils {

    /* Métodos que llamarán a los distintos tipos de GUI definidos en el .yml */


    /************************************************************
     * Método básico:
     * Inicializa inventario vacío con el menú correspondiente
     ************************************************************/
    public static ScrollInventory getBlankPage(ScrollingMenu scrollingMenu) {
        TeleConfiguration menu = TelePads.getPlugin().getConfigManager().getMenus();
        // The page number assumes the new page is not yet in scrollingMenu.pages: with two pages
        // already stored, "<page>" becomes 3.
        String title = ParseUtils.colored(menu.getString(scrollingMenu.typePath + ".title").replaceAll("<page>", String.valueOf(scrollingMenu.pages.size() + 1)));
        // 5 * 9 gives five rows of 45 slots, 0 to 44, so slot 40 is the middle of the bottom row
        // (36 to 44).
        Inventory inventory = Bukkit.createInventory(null, 5 * 9, title);
        // The material name must match an XMaterial constant, otherwise valueOf throws
        // IllegalArgumentException and no page is built.
        inventory.setItem(40, getItemPre(XMaterial.valueOf(menu.getString(scrollingMenu.typePath + ".close.material")).parseMaterial(), 1, menu.getInt(scrollingMenu.typePath + ".close.data"), menu.getString(scrollingMenu.typePath + ".close.name"), menu.getStringList(scrollingMenu.typePath + ".close.lore")));
        // The title is stored with the inventory so the page can be recognised by its title later.
        return new ScrollInventory(inventory, title);
    }

    public static ItemStack getNextItem(ScrollingMenu scrollingMenu) {
        TeleConfiguration menu = TelePads.getPlugin().getConfigManager().getMenus();
        // Uses the same material, data, name and lore layout under typePath as the close button,
        // but this item is only returned and not placed in any slot.
        return getItemPre(XMaterial.valueOf(menu.getString(scrollingMenu.typePath + ".next.material")).parseMaterial(), 1, menu.getInt(scrollingMenu.typePath + ".next.data"), menu.getString(scrollingMenu.typePath + ".next.name"), menu.getStringList(scrollingMenu.typePath + ".next.lore"));
    }

    public static ItemStack getBackItem(ScrollingMenu scrollingMenu) {
        TeleConfiguration menu = TelePads.getPlugin().getConfigManager().getMenus();
        return getItemPre(XMaterial.valueOf(menu.getString(scrollingMenu.typePath + ".back.material")).parseMaterial(), 1, menu.getInt(scrollingMenu.typePath + ".back.data"), menu.getString(scrollingMenu.typePath + ".back.name"), menu.getStringList(scrollingMenu.typePath + ".back.lore"));
    }

    /************************************************************
     * Genera un item por cada color para el menú de destino
     ************************************************************/
    public static List<ItemStack> getItemsColorsDEST(Player player) {
        TeleConfiguration colors = TelePads.getPlugin().getConfigManager().getColors();
        TeleConfiguration menu = TelePads.getPlugin().getConfigManager().getMenus();
        // The telepad block stored for this player's UUID, used to tell the player's own pad apart
        // from the others.
        Block block = TelePads.getPlugin().getDataConfiguration().getBlockTelepads().get(player.getUniqueId());
        // Chooses how available and selected colors look: 2 gives terracotta, 3 gives a textured
        // head, and any other value gives wool (see getItemColor).
        int itemType = menu.getInt("change-destination.gui.color-item");
        List<ItemStack> list = new ArrayList<>(); //Creamos un item por cada color
        if (colors.getConfigurationSection("colors").getKeys(false) != null) {
            for (String key : colors.getConfigurationSection("colors").getKeys(false)) {
                // Four cases per key: no pad for the key gives the no-exist item, the stored block
                // itself gives the same-color item, a selected pad gives the enchanted selected
                // item, and any other pad gives the available item.
                if (DataUtils.existThisTelePad(key, player)) {
                    if (DataUtils.isSameTelePad(key, block, player)) {
                        // Unlike the other cases this ignores color-item and always uses the fixed
                        // glass material, still filling <color> in the name and lore from the key.
                        list.add(ParseUtils.getItemFormatedColor("RED_STAINED_GLASS", 1, 14, menu.getString("change-destination.gui.same-color.name"), menu.getStringList("change-destination.gui.same-color.lore"), null, false, key));
                    } else if (DataUtils.isSelectedPad(key, block, player)) {
                        list.add(getItemColor(itemType, menu, key, "change-destination.gui.selected-color", true));
                    } else {
                        list.add(getItemColor(itemType, menu, key, "change-destination.gui.available-color", false));
                    }
                } else {
                    list.add(ParseUtils.getItemFormatedColor("RED_STAINED_GLASS", 1, 14, menu.getString("change-destination.gui.no-exist-color.name"), menu.getStringList("change-destination.gui.no-exist-color.lore"), null, false, key));
                }
            }
        }
        return list;
    }

    public static List<ItemStack> getItemsColorsCOLOR(Player player) {
        TeleConfiguration colors = TelePads.getPlugin().getConfigManager().getColors();
        TeleConfiguration menu = TelePads.getPlugin().getConfigManager().getMenus();
        int itemType = menu.getInt("change-color.gui.color-item");
        Block tpBlock = TelePads.getPlugin().getDataConfiguration().getBlockTelepads().get(player.getUniqueId());
        List<ItemStack> list = new ArrayList<>(); //Creamos un item por cada color
        if (colors.getConfigurationSection("colors").getKeys(false) != null) {
            for (String key : colors.getConfigurationSection("colors").getKeys(false)) {
                // Here the cases are inverted: a key without a pad is offered as available, a key
                // whose pad is the stored block shows as selected, and a key used by another pad
                // shows the already-selected item.
                if (DataUtils.existThisTelePad(key, player)) {
                    if (DataUtils.isSameTelePad(key, tpBlock, player)) {
                        list.add(getItemColor(itemType, menu, key, "change-color.gui.selected-color", true));
                    } else {
                        list.add(ParseUtils.getItemFormatedColor("RED_STAINED_GLASS", 1, 14, menu.getString("change-color.gui.already-selected.name"), menu.getStringList("change-color.gui.already-selected.lore"), null, false, key));
                    }
                } else {
                    list.add(getItemColor(itemType, menu, key, "change-color.gui.available-color", false));
                }
            }
        }
        return list;
    }

    /**
     * The enchant flag adds DURABILITY level 1 and hides the enchant list, so a selected color
     * shows the enchant glint with no enchant line in its tooltip. Wool and terracotta take their
     * data value from the key's data-wool entry; the head ignores data and uses getUrlColor
     * instead.
     */
    private static ItemStack getItemColor(int itemType, TeleConfiguration menu, String key, String path, boolean withEnchant) {
        if (itemType == 2) {
            if (withEnchant) {
                return ParseUtils.getItemFormatedColor("WHITE_TERRACOTTA", 1, ParseUtils.keyToData(key), menu.getString(path + ".name"), menu.getStringList(path + ".lore"), Arrays.asList("DURABILITY;1"), true, key);
            } else {
                return ParseUtils.getItemFormatedColor("WHITE_TERRACOTTA", 1, ParseUtils.keyToData(key), menu.getString(path + ".name"), menu.getStringList(path + ".lore"), null, false, key);
            }
        } else if (itemType == 3) {
            if (withEnchant) {
                return ParseUtils.getSkullColor(menu.getString(path + ".name"), menu.getStringList(path + ".lore"), Arrays.asList("DURABILITY;1"), true, key, getUrlColor(key));
            } else {
                return ParseUtils.getSkullColor(menu.getString(path + ".name"), menu.getStringList(path + ".lore"), null, false, key, getUrlColor(key));
            }
        } else {
            if (withEnchant) {
                return ParseUtils.getItemFormatedColor("WHITE_WOOL", 1, ParseUtils.keyToData(key), menu.getString(path + ".name"), menu.getStringList(path + ".lore"), Arrays.asList("DURABILITY;1"), true, key);
            } else {
                return ParseUtils.getItemFormatedColor("WHITE_WOOL", 1, ParseUtils.keyToData(key), menu.getString(path + ".name"), menu.getStringList(path + ".lore"), null, false, key);
            }
        }
    }

    private static String getUrlColor(String key) {
        // The head-url entry is used only when it is present, not empty and contains
        // textures.minecraft.net; anything else falls back to the fixed texture URL below.
        String url = TelePads.getPlugin().getConfigManager().getColors().getString("colors." + key + ".head-url");
        if ((url != null) && (!url.isEmpty()) && (url.contains("textures.minecraft.net"))) {
            return url;
        } else {
            return "http://textures.minecraft.net/texture/57c914115873c41e3669b69ed202a6f02657f76de2df624eae845c452de55ec2";
        }
    }

    /************************************************************
     * Métodos pre diseñados para la creación de GUI
     ************************************************************/
    public static ItemStack getItemPre(Material material, int amount, int data, String name, List<String> lore) {
        // The data value is cast to short for the legacy damage field, and lore must not be null
        // because every line is run through ParseUtils.colored.
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ParseUtils.colored(name));
        List<String> listConverted = new ArrayList<>();
        for (String text : lore) {
            listConverted.add(ParseUtils.colored(text));
        }
        itemMeta.setLore(listConverted);
        item.setItemMeta(itemMeta);
        return item;
    }

}
