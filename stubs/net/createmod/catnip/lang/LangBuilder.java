// Stand-in for Catnip's LangBuilder (net.createmod.catnip.lang): builds one text component piece by piece.
package net.createmod.catnip.lang;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LangBuilder {
    private final String namespace;
    private MutableComponent component;

    public LangBuilder(String namespace) {
        this.namespace = namespace;
    }

    public static Object[] resolveBuilders(Object[] args) {
        return Arrays.stream(args).map(arg -> arg instanceof LangBuilder builder ? builder.component() : arg).toArray();
    }

    public LangBuilder translate(String langKey, Object... args) {
        return add(Component.translatable(namespace + "." + langKey, resolveBuilders(args)));
    }

    public LangBuilder add(Component other) {
        component = component == null ? Component.empty().append(other) : component.append(other);
        return this;
    }

    public LangBuilder style(ChatFormatting format) {
        component().withStyle(format);
        return this;
    }

    /**
     * An empty builder yields an empty component here, whereas Catnip's LangBuilder throws an
     * IllegalStateException when no component was added.
     */
    public MutableComponent component() {
        if (component == null) component = Component.empty();
        return component;
    }

    public void addTo(List<? super MutableComponent> tooltip) {
        tooltip.add(component());
    }


    public LangBuilder text(ChatFormatting format, String literalText) {
        return add(Component.literal(literalText).withStyle(format));
    }

    public void forGoggles(List<? super MutableComponent> tooltip) {
        forGoggles(tooltip, 0);
    }

    // Goggle lines start with four spaces, plus one per indent level.
    public void forGoggles(List<? super MutableComponent> tooltip, int indents) {
        tooltip.add(Component.literal(" ".repeat(4 + indents)).append(component()));
    }
}
