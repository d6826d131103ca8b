// Stand-in for NeoForge's ModConfigSpec (net.neoforged.neoforge.common): typed config values backed by a NightConfig TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Supplier;

public class ModConfigSpec {
    private record Entry(List<String> path, String comment, ConfigValue<?> value) {}

    private final List<Entry> entries;
    private CommentedConfig config;

    private ModConfigSpec(List<Entry> entries) {
        this.entries = entries;
    }

    public boolean isLoaded() {
        return config != null;
    }

    /** Reads the file (if any), replaces missing or invalid values by their defaults, and writes it back. */
    public void load(Path file) throws IOException {
        CommentedConfig read = TomlFormat.newConfig(LinkedHashMap::new);
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                new TomlParser().parse(reader, read, ParsingMode.REPLACE);
            }
        }
        CommentedConfig corrected = TomlFormat.newConfig(LinkedHashMap::new);
        for (Entry entry : entries) {
            if (entry.value == null) {
                if (!(corrected.get(entry.path) instanceof CommentedConfig))
                    corrected.set(entry.path, corrected.createSubConfig());
            } else {
                corrected.set(entry.path, entry.value.correct(read.get(entry.path)));
            }
            if (entry.comment != null)
                corrected.setComment(entry.path, entry.comment);
        }
        config = corrected;
        save(file);
    }

    public void save(Path file) throws IOException {
        if (file.getParent() != null)
            Files.createDirectories(file.getParent());
        try (Writer writer = Files.newBufferedWriter(file)) {
            new TomlWriter().write(config, writer);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<Entry> entries = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        private String translation;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            entries.add(new Entry(List.copyOf(path), takeComment(null), null));
            translation = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(childPath(name), defaultValue), null);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(childPath(name), defaultValue), null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(childPath(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(childPath(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(entries));
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> childPath(String name) {
            List<String> child = new ArrayList<>(path);
            child.add(name);
            return List.copyOf(child);
        }

        private <V extends ConfigValue<?>> V add(V value, String extraComment) {
            ConfigValue<?> added = value;
            added.translationKey = translation;
            translation = null;
            values.add(added);
            entries.add(new Entry(added.path, takeComment(extraComment), added));
            return value;
        }

        private String takeComment(String extra) {
            String text = comment == null ? extra : extra == null ? comment : comment + "\n" + extra;
            comment = null;
            return text;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private ModConfigSpec spec;
        private String translationKey;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        @Override
        public T get() {
            // Reads the loaded config on every call; NeoForge caches the value until the config is
            // reloaded.
            return loaded().get(path);
        }

        public void set(T value) {
            // The value goes through correct, so a wrong type or an out-of-range number becomes
            // the default; NeoForge stores the given value as it is.
            loaded().set(path, correct(value));
        }

        private CommentedConfig loaded() {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return spec.config;
        }

        Object correct(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? raw : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            if ((raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max)
                return ((Number) raw).intValue();
            return getDefault();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            if (raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max)
                return number.doubleValue();
            return getDefault();
        }
    }
}
