/*
 * Supplies default belt and in-world pressing for a steam press. Both paths look up a pressing
 * recipe for the stack and ask the storage for a batch size from the item count. A simulated call
 * then only reports success, while a real call applies the recipe to that many items and keeps the
 * remainder. Implementers supply recipe lookup and the level, and ISteamStorage supplies the
 * parallel count and batch size.
 */
package dev.obnedor.steam_letters.api.machine;

import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.kinetics.press.PressingRecipe;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

/**
 * A steam press: belt and in-world pressing work in batches of up to the steam parallel.
 * <p>
 * Steam is only checked here; the implementer charges it once a pressing completes.
 */
public interface ISteamPressMachine extends ISteamStorage {
    Optional<RecipeHolder<PressingRecipe>> getRecipe(ItemStack item);

    Level getLevel();

    default boolean canProcessInBulk() {
        // A configured batch of more than one lets a whole stack go under the press at once.
        return getParallelCount() > 1;
    }

    default boolean tryProcessOnBelt(TransportedItemStack input, List<ItemStack> outputList, boolean simulate) {
        Optional<RecipeHolder<PressingRecipe>> recipe = getRecipe(input.stack);
        // getBatchSize is 0 without steam for one operation, so nothing is pressed then.
        int batch = getBatchSize(input.stack.getCount());
        if (recipe.isEmpty() || batch <= 0) {
            return false;
        }
        // A simulation passes the same checks but changes neither the stack nor the output list,
        // so a caller can probe first and then run for real.
        if (simulate) {
            return true;
        }
        // The recipe sees only a copy of the batch, and input.stack is never modified here. For
        // example, 10 items with a batch of 4 give the results for 4, then a leftover stack of 6.
        outputList.addAll(RecipeApplier.applyRecipeOn(getLevel(), input.stack.copyWithCount(batch), recipe.get().value(), false));
        // Items beyond the batch stay unpressed and travel on with the outputs.
        int rest = input.stack.getCount() - batch;
        if (rest > 0) {
            outputList.add(input.stack.copyWithCount(rest));
        }
        return true;
    }

    default boolean tryProcessInWorld(ItemEntity itemEntity, boolean simulate) {
        ItemStack item = itemEntity.getItem();
        Optional<RecipeHolder<PressingRecipe>> recipe = getRecipe(item);
        int batch = getBatchSize(item.getCount());
        if (recipe.isEmpty() || batch <= 0) {
            return false;
        }
        if (simulate) {
            return true;
        }
        Level level = getLevel();
        // An entity holding more than one batch is split: the rest stays behind as a new entity
        // at the same spot.
        int rest = item.getCount() - batch;
        if (rest > 0) {
            level.addFreshEntity(new ItemEntity(level, itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(), item.copyWithCount(rest)));
        }
        // If the recipe yields nothing, the entity's stack becomes empty.
        List<ItemStack> results = RecipeApplier.applyRecipeOn(level, item.copyWithCount(batch), recipe.get().value(), false);
        // The first result takes the entity's place; any further results drop beside it.
        itemEntity.setItem(results.isEmpty() ? ItemStack.EMPTY : results.get(0));
        for (int i = 1; i < results.size(); i++) {
            level.addFreshEntity(new ItemEntity(level, itemEntity.getX(), itemEntity.getY(), itemEntity.getZ(), results.get(i)));
        }
        return true;
    }
}
