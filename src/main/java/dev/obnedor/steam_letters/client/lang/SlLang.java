/*
 * Builds client text in the "steam_letters" namespace on top of Catnip's LangBuilder, with keys
 * mapped through SlTranKeys.langKey; both Shift helpers read Screen.hasShiftDown at the moment
 * they are called.
 */
package dev.obnedor.steam_letters.client.lang;

import com.simibubi.create.foundation.utility.CreateLang;

import dev.obnedor.steam_letters.api.SlTranKeys;

import java.util.List;

import net.createmod.catnip.lang.LangBuilder;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jetbrains.annotations.NotNull;

public class SlLang {
    public static LangBuilder lang() {
        return new LangBuilder("steam_letters");
    }

    /**
     * Adds nothing while Shift is held; otherwise appends Create's shared hold-for-description
     * line in dark gray, with a gray "Shift" argument.
     */
    public static void addHoldShiftHint(@NotNull List<Component> info) {
        if (Screen.hasShiftDown()) {
            return;
        }
        MutableComponent comShift = Component.literal("Shift").withStyle(ChatFormatting.GRAY);
        CreateLang
                .translate("tooltip.holdForDescription", comShift)
                .style(ChatFormatting.DARK_GRAY)
                .addTo(info);
    }

    public static boolean isShiftDown() {
        return Screen.hasShiftDown();
    }

    /**
     * Returns a chainable builder, while translateDirect returns the bare component; both resolve
     * LangBuilder arguments into components first.
     */
    public static LangBuilder translate(String key, Object... args) {
        return lang().add(Component.translatable(SlTranKeys.langKey(key), LangBuilder.resolveBuilders(args)));
    }

    public static MutableComponent translateDirect(String key, Object... args) {
        return Component.translatable(SlTranKeys.langKey(key), LangBuilder.resolveBuilders(args));
    }
}
