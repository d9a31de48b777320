package me.valviro.mtp.nms.resources.blockchange;

import me.valviro.mtp.nms.resources.BlockChange;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Before 1.13 a block is its type plus a data value. Block.setData(byte) is not in the newer API
 * this is built against, so it is called by name.
 */
public class OldVersions implements BlockChange {

    @Override
    public void changeBlock(Block block, Material material, int data) {
        block.setType(material);
        try {
            block.getClass().getMethod("setData", byte.class).invoke(block, (byte) data);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
