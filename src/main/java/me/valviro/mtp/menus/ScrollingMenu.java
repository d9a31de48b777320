/*
 * Splits a list of item stacks into paged inventories for choosing a colour or a destination, and
 * tracks which page the player is viewing. The constructor builds every page at once through
 * setInventoryPages, using blank pages from MenusUtils. showPage opens a page and registers the
 * menu with the plugin's ScrollingMenuManager. pageNumber is zero-based internally, while
 * getPageNumber and showPage use one-based numbers.
 */
package me.valviro.mtp.menus;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.objects.ScrollInventory;
import me.valviro.mtp.utils.MenusUtils;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class ScrollingMenu {

    public List<ScrollInventory> pages;
    public Player clicker;
    public List<ItemStack> items;
    /**
     * Zero-based index into pages of the page last shown.
     */
    public int pageNumber;
    public MenuType type;
    /**
     * Config prefix chosen from the type in the constructor; addFillItems builds keys from it,
     * e.g. "change-color.gui.fill.material".
     */
    public String typePath;

    /**
     * Converts to one-based, e.g. index 0 gives page 1.
     */
    public int getPageNumber() {
        return this.pageNumber + 1;
    }

    public void setPageNumber(int pagenum) {
        this.pageNumber = pagenum;
    }

    public ScrollingMenu(Player clicker, List<ItemStack> item, MenuType type) {
        this.clicker = clicker;
        this.pages = new ArrayList<>();
        this.items = item;
        this.type = type;

        if (this.type == MenuType.DESTINATION)
            this.typePath = "change-destination.gui";
        else if (this.type == MenuType.COLOR)
            this.typePath = "change-color.gui";

        this.pageNumber = 0;
        setInventoryPages();
    }

    /**
     * i is one-based, so showPage(1) opens pages.get(0); the menu is registered only if the player
     * has none yet, so a different menu already registered for the player is left in place.
     */
    public void showPage(int i) {
        this.clicker.openInventory(this.pages.get(i - 1).getInventory());
        this.pageNumber = i - 1;
        if (!TelePads.getPlugin().getSMM().hasMenu(this.clicker))
            TelePads.getPlugin().getSMM().addPlayerToMenu(this.clicker, this);
    }

    public Player getClicker() {
        return this.clicker;
    }

    /**
     * Compares the current page's title with the open view's title; a page with a null or empty
     * title never matches.
     */
    public boolean isInvScroll(InventoryView view) {
        if (pages.get(this.pageNumber).getTitle() != null && !pages.get(this.pageNumber).getTitle().isEmpty())
            return pages.get(this.pageNumber).getTitle().equals(view.getTitle());
        return false;

    }

    /**
     * True unless the current index is the last, e.g. with 3 pages index 2 gives false.
     */
    public boolean hasNextPage() {
        return this.pageNumber + 1 != this.pages.size();
    }

    public boolean hasPreviousPage() {
        return this.pageNumber != 0;
    }

    /**
     * Items fill slots 10 to 16 and then 19 to 25, at most 14 per page; x advances only when the
     * slot at x is already occupied, and an item already present on the current page is skipped.
     */
    public void setInventoryPages() {
        if (!this.pages.isEmpty()) {
            pages = new ArrayList<>();
        }

        ScrollInventory blankPage = MenusUtils.getBlankPage(this);
        Inventory inv = blankPage.getInventory();
        int x = 10;

        for (ItemStack it : this.items) {
            if (inv.getItem(x) != null)
                x++;

            if (!inv.contains(it)) {
                inv.setItem(x, it);
            } else {
                continue;
            }

            // A filled slot 25 closes the page: filler is added, the page is stored, and a fresh
            // blank page restarts at slot 10.
            if (x == 25 && !isEmpty(x, inv)) {

                addFillItems(inv);

                pages.add(blankPage);
                blankPage = MenusUtils.getBlankPage(this);
                inv = blankPage.getInventory();
                x = 10;

            } else {
                // Jumps from the end of the first item row to the start of the second.
                if (x == 16)
                    x = 19;
                continue;
            }

        }

        // Finishes the page still being filled, which is also the only page when the item list is
        // empty.
        if (!pages.contains(blankPage)) {
            addFillItems(inv);

            pages.add(blankPage);
        }
        // With several pages, next goes in slot 44 on all but the last page and back goes in slot
        // 36 on all but the first; a single page gets neither. These are placed after the filler,
        // so they overwrite it.
        if (pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                if (i == 0) {
                    pages.get(i).getInventory().setItem(44, MenusUtils.getNextItem(this));
                } else if (i == pages.size() - 1) {
                    pages.get(i).getInventory().setItem(36, MenusUtils.getBackItem(this));
                } else {
                    pages.get(i).getInventory().setItem(36, MenusUtils.getBackItem(this));
                    pages.get(i).getInventory().setItem(44, MenusUtils.getNextItem(this));
                }
            }
        }
    }

    /**
     * Fills only null or air slots, and only when typePath + ".fill-inventory" is true.
     */
    public void addFillItems(Inventory inv) {
        TeleConfiguration cfg = TelePads.getPlugin().getConfigManager().getMenus();
        if (cfg.getBoolean(typePath + ".fill-inventory")) {
            ItemStack item = ParseUtils.getItemFormated(cfg.getString(typePath + ".fill.material"), 1, cfg.getInt(typePath + ".fill.data"), cfg.getString(typePath + ".fill.name"), cfg.getStringList(this.typePath + ".fill.lore"), null, false);

            for (int i = 0; i < inv.getSize(); i++) {
                if (inv.getItem(i) == null || inv.getItem(i).getType() == XMaterial.AIR.parseMaterial())
                    inv.setItem(i, item);
            }
        }
    }

    /**
     * Rebuilds every page from the current items, then reopens the zero-based pageNumber, which is
     * why 1 is added for showPage.
     */
    public void updateItemsPages(InventoryView view, int pageNumber) {
        this.setInventoryPages();
        this.showPage(pageNumber + 1);
    }

    private boolean isEmpty(int x, Inventory inv) {
        if (inv.getItem(x) == null || inv.getItem(x).getType() == XMaterial.AIR.parseMaterial())
            return true;

        return false;
    }

    /**
     * Only swaps the list; pages keep the old items until setInventoryPages or updateItemsPages
     * runs.
     */
    public void updateItems(List<ItemStack> items) {
        this.items = items;
    }

    public enum MenuType {
        COLOR,
        DESTINATION;
    }

    public MenuType getType() {
        return this.type;
    }

}
