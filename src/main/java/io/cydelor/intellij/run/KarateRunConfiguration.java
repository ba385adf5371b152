/*
 * Run configuration that launches Karate through a fixed JVM main class and keeps every setting in
 * a KarateRunConfigurationOptions instance. The Karate accessors and the standard JVM ones (VM and
 * program parameters, alternative JRE, working directory, environment, classpath shortening) only
 * read and write that options object. This makes it the single holder of persisted state. Running
 * hands this configuration to KarateRunProfileState, and editing goes through
 * KarateRunSettingsEditor.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.JavaRunConfigurationBase;
import com.intellij.execution.ShortenCommandLine;
import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateRunConfiguration extends JavaRunConfigurationBase {

  static final String TEST_FRAMEWORK_ID = "Karate";

  /**
   * The Karate settings are stored by the options object under their own keys, so they are saved
   * and reloaded along with the inherited JVM settings.
   */
  public String getKaratePath() {
    return getOptions().getKaratePath();
  }

  public void setKaratePath(String value) {
    getOptions().setKaratePath(value);
  }

  public String getKarateEnv() {
    return getOptions().getKarateEnv();
  }

  public void setKarateEnv(String value) {
    getOptions().setKarateEnv(value);
  }

  public String getKarateTags() {
    return getOptions().getKarateTags();
  }

  public void setKarateTags(String value) {
    getOptions().setKarateTags(value);
  }

  /**
   * Returns 1 when the value was never set, because that is the default declared in the options
   * class.
   */
  public int getKarateThreads() {
    return getOptions().getKarateThreads();
  }

  public void setKarateThreads(int value) {
    getOptions().setKarateThreads(value);
  }

  public String getKarateOptions() {
    return getOptions().getKarateOptions();
  }

  public void setKarateOptions(String value) {
    getOptions().setKarateOptions(value);
  }

  protected KarateRunConfiguration(String name, Project project, KarateConfigurationFactory configurationFactory) {
    // Module selection is wrapped in a JavaRunConfigurationModule built for this project.
    super(name, new JavaRunConfigurationModule(project, true), configurationFactory);
  }

  @NotNull
  @Override
  protected KarateRunConfigurationOptions getOptions() {
    // The cast holds because the factory names KarateRunConfigurationOptions as the options class.
    return (KarateRunConfigurationOptions) super.getOptions();
  }

  @Override
  public void setVMParameters(@Nullable String s) {
    // The platform's VMParameters accessors map onto the options' vmParameters property.
    getOptions().setVmParameters(s);
  }

  @Override
  public String getVMParameters() {
    return getOptions().getVmParameters();
  }

  @Override
  public boolean isAlternativeJrePathEnabled() {
    return getOptions().isAlternativeJrePathEnabled();
  }

  @Override
  public void setAlternativeJrePathEnabled(boolean b) {
    getOptions().setAlternativeJrePathEnabled(b);
  }

  @Nullable
  @Override
  public String getAlternativeJrePath() {
    return getOptions().getAlternativeJrePath();
  }

  @Override
  public void setAlternativeJrePath(@Nullable String s) {
    getOptions().setAlternativeJrePath(s);
  }

  @Nullable
  @Override
  public String getRunClass() {
    // The JVM always starts this main class, whatever the settings are. A null package means the
    // run has no package scope.
    return "com.intuit.karate.Main";
  }

  @Nullable
  @Override
  public String getPackage() {
    return null;
  }

  @Override
  public void setProgramParameters(@Nullable String s) {
    getOptions().setProgramParameters(s);
  }

  @Nullable
  @Override
  public String getProgramParameters() {
    return getOptions().getProgramParameters();
  }

  @Override
  public void setWorkingDirectory(@Nullable String s) {
    getOptions().setWorkingDirectory(s);
  }

  @Nullable
  @Override
  public String getWorkingDirectory() {
    return getOptions().getWorkingDirectory();
  }

  @Override
  public void setEnvs(@NotNull Map<String, String> map) {
    getOptions().setEnv(map);
  }

  @NotNull
  @Override
  public Map<String, String> getEnvs() {
    return getOptions().getEnv();
  }

  @Override
  public void setPassParentEnvs(boolean b) {
    getOptions().setPassParentEnv(b);
  }

  @Override
  public boolean isPassParentEnvs() {
    return getOptions().isPassParentEnv();
  }

  @Nullable
  @Override
  public ShortenCommandLine getShortenCommandLine() {
    // The platform's shorten-command-line choice is kept in the options' shortenClasspath
    // property.
    return getOptions().getShortenClasspath();
  }

  @Override
  public void setShortenCommandLine(@Nullable ShortenCommandLine shortenCommandLine) {
    getOptions().setShortenClasspath(shortenCommandLine);
  }

  @Override
  public Collection<Module> getValidModules() {
    // Every module in the project is offered, with no filtering by classpath.
    return List.of(ModuleManager.getInstance(getProject()).getModules());
  }

  @NotNull
  @Override
  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    // A new editor is built on each call.
    return new KarateRunSettingsEditor();
  }

  @Nullable
  @Override
  public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment environment)
      throws ExecutionException {
    // Execution is delegated to KarateRunProfileState for any executor; the executor argument is
    // not used here.
    return new KarateRunProfileState(environment, this);
  }

}
