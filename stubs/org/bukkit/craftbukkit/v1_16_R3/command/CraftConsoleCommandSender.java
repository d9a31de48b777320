// Stand-in for the Minecraft server (Bukkit API), for building and testing TelePads; not part of the plug-in.
package org.bukkit.craftbukkit.v1_16_R3.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

/** The console: prints messages without colour codes and keeps them as sent. */
public class CraftConsoleCommandSender implements ConsoleCommandSender {

    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(stripColor(message));
    }

    /** Host: every message sent to the console, raw (with § codes), in order. */
    public List<String> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    /** Removes every § and the code character after it. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?s)§.", "");
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
