package me.valviro.mtp.objects;

import java.util.UUID;

import me.valviro.mtp.TelePads;
import me.valviro.mtp.configuration.TeleConfiguration;
import me.valviro.mtp.data.DataUtils;
import me.valviro.mtp.utils.ParseUtils;

import org.bukkit.block.Block;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * A placed TelePad. Its fields live in its owner's data file under "telepads.<key>": location,
 * name, view, mode and to. Every setter writes through the owner's current data object, since
 * DataConfiguration.update replaces it.
 */
public class Pad {

    private final UUID owner;
    private final Block block;
    private String key;
    private int id;

    private String name;
    private String view;
    private String mode;
    private String to;

    /**
     * The data is the owner's data the pad belongs to; setData and loadData fill it and read it.
     */
    public Pad(UUID owner, Block block, String key, TeleConfiguration data, int id) {
        this.owner = owner;
        this.block = block;
        this.key = key;
        this.id = id;
    }

    /**
     * Binds the pad's block location to its key in the data.
     */
    public void setData(TeleConfiguration data) {
        data.set("telepads." + key + ".location", ParseUtils.getStringByBlockLocation(block.getLocation()));
    }

    /**
     * A new pad gets its colour's name, view N and mode all, with no destination; an existing pad
     * is read back.
     */
    public void loadData(TeleConfiguration data) {
        String path = "telepads." + key + ".";
        if (data.getString(path + "name") == null) {
            data.set(path + "name", ParseUtils.getNameOfKey(key));
            data.set(path + "view", "N");
            data.set(path + "mode", "all");
            data.save();
        }
        this.name = data.getString(path + "name");
        this.view = data.getString(path + "view");
        this.mode = data.getString(path + "mode");
        this.to = data.getString(path + "to");
    }

    /**
     * Takes the pad out of the data again, leaving its key empty.
     */
    public void unload(TeleConfiguration data) {
        data.set("telepads." + key, "");
        data.save();
    }

    private void write(String field, Object value) {
        TeleConfiguration data = TelePads.getPlugin().getDataConfiguration().getPlayerData(owner);
        data.set("telepads." + key + "." + field, value);
        data.save();
    }

    public Block getBlock() {
        return block;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    /**
     * Moves the pad to another colour: its data, its id in the PadManager and its block's mark
     * follow, and a default colour name becomes the new colour's.
     */
    public void setKey(String key) {
        if (DataUtils.isDefaultName(name)) name = ParseUtils.getNameOfKey(key);
        TeleConfiguration data = TelePads.getPlugin().getDataConfiguration().getPlayerData(owner);
        data.set("telepads." + this.key, "");
        String path = "telepads." + key + ".";
        data.set(path + "location", ParseUtils.getStringByBlockLocation(block.getLocation()));
        data.set(path + "name", name);
        data.set(path + "view", view);
        data.set(path + "mode", mode);
        data.set(path + "to", to);
        data.save();

        int newId = ParseUtils.keyToId(key);
        TelePads.getPlugin().getPadManager().changePadId(owner, newId, this);
        this.key = key;
        this.id = newId;
        block.setMetadata("mtelepad", new FixedMetadataValue(TelePads.getPlugin(), id + ";" + owner + ";" + key));
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
        write("to", to);
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
        write("mode", mode);
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
        write("view", view);
    }

    public void setName(String name) {
        this.name = name;
        write("name", name);
    }

    /**
     * The destination's colour and name, or the no-destination text.
     */
    public String getFormatTo(boolean legacyOnly) {
        if (to == null)
            return ParseUtils.colored(TelePads.getPlugin().getConfigManager().getLang().getString("format.destination.no-exist"));
        String toName = TelePads.getPlugin().getDataConfiguration().getPlayerData(owner).getString("telepads." + to + ".name");
        return ParseUtils.keyToColor(to, legacyOnly) + toName;
    }

    public String getFormatName() {
        return ParseUtils.keyToColor(key, false) + name;
    }

    public String getFormatColor() {
        return ParseUtils.keyToColor(key, false) + ParseUtils.getNameOfKey(key);
    }

    public String getFormatView() {
        return TelePads.getPlugin().getConfigManager().getLang().getString("format.direction." + view.toLowerCase());
    }

    public String getFormatMode() {
        return TelePads.getPlugin().getConfigManager().getLang().getString("format.mode." + mode);
    }
}
