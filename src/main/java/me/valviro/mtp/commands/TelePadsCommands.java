/*
 * Handles the /mtp command by first checking whether the sender is a player, then branching on the
 * first argument: get, give, reload, addfriend or delfriend. Player requests are gated by
 * permission nodes, and most admin actions also let operators through. Console requests skip
 * permission checks and cannot use get. TelePad items are built from the general configuration's
 * telepad section through ParseUtils.getItemFormated. Friend edits load a player's data, change
 * its friends list of UUID strings, save it and call update with that UUID. Unmatched input ends
 * in a help listing chosen by sender type and permission.
 */
package me.valviro.mtp.commands;

import java.util.List;
import java.util.logging.Level;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as a Bukkit executor. All state comes from the plugin instance, so each call reads
 * the current configuration, language file and player data, and later reloads are picked up
 * without rebuilding this object.
 */
public class TelePadsCommands implements CommandExecutor {
	
	/**
	 * Gives access to the version shown in help, the config manager (config, lang, reload
	 * methods), the logger and the per-player data configuration.
	 */
	private TelePads plugin;

	public TelePadsCommands(TelePads plugin) {
		this.plugin = plugin;
	}

	/**
	 * Returns true on every path except the help shown to a player without mtp.admin or op. In
	 * Bukkit, returning false also makes the server send the command's usage text from the plugin
	 * description.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Only admins get the full help here when no arguments are given. A non-admin with no
			// arguments falls into the else branch, skips the argument checks and reaches the
			// short help near the end of the method.
			if (args.length <= 0 && (player.hasPermission("mtp.admin") || player.isOp())) {
				player.sendMessage("§8§m-----------------------------------------------"
						+ "\n§5§lMagnificTelePads §7- v" + plugin.getDescription().getVersion()
						+ "\n§7 "
						+ "\n§d/mtp get §8- §7Get a TelePad item."
						+ "\n§d/mtp give <player> <amount> §8- §7Give a TelePad item to a player."
						+ "\n§d/mtp addfriend <player> [other-player] §8- §7Add a player to your friend list or someone else's."
						+ "\n§d/mtp delfriend <player> [other-player] §8- §7Remove a player from your friend list or someone else's."
						+ "\n§d/mtp reload §8- §7Reload configurations."
						+ "\n§8§m-----------------------------------------------");
				return true;
			} else {
				// The config is read before dispatch because get and give both need the telepad
				// section. It is fetched through the static accessor rather than the field, and
				// both point at the plugin's config manager.
				TeleConfiguration config = TelePads.getPlugin().getConfigManager().getConfig();
				if (args.length > 0) {
					if (args[0].equalsIgnoreCase("get")) {
						if (player.hasPermission("mtp.admin.get") || player.isOp()) {
							// Always builds a stack of one. The remaining values go to
							// getItemFormated in the same order that give uses, so both commands
							// produce the same item.
							player.getInventory().addItem(
									ParseUtils.getItemFormated(config.getString("telepad.material"), 1, config.getInt("telepad.data"), config.getString("telepad.name"), config.getStringList("telepad.lore"),  config.getStringList("telepad.enchantments"), config.getBoolean("telepad.hide-enchantments")));
							player.sendMessage("§aYou have been given a TelePad!");
							return true;
						} 
						else {
							// Every permission-denied reply in this method uses the same lang key,
							// so its text is edited in one place.
							player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
							return true;
						}
					} else if (args[0].equalsIgnoreCase("give")) {
						if(player.hasPermission("mtp.admin.give") || player.isOp()) {
							// Needs at least /mtp give <player> <amount>. Any extra words after
							// the amount are ignored.
							if(args.length > 2) {
								// Only online players can receive items, because the item goes
								// straight into the target's live inventory.
								if(Bukkit.getPlayer(args[1]) == null) {
									player.sendMessage("§cThis player isn't online!");
									return true;
								} else {
									int quantity = 0;
									try {
										// Integer.valueOf accepts an optional sign and decimal
										// digits. For example, "5" gives 5, while "abc", "2.5" or
										// "99999999999" (larger than int) throw
										// NumberFormatException and trigger the reply below.
										quantity = Integer.valueOf(args[2]);
									} catch(NumberFormatException e) {
										player.sendMessage("§cThis isnt a number!");
										return true;
									}
									// Parsed values of zero or below are rejected here. So "0" or
									// "-3" parse but never reach the inventory.
									if(quantity > 0) {
										// The lookup is repeated after the null check. The earlier
										// call was used only to test that the player is online.
										Player target = Bukkit.getPlayer(args[1]);
										// The target and the sender each get a separate message,
										// so giving to yourself produces both lines.
										target.getInventory().addItem(
												ParseUtils.getItemFormated(config.getString("telepad.material"), quantity, config.getInt("telepad.data"), config.getString("telepad.name"), config.getStringList("telepad.lore"),  config.getStringList("telepad.enchantments"), config.getBoolean("telepad.hide-enchantments")));
										target.sendMessage("§aYou have been given x" + quantity + " TelePad(s)!");
										player.sendMessage("§aYou have given x" + quantity + " Telepads to " + target.getName() + "!");
										return true;
									} else {
										player.sendMessage("§cThe number must be greater thant 0!");
										return true;
									}
								}
							} else {
								player.sendMessage("§cUse: §7/mtp give <player> <amount>");
								return true;
							}
						} else {
							player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
							return true;
						}
					} else if (args[0].equalsIgnoreCase("reload")) {
						if(player.hasPermission("mtp.admin.reload") || player.isOp()) {
							try {
								// The three reloads run in a fixed order: general, lang, then
								// menus. If one throws, the method returns at once, so files
								// already reloaded stay new and the later ones keep their old
								// contents. For example, a broken lang file leaves config reloaded
								// and menus unchanged.
								plugin.getConfigManager().generalConfig();
							} catch (Exception e) {
								player.sendMessage("§c[MagnificTelePads] An error occurred while try to reload general configuration, please check console log");
								// The full exception goes to the server log, while the player sees
								// only a short notice naming which file failed.
								plugin.getLogger().log(Level.SEVERE, "An error occurred in config.yml", e);
								return true;
							}
							try {
								plugin.getConfigManager().langConfig();
							} catch (Exception e) {
								player.sendMessage("§c[MagnificTelePads] An error occurred while try to reload lang configuration, please check console log");
								plugin.getLogger().log(Level.SEVERE, "An error occurred in lang.yml", e);
								return true;
							}
							try {
								plugin.getConfigManager().menusConfig();
							} catch (Exception e) {
								player.sendMessage("§c[MagnificTelePads] An error occurred while try to reload menus configuration, please check console log");
								plugin.getLogger().log(Level.SEVERE, "An error occurred in menus.yml", e);
								return true;
							}
							player.sendMessage("§aAll configurations have been reloaded!");
							return true;
						} else {
							player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
							return true;
						}
					} else if (args[0].equalsIgnoreCase("addfriend")) {
						// Exactly two arguments means "add to my own list". Three or more means an
						// admin edits someone else's list, and any words past the third are
						// ignored.
						if(args.length == 2) {
							// Adding to your own list checks only this node, with no op fallback,
							// unlike the admin variants.
							if(player.hasPermission("mtp.addfriend")) {
								if(Bukkit.getPlayer(args[1]) == null) {
									player.sendMessage("§cThis player isn't online!");
									return true;
								} else {
									Player friend = Bukkit.getPlayer(args[1]);
									// Stops a player from putting themself on their own friends
									// list, using the lang message for this case.
									if(friend.getUniqueId() == player.getUniqueId()) {
										player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-yourself")));
										return true;
									} else {
										// Friends are stored in the player's data under "friends"
										// as UUID strings rather than names, so entries survive
										// name changes.
										TeleConfiguration playerData = plugin.getDataConfiguration().getPlayerData(player.getUniqueId());
										List<String> friends = playerData.getStringList("friends");
										// The contains check keeps each UUID in the list at most
										// once. Adding the same friend twice gives the
										// already-added message instead of a duplicate.
										if(!friends.contains(friend.getUniqueId().toString())) {
											friends.add(friend.getUniqueId().toString());
											// The edited list is written back with set before
											// save, so save persists the new contents. update is
											// then called with the owner's UUID once the file is
											// written.
											playerData.set("friends", friends);
											playerData.save();
											plugin.getDataConfiguration().update(player.getUniqueId());
											// replaceAll takes a regular expression. "<friend>"
											// has no special characters, so it matches literally
											// and each occurrence in the lang text is replaced
											// with the friend's name.
											player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.friend-added").replaceAll("<friend>", friend.getName())));
										} else {
											player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-already-added")));
										}
										return true;
									}
								}
							} else {
								player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
								return true;
							}
						} else if(args.length > 2) {
							// In the admin form, args[1] is the player whose list changes and
							// args[2] is the friend being added. Both must be online.
							if(player.hasPermission("mtp.admin.addfriend-other") || player.isOp()) {
								if(Bukkit.getPlayer(args[1]) == null) {
									player.sendMessage("§cThe player " + args[1] + " isn't online!");
									return true;
								} else {
									if(Bukkit.getPlayer(args[2]) == null) {
										player.sendMessage("§cThe player " + args[2] + " isn't online!");
										return true;
									} else {
										Player playerToAdd = Bukkit.getPlayer(args[1]);
										Player friend = Bukkit.getPlayer(args[2]);
										if(playerToAdd.getUniqueId() == friend.getUniqueId()) {
											sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.cant-same-players")));
											return true;
										} else {
											TeleConfiguration playerData = plugin.getDataConfiguration().getPlayerData(playerToAdd.getUniqueId());
											List<String> friends = playerData.getStringList("friends");
											if(!friends.contains(friend.getUniqueId().toString())) {
												friends.add(friend.getUniqueId().toString());
												playerData.set("friends", friends);
												playerData.save();
												plugin.getDataConfiguration().update(playerToAdd.getUniqueId());
												// The message fills in both placeholders, friend
												// first and then player, so lang text can name the
												// list owner and the added friend.
												player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.friend-other-added").replaceAll("<friend>", friend.getName()).replaceAll("<player>", playerToAdd.getName())));
											} else {
												player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-already-added")));
											}
											return true;
										}
									}
								}
							} else {
								player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
								return true;
							}
						} else {
							player.sendMessage("§cUse: §7/mtp addfriend <friend>");
							return true;
						}					
					} else if (args[0].equalsIgnoreCase("delfriend")) {
						if(args.length == 2) {
							// As with addfriend, removing from your own list has no op fallback.
							if(player.hasPermission("mtp.delfriend")) {
								if(Bukkit.getOfflinePlayer(args[1]) == null) {
									player.sendMessage("§cThis player does not exist!");
									return true;
								} else {
									// The friend is looked up as an offline player, so an entry
									// can be removed after that player has left the server,
									// matched by UUID.
									OfflinePlayer friend = Bukkit.getOfflinePlayer(args[1]);
									TeleConfiguration playerData = plugin.getDataConfiguration().getPlayerData(player.getUniqueId());
									List<String> friends = playerData.getStringList("friends");
									if(friends.contains(friend.getUniqueId().toString())) {
										// List.remove(Object) drops only the first matching entry.
										// This is enough because the add path never stores a UUID
										// twice.
										friends.remove(friend.getUniqueId().toString());
										playerData.set("friends", friends);
										playerData.save();
										plugin.getDataConfiguration().update(player.getUniqueId());
										player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.friend-removed").replaceAll("<friend>", friend.getName())));
									} else {
										player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-doesnt-exist")));
									}
									return true;
								}
							} else {
								player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
								return true;
							}
						} else if(args.length > 2) {
							// In the admin removal, the list owner in args[1] must be online,
							// while the friend in args[2] is resolved as an offline player.
							if(player.hasPermission("mtp.admin.delfriend-other") || player.isOp()) {
								if(Bukkit.getPlayer(args[1]) == null) {
									player.sendMessage("§cThe player " + args[1] + " isn't online!");
									return true;
								} else {
									if(Bukkit.getOfflinePlayer(args[2]) == null) {
										player.sendMessage("§cThe player " + args[2] + " does not exist!");
										return true;
									} else {
										Player playerToRemove = Bukkit.getPlayer(args[1]);
										OfflinePlayer friend = Bukkit.getOfflinePlayer(args[2]);
										if(playerToRemove.getUniqueId() == friend.getUniqueId()) {
											sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.cant-same-players")));
											return true;
										} else {
											TeleConfiguration playerData = plugin.getDataConfiguration().getPlayerData(playerToRemove.getUniqueId());
											List<String> friends = playerData.getStringList("friends");
											if(friends.contains(friend.getUniqueId().toString())) {
												friends.remove(friend.getUniqueId().toString());
												playerData.set("friends", friends);
												playerData.save();
												plugin.getDataConfiguration().update(playerToRemove.getUniqueId());
												player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.friend-other-removed").replaceAll("<friend>", friend.getName()).replaceAll("<player>", playerToRemove.getName())));
											} else {
												player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-doesnt-exist")));
											}
											return true;
										}
									}
								}
							} else {
								player.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.no-permissions")));
								return true;
							}
						} else {
							player.sendMessage("§cUse: §7/mtp delfriend <friend>");
							return true;
						}	
					}
				}
				// Reached when a player's first argument matches none of the subcommands, or when
				// a non-admin sent no arguments. The listing shown depends on admin rights.
				if (player.hasPermission("mtp.admin") || player.isOp()) {
					player.sendMessage("§8§m-----------------------------------------------"
							+ "\n§5§lMagnificTelePads §7- v" + plugin.getDescription().getVersion()
							+ "\n§7 "
							+ "\n§d/mtp get §8- §7Get a TelePad item."
							+ "\n§d/mtp give <player> <amount> §8- §7Give a TelePad item to a player."
							+ "\n§d/mtp addfriend <player> [other-player] §8- §7Add a player to your friend list or someone else's."
							+ "\n§d/mtp delfriend <player> [other-player] §8- §7Remove a player from your friend list or someone else's."
							+ "\n§d/mtp reload §8- §7Reload configurations."
							+ "\n§8§m-----------------------------------------------");
					return true;
				} else {
					// Non-admins see only the friend commands, since those are the only ones their
					// permissions can pass.
					player.sendMessage("§8§m-----------------------------------------------"
							+ "\n§5§lMagnificTelePads §7- v" + plugin.getDescription().getVersion()
							+ "\n§d/mtp addfriend <friend> §8- §7Add to your list of friends to use your Telepads."
							+ "\n§d/mtp delfriend <friend> §8- §7Remove a player of your list of friends."
							+ "\n§8§m-----------------------------------------------");
					return false;
				}
			}
		} else {
			// Console and other non-player senders take this branch, and none of its actions check
			// permissions.
			TeleConfiguration config = TelePads.getPlugin().getConfigManager().getConfig();
			if (args.length > 0) {
				// Items can only go into a player inventory, so the sender itself cannot receive
				// one.
				if (args[0].equalsIgnoreCase("get")) {
					sender.sendMessage("§cYou must be a player!");
					return true;
				}
				
				// Follows the same rules as the player give: online target, a parsed int above
				// zero, and one message to each side.
				if (args[0].equalsIgnoreCase("give")) {
					if(args.length > 2) {
						if(Bukkit.getPlayer(args[1]) == null) {
							sender.sendMessage("§cThis player isn't online!");
							return true;
						} else {
							int quantity = 0;
							try {
								quantity = Integer.valueOf(args[2]);
							} catch(NumberFormatException e) {
								sender.sendMessage("§cThis isnt a number!");
								return true;
							}
							if(quantity > 0) {
								Player target = Bukkit.getPlayer(args[1]);
								target.getInventory().addItem(
										ParseUtils.getItemFormated(config.getString("telepad.material"), quantity, config.getInt("telepad.data"), config.getString("telepad.name"), config.getStringList("telepad.lore"),  config.getStringList("telepad.enchantments"), config.getBoolean("telepad.hide-enchantments")));
								target.sendMessage("§aYou have been given x" + quantity + " TelePad(s)!");
								sender.sendMessage("§aYou have given x" + quantity + " Telepads to " + target.getName() + "!");
								return true;
							} else {
								sender.sendMessage("§cThe number must be greater thant 0!");
								return true;
							}
						}
					} else {
						sender.sendMessage("§cUse: §7/mtp give <player> <amount>");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					try {
						plugin.getConfigManager().generalConfig();
					} catch (Exception e) {
						plugin.getLogger().log(Level.SEVERE, "An error occurred in config.yml", e);
						return true;
					}
					try {
						plugin.getConfigManager().langConfig();
					} catch (Exception e) {
						plugin.getLogger().log(Level.SEVERE, "An error occurred in lang.yml", e);
						return true;
					}
					try {
						plugin.getConfigManager().menusConfig();
					} catch (Exception e) {
						plugin.getLogger().log(Level.SEVERE, "An error occurred in menus.yml", e);
						return true;
					}
					sender.sendMessage("§aAll configurations have been reloaded!");
					return true;
				} else if (args[0].equalsIgnoreCase("addfriend")) {
					// The console has no friends list of its own, so both the list owner and the
					// friend must be named. Two arguments fall to the usage message.
					if(args.length > 2) {
						if(Bukkit.getPlayer(args[1]) == null) {
							sender.sendMessage("§cThe player " + args[1] + " isn't online!");
							return true;
						} else {
							if(Bukkit.getPlayer(args[2]) == null) {
								sender.sendMessage("§cThe player " + args[2] + " isn't online!");
								return true;
							} else {
								Player playerToAdd = Bukkit.getPlayer(args[1]);
								Player friend = Bukkit.getPlayer(args[2]);
								// Stops a player from being added to their own list, using the
								// cant-same-players lang message.
								if(playerToAdd.getUniqueId() == friend.getUniqueId()) {
									sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.cant-same-players")));
									return true;
								} else {
									TeleConfiguration playerData = plugin.getDataConfiguration().getPlayerData(playerToAdd.getUniqueId());
									List<String> friends = playerData.getStringList("friends");
									if(!friends.contains(friend.getUniqueId().toString())) {
										friends.add(friend.getUniqueId().toString());
										playerData.set("friends", friends);
										playerData.save();
										plugin.getDataConfiguration().update(playerToAdd.getUniqueId());
										sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.friend-other-added").replaceAll("<friend>", friend.getName()).replaceAll("<player>", playerToAdd.getName())));
									} else {
										sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-already-added")));
									}
									return true;
								}
							}
						}
					} else {
						sender.sendMessage("§cUse: §7/mtp addfriend <player> <friend>");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("delfriend")) {
					// Needs the same two names as addfriend: the owner must be online, and the
					// friend is resolved as an offline player so absent players can still be
					// removed.
					if(args.length > 2) {
						if(Bukkit.getPlayer(args[1]) == null) {
							sender.sendMessage("§cThe player " + args[1] + " isn't online!");
							return true;
						} else {
							if(Bukkit.getOfflinePlayer(args[2]) == null) {
								sender.sendMessage("§cThe player " + args[2] + " does not exist!");
								return true;
							} else {
								Player playerToRemove = Bukkit.getPlayer(args[1]);
								OfflinePlayer friend = Bukkit.getOfflinePlayer(args[2]);
								if(playerToRemove.getUniqueId() == friend.getUniqueId()) {
									sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.cant-same-players")));
									return true;
								} else {
									TeleConfiguration playerData = plugin.getDataConfiguration().getPlayerData(playerToRemove.getUniqueId());
									List<String> friends = playerData.getStringList("friends");
									if(friends.contains(friend.getUniqueId().toString())) {
										friends.remove(friend.getUniqueId().toString());
										playerData.set("friends", friends);
										playerData.save();
										plugin.getDataConfiguration().update(playerToRemove.getUniqueId());
										sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("messages.friend-other-removed").replaceAll("<friend>", friend.getName()).replaceAll("<player>", playerToRemove.getName())));
									} else {
										sender.sendMessage(ParseUtils.colored(plugin.getConfigManager().getLang().getString("error-messages.friend-doesnt-exist")));
									}
									return true;
								}
							}
						}
					} else {
						sender.sendMessage("§cUse: §7/mtp delfriend <player> <friend>");
						return true;
					}
				}
			}
			// Reached for no arguments or an unknown subcommand from the console. Unlike the
			// non-admin player help, this returns true, so Bukkit adds no usage text.
			sender.sendMessage("\n§8§m-----------------------------------------------" 
					+ "\n§5§lMagnificTelePads §7- v" + plugin.getDescription().getVersion()
					+ "\n§7 "
					+ "\n§d/mtp get §8- §7Get a TelePad item."
					+ "\n§d/mtp give <player> <amount> §8- §7Give a TelePad item to a player."
					+ "\n§d/mtp addfriend <player> <friend> §8- §7Add to someone's friends list to use their Telepads."
					+ "\n§d/mtp delfriend <friend> §8- §7Remove a player from someone's friend list."
					+ "\n§d/mtp reload §8- §7Reload configurations."
					+ "\n§8§m-----------------------------------------------");
			return true;
		}
	}
}
