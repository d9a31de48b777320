/*
 * Completes a pad rename by taking the next chat message from a player in the plugin's rename set
 * as the new pad name. The message is cancelled so it never reaches chat, and it is checked
 * against the configured character limit. The pad lookup, rename, hologram update, sound and menu
 * reopening then run together as one task on the main thread.
 */
package me.valviro.mtp.listeners;

import com.cryptomorin.xseries.XSound;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.menus.MenusCreator;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class RenamePadListeners implements Listener {

    TelePads plugin;

    public RenamePadListeners(TelePads plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChatForRename(AsyncPlayerChatEvent e) {
        final Player p;
        // Only players in getPlayersRename are handled; everyone else chats normally.
        if (plugin.getPlayersRename().contains(e.getPlayer())) {

            p = e.getPlayer();
            e.setCancelled(true);

            // A name that is too long leaves the player in the rename set, so their next message
            // is tried again. For example, with a limit of 16, a 17-character message is rejected
            // and the <amount> placeholder in the message becomes 16.
            if (e.getMessage().length() > plugin.getConfigManager().getConfig().getInt("telepad.limit-character-name")) {
                p.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.max-characters").replaceAll("<amount>",String.valueOf(plugin.getConfigManager().getConfig().getInt("telepad.limit-character-name")))));
                return;
            }

            // Chat arrives off the main thread; the pad, its holograms and the menu are changed
            // on the main thread.
            new BukkitRunnable() {

                @Override
                public void run() {
                    // The pad is found from the player's UUID and the id read from the metadata of
                    // the block stored for that player in getBlockTelepads.
                    Pad pad = plugin.getPadManager()
                           .getPad(p.getUniqueId(),
                                    DataUtils.getIdOfMetadata(plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId())));

                    if(pad != null) {
                        pad.setName(e.getMessage());
                        // The player leaves the rename set only on success here or when no pad is
                        // found below.
                        plugin.getPlayersRename().remove(p);
                        plugin.getPadManager()
                                .updateHologramWithRename(p.getUniqueId(), pad.getKey());
                        p.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.rename-successfully")));

                        String sound = plugin.getConfigManager().getConfig().getString("sounds.on-rename-pad");

                        // If the sound key is missing or empty, no sound plays; otherwise the
                        // configured name is resolved through XSound.valueOf.
                        if(sound != null && !sound.isEmpty()) {
                            p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f,1f);
                        }

                        // Reopens the general pad menu for the same stored block.
                        p.openInventory(MenusCreator.
                                getGeneralPadMenu(p, plugin.getDataConfiguration()
                                        .getBlockTelepads().get(p.getUniqueId())));
                    } else {
                        // When no pad is found, the rename state is dropped so the player's later
                        // chat is no longer captured.
                        plugin.getPlayersRename().remove(e.getPlayer());
                    }
                }

            }.runTask(plugin);

        }
    }
}
