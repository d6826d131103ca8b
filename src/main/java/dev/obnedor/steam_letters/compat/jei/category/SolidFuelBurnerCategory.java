/*
 * Solid-fuel burner page: shows the recipe's accepted fuel items in one input slot and renders the
 * block tied to the steam solid burner tag.
 */
package dev.obnedor.steam_letters.compat.jei.category;

import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.tags.SlBlockTags;
import dev.obnedor.steam_letters.utils.TagAnimatedBlock;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SolidFuelBurnerCategory extends BurnerFuelCategory<SolidFuelRecipe> {
    public SolidFuelBurnerCategory(RecipeType<SolidFuelRecipe> type, Component title, IDrawable icon, IGuiHelper guiHelper) {
        super(type, title, icon, guiHelper);
    }

    @Override
    protected @Nullable IRecipeSlotBuilder addFuelSlot(@NotNull IRecipeLayoutBuilder builder, @NotNull SolidFuelRecipe recipe, int x, int y) {
        var fuelItems = recipe.getFuelItems();
        // An empty item list gives no slot, so setRecipe adds neither the background nor the id
        // tooltip.
        if (fuelItems.isEmpty()) {
            return null;
        }

        var slot = builder.addSlot(RecipeIngredientRole.INPUT, x, y);
        // All items share one slot, so a derived burn-time group is shown as a single cycling
        // slot.
        slot.addItemStacks(fuelItems);
        return slot;
    }

    @Override
    public Block getBurnerBlock() {
        // The block is looked up from the tag each time the page is drawn.
        return TagAnimatedBlock.get(SlBlockTags.STEAM_SOLID_BURNER);
    }
}
