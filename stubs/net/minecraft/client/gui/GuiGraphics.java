// Stand-in for Minecraft's GuiGraphics (net.minecraft): records what it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    /**
     * Nothing is rendered: each call only appends a description to drawn.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add("text " + text.getString() + " at " + x + "," + y + " color " + Integer.toHexString(color));
        return x + font.width(text);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + texture + " [" + u + "," + v + " " + width + "x" + height + "] at " + x + "," + y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("item " + stack + " at " + x + "," + y);
    }
}
