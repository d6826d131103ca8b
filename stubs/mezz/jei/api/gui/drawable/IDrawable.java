// Stand-in for JEI's IDrawable (mezz.jei.api): something JEI draws at an offset.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Has no getWidth or getHeight here, unlike JEI's.
 */
public interface IDrawable {
    void draw(GuiGraphics graphics, int xOffset, int yOffset);
}
