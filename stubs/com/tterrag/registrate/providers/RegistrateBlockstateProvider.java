// Stand-in for Registrate's RegistrateBlockstateProvider (com.tterrag.registrate.providers): blockstates filled by BLOCKSTATE generators.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import net.minecraft.data.PackOutput;
import net.neoforged.fml.LogicalSide;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;

public class RegistrateBlockstateProvider extends BlockStateProvider implements RegistrateProvider {
    private final AbstractRegistrate<?> owner;

    public RegistrateBlockstateProvider(AbstractRegistrate<?> owner, PackOutput output) {
        super(output, owner.getModid());
        this.owner = owner;
    }

    @Override
    public LogicalSide getSide() {
        return LogicalSide.CLIENT;
    }

    @Override
    protected void registerStatesAndModels() {
        owner.genData(ProviderType.BLOCKSTATE, this);
    }
}
