/*
 * Turns matching items into TelePad blocks, handles admin removal and owner right-clicks, and
 * drops cached player data when a player leaves. A placed item counts only if its material,
 * coloured name and coloured lore all match the config, and the world list must allow it;
 * setTelePad then registers the pad, fires TelepadPlaceEvent and tags the block with "mtelepad"
 * metadata. The break and right-click handlers read the owner UUID and pad id back through
 * DataUtils. Breaking fires TelepadRemoveEvent, then clears links from the owner's other pads
 * before removing the hologram, the pad record, the metadata and the block.
 */
package me.valviro.mtp.listeners;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.api.events.TelepadPlaceEvent;
import me.valviro.mtp.api.events.TelepadRemoveEvent;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.menus.MenusCreator;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class TelePadBlockListeners implements Listener {
    public TelePads plugin;

    public TelePadBlockListeners(TelePads plugin) {
        this.plugin = plugin;
    }

    /**
     * Coloca un TelePad si el objeto coincide con el configurado y el mundo lo permite.
     * @param event BlockPlaceEvent
     */
    @EventHandler(ignoreCancelled = false, priority = EventPriority.HIGHEST)
    public void onPlaceTelePad(BlockPlaceEvent event) {
        if (event.getPlayer() == null) return;

        Player player = event.getPlayer();
        // config supplies item and world rules; lang supplies messages and is passed on to
        // setTelePad.
        TeleConfiguration config = TelePads.getPlugin().getConfigManager().getConfig();
        TeleConfiguration lang = TelePads.getPlugin().getConfigManager().getLang();

        /**
         * Solo continuar si el objeto colocado es un TelePad (material, nombre y lore).
         */
        if (event.isCancelled()) return;
        // Only items matching the configured material, coloured name and coloured lore are
        // TelePads. XMaterial.valueOf throws if "telepad.material" is not a known constant.
        if (event.getItemInHand().getType() != XMaterial.valueOf(config.getString("telepad.material")).parseMaterial()) return;
        // The null check must come first, because equals below is called on the display name
        // itself.
        if (event.getItemInHand().getItemMeta().getDisplayName() == null) return;
        if (!(event.getItemInHand().getItemMeta().getDisplayName().equals(ParseUtils.colored(config.getString("telepad.name"))))) return;
        if (event.getItemInHand().getItemMeta().getLore() == null) return;
        // Lore must match as a whole list, same lines in the same order, after colour codes are
        // applied to the configured lines.
        if (!(event.getItemInHand().getItemMeta().getLore().equals(coloredList(config.getStringList("telepad.lore"))))) return;

        /**
         * Ahora, verficar las opciones del mundo, mandar el cancel si detecta que un Jugador
         * intenta exploitar lo de poner Bloques en ciertos mundos
         */
        if (plugin.getConfigManager().getConfig().getString("settings.world-list.mode").equalsIgnoreCase("WHITELIST")) {
            if (plugin.getConfigManager().getConfig().getStringList("settings.world-list.worlds").contains(event.getPlayer().getWorld().getName())) {
                setTelePad(event, player, lang);
            } else {
                event.setCancelled(true);
                player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.world-not-allowed")));
                final String soundName = plugin.getConfigManager().getConfig().getString("sounds.world-not-allowed");
                if (soundName != null && !soundName.isEmpty()) {
                    // XSound.valueOf throws on a name that is not a known constant, so only null
                    // or empty names are skipped safely.
                    player.playSound(player.getLocation(), XSound.valueOf(soundName).parseSound(), 1, 1);
                }
            }
        } else {
            if (!plugin.getConfigManager().getConfig().getStringList("settings.world-list.worlds").contains(event.getPlayer().getWorld().getName())) {
                setTelePad(event, player, lang);
            } else {
                event.setCancelled(true);
                player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.world-not-allowed")));

                final String soundName = plugin.getConfigManager().getConfig().getString("sounds.world-not-allowed");
                if (soundName != null && !soundName.isEmpty()) {
                    player.playSound(player.getLocation(), XSound.valueOf(soundName).parseSound(), 1, 1);
                }
            }
        }
    }
    @EventHandler
    public void onBreakTelePad(BlockBreakEvent event) {
        /**
         * Importante Meter en todos los 'eventos principales' - Cancelled = True;
         */
        if (!DataUtils.isTelepad(event.getBlock())) return;
        // Every break of a TelePad is cancelled, so the normal break does not happen; for admins
        // the block is cleared to air by hand below instead.
        event.setCancelled(true);

        final Player player = event.getPlayer();

        if (player.hasPermission("mtp.admin.remove") || player.isOp()) {
            final Block block = event.getBlock();
            // UUID.fromString throws if the stored owner string is not a valid UUID.
            final UUID uuidOfPad = UUID.fromString(DataUtils.getUuidOfMetadata(block));

            final Pad pad = plugin.getPadManager().getPad(uuidOfPad, DataUtils.getIdOfMetadata(block));
            TelepadRemoveEvent telepadRemoveEvent = new TelepadRemoveEvent(player, pad, block, false);
            Bukkit.getServer().getPluginManager().callEvent(telepadRemoveEvent);

            if (!telepadRemoveEvent.isCancelled()) {

                final String soundName = plugin.getConfigManager().getConfig().getString("sounds.interact-pickup");
                if (soundName != null && !soundName.isEmpty()) {
                    player.playSound(player.getLocation(), XSound.valueOf(soundName).parseSound(), 1, 1);
                }

                // The name is read now because the pad is removed from the manager further down.
                final String colorName = pad.getFormatName();

                // With more than one pad, any other pad whose target equals the removed key has
                // its target set to null, and its hologram, keyed "uuid;id", shows the
                // warp-unavailable text in that pad's colour.
                if (plugin.getPadManager().getPlayerPads().get(uuidOfPad).size() > 1) {
                    String keyOfRemovedTelepad = pad.getKey();
                    for (Pad padHolo: plugin.getPadManager().getPlayerPads().get(uuidOfPad).values()) {
                        if (!(padHolo.getKey().equals(keyOfRemovedTelepad))) {
                            if (padHolo.getTo() != null && padHolo.getTo().equals(pad.getKey())) {
                                padHolo.setTo(null);
                                if (plugin.haveHolograms()) {
                                    String warpUnavailable = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.holograms.warp-unavailable").replaceAll("<color-code>", ParseUtils.keyToColor(padHolo.getKey(), true)));
                                    plugin.getHoloInstance().setTextToHolo(uuidOfPad.toString() + ";" + padHolo.getId(), warpUnavailable);
                                }
                            }
                        }
                    }
                }

                // The hologram is deleted before the pad record, using the same "uuid;id" key
                // format.
                if (plugin.haveHolograms()) plugin.getHoloInstance().delete(uuidOfPad.toString() + ";" + pad.getId());
                plugin.getPadManager().removePad(uuidOfPad, pad.getId());

                if (block.hasMetadata("mtelepad")) block.removeMetadata("mtelepad", plugin);

                block.setType(XMaterial.AIR.parseMaterial());
                player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.admin-remove-telepad").
                        replaceAll("<color>", colorName).
                        replaceAll("<player>", Bukkit.getOfflinePlayer(uuidOfPad).getName())));
            }
        }
    }

    @EventHandler
    public void onRightClickTelePad(PlayerInteractEvent event) {
        /**
         * Evento para rightClick al abrir menu GeneralPad.
         */
        if (!(event.getAction() == Action.RIGHT_CLICK_BLOCK)) return;
        if (!(DataUtils.isTelepad(event.getClickedBlock()))) return;
        // The event is cancelled before the ownership check, so a non-owner's click is blocked as
        // well.
        event.setCancelled(true);

        if (DataUtils.getUuidOfMetadata(event.getClickedBlock()) == null) return;
        Player player = event.getPlayer();

        TeleConfiguration lang = TelePads.getPlugin().getConfigManager().getLang();

        // Ownership is checked by comparing the clicker's UUID string with the owner UUID stored
        // on the block.
        if (!player.getUniqueId().toString().equals(DataUtils.getUuidOfMetadata(event.getClickedBlock()))) {
            player.sendMessage(ParseUtils.colored(lang.getString("error-messages.its-not-your-teleport")));
            return;
        }

        /**
         * Reproducir el sonido configurado al interactuar con el TelePad.
         */
        final String soundName = plugin.getConfigManager().getConfig().getString("sounds.on-interact-pad");
        if (soundName != null && !soundName.isEmpty()) {
            player.playSound(player.getLocation(), XSound.valueOf(soundName).parseSound(), 1, 1);
        }

        player.openInventory(MenusCreator.getGeneralPadMenu(player, event.getClickedBlock()));
        // The clicked block is stored under the player's UUID once the menu is open.
        plugin.getDataConfiguration().getBlockTelepads().put(player.getUniqueId(), event.getClickedBlock());

    }


    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        // Quit and kick do the same cleanup, removing the player's cached data entry if there is
        // one.
        if (plugin.getDataConfiguration().playerData.containsKey(event.getPlayer().getUniqueId())){
            plugin.getDataConfiguration().playerData.remove(event.getPlayer().getUniqueId());
        }
    }

    @EventHandler
    public void onLeave(PlayerKickEvent event) {
        if (plugin.getDataConfiguration().playerData.containsKey(event.getPlayer().getUniqueId())){
            plugin.getDataConfiguration().playerData.remove(event.getPlayer().getUniqueId());
        }
    }

    /**
     * Called only after the item and world checks pass; it decides whether the placement is
     * refused as a duplicate, registered, or refused because no free key is left.
     */
    public void setTelePad(BlockPlaceEvent event, Player player, TeleConfiguration lang) {
        /**
         * Registra el TelePad colocado en los datos del jugador, o cancela el evento si no es posible.
         */
        TeleConfiguration data = plugin.getDataConfiguration().getPlayerData(player.getUniqueId());

        // A second pad at the same location is refused and the block placement is cancelled.
        if (DataUtils.existThisLocation(data, event.getBlock().getLocation())) {
            event.setCancelled(true);
            player.sendMessage(ParseUtils.colored(lang.getString("error-messages.location-already-exist")));
            return;
        }

        // A null key means the player has no free TelePad slot left, which is handled in the final
        // else.
        String key = DataUtils.getEmptyTelepad(data, event.getBlock().getLocation());

        if (key != null) {
            // The pad id is derived from the key, and the same id goes into the metadata below.
            Pad pad = new Pad(player.getUniqueId(), event.getBlock(), key, data, ParseUtils.keyToId(key));

            pad.setData(data);
            // The pad is loaded into the player's data before TelepadPlaceEvent fires; if a
            // listener cancels it, unload below undoes this.
            pad.loadData(data);

            TelepadPlaceEvent telepadPlaceEvent = new TelepadPlaceEvent(player, pad, event.getBlock());
            Bukkit.getServer().getPluginManager().callEvent(telepadPlaceEvent);

            if (!telepadPlaceEvent.isCancelled()) {
                // The metadata and the success message are set only when addNewTelepad reports
                // success.
                if (plugin.getDataConfiguration().addNewTelepad(player.getUniqueId(), event.getBlock(), key, pad)) {

                    // The value is "id;uuid;key", and the break and right-click handlers read it
                    // back through DataUtils.
                    event.getBlock().setMetadata("mtelepad", new FixedMetadataValue(TelePads.getPlugin(),
                            ParseUtils.keyToId(key) + ";" + player.getUniqueId().toString() + ";" + key));
                    player.sendMessage(ParseUtils.colored(lang.getString("messages.telepad-placed").replaceAll("<color>", ParseUtils.keyToColor(key, false) + ParseUtils.getNameOfKey(key))));
                }
            } else {
                /**
                 * Importante Des-cargar lo que se cargo ya.
                 */
                pad.unload(data);
            }

        } else {
            /**
             * Llego al maximo de TelePads, tambien cancelar el evento.
             */
            event.setCancelled(true);
            player.sendMessage(ParseUtils.colored(lang.getString("error-messages.max-telepads")));
        }
    }

    /**
     * Builds a new list in the same order, leaving the input untouched, so the configured lore can
     * be compared with the item's coloured lore.
     */
    public List<String> coloredList(List<String> list) {
        List<String> coloredList = new ArrayList<>();
        list.forEach(s -> coloredList.add(ParseUtils.colored(s)));
        return coloredList;
    }
}
