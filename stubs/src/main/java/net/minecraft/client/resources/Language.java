// Stand-in for the game's class: a language and its code, such as en_us.
package net.minecraft.client.resources;

public class Language {
    private final String code;

    public Language(String code, String region, String name, boolean bidirectional) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
