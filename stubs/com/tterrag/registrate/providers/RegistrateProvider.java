// Stand-in for Registrate's RegistrateProvider (com.tterrag.registrate.providers): a data provider run on one logical side.
package com.tterrag.registrate.providers;

import net.minecraft.data.DataProvider;
import net.neoforged.fml.LogicalSide;

public interface RegistrateProvider extends DataProvider {
    LogicalSide getSide();
}
