// Stand-in for the Minecraft 1.16.5 server's internals, for building and testing TelePads; not part of the plug-in.
package net.minecraft.server.v1_16_R3;

public class ChatComponentText implements IChatBaseComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
