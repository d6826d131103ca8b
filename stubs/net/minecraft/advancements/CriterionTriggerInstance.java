// Stand-in for Minecraft's CriterionTriggerInstance (net.minecraft.advancements): the conditions of one criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
    JsonObject serializeToJson();
}
