// Stand-in for Minecraft's RecipeCategory (net.minecraft.data.recipes): recipe book tab of a generated recipe.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks", "building"),
    MISC("misc", "misc");

    private final String folder;
    final String craftingCategory;

    RecipeCategory(String folder, String craftingCategory) {
        this.folder = folder;
        this.craftingCategory = craftingCategory;
    }

    public String getFolderName() {
        return folder;
    }
}
