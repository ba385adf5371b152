/*
 * Factory that makes Karate run configurations. It builds the template configuration with the
 * default name "Karate" and names the options class the platform instantiates to hold each
 * configuration's persisted settings.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.components.BaseState;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateConfigurationFactory extends ConfigurationFactory {

  protected KarateConfigurationFactory(ConfigurationType type) {
    super(type);
  }

  @NotNull
  @Override
  public String getId() {
    // Fixed identifier the platform stores with saved configurations to tie them to this factory.
    return "KarateRunConfiguration";
  }

  @NotNull
  @Override
  public RunConfiguration createTemplateConfiguration(@NotNull Project project) {
    return new KarateRunConfiguration("Karate", project, this);
  }

  @Nullable
  @Override
  public Class<? extends BaseState> getOptionsClass() {
    // Naming this class here is what lets the cast in KarateRunConfiguration.getOptions hold.
    return KarateRunConfigurationOptions.class;
  }

}
