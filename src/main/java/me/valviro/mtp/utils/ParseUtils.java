/*
 * Converts between stored text and game objects and builds formatted item stacks for the menus.
 * Locations round-trip through semicolon-separated strings, and color keys from the colors
 * configuration map to display color, data value, menu slot and a 1-based id, all in the section's
 * key order. Item builders apply enchants written as "NAME;level", replace <color> in names and
 * lore, and optionally hide enchants to show only the glint. Every piece of text passes through
 * colored, which translates '&' codes and, on 1.16 and later, #RRGGBB hex codes.
 */
package me.valviro.mtp.utils;

import com.cryptomorin.xseries.XMaterial;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.libs.org.apache.commons.codec.binary.Base64;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ParseUtils {

    /**********************************************
     * Métodos para el formato de los contenidos
     **********************************************/

    public static Location getLocationByString(String string) {
        // The string must hold at least six ';' fields in the order written by
        // getStringByLocation, for example "world;10.5;64.0;-3.5;0.0;90.0"; fewer fields throw
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
        String[] loc = string.split(";");
        //loc[0] = world
        //loc[1] = x
        //loc[2] = y
        //loc[3] = z
        //loc[4] = pitch
        //loc[5] = yaw
        Location location = new Location(Bukkit.getWorld(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]), Double.parseDouble(loc[3]));
        location.setPitch(Float.parseFloat(loc[4]));
        location.setYaw(Float.parseFloat(loc[5]));
        return location;
    }
    public static Location getBlockLocationByString(String string) {
        // Reads only the first four fields, so a full six-field location string also parses here,
        // with pitch and yaw left at zero.
        String[] loc = string.split(";");
        //loc[0] = world
        //loc[1] = x
        //loc[2] = y
        //loc[3] = z
        return new Location(Bukkit.getWorld(loc[0]), Double.parseDouble(loc[1]), Double.parseDouble(loc[2]), Double.parseDouble(loc[3]));
    }

    public static String getStringByLocation(Location location) {
        // Writes the fields in the order getLocationByString reads them back, pitch before yaw.
        return location.getWorld().getName() + ";" + location.getX() + ";" + location.getY() + ";" + location.getZ() + ";" + location.getPitch() + ";" + location.getYaw();
    }

    public static String getStringByBlockLocation(Location location) {
        // getBlockX and the others floor the coordinates, so x = 10.7 is stored as 10 and z = -3.5
        // as -4.
        return location.getWorld().getName() + ";" + location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ();
    }

    public static String getNameOfKey(String key) {
        // Returns the key's color-format text, which item builders place after the color code when
        // filling <color>.
        return TelePads.getPlugin().getConfigManager().getColors().getString("colors." + key + ".color-format");
    }

    /**********************************************
     * Métodos pre formateados para la creación de ITEMS generales
     **********************************************/

    public static ItemStack getItemFormated(String material, int amount, int data, String name, List<String> lore, List<String> enchants, boolean glow) {
        // The material name must be an XMaterial constant; an unknown name makes valueOf throw
        // IllegalArgumentException.
        ItemStack item = new ItemStack(XMaterial.valueOf(material).parseMaterial(), amount, (short) data);
        if (enchants != null && !enchants.isEmpty()) {
            for (String enchant : enchants) {
                String[] split = enchant.split(";");
                // Each entry is "NAME;level", such as "DURABILITY;1" giving level 1;
                // addUnsafeEnchantment skips the usual checks on level and item type.
                item.addUnsafeEnchantment(Enchantment.getByName(split[0]), Integer.parseInt(split[1]));
            }
        }
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(colored(name));
        List<String> listConverted = new ArrayList<>();
        for (String text : lore) {
            listConverted.add(colored(text));
        }
        itemMeta.setLore(listConverted);
        // glow hides the enchant list so any enchant added above only shows as the glint.
        if (glow) {
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(itemMeta);
        return item;
    }

    /**********************************************
     * Métodos que generan cabeza, empleada para los colores
     **********************************************/

    public static ItemStack getSkull(String URL) {
        // The legacy data value 3 is passed with the head material; a null or empty URL returns
        // this head without any texture.
        ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseMaterial(), 1, (short) 3);
        if (URL == null || URL.isEmpty())
            return head;

        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        // A new random UUID is used for each head, so two heads with the same URL get different
        // profile ids.
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        byte[] encodedData = null;
        // On 1.14 and later the craftbukkit-bundled Base64 class is used; on 1.13 and earlier the
        // top-level commons-codec class is used instead.
        if (TelePads.getPlugin().getVersionManager().isMajorOrEquals1_13() && !TelePads.getPlugin().getVersionManager().getVersion().startsWith("V1_13")) {
            encodedData = Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", URL).getBytes());
        } else {
            encodedData = org.apache.commons.codec.binary.Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", URL).getBytes());
        }
        // The URL is wrapped in a textures/SKIN JSON-like string, Base64-encoded, and stored as
        // the "textures" property of the profile.
        profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
        Field profileField = null;
        try {
            // SkullMeta offers no public setter for a GameProfile, so the private "profile" field
            // of the runtime meta class is set by reflection.
            profileField = headMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(headMeta, profile);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            // On failure the stack trace is printed and the head is still returned, without the
            // texture.
            e.printStackTrace();
        }
        head.setItemMeta(headMeta);
        return head;
    }


    //Métodos especiales para obtener ITEMS según color (hay un patrón en el *colors.yml*)
    public static ItemStack getItemFormatedColor(String material, int amount, int data, String name, List<String> lore, List<String> enchants, boolean glow, String name_key) {
        ItemStack item = new ItemStack(XMaterial.valueOf(material).parseMaterial(), amount, (short) data);
        if (enchants != null && !enchants.isEmpty()) {
            for (String enchant : enchants) {
                String[] split = enchant.split(";");
                item.addUnsafeEnchantment(Enchantment.getByName(split[0]), Integer.parseInt(split[1]));
            }
        }
        ItemMeta itemMeta = item.getItemMeta();
        // Each <color> becomes the key's color code from keyToColor followed by its color-format
        // name; keyToColor is called with legacyOnly false, so hex colors are used on 1.16 and
        // later.
        itemMeta.setDisplayName(colored(name.replaceAll("<color>", keyToColor(name_key, false) + getNameOfKey(name_key))));
        List<String> listConverted = new ArrayList<>();
        for (String text : lore) {
            listConverted.add(colored(text.replaceAll("<color>", keyToColor(name_key, false) + getNameOfKey(name_key))));
        }
        itemMeta.setLore(listConverted);
        if (glow) {
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(itemMeta);
        return item;
    }

    public static ItemStack getSkullColor(String name, List<String> lore, List<String> enchants, boolean glow, String name_key, String headURL) {
        // Starts from a textured head, then applies the same enchant, <color> and glow steps as
        // getItemFormatedColor.
        ItemStack item = getSkull(headURL);
        if (enchants != null && !enchants.isEmpty()) {
            for (String enchant : enchants) {
                String[] split = enchant.split(";");
                item.addUnsafeEnchantment(Enchantment.getByName(split[0]), Integer.parseInt(split[1]));
            }
        }
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(colored(name.replaceAll("<color>", keyToColor(name_key, false) + getNameOfKey(name_key))));
        List<String> listConverted = new ArrayList<>();
        for (String text : lore) {
            listConverted.add(colored(text.replaceAll("<color>", keyToColor(name_key, false) + getNameOfKey(name_key))));
        }
        itemMeta.setLore(listConverted);
        if (glow) {
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(itemMeta);
        return item;
    }

    //Obtenemos color correspondiente a nombre (key), para generar los items
    public static String keyToColor(String key, boolean legacyOnly) {
        // With legacyOnly set, the legacy color entry is always used. Otherwise the hex entry is
        // used on 1.16 and later. Any exception while reading or coloring gives a red "###".
        try {
            if (legacyOnly) {
                return colored(TelePads.getPlugin().getConfigManager().getColors().getString("colors." + key + ".color"));
            } else {
                if (TelePads.getPlugin().getVersionManager().isMajorOrEquals1_16()) {
                    return colored(TelePads.getPlugin().getConfigManager().getColors().getString("colors." + key + ".hex"));
                } else {
                    return colored(TelePads.getPlugin().getConfigManager().getColors().getString("colors." + key + ".color"));
                }
            }
        } catch (Exception ex) {
            return "§c###";
        }
    }

    //Obtenemos data correspondiente a nombre (key), para generar los items
    public static int keyToData(String key) {
        try {
            // The path is read with getInt, and any exception while reading gives 0 as the data
            // value.
            return TelePads.getPlugin().getConfigManager().getColors().getInt("colors." + key + ".data-wool");
        } catch (Exception ex) {
            return 0;
        }
    }

    //Convertir los slots en keys
    public static String slotToKey(int slot, int page) {
        TeleConfiguration colors = TelePads.getPlugin().getConfigManager().getColors();
        if (colors.getConfigurationSection("colors") != null) {
            // Keys fill slots 10 to 16 and then 19 to 25, 14 per page, before wrapping to slot 10
            // on the next page. For example the 8th key is slot 19 on page 1 and the 15th key is
            // slot 10 on page 2. A slot or page with no key gives null.
            int i = 10;
            int page_i = 1;
            for (String key : colors.getConfigurationSection("colors").getKeys(false)) {
                if (page_i == page && i == slot)
                    return key;
                if (i == 16) {
                    i = 19;
                } else if (i == 25) {
                    i = 10;
                    page_i++;
                } else {
                    i++;
                }
            }
        }
        return null;
    }

    public static float viewToYaw(String view) {
        float yaw;
        switch (view) {
            case "N":
                yaw = 180;
                break;
            case "S":
                yaw = 0;
                break;
            case "W":
                yaw = 90;
                break;
            case "E":
                yaw = -90;
                break;
            case "NW":
                yaw = 135;
                break;
            case "SW":
                yaw = 45;
                break;
            case "NE":
                yaw = -135;
                break;
            case "SE":
                yaw = -45;
                break;
            // Any other text, including null-free unknown values, gets 180, the same as "N".
            default:
                yaw = 180;
        }
        return yaw;
    }

    //Convertir los id en keys
    public static String idToKey(int id) {
        TeleConfiguration colors = TelePads.getPlugin().getConfigManager().getColors();
        if (colors.getConfigurationSection("colors") != null) {
            // Ids are 1-based in key order, so id 1 gives the first key; an id below 1 or above
            // the key count throws ArrayIndexOutOfBoundsException.
            return (String) colors.getConfigurationSection("colors").getKeys(false).toArray()[id - 1];
        }
        return null;
    }

    public static int keyToId(String key) {
        TeleConfiguration colors = TelePads.getPlugin().getConfigManager().getColors();
        if (colors.getConfigurationSection("colors") != null) {
            // Counts from 1 so the result is the inverse of idToKey. An unknown key, or a missing
            // colors section, returns 1.
            int i = 1;
            for (String string : colors.getConfigurationSection("colors").getKeys(false)) {
                if (key.equals(string))
                    return i;
                i++;
            }
        }
        return 1;
    }

    /************************************************************
     * Método que permite reemplazar dentro de una list un string
     ************************************************************/
    public static List<String> formatList(List<String> list, String key, String replaceKey) {
        // Uses literal replace, not a regex, on every line and returns a new list, leaving the
        // input list as it was.
        List<String> newList = new ArrayList<>();
        for (String string : list) {
            newList.add(string.replace(key, replaceKey));
        }
        return newList;
    }

    /************************************************************
     * Métodos para el uso de colores dentro de los mensajes e ITEMS
     ************************************************************/
    private static final Pattern pattern = Pattern.compile("(?<!\\\\)(#[a-fA-F0-9]{6})");

    /**
     * First '&' codes are translated, then on 1.16 and later each #RRGGBB match of the pattern
     * above is replaced with that hex color. The lookbehind skips a code with a backslash right
     * before it. For example "&aHi #FF8800x" gives the green code, "Hi ", the hex color code, then
     * "x".
     */
    public static String colored(String text) {
        String str = ChatColor.translateAlternateColorCodes('&', text);
        if (TelePads.getPlugin().getVersionManager().isMajorOrEquals1_16()) {
            Matcher match = pattern.matcher(str);
            while (match.find()) {
                String color = match.group();
                // String.replace swaps every copy of the matched code at once, so a code repeated
                // in the text is converted on its first match.
                str = str.replace(color, ChatColor.of(color) + "");
            }
            return str;
        } else {
            return str;
        }
    }
}
