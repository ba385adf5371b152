/*
 * Looks up localized messages from the messages.karate-bundle resource bundle through one shared
 * instance and fills the given parameters into the message pattern.
 */
package io.cydelor.intellij.common;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public class KarateBundle extends DynamicBundle {

    public static final KarateBundle INSTANCE = new KarateBundle();

    private static final String BUNDLE = "messages.karate-bundle";

    KarateBundle() {
        super(BUNDLE);
    }

    public static @NotNull String get(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
        return INSTANCE.getMessage(key, params);
    }

}
