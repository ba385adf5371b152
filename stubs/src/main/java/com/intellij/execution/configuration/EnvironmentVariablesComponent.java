// Stand-in for the IntelliJ Platform's EnvironmentVariablesComponent: a field of NAME=VALUE pairs split by ';'.
package com.intellij.execution.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EnvironmentVariablesComponent {
    private final JTextField field = new JTextField();
    private boolean passParentEnvs = true;

    public JComponent getComponent() {
        return field;
    }

    /**
     * There is no escaping here, so a ';' in a value splits it when getEnvs reads it back; the
     * platform's field escapes ';'.
     */
    public void setEnvs(Map<String, String> envs) {
        field.setText(envs.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(";")));
    }

    public Map<String, String> getEnvs() {
        Map<String, String> envs = new LinkedHashMap<>();
        for (String pair : field.getText().split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                envs.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        return envs;
    }

    public boolean isPassParentEnvs() {
        return passParentEnvs;
    }

    public void setPassParentEnvs(boolean passParentEnvs) {
        this.passParentEnvs = passParentEnvs;
    }
}
