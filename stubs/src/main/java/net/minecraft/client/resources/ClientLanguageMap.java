// Stand-in for the game's class: the texts of assets/minecraft/lang/<code>.json, later languages overriding earlier ones.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import net.minecraft.resources.IResourceManager;

public class ClientLanguageMap {
    private final Map<String, String> texts;

    private ClientLanguageMap(Map<String, String> texts) {
        this.texts = texts;
    }

    /** Loads the files of the given languages; a language with no file adds nothing. */
    public static ClientLanguageMap func_239497_a_(IResourceManager resourceManager, List<Language> languages) {
        Map<String, String> texts = new HashMap<>();
        for (Language language : languages) {
            try (InputStream in = resourceManager.open("assets/minecraft/lang/" + language.getCode() + ".json")) {
                if (in != null) {
                    Map<?, ?> file = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                    for (Map.Entry<?, ?> entry : file.entrySet()) {
                        texts.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new ClientLanguageMap(texts);
    }

    /** The key's text, or the key itself when it has none. */
    public String func_230503_a_(String key) {
        return texts.getOrDefault(key, key);
    }
}
