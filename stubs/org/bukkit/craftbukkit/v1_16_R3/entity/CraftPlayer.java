// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * An online player. Besides the Player API it has the host side tests drive it with: what it was
 * sent, and the things a player does (place, break, click, chat, sneak, jump, move).
 */
public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Set<String> granted = new HashSet<>();
    private final EntityPlayer handle = new EntityPlayer();
    private final Inventory inventory = new Inventory(36, "Inventory", InventoryType.PLAYER);
    private final List<String> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private Location location;
    private InventoryView view;
    private int noDamageTicks;
    private int jumps;

    public CraftPlayer(CraftServer server, String name, UUID uuid, boolean op, Location location, String... grantedPermissions) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.op = op;
        this.location = location.clone();
        for (String permission : grantedPermissions) {
            granted.add(permission.toLowerCase());
        }
    }

    /** The server's own player object behind this one. */
    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** Granted, else the default plugin.yml gives it (true, false, op, not op), else operators only. */
    @Override
    public boolean hasPermission(String permission) {
        String name = permission.toLowerCase();
        if (granted.contains(name)) {
            return true;
        }
        String def = server.getPermissionDefault(name);
        if (def == null || def.equals("op")) {
            return op;
        }
        if (def.equals("not op")) {
            return !op;
        }
        return def.equals("true");
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /** Fires PlayerTeleportEvent; unless cancelled the player is then at the location. */
    @Override
    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        location = event.getTo().clone();
        return true;
    }

    @Override
    public void setNoDamageTicks(int ticks) {
        noDamageTicks = ticks;
    }

    @Override
    public int getNoDamageTicks() {
        return noDamageTicks;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory);
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    @Override
    public void closeInventory() {
        view = null;
    }

    @Override
    public void updateInventory() {
        // the client is in sync already
    }

    // ---- host side ----

    /** Every sendMessage text, raw (with § codes), in order. */
    public List<String> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    /** Every sound played to the player, in order. */
    public List<Sound> getSounds() {
        return Collections.unmodifiableList(sounds);
    }

    /**
     * Places the item as block b: b takes the item's type and BlockPlaceEvent fires. Cancelled, b
     * gets its old type back; else one such item is used up from the player's inventory, if there.
     */
    public void placeBlock(Block b, ItemStack item) {
        Material old = b.getType();
        b.setType(item.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(b, item, this);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            b.setType(old);
            return;
        }
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack != null && stack.isSimilar(item)) {
                if (stack.getAmount() > 1) {
                    stack.setAmount(stack.getAmount() - 1);
                } else {
                    inventory.setItem(slot, null);
                }
                return;
            }
        }
    }

    /** Fires BlockBreakEvent; unless cancelled b becomes AIR. */
    public void breakBlock(Block b) {
        BlockBreakEvent event = new BlockBreakEvent(b, this);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            b.setType(Material.AIR);
        }
    }

    /** Right-clicks block b (PlayerInteractEvent, RIGHT_CLICK_BLOCK). */
    public void rightClick(Block b) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, b));
    }

    /** Clicks a slot of the open view's top inventory (InventoryClickEvent). */
    public void click(int slot) {
        if (view == null) {
            throw new IllegalStateException(name + " has no inventory open");
        }
        server.getPluginManager().callEvent(new InventoryClickEvent(view, this, view.getTopInventory(), slot));
    }

    /** Says something in chat (AsyncPlayerChatEvent, here on the calling thread); unless cancelled everyone online reads "<name> message". */
    public void chat(String message) {
        Set<Player> recipients = new HashSet<Player>(server.getOnlinePlayers());
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, message, recipients);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String line = "<" + name + "> " + event.getMessage();
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(line);
        }
        server.getConsoleSender().sendMessage(line);
    }

    /** Starts sneaking (PlayerToggleSneakEvent with sneaking = true). */
    public void sneak() {
        server.getPluginManager().callEvent(new PlayerToggleSneakEvent(this, true));
    }

    /** Jumps: the JUMP statistic goes from n to n + 1 (PlayerStatisticIncrementEvent). */
    public void jump() {
        PlayerStatisticIncrementEvent event = new PlayerStatisticIncrementEvent(this, Statistic.JUMP, jumps, jumps + 1);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            jumps++;
        }
    }

    /** Walks to a place (PlayerMoveEvent); unless cancelled the player is there. */
    public void moveTo(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            location = event.getTo().clone();
        }
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
