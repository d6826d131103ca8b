// Stand-in for Registrate's RegistrateLangProvider (com.tterrag.registrate.providers): the en_us lang file filled by LANG generators.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import net.minecraft.data.PackOutput;
import net.neoforged.fml.LogicalSide;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class RegistrateLangProvider extends LanguageProvider implements RegistrateProvider {
    private final AbstractRegistrate<?> owner;

    public RegistrateLangProvider(AbstractRegistrate<?> owner, PackOutput output) {
        super(output, owner.getModid(), "en_us");
        this.owner = owner;
    }

    @Override
    public LogicalSide getSide() {
        return LogicalSide.CLIENT;
    }

    @Override
    protected void addTranslations() {
        owner.genData(ProviderType.LANG, this);
    }

    // "bronze_boiler" becomes "Bronze Boiler".
    public static String toEnglishName(String name) {
        StringBuilder result = new StringBuilder();
        for (String word : name.toLowerCase(java.util.Locale.ROOT).split("_")) {
            // Empty pieces are dropped here, so "a__b" gives "A B", while Registrate capitalizes
            // and joins every piece, so a doubled underscore keeps an extra space.
            if (!word.isEmpty()) {
                result.append(result.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return result.toString();
    }
}
