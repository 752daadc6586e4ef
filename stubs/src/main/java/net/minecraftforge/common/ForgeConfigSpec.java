// Stand-in for the loader's class: config values with their defaults, kept in a TOML file that every set writes at once.
package net.minecraftforge.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * Checks no ranges and writes the file on every set, whereas Forge corrects out-of-range values
 * and saves only when asked.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Ties the spec to its file: written with every key's default when missing, read back when there. */
    public void load(File file) {
        file.getParentFile().mkdirs();
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (!config.contains(value.path)) {
                config.set(value.path, value.defaultStored());
            }
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** The comment of the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path, defaultValue));
        }

        /**
         * The min and max are ignored in this stub, so a value outside them is read back as it was
         * stored.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue));
        }

        private <C extends ConfigValue<?>> C add(C value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        ForgeConfigSpec spec;
        String comment;

        ConfigValue(String path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        public T get() {
            return read(loadedConfig().get(path));
        }

        public void set(T value) {
            loadedConfig().set(path, store(value));
            spec.config.save();
        }

        private CommentedFileConfig loadedConfig() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot use config value " + path + " before its config is registered");
            }
            return spec.config;
        }

        Object defaultStored() {
            return store(defaultValue);
        }

        Object store(T value) {
            return value;
        }

        @SuppressWarnings("unchecked")
        T read(Object stored) {
            return (T) stored;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue) {
            super(path, defaultValue);
        }

        @Override
        Double read(Object stored) {
            return ((Number) stored).doubleValue();
        }
    }

    /** Stored by the constant's name. */
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(String path, T defaultValue) {
            super(path, defaultValue);
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        Object store(T value) {
            return value.name();
        }

        @Override
        T read(Object stored) {
            return Enum.valueOf(type, (String) stored);
        }
    }
}
