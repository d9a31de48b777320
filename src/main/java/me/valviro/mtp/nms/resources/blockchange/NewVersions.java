package me.valviro.mtp.nms.resources.blockchange;

import me.valviro.mtp.nms.resources.BlockChange;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * 1.13 and later have no data values: the material alone names the block.
 */
public class NewVersions implements BlockChange {

    @Override
    public void changeBlock(Block block, Material material, int data) {
        block.setType(material);
    }
}
