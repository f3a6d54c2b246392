// Stand-in for the game's I18n: en_us.lang files read from the class path, not the real class.
package net.minecraft.client.resources;

import com.google.common.io.Resources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> VALUES = new HashMap<>();

    /**
     * Loads assets/(domain)/lang/en_us.lang, as the game's resource manager does for each domain.
     */
    public static void load(String domain) throws IOException {
        for (String line : Resources.readLines(Resources.getResource("assets/" + domain + "/lang/en_us.lang"), StandardCharsets.UTF_8)) {
            int split = line.indexOf('=');

            if (split > 0 && !line.startsWith("#")) {
                VALUES.put(line.substring(0, split), line.substring(split + 1));
            }
        }
    }

    /** format: a key that no file holds comes back as the key */
    public static String func_135052_a(String key, Object... args) {
        String value = VALUES.get(key);
        // A bad format string throws here, unlike the game's I18n, which returns a format-error
        // text instead.
        return value == null ? key : String.format(value, args);
    }
}
