// Stand-in for the game's class: the game's current language and its loaded texts.
package net.minecraft.client.resources;

import java.util.Collections;

import net.minecraft.resources.IResourceManager;

public class LanguageManager {
    private final IResourceManager resourceManager;
    private Language current;
    private ClientLanguageMap texts;

    public LanguageManager(IResourceManager resourceManager) {
        this.resourceManager = resourceManager;
        setCurrentLanguage("en_us");
    }

    /** Switches the game's language and loads its texts, as the game does on a language change. */
    public void setCurrentLanguage(String code) {
        current = new Language(code, code, code, false);
        texts = ClientLanguageMap.func_239497_a_(resourceManager, Collections.singletonList(current));
    }

    /** getCurrentLanguage */
    public Language func_135041_c() {
        return current;
    }

    ClientLanguageMap getTexts() {
        return texts;
    }
}
