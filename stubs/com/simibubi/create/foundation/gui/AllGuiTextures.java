// Stand-in for Create's AllGuiTextures (com.simibubi.create): texture regions the mod draws, blitted through GuiGraphics.
package com.simibubi.create.foundation.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public enum AllGuiTextures {
    JEI_SLOT(0, 0, 18, 18),
    JEI_LIGHT(0, 42, 52, 11),
    JEI_DOWN_ARROW(0, 21, 18, 14),
    JEI_HEAT_BAR(0, 201, 169, 19);

    private final ResourceLocation location = ResourceLocation.fromNamespaceAndPath("create", "textures/gui/jei/widgets.png");
    private final int startX;
    private final int startY;
    private final int width;
    private final int height;

    AllGuiTextures(int startX, int startY, int width, int height) {
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void render(GuiGraphics graphics, int x, int y) {
        graphics.blit(location, x, y, startX, startY, width, height);
    }
}
