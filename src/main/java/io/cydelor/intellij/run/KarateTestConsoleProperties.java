/*
 * Supplies test-console properties for Karate run configurations, registered under the framework
 * name "Karate" with the given executor.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.Executor;
import com.intellij.execution.testframework.JavaAwareTestConsoleProperties;

public class KarateTestConsoleProperties extends JavaAwareTestConsoleProperties<KarateRunConfiguration> {

    public KarateTestConsoleProperties(KarateRunConfiguration configuration, Executor executor) {
        super("Karate", configuration, executor);
    }

}
