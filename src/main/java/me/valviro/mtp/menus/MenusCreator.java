/*
 * Builds the settings inventory for a placed pad from the "telepad.gui" section of the menus
 * configuration. The pad is looked up among the clicking player's pads using the id stored in the
 * block's metadata. Its current destination, view direction, colour, name and mode are substituted
 * into placeholder lore lines. Each button's material, data value, name, lore and slot come from
 * the config. An optional filler item then occupies every slot the buttons left empty.
 */
package me.valviro.mtp.menus;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MenusCreator {

    public static Inventory getGeneralPadMenu(Player p, Block padBlock) {
        TeleConfiguration cfg = TelePads.getPlugin().getConfigManager().getMenus();
        // Requires the block's id to belong to one of this player's pads; otherwise getPad returns
        // null and the first getFormat call below throws a NullPointerException.
        Pad pad = TelePads.getPlugin().getPadManager().getPad(p.getUniqueId(), DataUtils.getIdOfMetadata(padBlock));
        // Configured rows are multiplied by 9 because each inventory row has nine slots, e.g. rows
        // 3 gives 27 slots; the inventory has no holder.
        Inventory menu = Bukkit.createInventory(null, cfg.getInt("telepad.gui.rows") * 9, ParseUtils.colored(cfg.getString("telepad.gui.title")));
        ItemStack item;
        // destino
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.change-destination.material"), 1, cfg.getInt("telepad.gui.change-destination.data"), cfg.getString("telepad.gui.change-destination.name"), formatList(cfg.getStringList("telepad.gui.change-destination.lore"), "<destination>", pad.getFormatTo(false)), null, false);
        menu.setItem(cfg.getInt("telepad.gui.change-destination.slot"), item);

        // direcao da visao
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.teleport-direction.material"), 1, cfg.getInt("telepad.gui.teleport-direction.data"), cfg.getString("telepad.gui.teleport-direction.name"), formatList(cfg.getStringList("telepad.gui.teleport-direction.lore"), "<direction>", pad.getFormatView()), null, false);
        menu.setItem(cfg.getInt("telepad.gui.teleport-direction.slot"), item);

        // trocar cor
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.change-color.material"), 1, cfg.getInt("telepad.gui.change-color.data"), cfg.getString("telepad.gui.change-color.name"), formatList(cfg.getStringList("telepad.gui.change-color.lore"), "<color>", pad.getFormatColor()), null, false);
        menu.setItem(cfg.getInt("telepad.gui.change-color.slot"), item);

        // renomear
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.rename.material"), 1, cfg.getInt("telepad.gui.rename.data"), cfg.getString("telepad.gui.rename.name"), formatList(cfg.getStringList("telepad.gui.rename.lore"), "<name>", pad.getFormatName()), null, false);
        menu.setItem(cfg.getInt("telepad.gui.rename.slot"), item);

        // pegar
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.pickup.material"), 1, cfg.getInt("telepad.gui.pickup.data"), cfg.getString("telepad.gui.pickup.name"), cfg.getStringList("telepad.gui.pickup.lore"), null, false);
        menu.setItem(cfg.getInt("telepad.gui.pickup.slot"), item);

        // modo
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.mode.material"), 1, cfg.getInt("telepad.gui.mode.data"), cfg.getString("telepad.gui.mode.name"), formatList(cfg.getStringList("telepad.gui.mode.lore"), "<mode>", pad.getFormatMode()), null, false);
        menu.setItem(cfg.getInt("telepad.gui.mode.slot"), item);

        // fechar
        item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.close.material"), 1, cfg.getInt("telepad.gui.close.data"), cfg.getString("telepad.gui.close.name"), cfg.getStringList("telepad.gui.close.lore"), null, false);
        menu.setItem(cfg.getInt("telepad.gui.close.slot"), item);

        // preencher
        if (cfg.getBoolean("telepad.gui.fill-inventory")) {
            item = ParseUtils.getItemFormated(cfg.getString("telepad.gui.fill.material"), 1, cfg.getInt("telepad.gui.fill.data"), cfg.getString("telepad.gui.fill.name"), cfg.getStringList("telepad.gui.fill.lore"), null, false);
            for (int i = 0; i < menu.getSize(); i++) {
                if (menu.getItem(i) == null || menu.getItem(i).getType() == XMaterial.AIR.parseMaterial())
                    menu.setItem(i, item);
            }
        }
        return menu;
    }

    /**
     * Returns a new list rather than editing the configured one, replacing every literal
     * (non-regex) occurrence of the placeholder in each line, e.g. "Goes to <destination>" with
     * "Spawn" becomes "Goes to Spawn".
     */
    private static List<String> formatList(List<String> lore, String variable, String toReplace) {
        List<String> newlore = new ArrayList<>();
        for (String line : lore) {
            line = line.replace(variable, toReplace);
            newlore.add(line);
        }
        return newlore;
    }

}
