/*
 * Builds four YAML settings files in the plugin data folder: general settings, messages, GUI
 * layouts and color definitions. For each file it registers default values on a TeleConfiguration,
 * then saves it. The constructor runs the four builders in a fixed order, and that order matters.
 * The color builder reads a flag from the general settings and two integers from the menu
 * settings, so both of those must already exist when it runs. Each builder replaces its own field
 * with a new object, and the four getters hand those objects to the rest of the plugin.
 */
package me.valviro.mtp.configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import me.valviro.mtp.TelePads;

/**
 * Keeps one TeleConfiguration per file. All four fields are assigned by the time the constructor
 * returns, provided no builder throws.
 */
public class ConfigManager {

    /**
     * Each field is reassigned every time its builder runs. Code that took an object from a getter
     * earlier keeps that old instance, not the rebuilt one.
     */
    private TeleConfiguration config, lang, menus, colors;
    /**
     * Supplies the data folder every file is created in, the version text for the general header,
     * and the server version check used by colorsConfig.
     */
    private TelePads plugin;

    /**
     * Building happens right away: each of the four calls below ends by calling save on its file.
     */
    public ConfigManager(TelePads plugin) {
        this.plugin = plugin;
        // generalConfig must come before colorsConfig, because colorsConfig reads
        // settings.default-colors from config.
        generalConfig();
        langConfig();
        // menusConfig must also come before colorsConfig, which reads both color-item values from
        // menus. Running colorsConfig ahead of either builder would call getBoolean or getInt on a
        // null field and throw a NullPointerException. langConfig depends on nothing.
        menusConfig();
        // Runs last because it is the only builder that reads other files' values.
        colorsConfig();
    }

    // General
    public void generalConfig() {
        // Every builder follows the same steps: locate the file in the data folder, create the
        // TeleConfiguration, set the header, register defaults, switch on default copying, set one
        // line per key, then save. The addDefault calls can come in any order among themselves,
        // but all of them must come before copyDefaults and save, so that every key is registered
        // when the file is written.
        File file = new File(plugin.getDataFolder(), "config.yml");

        // A fresh object on every call, so a rerun starts from this file rather than from the
        // previous in-memory state.
        config = new TeleConfiguration(file);

        // The header takes the version from the plugin description each time this runs, so the
        // text reflects whichever version is running when the file is built.
        config.setHeader("-------------------------------- #",
                "",
                "~ MAGNIFIC TELEPADS v" + plugin.getDescription().getVersion() + " ~",
                "By @PadAuthor",
                "",
                "-------------------------------- #");

        // Telepad
        config.addDefault("telepad",
                "",
                "The object that will be used to identify the telepads.");
        // The bare telepad key above holds only an empty value plus its note; the item settings
        // are these child keys. material and data describe the pad item, with data at 0 by
        // default.
        config.addDefault("telepad.material", "END_PORTAL_FRAME");
        config.addDefault("telepad.data", 0);
        config.addDefault("telepad.name", "&aMagnific TelePad");
        // Name and lore keep their & color codes exactly as written; nothing in this class
        // translates them.
        config.addDefault("telepad.lore", Arrays.asList("&7Place this TelePad to use", "&7it as a teleport when connecting", "&7to another TelePad."));
        // Each enchantment entry is a single string holding a name and a number separated by a
        // semicolon. Splitting the string is left to whatever code reads the list.
        config.addDefault("telepad.enchantments", Arrays.asList("DURABILITY;1"));
        config.addDefault("telepad.hide-enchantments", true);
        // The note names only JUMP and SNEAK, but the value is a plain string, and this method
        // passes any other text straight into the file.
        config.addDefault("telepad.activity", "JUMP",
                "Choose the type of function that the player must do on top of the TelePad in order to use it.",
                "Types: JUMP - SNEAK");
        // The maximum pad-name length, stored as a plain integer (12 by default). No range is
        // enforced here, so 0 or a negative number would be saved as given.
        config.addDefault("telepad.limit-character-name", 12);


        // Settings
        config.addDefault("settings.default-colors", true,
                "Automatically generate DEFAULT color settings. This will only take effect after the reboot.");

        // Like telepad, this key carries only its note, and the integration toggles sit beneath
        // it. Each integration flag defaults to false, so none is on in a freshly generated file.
        config.addDefault("settings.compatibility", "", "Here you can enable and disable support for some plugin to TelePad privacy.");

        // The master flag defaults to false, while the four fabled-skyblock-types flags below
        // default to true.
        config.addDefault("settings.compatibility.fabled-skyblock", false);
        config.addDefault("settings.compatibility.fabled-skyblock-types.visitor", true);
        config.addDefault("settings.compatibility.fabled-skyblock-types.coop", true);
        config.addDefault("settings.compatibility.fabled-skyblock-types.member", true);
        config.addDefault("settings.compatibility.fabled-skyblock-types.operator", true);

        config.addDefault("settings.compatibility.askyblock", false);

        config.addDefault("settings.compatibility.bentobox", false);
        // Holds the world name as a string next to the bentobox on/off flag.
        config.addDefault("settings.compatibility.bentobox-world", "bskyblock_world");

        config.addDefault("settings.compatibility.superiorskyblock2", false);

        // The mode is a string, limited only by its note to BLACKLIST or WHITELIST. It is paired
        // with an empty worlds list, so a new file lists no worlds.
        config.addDefault("settings.world-list.mode", "BLACKLIST", "Allowed list modes: BLACKLIST - WHITELIST");
        // A new ArrayList gives an empty list as the default value, rather than null.
        config.addDefault("settings.world-list.worlds", new ArrayList<>());

        // Holograms - Global settings
        config.addDefault("settings.holograms", true,
                "Toggle enable holograms on top of TelePads. This alone will not be taken into account",
                "with a /mtp reload, for the changes to apply you have to restart the server.");

        // An integer choice: 1 and 2 select between the two hologram sources described in the
        // note. The value is not range-checked here.
        config.addDefault("settings.holograms-type", 1,
                "Types:",
                "    1: Magnific TelePads (default)",
                "    2: HolographicDisplays (https://dev.bukkit.org/projects/holographic-displays)");

        // Sounds
        config.addDefault("sounds", "", "Sounds: https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Sound.html");

        // Every sound value is a sound constant name stored as a string. This method does not
        // check the names, so a misspelled one is saved as written.
        config.addDefault("sounds.on-telepad-use", "ENTITY_ENDER_DRAGON_FLAP");
        config.addDefault("sounds.on-rename-pad", "BLOCK_ANVIL_USE");
        config.addDefault("sounds.on-interact-pad", "BLOCK_NOTE_BLOCK_HAT");

        // Many actions share the same sound name, but each has its own key, so one can be changed
        // without affecting the others.
        config.addDefault("sounds.open-change-destination", "BLOCK_NOTE_BLOCK_HAT");
        config.addDefault("sounds.interact-change-direction", "BLOCK_NOTE_BLOCK_HAT");
        config.addDefault("sounds.open-change-color", "BLOCK_NOTE_BLOCK_HAT");
        config.addDefault("sounds.interact-rename", "ENTITY_BAT_TAKEOFF");
        config.addDefault("sounds.interact-pickup", "ENTITY_ITEM_PICKUP");

        config.addDefault("sounds.interact-close", "BLOCK_NOTE_BLOCK_HAT");

        config.addDefault("sounds.interact-back", "BLOCK_NOTE_BLOCK_HAT");
        // The destination menu's select, back and next actions each have a key, all defaulting to
        // the same sound.
        config.addDefault("sounds.interact-change-destination", "BLOCK_NOTE_BLOCK_PLING");
        config.addDefault("sounds.back-change-destination", "BLOCK_NOTE_BLOCK_PLING");
        config.addDefault("sounds.next-change-destination", "BLOCK_NOTE_BLOCK_PLING");

        // Same pattern as the destination keys above, applied to the color menu.
        config.addDefault("sounds.interact-change-color", "BLOCK_NOTE_BLOCK_PLING");
        config.addDefault("sounds.back-change-color", "BLOCK_NOTE_BLOCK_PLING");
        config.addDefault("sounds.next-change-color", "BLOCK_NOTE_BLOCK_PLING");

        config.addDefault("sounds.interact-change-mode", "BLOCK_NOTE_BLOCK_HAT");
        // Error sounds for the two selection menus, kept apart from the denial sounds below.
        config.addDefault("sounds.error-change-destination", "BLOCK_ANVIL_LAND");
        config.addDefault("sounds.error-change-color", "BLOCK_ANVIL_LAND");

        // Denial sounds for the private, friends-only, island-member and disallowed-world cases,
        // all defaulting to one name.
        config.addDefault("sounds.on-private-telepad", "BLOCK_ANVIL_LAND");
        config.addDefault("sounds.on-friend-telepad", "BLOCK_ANVIL_LAND");
        config.addDefault("sounds.on-island-member-telepad", "BLOCK_ANVIL_LAND");
        config.addDefault("sounds.world-not-allowed", "BLOCK_ANVIL_LAND");

        // Switched on after the last addDefault and before save, so every default above is already
        // registered when the copy happens.
        config.options().copyDefaults(true);

        // Set just before save so the spacing applies to the write that follows.
        config.getEConfig().setNewLinePerKey(true);

        // The final step. Later changes to config are not written by this method unless it runs
        // again.
        config.save();
    }

    // Colors
    public void colorsConfig() {
        // The content of colors.yml depends on three switches. settings.default-colors in config
        // decides whether any colors are registered at all. The two color-item values in menus
        // decide whether head-url keys are added. The server version check decides whether hex
        // keys are added. When default-colors is false, only the header, option and save steps
        // run.
        File file = new File(plugin.getDataFolder(), "colors.yml");

        // Replaces any earlier colors object, in the same way the other builders replace theirs.
        colors = new TeleConfiguration(file);

        // The header shows sample color entries with the fields a color can have. It is text only,
        // and nothing here parses it.
        colors.setHeader("-------------------------------- #",
                "",
                "~ COLORS ~",
                "By @PadAuthor",
                "",
                "All this will take effect only after the server is restarted.",
                "",
                "If the server version is greater than or equal to 1.16, you can use hex colors by adding the option",
                "(By default the option is already added if the plugin has been loaded in version >=1.16)",
                "colors:",
                "  black:",
                "    color-format: 'Black'",
                "    color: '&8'",
                "    data-wool: 1",
                "    hex: '#000000'",
                "",
                "If you want to use the color type of HEADS, you must have an option",
                "called 'head-url', this you can add, or when you have the option in",
                "menus.yml in 'color-type: 3' will generate all the options in each",
                "color when you restart the server. (You can search for head url at https://minecraft-heads.com/)",
                "colors:",
                "  black:",
                "    color-format: 'Black'",
                "    color: '&8'",
                "    data-wool: 1",
                "    hed-url: 'http://textures.minecraft.net/texture/9d4f187f41cae641558f8787bf1e7be72a6d72911b21c97d916f0a7faaf28f7'",
                "-------------------------------- #");

        // When this is false, the whole block is skipped, including the head and hex blocks nested
        // inside it. So a color-item of 3 on its own adds no head-url keys.
        if (config.getBoolean("settings.default-colors")) {
            // Each color is a section under colors with three keys: color-format (a label), color
            // (an & chat code) and data-wool (an integer). Sixteen colors are registered, from
            // black through dark-red.
            colors.addDefault("colors.black.color-format", "Black");
            colors.addDefault("colors.black.color", "&8");
            colors.addDefault("colors.black.data-wool", 15);

            // The section name (here green) is the key that ties this entry to its head-url and
            // hex keys further down.
            colors.addDefault("colors.green.color-format", "Green");
            colors.addDefault("colors.green.color", "&2");
            colors.addDefault("colors.green.data-wool", 13);

            colors.addDefault("colors.cyan.color-format", "Cyan");
            colors.addDefault("colors.cyan.color", "&3");
            colors.addDefault("colors.cyan.data-wool", 9);

            colors.addDefault("colors.red.color-format", "Red");
            colors.addDefault("colors.red.color", "&c");
            colors.addDefault("colors.red.data-wool", 14);

            colors.addDefault("colors.purple.color-format", "Purple");
            colors.addDefault("colors.purple.color", "&5");
            colors.addDefault("colors.purple.data-wool", 10);

            colors.addDefault("colors.orange.color-format", "Orange");
            colors.addDefault("colors.orange.color", "&6");
            colors.addDefault("colors.orange.data-wool", 1);

            colors.addDefault("colors.gray.color-format", "Gray");
            colors.addDefault("colors.gray.color", "&7");
            colors.addDefault("colors.gray.data-wool", 8);

            colors.addDefault("colors.dark-gray.color-format", "Dark Gray");
            colors.addDefault("colors.dark-gray.color", "&8");
            colors.addDefault("colors.dark-gray.data-wool", 7);

            colors.addDefault("colors.blue.color-format", "Blue");
            colors.addDefault("colors.blue.color", "&9");
            colors.addDefault("colors.blue.data-wool", 11);

            colors.addDefault("colors.lime.color-format", "Lime");
            colors.addDefault("colors.lime.color", "&a");
            colors.addDefault("colors.lime.data-wool", 5);

            colors.addDefault("colors.light-blue.color-format", "Light Blue");
            colors.addDefault("colors.light-blue.color", "&b");
            colors.addDefault("colors.light-blue.data-wool", 3);

            colors.addDefault("colors.pink.color-format", "Pink");
            colors.addDefault("colors.pink.color", "&d");
            colors.addDefault("colors.pink.data-wool", 6);

            colors.addDefault("colors.yellow.color-format", "Yellow");
            colors.addDefault("colors.yellow.color", "&e");
            colors.addDefault("colors.yellow.data-wool", 4);

            colors.addDefault("colors.white.color-format", "White");
            colors.addDefault("colors.white.color", "&f");
            colors.addDefault("colors.white.data-wool", 0);

            // Brown and dark-red are the last two base entries; every color listed here gets one
            // head-url and one hex line below.
            colors.addDefault("colors.brown.color-format", "Brown");
            colors.addDefault("colors.brown.color", "&8");
            colors.addDefault("colors.brown.data-wool", 12);

            colors.addDefault("colors.dark-red.color-format", "Dark Red");
            colors.addDefault("colors.dark-red.color", "&4");
            colors.addDefault("colors.dark-red.data-wool", 14);

            // Either menu is enough to trigger this. For example, with change-color.gui.color-item
            // at 1 and change-destination.gui.color-item at 3, the second test is true and all
            // sixteen head-url keys are registered. Both paths match the keys menusConfig
            // registers, so renaming them there requires the same rename here.
            if (menus.getInt("change-color.gui.color-item") == 3 || menus.getInt("change-destination.gui.color-item") == 3) {
                // Each head-url key extends a section created above. A color named here with no
                // matching base entry would produce a section holding only head-url.
                colors.addDefault("colors.black.head-url", "http://textures.minecraft.net/texture/9d4f187f41cae641558f8787bf1e7be72a6d72911b21c97d916f0a7faaf28f7");
                colors.addDefault("colors.green.head-url", "http://textures.minecraft.net/texture/ebc37c9b37f4df36e4e50435fd41ecd6a7a711d11b91a6e507d285e8e85bd");
                colors.addDefault("colors.cyan.head-url", "http://textures.minecraft.net/texture/9dab10a2f4f3702213a64cf941ed1f743b43135abc38ee11949d7272f36489");
                colors.addDefault("colors.red.head-url", "http://textures.minecraft.net/texture/3c4d7a3bc3de833d3032e85a0bf6f2bef7687862b3c6bc40ce731064f615dd9d");
                colors.addDefault("colors.purple.head-url", "http://textures.minecraft.net/texture/6f67891591a88b9d3995047bf9403df24d609cd696bbf97cd31f787eb4b");
                colors.addDefault("colors.orange.head-url", "http://textures.minecraft.net/texture/a9db1760dab1ed801a594a63cdc4a2e3b3e1d12e8056a702044774a52b1d18");
                colors.addDefault("colors.gray.head-url", "http://textures.minecraft.net/texture/81fb8ce6408a5851384e1c2ef753851eac18ba4018266cdd669dc944873d42");
                colors.addDefault("colors.dark-gray.head-url", "http://textures.minecraft.net/texture/6e5286c470f66ffa1a18331cbffb9a3c2a4424a8c7259c4436fd2e35582a522");
                colors.addDefault("colors.blue.head-url", "http://textures.minecraft.net/texture/87572b5afe38fa8b051e90bdbf461b4737abe4550a35c82fc2dca6d75583a");
                colors.addDefault("colors.lime.head-url", "http://textures.minecraft.net/texture/3296d3e1493fa32d827a3635a683e5bded64914d75e73aacdccba46d8fd90");
                colors.addDefault("colors.light-blue.head-url", "http://textures.minecraft.net/texture/fe21c9372ebb9e236f6d90c4afcd47b85a3fe55b53afd49224be9c8635b67e6");
                colors.addDefault("colors.pink.head-url", "http://textures.minecraft.net/texture/329b337f56b9aa6077c6845eb3899496dcc3efbb1241a71e268fe1a169bd5a");
                colors.addDefault("colors.yellow.head-url", "http://textures.minecraft.net/texture/ab2cdf481747f11993647937e9c489d8bebcaf5f2d886fd98c2032844d1");
                colors.addDefault("colors.white.head-url", "http://textures.minecraft.net/texture/97c2144fdcb55c3fc1bf1de51cabdf52c3883bcb578923226beb0d85cb2d980");
                colors.addDefault("colors.brown.head-url", "http://textures.minecraft.net/texture/37cec86f55422e6ccf9836aba09591cf5841e379a9a4394830f180957edc4395");
                colors.addDefault("colors.dark-red.head-url", "http://textures.minecraft.net/texture/3cc470ae2631efdfaf967b369413bc2451cd7a39465da7836a6c7a14e877");
            }

            // Hex keys are added only when isMajorOrEquals1_16 returns true. Otherwise each
            // section keeps its three base keys, plus head-url if the test above passed.
            if (plugin.getVersionManager().isMajorOrEquals1_16()) {
                // One hex string per color, using the same sixteen section names as the base
                // entries.
                colors.addDefault("colors.black.hex", "#2A2A2A");
                colors.addDefault("colors.green.hex", "#009D14");
                colors.addDefault("colors.cyan.hex", "#009999");
                colors.addDefault("colors.red.hex", "#FF4343");
                colors.addDefault("colors.purple.hex", "#6E00FF");
                colors.addDefault("colors.orange.hex", "#FF9D00");
                colors.addDefault("colors.gray.hex", "#979797");
                colors.addDefault("colors.dark-gray.hex", "#5E5E5E");
                colors.addDefault("colors.blue.hex", "#006AFF");
                colors.addDefault("colors.lime.hex", "#1DFF00");
                colors.addDefault("colors.light-blue.hex", "#00FFF7");
                colors.addDefault("colors.pink.hex", "#E500FF");
                colors.addDefault("colors.yellow.hex", "#FFFE00");
                colors.addDefault("colors.white.hex", "#FFFFFF");
                colors.addDefault("colors.brown.hex", "#876247");
                colors.addDefault("colors.dark-red.hex", "#800000");
            }
        }


        // Placed after both optional blocks, so head-url and hex defaults are included when
        // enabled.
        colors.options().copyDefaults(true);

        // Same line-per-key setting as the other three files, applied before the write.
        colors.getEConfig().setNewLinePerKey(true);

        // The save runs even when no color defaults were registered, so the header is still
        // written.
        colors.save();
    }

    // Messages
    public void langConfig() {
        // Builds lang.yml, the message and display-text file. Unlike colorsConfig it reads no
        // other file, so its position among the builders does not matter.
        File file = new File(plugin.getDataFolder(), "lang.yml");
        // Replaces any earlier lang object; getLang returns the new one afterward.
        lang = new TeleConfiguration(file);

        // The header has no version line, unlike the general file.
        lang.setHeader("-------------------------------- #",
                "",
                "~ MESSAGES & FORMATS ~",
                "By @PadAuthor",
                "",
                "-------------------------------- #");

        // Messages
        lang.addDefault("messages.telepad-placed", "&aYou placed down a <color> TelePad! &e&lRIGHT CLICK&r &athe TelePad to change its settings!");
        // Message texts contain tokens in angle brackets, such as <color>, <nameFrom>, <nameTo>,
        // <player> and <friend>. This class leaves them as literal text.
        lang.addDefault("messages.rename-help", "&aSend custom pad name to chat!");
        lang.addDefault("messages.rename-successfully", "&eTelePad name changed!");
        lang.addDefault("messages.pickup-pad", "&aYou have picked up the telepad correctly!");
        lang.addDefault("messages.teleport-successfully", "&aWarped from the <nameFrom> TelePad&a to the <nameTo> TelePad&a!");
        lang.addDefault("messages.admin-remove-telepad", "&cYou have removed the <color> TelePad&c of &7<player>");

        // The friend messages come in pairs: a plain form with <friend>, and an other form that
        // also names the list owner through <player>.
        lang.addDefault("messages.friend-added", "&aThe player &e<friend>&a has been added to the list of friends.");
        lang.addDefault("messages.friend-other-added", "&aThe player &e<friend>&a has been added to the list of friends of &e<player>&a.");
        lang.addDefault("messages.friend-removed", "&cThe player &e<friend> &chas been removed from the list of friends.");
        lang.addDefault("messages.friend-other-removed", "&cThe player &e<friend> &chas been removed from the list of friends of &e<player>&c.");


        // Error Messages
        lang.addDefault("error-messages.its-not-your-teleport", "&cYou do not own this TelePad!");
        // Error texts for denied actions. The fsb, asb, bb and ssb prefixes match the ones used
        // under format.mode further down.
        lang.addDefault("error-messages.max-telepads", "&cYou already have the maximum number of telepads!");
        lang.addDefault("error-messages.private-telepad", "&cThis TelePad is private!");
        lang.addDefault("error-messages.friends-telepad", "&cThis TelePad is only for friends!");
        lang.addDefault("error-messages.fsb-visitor-telepad", "&cThis TelePad is only for island visitors!");
        lang.addDefault("error-messages.fsb-coop-telepad", "&cThis TelePad is only for island coops!");
        lang.addDefault("error-messages.fsb-members-telepad", "&cThis TelePad is only for island members!");
        lang.addDefault("error-messages.fsb-operator-telepad", "&cThis TelePad is only for island operators!");
        lang.addDefault("error-messages.asb-members-telepad", "&cThis TelePad is only for island members!");
        lang.addDefault("error-messages.bb-members-telepad", "&cThis TelePad is only for island members!");
        lang.addDefault("error-messages.ssb-members-telepad", "&cThis TelePad is only for island members!");
        lang.addDefault("error-messages.world-not-allowed", "&cThis world is not allowed");
        lang.addDefault("error-messages.location-already-exist", "&cThis location is already being used within the data.");
        // <amount> is the only token in this message and is left literal here.
        lang.addDefault("error-messages.max-characters", "&cThe maximum number of characters for the name is &e<amount>&c. Try again.");

        // The friend-list errors pair with the friend messages above: one for a duplicate add, one
        // for removing a name that is not on the list.
        lang.addDefault("error-messages.friend-already-added", "&cThis player is already added to the list of friends.");
        lang.addDefault("error-messages.friend-doesnt-exist", "&cThis player is not on the list of friends.");

        lang.addDefault("error-messages.no-permissions", "&cYou don't have permissions!");
        lang.addDefault("error-messages.friend-yourself", "&cYou cannot add friends to yourself.");

        lang.addDefault("error-messages.cant-same-players", "&cIt can't be the same players!");

        // Formats

        lang.addDefault("format.destination.no-exist", "&cNone");

        // Eight compass points, keyed by lowercase abbreviation and running clockwise from n to
        // nw.
        lang.addDefault("format.direction.n", "North");
        lang.addDefault("format.direction.ne", "North East");
        lang.addDefault("format.direction.e", "East");
        lang.addDefault("format.direction.se", "South East");
        lang.addDefault("format.direction.s", "South");
        lang.addDefault("format.direction.sw", "South West");
        lang.addDefault("format.direction.w", "West");
        lang.addDefault("format.direction.nw", "North West");

        // Mode labels: all, private and friends, plus one per island integration. fsb has four
        // (visitor, coop, member, operator), matching the four fabled-skyblock-types flags in
        // config.yml.
        lang.addDefault("format.mode.all", "All");
        lang.addDefault("format.mode.private", "Only Me");
        lang.addDefault("format.mode.friends", "Only Friends");
        lang.addDefault("format.mode.fsb-visitor", "FabledSkyBlock Visitors");
        lang.addDefault("format.mode.fsb-coop", "FabledSkyBlock Coops");
        lang.addDefault("format.mode.fsb-member", "FabledSkyBlock Members");
        lang.addDefault("format.mode.fsb-operator", "FabledSkyBlock Operators");
        lang.addDefault("format.mode.asb-member", "ASkyBlock Members");
        lang.addDefault("format.mode.bb-member", "BentoBox Members");
        lang.addDefault("format.mode.ssb-member", "SuperiorSkyBlock Members");

        // Hologram lines use the tokens <color-code> and <to>. The unavailable variant has no
        // <to>, because there is no destination to show.
        lang.addDefault("format.holograms.warp-setted", "<color-code>\u2726&r &aWarp to <to>");
        lang.addDefault("format.holograms.warp-unavailable", "<color-code>\u2726&r &cNo destination");

        // Switched on only after the last format default, as in the other builders.
        lang.options().copyDefaults(true);

        // Applied before the save below, so the spacing takes effect on this write.
        lang.getEConfig().setNewLinePerKey(true);

        // Writes lang.yml. Changes made to lang after this call need another save.
        lang.save();
    }

    // Menus
    public void menusConfig() {
        // Builds menus.yml with three GUI sections: telepad (the settings menu),
        // change-destination and change-color. colorsConfig reads the two color-item integers
        // registered here, so this must run before it.
        File file = new File(plugin.getDataFolder(), "menus.yml");
        // Replaces any earlier menus object, which colorsConfig then reads on its next run.
        menus = new TeleConfiguration(file);


        // Same header layout as lang.yml, with no version line.
        menus.setHeader("-------------------------------- #",
                "",
                "~ MENUS ~",
                "By @PadAuthor",
                "",
                "-------------------------------- #");

        // Menus
        menus.addDefault("telepad", "", "Edit the TelePads GUI here.");

        // rows defaults to 4. If the inventory uses nine slots per row, as chest inventories do,
        // that gives slots 0 to 35, and 35 (pickup) is the highest default slot. Lowering rows or
        // raising a slot means keeping the two values in step.
        menus.addDefault("telepad.gui.rows", 4);
        menus.addDefault("telepad.gui.title", "\u00bb TelePad Settings");
        // The fill entry further down has no slot key, unlike the six buttons, so its placement is
        // left to whatever code reads fill-inventory.
        menus.addDefault("telepad.gui.fill-inventory", true);

        // Teleport
        menus.addDefault("telepad.gui.change-destination.material", "ENDER_PEARL");
        menus.addDefault("telepad.gui.change-destination.data", 0);
        // Assuming nine slots per row, slots 10, 12, 14 and 16 fall on the second row. 27 and 35
        // are the two ends of the fourth row, and 31 (close) is its middle. All default slots are
        // distinct.
        menus.addDefault("telepad.gui.change-destination.slot", 10);
        menus.addDefault("telepad.gui.change-destination.name", "&aChange Destination");
        // The lore list mixes text lines, empty strings between groups, and one line holding the
        // <destination> token.
        menus.addDefault("telepad.gui.change-destination.lore", Arrays.asList("&7Change the", "&7Pad's Destination.", "", "&7Current Destination", "&a<destination>", "", "&eClick to change!"));

        // Teleport Direction
        menus.addDefault("telepad.gui.teleport-direction.material", "COMPASS");
        menus.addDefault("telepad.gui.teleport-direction.data", 0);
        menus.addDefault("telepad.gui.teleport-direction.slot", 12);
        menus.addDefault("telepad.gui.teleport-direction.name", "&aChange Teleport Direction");
        // The <direction> token here corresponds to the eight format.direction labels in lang.yml.
        menus.addDefault("telepad.gui.teleport-direction.lore", Arrays.asList("&7Change the direction you", "&7are facing when you", "&7teleport to this Teleport", "&7Pad.", "", "&7Current Direction:", "&a<direction>", "", "&eClick to change!"));

        // Change Color
        menus.addDefault("telepad.gui.change-color.material", "END_PORTAL_FRAME");
        menus.addDefault("telepad.gui.change-color.data", 0);
        menus.addDefault("telepad.gui.change-color.slot", 14);
        menus.addDefault("telepad.gui.change-color.name", "&aChange Color");
        // The <color> line has no & prefix of its own, unlike the lines around it.
        menus.addDefault("telepad.gui.change-color.lore", Arrays.asList("&7Change the TelePad's", "&7color.", "", "&7Current Color", "<color>", "", "&eClick to change!"));

        // Rename
        menus.addDefault("telepad.gui.rename.material", "NAME_TAG");
        menus.addDefault("telepad.gui.rename.data", 0);
        menus.addDefault("telepad.gui.rename.slot", 16);
        menus.addDefault("telepad.gui.rename.name", "&aRename Pad");
        // <name> sits alone on its line, the same way the other tokens do in the lore lists above.
        menus.addDefault("telepad.gui.rename.lore", Arrays.asList("&7Change the TelePad's", "&7name.", "", "&7Name", "<name>", "", "&eClick to change name!"));

        // Mode
        menus.addDefault("telepad.gui.mode.material", "IRON_DOOR");
        menus.addDefault("telepad.gui.mode.data", 0);
        menus.addDefault("telepad.gui.mode.slot", 27);
        menus.addDefault("telepad.gui.mode.name", "&aChange Mode");
        // <mode> corresponds to the format.mode labels registered in lang.yml.
        menus.addDefault("telepad.gui.mode.lore", Arrays.asList("&7Change the mode", "&7in which the TelePad", "&7will be allowed", "&7to be use.", "", "&7Current Mode:", "&a<mode>", "", "&eClick to change!"));

        // Pickup
        menus.addDefault("telepad.gui.pickup.material", "BEDROCK");
        menus.addDefault("telepad.gui.pickup.data", 0);
        menus.addDefault("telepad.gui.pickup.slot", 35);
        menus.addDefault("telepad.gui.pickup.name", "&aPickup TelePad");
        // The pickup lore is a single line, and its slot (35) is the last in a four-row layout.
        menus.addDefault("telepad.gui.pickup.lore", Arrays.asList("&eClick to pickup!"));

        // Close
        menus.addDefault("telepad.gui.close.material", "BARRIER");
        menus.addDefault("telepad.gui.close.data", 0);
        menus.addDefault("telepad.gui.close.slot", 31);
        menus.addDefault("telepad.gui.close.name", "&cClose");
        // Close and fill lore default to a list holding one empty string, not an empty list.
        menus.addDefault("telepad.gui.close.lore", Arrays.asList(""));

        // Fill
        menus.addDefault("telepad.gui.fill.material", "BLACK_STAINED_GLASS_PANE");
        menus.addDefault("telepad.gui.fill.data", 15);
        // &r is the reset code, so the filler's name shows no visible text.
        menus.addDefault("telepad.gui.fill.name", "&r");
        menus.addDefault("telepad.gui.fill.lore", Arrays.asList(""));

        // Menu - Change Destination
        menus.addDefault("change-destination", "", "Edit the Change Destination GUI here.");

        // The title carries a <page> token. The back and next buttons below have no slot keys,
        // unlike the main menu's buttons.
        menus.addDefault("change-destination.gui.title", "\u00bb Set Destination | <page>");
        menus.addDefault("change-destination.gui.fill-inventory", true);
        // Accepts 1, 2 or 3, as listed in its note. A value of 3 here or in
        // change-color.gui.color-item is what makes colorsConfig add head-url keys.
        menus.addDefault("change-destination.gui.color-item", 1,
                "The type of item for the colors.",
                "types:",
                "  1: Material WOOL",
                "  2: Material TERRACOTA",
                "  3: Material HEAD (The texture of the heads can be changed in colors.yml)");
        // Four states, available, same, no-exist and selected, each get a name and lore. All the
        // names default to "<color> TelePad", so only the lore tells the states apart.
        menus.addDefault("change-destination.gui.available-color.name", "<color> TelePad");
        menus.addDefault("change-destination.gui.available-color.lore", Arrays.asList("&7Click to set the", "&7TelePad's destination to", "<color>&7!", "", "&eClick to change!"));
        menus.addDefault("change-destination.gui.same-color.name", "<color> TelePad");
        menus.addDefault("change-destination.gui.same-color.lore", Arrays.asList("", "&cThe destination cannot be", "&cthe same TelePad!"));
        menus.addDefault("change-destination.gui.no-exist-color.name", "<color> TelePad");
        menus.addDefault("change-destination.gui.no-exist-color.lore", Arrays.asList("", "&cYou dont have a", "&cTelePad with this color!"));
        menus.addDefault("change-destination.gui.selected-color.name", "<color> TelePad");
        menus.addDefault("change-destination.gui.selected-color.lore", Arrays.asList("", "&aSELECTED!"));

        // Back Button
        menus.addDefault("change-destination.gui.back.material", "ARROW");
        // The back, next, close and fill entries each carry material, data, name and lore.
        menus.addDefault("change-destination.gui.back.data", 0);
        menus.addDefault("change-destination.gui.back.name", "&cPrevious");
        menus.addDefault("change-destination.gui.back.lore", Arrays.asList(""));

        // Next Page Button
        menus.addDefault("change-destination.gui.next.material", "ARROW");
        menus.addDefault("change-destination.gui.next.data", 0);
        menus.addDefault("change-destination.gui.next.name", "&aNext");
        menus.addDefault("change-destination.gui.next.lore", Arrays.asList(""));

        // Close Button
        menus.addDefault("change-destination.gui.close.material", "BARRIER");
        menus.addDefault("change-destination.gui.close.data", 0);
        menus.addDefault("change-destination.gui.close.name", "&aGo Back");
        menus.addDefault("change-destination.gui.close.lore", Arrays.asList(""));

        // Fill Button
        menus.addDefault("change-destination.gui.fill.material", "BLACK_STAINED_GLASS_PANE");
        menus.addDefault("change-destination.gui.fill.data", 15);
        menus.addDefault("change-destination.gui.fill.name", "&r");
        menus.addDefault("change-destination.gui.fill.lore", Arrays.asList(""));


        // Menu - Change Color
        menus.addDefault("change-color", "", "Edit the Change Color GUI here.");

        // change-color mirrors change-destination key by key, except that its states are
        // available, already-selected and selected.
        menus.addDefault("change-color.gui.title", "\u00bb Set Color | <page>");
        menus.addDefault("change-color.gui.fill-inventory", true);
        // Same choices as the destination menu. Either value being 3 is enough for colorsConfig to
        // add heads.
        menus.addDefault("change-color.gui.color-item", 1,
                "The type of item for the colors.",
                "types:",
                "  1: Material WOOL",
                "  2: Material TERRACOTA",
                "  3: Material HEAD (The texture of the heads can be changed in colors.yml)");
        menus.addDefault("change-color.gui.available-color.name", "<color> TelePad");
        menus.addDefault("change-color.gui.available-color.lore", Arrays.asList("&7Click to set the", "&7TelePad's color to", "<color>&7!", "", "&eClick to change!"));
        // already-selected has no counterpart in change-destination; there, the third state is
        // no-exist.
        menus.addDefault("change-color.gui.already-selected.name", "<color> TelePad");
        menus.addDefault("change-color.gui.already-selected.lore", Arrays.asList("", "&cThere is already a", "&cTelePad set to this color!"));
        menus.addDefault("change-color.gui.selected-color.name", "<color> TelePad");
        menus.addDefault("change-color.gui.selected-color.lore", Arrays.asList("", "&aSELECTED!"));

        // Back Button
        menus.addDefault("change-color.gui.back.material", "ARROW");
        menus.addDefault("change-color.gui.back.data", 0);
        menus.addDefault("change-color.gui.back.name", "&cPrevious");
        menus.addDefault("change-color.gui.back.lore", Arrays.asList(""));

        // Next Page Button
        menus.addDefault("change-color.gui.next.material", "ARROW");
        menus.addDefault("change-color.gui.next.data", 0);
        menus.addDefault("change-color.gui.next.name", "&aNext");
        menus.addDefault("change-color.gui.next.lore", Arrays.asList(""));

        // Close Button
        menus.addDefault("change-color.gui.close.material", "BARRIER");
        menus.addDefault("change-color.gui.close.data", 0);
        menus.addDefault("change-color.gui.close.name", "&aGo Back");
        menus.addDefault("change-color.gui.close.lore", Arrays.asList(""));

        // Fill Button
        menus.addDefault("change-color.gui.fill.material", "BLACK_STAINED_GLASS_PANE");
        menus.addDefault("change-color.gui.fill.data", 15);
        menus.addDefault("change-color.gui.fill.name", "&r");
        menus.addDefault("change-color.gui.fill.lore", Arrays.asList(""));



        // Turned on after every menu default, and before colorsConfig reads from this object.
        menus.options().copyDefaults(true);

        // Applied before the save below, as in the other builders.
        menus.getEConfig().setNewLinePerKey(true);

        // Writes menus.yml. This save comes before colorsConfig runs in the constructor.
        menus.save();
    }

    /**
     * Returns the object built by the most recent generalConfig call.
     */
    public TeleConfiguration getConfig() {
        return config;
    }

    /**
     * Returns the object built by the most recent langConfig call.
     */
    public TeleConfiguration getLang() {
        return lang;
    }

    /**
     * Returns the object built by the most recent menusConfig call.
     */
    public TeleConfiguration getMenus() {
        return menus;
    }

    /**
     * Returns the object built by the most recent colorsConfig call.
     */
    public TeleConfiguration getColors() {
        return colors;
    }
}
