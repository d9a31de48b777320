/*
 * Tracks the scrolling menu each player currently has, in a player-to-menu map plus a list of
 * registered menus. addPlayerToMenu first removes any previous menu for the player, which keeps
 * both structures in step.
 */
package me.valviro.mtp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.menus.ScrollingMenu;

import org.bukkit.entity.Player;

public class ScrollingMenuManager {

    private HashMap<Player, ScrollingMenu> playerMenus;

    private List<ScrollingMenu> menus;

    public ScrollingMenuManager(TelePads plugin) {
        this.playerMenus = new HashMap<Player, ScrollingMenu>();
        this.menus = new ArrayList<ScrollingMenu>();
    }

    public void addPlayerToMenu(Player player, ScrollingMenu menu) {
        removePlayerMenu(player);
        this.playerMenus.put(player, menu);
        this.menus.add(menu);
    }

    /**
     * Removes the player's menu from the list by identity, dropping only the first match, then
     * drops the map entry; players without a menu are ignored.
     */
    public void removePlayerMenu(Player player) {
        if (this.playerMenus.containsKey(player)) {
            for (ScrollingMenu menu : this.menus) {
                if (menu == this.playerMenus.get(player)) {
                    this.menus.remove(menu);
                    break;
                }
            }
            this.playerMenus.remove(player);
        }
    }

    public boolean hasMenu(Player p) {
        return this.playerMenus.containsKey(p);
    }

    public ScrollingMenu getMenuPlayer(Player p) {
        if (hasMenu(p))
            return this.playerMenus.get(p);

        return null;
    }

}
