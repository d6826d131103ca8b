// Stand-in for Minecraft's AdvancementType (net.minecraft.advancements): the advancement frame.
package net.minecraft.advancements;

public enum AdvancementType {
    /**
     * Minecraft also has the CHALLENGE and GOAL frames.
     */
    TASK
}
