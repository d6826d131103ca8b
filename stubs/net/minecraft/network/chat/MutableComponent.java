// Stand-in for Minecraft's MutableComponent (net.minecraft): plain host class, members the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public String getKey() {
        return text;
    }

    public Object[] getArgs() {
        return args;
    }

    public Style getStyle() {
        return style;
    }

    public MutableComponent withStyle(java.util.function.UnaryOperator<Style> modifier) {
        style = modifier.apply(style);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        // The formats are ignored here, unlike Minecraft, which applies them to the style.
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translated());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    // A key missing from the lang files shows with its arguments.
    private String translated() {
        String pattern = Language.getInstance().getOrDefault(text, null);
        try {
            // Minecraft would show the bare key; here args {1, 2} give key[1, 2].
            return pattern == null ? text + Arrays.toString(args) : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
