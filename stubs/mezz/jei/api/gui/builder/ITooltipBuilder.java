// Stand-in for JEI's ITooltipBuilder (mezz.jei.api): collects tooltip lines.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ITooltipBuilder {
    public final List<Component> lines = new ArrayList<>();

    public void add(Component line) {
        lines.add(line);
    }
}
