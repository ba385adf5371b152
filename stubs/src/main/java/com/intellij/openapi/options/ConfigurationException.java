// Stand-in for the IntelliJ Platform's ConfigurationException: a settings page refuses its input.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
