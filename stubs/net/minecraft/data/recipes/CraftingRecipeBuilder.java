// Stand-in for Minecraft's CraftingRecipeBuilder (net.minecraft.data.recipes): shared unlock criteria and saving of crafting recipe builders.
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

public abstract class CraftingRecipeBuilder<S extends CraftingRecipeBuilder<S>> {
    protected final RecipeCategory category;
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

    protected CraftingRecipeBuilder(RecipeCategory category) {
        this.category = category;
    }

    @SuppressWarnings("unchecked")
    public S unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return (S) this;
    }

    protected abstract Recipe<?> build(ResourceLocation id);

    // The recipe is written with an advancement that unlocks it once any criterion is met.
    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        // Minecraft also adds a has_the_recipe criterion and a reward that grants the recipe; this
        // stub adds neither.
        Advancement.Builder advancement = Advancement.Builder.advancement().parent(ResourceLocation.withDefaultNamespace("recipes/root"));
        criteria.forEach(advancement::addCriterion);
        output.accept(id, build(id), advancement.save(holder -> { },
                id.getNamespace() + ":recipes/" + category.getFolderName() + "/" + id.getPath()));
    }
}
