/*
 * Persisted settings for a Karate run configuration, adding five Karate fields to the platform's
 * JVM main-method options. Each field is a stored property registered under its own key. The
 * getters and setters read and write the value through that property, passing this instance.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.application.JvmMainMethodRunConfigurationOptions;
import com.intellij.openapi.components.StoredProperty;

public class KarateRunConfigurationOptions extends JvmMainMethodRunConfigurationOptions {

  /**
   * These key strings are what get written into saved configurations, so renaming one means values
   * saved under the old key are no longer read back. The string settings default to null.
   */
  private final StoredProperty<String> karatePath = string(null).provideDelegate(this, "karatePath");
  private final StoredProperty<String> karateEnv = string(null).provideDelegate(this, "karateEnv");
  /**
   * The thread count defaults to 1, and its int getter unboxes this stored value.
   */
  private final StoredProperty<Integer> karateThreads = property(1).provideDelegate(this, "karateThreads");
  private final StoredProperty<String> karateTags = string(null).provideDelegate(this, "karateTags");
  private final StoredProperty<String> karateOptions = string(null).provideDelegate(this, "karateOptions");

  public String getKaratePath() {
    return karatePath.getValue(this);
  }

  public void setKaratePath(String value) {
    karatePath.setValue(this, value);
  }

  public String getKarateEnv() {
    return karateEnv.getValue(this);
  }

  public void setKarateEnv(String value) {
    karateEnv.setValue(this, value);
  }

  public String getKarateTags() {
    return karateTags.getValue(this);
  }

  public void setKarateTags(String value) {
    karateTags.setValue(this, value);
  }

  public int getKarateThreads() {
    return karateThreads.getValue(this);
  }

  public void setKarateThreads(int value) {
    karateThreads.setValue(this, value);
  }

  public String getKarateOptions() {
    return karateOptions.getValue(this);
  }

  public void setKarateOptions(String value) {
    karateOptions.setValue(this, value);
  }

}
