// Stand-in for the Bukkit API, which no registry here serves: only the members this project's plugins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A plugin's config: the values read from its file, laid over the defaults packed with the plugin. */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    /** The value at a top-level key, from the defaults when the values lack it; null when neither holds it. */
    public String getString(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    /** Reads YAML into the values, or into the defaults. */
    public void load(InputStream in, boolean asDefaults) {
        Map<String, Object> read = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        if (read != null) {
            (asDefaults ? defaults : values).putAll(read);
        }
    }

    /** Writes the values, not the defaults, to the file as YAML. */
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        }
    }
}
