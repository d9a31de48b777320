/*
 * Reacts to clicks in the telepad menus. The main pad menu and the two paged menus (destination
 * and color) are told apart only by comparing the view title with the colored title from the menus
 * config. Main-menu clicks are matched against slot numbers from config. They find the player's
 * pad through the block stored under the player's UUID in the data configuration, plus the id kept
 * in that block's metadata. The paged menus rely on the player's ScrollingMenu held in the SMM,
 * whose current page is also part of the expected title. Holograms are addressed by the name
 * "uuid;padId" throughout.
 */
package me.valviro.mtp.listeners;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.menus.MenusCreator;
import me.valviro.mtp.menus.ScrollingMenu;
import me.valviro.mtp.objects.Pad;
import me.valviro.mtp.utils.MenusUtils;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class MenuPadListeners implements Listener {

	/**
	 * Plugin instance from the constructor; reached for managers, sounds and hologram calls,
	 * although several lookups go through the static TelePads.getPlugin() instead.
	 */
	public TelePads plugin;

	public MenuPadListeners(TelePads plugin) {
		this.plugin = plugin;
	}

	/**
	 * Each handled click plays an optional configured sound: a null or empty sound key skips
	 * playback, and the name is resolved through XSound.valueOf.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMenuPadInteract(InventoryClickEvent e) {
		TeleConfiguration config = TelePads.getPlugin().getConfigManager().getConfig();
		TeleConfiguration menus = TelePads.getPlugin().getConfigManager().getMenus();
		TeleConfiguration lang = TelePads.getPlugin().getConfigManager().getLang();
		String title = e.getView().getTitle();
		// The cast assumes the clicker is a Player; getWhoClicked only guarantees a HumanEntity.
		Player p = (Player) e.getWhoClicked();

		if (title.equals(ParseUtils.colored(menus.getString("telepad.gui.title")))) {
			// Cancelled before the inventory-type check, so while this menu is open even clicks in
			// the player's own inventory cannot move items.
			e.setCancelled(true);

			// getSlot is an index within the clicked inventory, so player-inventory clicks are
			// excluded to keep their slot numbers from matching menu slots.
			if (e.getClickedInventory() != null && e.getClickedInventory().getType() != InventoryType.PLAYER) {
				// The configured slots are tested in a fixed order, so if two entries share a slot
				// number only the first matching branch runs.
				if (e.getSlot() == menus.getInt("telepad.gui.change-destination.slot")) {
					String sound = plugin.getConfigManager().getConfig().getString("sounds.open-change-destination");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					// Any older scrolling menu is dropped before the new one is registered, so the
					// SMM keeps one menu per player.
					if (plugin.getSMM().hasMenu(p))
						plugin.getSMM().removePlayerMenu(p);

					ScrollingMenu menu = new ScrollingMenu(p,
							MenusUtils.getItemsColorsDEST(p),
							ScrollingMenu.MenuType.DESTINATION);
					plugin.getSMM().addPlayerToMenu(p, menu);
					// Page 1 is the first page; the title check further down substitutes this same
					// page number into "<page>".
					menu.showPage(1);
				} else if (e.getSlot() == menus.getInt("telepad.gui.teleport-direction.slot")) {
					// The stored block is the telepad tied to this player's open menu; its
					// metadata gives the pad id passed to the pad manager.
					Block clickedTelepad = plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId());
					Pad pad = TelePads.getPlugin().getPadManager()
							.getPad(p.getUniqueId(), DataUtils.getIdOfMetadata(clickedTelepad));

					// Steps the view one eighth-turn clockwise: W, NW, N, NE, E, SE, S, SW, then
					// back to W. A value outside these eight leaves the view unchanged.
					switch (pad.getView()) {
						case "W":
							pad.setView("NW");
							break;
						case "N":
							pad.setView("NE");
							break;
						case "E":
							pad.setView("SE");
							break;
						case "S":
							pad.setView("SW");
							break;
						case "NW":
							pad.setView("N");
							break;
						case "NE":
							pad.setView("E");
							break;
						case "SE":
							pad.setView("S");
							break;
						case "SW":
							pad.setView("W");
							break;
					}

					// Rebuilds the direction button so its lore shows the new view, with
					// "<direction>" replaced in each lore line.
					ItemStack item = ParseUtils.getItemFormated(menus.getString("telepad.gui.teleport-direction.material"),
							1,
							menus.getInt("telepad.gui.teleport-direction.data"),
							menus.getString("telepad.gui.teleport-direction.name"),
							formatList(menus.getStringList("telepad.gui.teleport-direction.lore"), "<direction>", pad.getFormatView()),
							null,
							false);
					e.getClickedInventory().setItem(menus.getInt("telepad.gui.teleport-direction.slot"), item);
					String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-change-direction");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					// Resyncs the client, since the click was cancelled and the slot item was
					// replaced on the server.
					p.updateInventory();
				} else if (e.getSlot() == menus.getInt("telepad.gui.change-color.slot")) {
					String sound = plugin.getConfigManager().getConfig().getString("sounds.open-change-color");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					ScrollingMenu menu = new ScrollingMenu(p,
							MenusUtils.getItemsColorsCOLOR(p),
							ScrollingMenu.MenuType.COLOR);
					plugin.getSMM().addPlayerToMenu(p, menu);
					menu.showPage(1);
				} else if (e.getSlot() == menus.getInt("telepad.gui.rename.slot")) {
					// The contains check keeps the player from being listed twice in the rename
					// collection.
					if (!plugin.getPlayersRename().contains(p))
						plugin.getPlayersRename().add(p);

					p.sendMessage(ParseUtils.colored(lang.getString("messages.rename-help")));
					String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-rename");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					// The menu is closed after the help message is sent; the rename itself is left
					// to whatever reads the rename collection.
					p.closeInventory();
				} else if (e.getSlot() == menus.getInt("telepad.gui.mode.slot")) {
					Block clickedTelepad = plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId());
					Pad pad = TelePads.getPlugin().getPadManager()
							.getPad(p.getUniqueId(), DataUtils.getIdOfMetadata(clickedTelepad));

					// The mode advances first, so the rebuilt button's "<mode>" lore shows the new
					// mode.
					switchMode(pad);

					ItemStack item = ParseUtils.getItemFormated(
							menus.getString("telepad.gui.mode.material"),
							1,
							menus.getInt("telepad.gui.mode.data"),
							menus.getString("telepad.gui.mode.name"),
							formatList(menus.getStringList("telepad.gui.mode.lore"), "<mode>",
									pad.getFormatMode()),
							null,
							false);
					e.getClickedInventory().setItem(menus.getInt("telepad.gui.mode.slot"), item);
					String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-change-mode");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					p.updateInventory();
				} else if (e.getSlot() == menus.getInt("telepad.gui.pickup.slot")) {
					p.closeInventory();
					String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-pickup");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					Block clickedTelepad = plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId());
					// The pad id is read from the block's metadata here, before that metadata is
					// removed further down.
					Pad pad = plugin.getPadManager().getPad(p.getUniqueId(), DataUtils.getIdOfMetadata(clickedTelepad));

					// With more than one pad, every other pad whose destination equals this pad's
					// key loses its destination. If holograms are on, its hologram text becomes
					// the "warp-unavailable" format.
					if (plugin.getPadManager().getPlayerPads().get(p.getUniqueId()).size() > 1) {
						for (Pad localPad : plugin.getPadManager().getPlayerPads().get(p.getUniqueId()).values()) {
							if (!localPad.getKey().equals(pad.getKey())) {
								if (localPad.getTo() != null) {
									if (localPad.getTo().equals(pad.getKey())) {
										localPad.setTo(null);

										if (plugin.haveHolograms()) {
											// "<color-code>" is filled from the other pad's key,
											// because its hologram is the one being rewritten.
											String format = ParseUtils.colored(TelePads.getPlugin().getConfigManager()
													.getLang().getString("format.holograms.warp-unavailable")
													.replaceAll("<color-code>", ParseUtils.keyToColor(localPad.getKey(), true)));

											plugin.getHoloInstance().setTextToHolo(
													p.getUniqueId().toString() + ";" + localPad.getId(),
													format);
										}
									}
								}
							}
						}
					}

					// Hologram deletion, pad removal, metadata removal and clearing the block all
					// use the pad and block looked up above, so this order must keep those lookups
					// first.
					if (plugin.haveHolograms())
						plugin.getHoloInstance().delete(p.getUniqueId().toString() + ";" + pad.getId());

					plugin.getPadManager().removePad(p.getUniqueId(), pad.getId());

					if (clickedTelepad.hasMetadata("mtelepad"))
						clickedTelepad.removeMetadata("mtelepad", plugin);

					clickedTelepad.setType(XMaterial.AIR.parseMaterial());
					// The configured telepad item is given back, rebuilt from config rather than
					// from the removed block; with a full inventory it drops at the player's feet.
					for (ItemStack left : p.getInventory().addItem(ParseUtils.getItemFormated(config.getString("telepad.material"),
							1,
							config.getInt("telepad.data"),
							config.getString("telepad.name"),
							config.getStringList("telepad.lore"),
							config.getStringList("telepad.enchantments"),
							config.getBoolean("telepad.hide-enchantments"))).values())
						p.getWorld().dropItemNaturally(p.getLocation(), left);
					// Sent after the item is handed back, whether it landed in the inventory or
					// was dropped.
					p.sendMessage(ParseUtils.colored(lang.getString("messages.pickup-pad")));
				} else if (e.getSlot() == menus.getInt("telepad.gui.close.slot")) {
					String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-close");

					if (sound != null && !sound.isEmpty())
						p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

					p.closeInventory();
				}
			}
		} else if (plugin.getSMM().hasMenu(p)) {
			ScrollingMenu menu = plugin.getSMM().getMenuPlayer(p);

			// The expected title uses the menu's current page. For example, on page 2 "<page>"
			// becomes "2", so the title must match the page that is showing.
			if (title.equals(ParseUtils.colored(menus.getString("change-destination.gui.title")
					.replaceAll("<page>", String.valueOf(menu.getPageNumber()))))) {
				e.setCancelled(true);

				if (e.getClickedInventory() != null && e.getClickedInventory().getType() != InventoryType.PLAYER) {
					// Slot 40 is back, slot 44 next page, slot 36 previous page. Back returns
					// early, removing the scrolling menu and reopening the general pad menu for
					// the stored block.
					if (e.getSlot() == 40) {
						String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-back");

						if (sound != null && !sound.isEmpty())
							p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

						p.closeInventory();

						if (plugin.getSMM().hasMenu(p))
							plugin.getSMM().removePlayerMenu(p);

						p.openInventory(MenusCreator.getGeneralPadMenu(
								p,
								plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId())));
						return;
					} else if (e.getSlot() == 44) {
						// Turning pages only happens when another page exists in that direction;
						// otherwise the click does nothing and plays no sound.
						if (plugin.getSMM().hasMenu(p) && menu.hasNextPage()) {
							menu.showPage(menu.getPageNumber() + 1);
							String sound = plugin.getConfigManager().getConfig().getString("sounds.next-change-destination");

							if (sound != null && !sound.isEmpty())
								p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);
						}
					}

					if (e.getSlot() == 36) {
						if (plugin.getSMM().hasMenu(p) && menu.hasPreviousPage()) {
							menu.showPage(menu.getPageNumber() - 1);
							String sound = plugin.getConfigManager().getConfig().getString("sounds.back-change-destination");

							if (sound != null && !sound.isEmpty())
								p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);
						}
					}

					// The 14 selectable slots form two rows of seven (10 to 16 and 19 to 25).
					if (Arrays.asList(10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25).contains(e.getSlot())) {
						// Only items of the configured color material count. Any other item, an
						// empty slot, a missing pad or an unchanged destination falls through to
						// the error sound below.
						if (e.getCurrentItem() != null && isMaterialColor("change-destination.gui", e.getCurrentItem())) {
							Block clickedTelepad = plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId());
							Pad pad = plugin.getPadManager().getPad(p.getUniqueId(), DataUtils.getIdOfMetadata(clickedTelepad));
							// The destination key is derived from the clicked slot together with
							// the menu's page field.
							String to = ParseUtils.slotToKey(e.getSlot(), menu.pageNumber + 1);

							// Picking the destination that is already set is refused, so the error
							// sound plays instead.
							if (pad != null && (pad.getTo() == null || !pad.getTo().equals(to))) {
								pad.setTo(to);

								if (plugin.haveHolograms()) {
									if (pad.getTo() != null) {
										String format = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang()
												.getString("format.holograms.warp-setted")
												.replaceAll("<color-code>", ParseUtils.keyToColor(pad.getKey(), true))
												.replace("<to>", pad.getFormatTo(true)));

										plugin.getHoloInstance().setTextToHolo(p.getUniqueId().toString() + ";" + pad.getId(), format);
									} else {
										String format = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang()
												.getString("format.holograms.warp-unavailable")
												.replaceAll("<color-code>", ParseUtils.keyToColor(pad.getKey(), true)));

										plugin.getHoloInstance().setTextToHolo(p.getUniqueId().toString() + ";" + pad.getId(), format);
									}
								}

								String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-change-destination");

								if (sound != null && !sound.isEmpty())
									p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

								// The items are rebuilt from the updated pads and the current page
								// is redrawn, passing getPageNumber() - 1. The return then skips
								// the error sound.
								menu.updateItems(MenusUtils.getItemsColorsDEST(p));
								menu.updateItemsPages(p.getOpenInventory(), menu.getPageNumber() - 1);
								p.updateInventory();
								return;
							}
						}
						String sound = plugin.getConfigManager().getConfig().getString("sounds.error-change-destination");

						if (sound != null && !sound.isEmpty())
							p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);
					}
				}
			} else if (title.equals(ParseUtils.colored(menus.getString("change-color.gui.title")
					.replaceAll("<page>", String.valueOf(menu.getPageNumber()))))) {
				e.setCancelled(true);

				if (e.getClickedInventory() != null && e.getClickedInventory().getType() != InventoryType.PLAYER) {
					if (e.getSlot() == 40) {
						String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-back");

						if (sound != null && !sound.isEmpty())
							p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

						p.closeInventory();

						if (plugin.getSMM().hasMenu(p))
							plugin.getSMM().removePlayerMenu(p);

						p.openInventory(MenusCreator.getGeneralPadMenu(
								p,
								plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId())));

						return;
					} else if (e.getSlot() == 44) {
						if (plugin.getSMM().hasMenu(p) && menu.hasNextPage()) {
							menu.showPage(menu.getPageNumber() + 1);
							String sound = plugin.getConfigManager().getConfig().getString("sounds.next-change-color");

							if (sound != null && !sound.isEmpty())
								p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);
						}
					}

					if (e.getSlot() == 36) {
						if (plugin.getSMM().hasMenu(p) && menu.hasPreviousPage()) {
							menu.showPage(menu.getPageNumber() - 1);
							String sound = plugin.getConfigManager().getConfig().getString("sounds.back-change-color");

							if (sound != null && !sound.isEmpty())
								p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);
						}
					}

					if (Arrays.asList(10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25).contains(e.getSlot())) {
						if (e.getCurrentItem() != null && isMaterialColor("change-color.gui", e.getCurrentItem())) {
							Block clickedTelepad = plugin.getDataConfiguration().getBlockTelepads().get(p.getUniqueId());
							Pad pad = plugin.getPadManager().getPad(p.getUniqueId(), DataUtils.getIdOfMetadata(clickedTelepad));
							String key = ParseUtils.slotToKey(e.getSlot(), menu.pageNumber + 1);

							// Only a different key is accepted; clicking the pad's current color
							// ends in the error sound.
							if (pad != null && !pad.getKey().equals(key)) {
								// The pad manager is given the pad's key before setKey replaces
								// it.
								plugin.getPadManager().updatePadWithThisKeyInTo(p.getUniqueId(), pad.getKey());

								// The id is captured before setKey because the hologram is renamed
								// from this earlier id to the pad's id afterwards.
								String prevPadId = String.valueOf(pad.getId());
								pad.setKey(key);

								if (plugin.haveHolograms()) {
									if (pad.getTo() != null) {
										String format = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang()
												.getString("format.holograms.warp-setted")
												.replaceAll("<color-code>", ParseUtils.keyToColor(key, true))
												.replace("<to>", pad.getFormatTo(true)));

										plugin.getHoloInstance().setNameToHolo(p.getUniqueId().toString() + ";" + prevPadId,
												p.getUniqueId().toString() + ";" + pad.getId());
										plugin.getHoloInstance().setTextToHolo(p.getUniqueId().toString() + ";" + pad.getId(), format);
									} else {
										String format = ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang()
												.getString("format.holograms.warp-unavailable")
												.replaceAll("<color-code>", ParseUtils.keyToColor(pad.getKey(), true)));

										plugin.getHoloInstance().setNameToHolo(p.getUniqueId().toString() + ";" + prevPadId, p.getUniqueId().toString() + ";" + pad.getId());
										plugin.getHoloInstance().setTextToHolo(p.getUniqueId().toString() + ";" + pad.getId(), format);
									}
								}

								String sound = plugin.getConfigManager().getConfig().getString("sounds.interact-change-color");

								if (sound != null && !sound.isEmpty())
									p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);

								// As with destinations, the color items are rebuilt and the
								// current page redrawn, and the early return skips the error
								// sound.
								menu.updateItems(MenusUtils.getItemsColorsCOLOR(p));
								menu.updateItemsPages(p.getOpenInventory(), menu.getPageNumber() - 1);
								p.updateInventory();
								return;
							}
						}
						String sound = plugin.getConfigManager().getConfig().getString("sounds.error-change-color");

						if (sound != null && !sound.isEmpty())
							p.playSound(p.getLocation(), XSound.valueOf(sound).parseSound(), 1f, 1f);
					}
				}
			}
		}
	}

	/**
	 * Chooses which material marks a selectable color entry from the menu's "color-item" value: 2
	 * means white terracotta, 3 means a player head, and any other value means white wool.
	 */
	private boolean isMaterialColor(String menu, ItemStack item) {
		int color = plugin.getConfigManager().getMenus().getInt(menu + ".color-item");
		if (color == 2)
			return XMaterial.WHITE_TERRACOTTA.isSimilar(item);
		else if (color == 3)
			return XMaterial.PLAYER_HEAD.isSimilar(item);

		return XMaterial.WHITE_WOOL.isSimilar(item);
	}

	/**
	 * Advances the pad's access mode in a cycle: all, friends, private, then the enabled
	 * integrations in order (FSB types, ASB, BB, SSB), then back to all. Each FSB type needs its
	 * config flag. When a flag is off, the cycle jumps straight to all. For example, with FSB
	 * installed and the coop flag off, fsb-visitor goes to all. Another example: with only BB
	 * present, private goes to bb-member and then to all. From private with FSB present but
	 * visitor off, the next step is ASB or all, so BB and SSB are skipped. An unknown mode resets
	 * to all.
	 */
	private void switchMode(Pad pad) {
		switch (pad.getMode()) {
			case "all":
				pad.setMode("friends");
				break;

			case "friends":
				pad.setMode("private");
				break;

			case "private":
				if (plugin.isFSB()) {
					if (plugin.getConfigManager().getConfig().getBoolean("settings.compatibility.fabled-skyblock-types.visitor")) {
						pad.setMode("fsb-visitor");
					} else if (plugin.isASB()) {
						pad.setMode("asb-member");
					} else
						pad.setMode("all");
				} else if (plugin.isASB()) {
					pad.setMode("asb-member");
				} else if (plugin.isBB()) {
					pad.setMode("bb-member");
				} else if (plugin.isSSB())
					pad.setMode("ssb-member");
				else
					pad.setMode("all");
				break;

			case "fsb-visitor":
				if (plugin.getConfigManager().getConfig().getBoolean("settings.compatibility.fabled-skyblock-types.coop")) {
					pad.setMode("fsb-coop");
				} else
					pad.setMode("all");
				break;

			case "fsb-coop":
				if (plugin.getConfigManager().getConfig().getBoolean("settings.compatibility.fabled-skyblock-types.member")) {
					pad.setMode("fsb-member");
				} else
					pad.setMode("all");
				break;

			case "fsb-member":
				if (plugin.getConfigManager().getConfig().getBoolean("settings.compatibility.fabled-skyblock-types.operator")) {
					pad.setMode("fsb-operator");
				} else
					pad.setMode("all");
				break;

			case "fsb-operator":
				if (plugin.isASB()) {
					pad.setMode("asb-member");
				} else if (plugin.isBB()) {
					pad.setMode("bb-member");
				} else if (plugin.isSSB()) {
					pad.setMode("ssb-member");
				} else
					pad.setMode("all");
				break;

			case "asb-member":
				if (plugin.isBB()) {
					pad.setMode("bb-member");
				} else if (plugin.isSSB())
					pad.setMode("ssb-member");
				else
					pad.setMode("all");
				break;

			case "bb-member":
				if (plugin.isSSB())
					pad.setMode("ssb-member");
				else
					pad.setMode("all");
				break;

			case "ssb-member":
				pad.setMode("all");
				break;

			default:
				pad.setMode("all");
				break;
		}
	}

	/**
	 * Returns a new list and leaves the input list unchanged. Because String.replaceAll is used,
	 * key is read as a regular expression and value as a replacement pattern.
	 */
	private List<String> formatList(List<String> list, String key, String value) {
		List<String> newList = new ArrayList<>();
		for (String str : list)
			newList.add(str.replaceAll(key, value));
		return newList;
	}

	/**
	 * Returns a new list with each line passed through ParseUtils.colored, in the same order; the
	 * input list is left unchanged.
	 */
	public List<String> coloredList(List<String> list) {
		ArrayList<String> coloredList = new ArrayList<>();
		list.forEach(s -> coloredList.add(ParseUtils.colored(s)));

		return coloredList;
	}
}
