// Stand-in for Forge.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
