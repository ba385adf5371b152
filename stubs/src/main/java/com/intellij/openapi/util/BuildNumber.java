// Stand-in for the IntelliJ Platform's BuildNumber: a product code and numeric components, e.g. IC-233.0.
package com.intellij.openapi.util;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public final class BuildNumber {
    private final String productCode;
    private final int[] components;

    public BuildNumber(@NotNull String productCode, int... components) {
        this.productCode = productCode;
        this.components = components.clone();
    }

    /**
     * A part after the dash that is not an integer, such as SNAPSHOT or *, throws
     * NumberFormatException here, while the platform parses those.
     */
    public static BuildNumber fromString(@NotNull String version) {
        int dash = version.indexOf('-');
        String code = dash < 0 ? "" : version.substring(0, dash);
        int[] components = Arrays.stream(version.substring(dash + 1).split("\\.")).mapToInt(Integer::parseInt).toArray();
        return new BuildNumber(code, components);
    }

    public @NotNull String getProductCode() {
        return productCode;
    }

    public int[] getComponents() {
        return components.clone();
    }

    public @NotNull String asStringWithoutProductCodeAndSnapshot() {
        return Arrays.stream(components).mapToObj(String::valueOf).collect(Collectors.joining("."));
    }

    public @NotNull String asString() {
        return (productCode.isEmpty() ? "" : productCode + "-") + asStringWithoutProductCodeAndSnapshot();
    }

    @Override
    public String toString() {
        return asString();
    }
}
