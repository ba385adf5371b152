// Stand-in for the IntelliJ Platform's ParametersList: the arguments of a command line.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParametersList {
    private static final Pattern PARAMETER = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    private final List<String> parameters = new ArrayList<>();

    public void add(String parameter) {
        parameters.add(parameter);
    }

    public void add(String name, String value) {
        parameters.add(name);
        parameters.add(value);
    }

    /**
     * Adds the parameters of a string as typed: separated by white space, double quotes keep one together.
     */
    public void addParametersString(String parameters) {
        if (parameters != null) {
            Matcher matcher = PARAMETER.matcher(parameters);
            while (matcher.find()) {
                add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
        }
    }

    public List<String> getList() {
        return Collections.unmodifiableList(parameters);
    }
}
