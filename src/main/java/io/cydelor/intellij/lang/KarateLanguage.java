package io.cydelor.intellij.lang;

import com.intellij.lang.Language;

/**
 * The Karate language, shared by the file type, the element types and plugin.xml.
 */
public class KarateLanguage extends Language {

    public static final KarateLanguage INSTANCE = new KarateLanguage();

    private KarateLanguage() {
        super("Karate");
    }
}
