// Stand-in for NeoForge's BlockModelProvider (net.neoforged.neoforge.client.model.generators): models under "block/".
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.PackOutput;

public abstract class BlockModelProvider extends ModelProvider {
    public BlockModelProvider(PackOutput output, String modid) {
        super(output, modid, "block");
    }
}
