// Stand-in for KubeJS's ComponentRole (dev.latvian.mods.kubejs.recipe.component): what a recipe field is for.
package dev.latvian.mods.kubejs.recipe.component;

public enum ComponentRole {
    INPUT,
    OTHER
}
