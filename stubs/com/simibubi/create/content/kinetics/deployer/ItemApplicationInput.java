// Stand-in for Create's ItemApplicationInput (com.simibubi.create.content.kinetics.deployer): the target item and the item applied to it.
package com.simibubi.create.content.kinetics.deployer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record ItemApplicationInput(ItemStack target, ItemStack held) implements RecipeInput {
}
