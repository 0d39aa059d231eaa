// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.List;

public class GuiGraphics {
    private final List<String> out;

    public GuiGraphics(List<String> out) {
        this.out = out;
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // Records a text line instead of drawing it.
        out.add(String.format("text \"%s\" at %d,%d colour #%06X%s", text.getString(), x, y, color, shadow ? " with shadow" : ""));
        return x + font.m_92852_(text);
    }
}
