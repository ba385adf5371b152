/*
 * Registers the Karate run configuration type under ID with a single factory, and exposes that
 * factory through a static lookup so the producer can reach it without holding the type instance;
 * the icon is only resolved when first needed.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.openapi.util.NotNullLazyValue;

import io.cydelor.intellij.lang.KarateIcons;

final class KarateRunConfigurationType extends ConfigurationTypeBase {

    static final String ID = "KarateRunConfiguration";

    final KarateConfigurationFactory karateConfigurationFactory = new KarateConfigurationFactory(this);

    KarateRunConfigurationType() {
        super(ID,
                "Karate",
                "Karate run configuration type",
                NotNullLazyValue.createValue(() -> KarateIcons.FILE));
        addFactory(karateConfigurationFactory);
    }

    public static KarateConfigurationFactory getConfigurationFactory() {
        // The lookup returns the registered type instance, so callers get the same factory that
        // addFactory registered.
        KarateRunConfigurationType type = ConfigurationTypeUtil.findConfigurationType(KarateRunConfigurationType.class);
        return type.karateConfigurationFactory;
    }

}
