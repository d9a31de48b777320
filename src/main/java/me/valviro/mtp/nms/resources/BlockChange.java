package me.valviro.mtp.nms.resources;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Sets a block's type the way the running server version does it; TelePads.loadBlockChange picks
 * the implementation.
 */
public interface BlockChange {

    void changeBlock(Block block, Material material, int data);
}
