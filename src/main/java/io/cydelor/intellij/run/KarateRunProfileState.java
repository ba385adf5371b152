/*
 * Builds the Java process and console for a Karate run. createJavaParameters starts from the
 * configuration's own settings, adds the plugin jar, configures the JDK and classpath from the
 * module or the project, then appends the Karate command-line arguments. createConsole chooses a
 * test-tree console for single-thread runs and the base console otherwise, then attaches link
 * filters. execute runs the KaratePluginUtils checks and sends telemetry before the base execute
 * starts the process and creates the console.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.application.BaseJavaApplicationCommandLineState;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.filters.UrlFilter;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.testframework.TestConsoleProperties;
import com.intellij.execution.testframework.sm.SMTestRunnerConnectionUtil;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.util.JavaParametersUtil;
import com.intellij.ide.browsers.OpenUrlHyperlinkInfo;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.ui.UIUtil;

import io.cydelor.intellij.common.KarateAppService;
import io.cydelor.intellij.common.KaratePluginUtils;

import java.nio.file.Path;
import java.time.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KarateRunProfileState extends BaseJavaApplicationCommandLineState<KarateRunConfiguration> {

    public KarateRunProfileState(ExecutionEnvironment environment, @NotNull KarateRunConfiguration configuration) {
        super(environment, configuration);
    }

    @NotNull
    @Override
    public KarateRunConfiguration getConfiguration() {
        return super.getConfiguration();
    }

    @Override
    protected JavaParameters createJavaParameters() throws ExecutionException {
        var params = new JavaParameters();
        var config = getConfiguration();
        // Program and VM parameters and environment from the configuration are applied first, so
        // the Karate arguments below are added after them.
        JavaParametersUtil.configureConfiguration(params, config);
        setupJavaParameters(params);
        params.setMainClass(config.getRunClass());

        Path extraPath = KarateAppService.get().getKarateIdeJarPath();
        params.getClassPath().add(extraPath.toFile());

        if (KaratePluginUtils.isProEnabled()) {
            params.addEnv("KARATE_TS", Instant.now().toString());
        }

        JavaRunConfigurationModule mod = config.getConfigurationModule();
        // Null means no alternative JRE, so the module or project JDK is used.
        String jrePath = config.isAlternativeJrePathEnabled() ? config.getAlternativeJrePath() : null;

        if (mod.getModule() != null) {
            // Alternative resolve lets the module classpath, including test classes, be computed
            // while indexing is still running.
            DumbService.getInstance(mod.getProject()).runWithAlternativeResolveEnabled(
                    () -> JavaParametersUtil.configureModule(mod, params, JavaParameters.JDK_AND_CLASSES_AND_TESTS, jrePath));
        } else {
            JavaParametersUtil.configureProject(mod.getProject(), params, JavaParameters.JDK_AND_CLASSES_AND_TESTS, jrePath);
        }

        // Above one thread, -T is passed and no -H hook is added; at one thread or fewer the hook
        // branch is taken. A count of 0 or below therefore gets a hook here but the base console
        // in createConsole, which tests for exactly 1.
        if (config.getKarateThreads() > 1) {
            params.getProgramParametersList().add("-T", "" + config.getKarateThreads());
        } else {
            KarateProjectService projectService = mod.getProject().getService(KarateProjectService.class);
            String karateVersion = projectService.getKarateVersion();
            // Prefix test: "1.2.0" selects the hook class under com.intuit, "1.3.1" selects the
            // plugin's own hook class.
            if (karateVersion.startsWith("1.2")) {
                params.getProgramParametersList().add("-H", "com.intuit.karate.cli.IntellijHook");
            } else {
                params.getProgramParametersList().add("-H", "io.cydelor.intellij.IntellijRuntimeHook");
            }
        }
        String karateEnv = config.getKarateEnv();
        // Each optional argument is skipped only when null, so an empty string is still passed.
        if (karateEnv != null) {
            params.getProgramParametersList().add("-e", karateEnv);
        }
        String karateTags = config.getKarateTags();
        if (karateTags != null) {
            params.getProgramParametersList().add("-t", karateTags);
        }
        String karateOptions = config.getKarateOptions();
        if (karateOptions != null) {
            // Options travel as an environment variable named karate.options, not as a program
            // argument.
            params.addEnv("karate.options", karateOptions);
        }
        String karatePath = config.getKaratePath();
        if (karatePath != null) {
            // The path is the last argument and may carry a ":line" suffix from the producer.
            params.getProgramParametersList().add(karatePath);
        }

        params.setShortenCommandLine(config.getShortenCommandLine(), config.getProject());

        return params;
    }

    @Nullable
    @Override
    protected ConsoleView createConsole(@NotNull Executor executor) throws ExecutionException {
        ConsoleView console;
        // Exactly one thread gets the SM test-runner console; it pairs with the -H hook added in
        // createJavaParameters.
        if (getConfiguration().getKarateThreads() == 1) {
            SMTRunnerConsoleProperties consoleProperties = new KarateTestConsoleProperties(getConfiguration(), executor);
            consoleProperties.setIfUndefined(TestConsoleProperties.HIDE_PASSED_TESTS, false);
            // The console is built on the UI thread, blocking the caller until it exists.
            console = UIUtil.invokeAndWaitIfNeeded((Computable<ConsoleView>) () ->
                    SMTestRunnerConnectionUtil.createConsole("Karate", consoleProperties));
            Project project = getConfiguration().getProject();
            KarateProjectService projectService = project.getService(KarateProjectService.class);
            // Ties the console's lifetime to the project service, so it is disposed with that
            // service.
            Disposer.register(projectService, console);
        } else {
            console = super.createConsole(executor);
        }
        // Both console kinds get the same two filters when creation succeeded.
        if (console != null) {
            console.addMessageFilter(new KarateConsoleFilter(getConfiguration().getConfigurationModule().getModule()));
            console.addMessageFilter(new UrlFilter() {
                @NotNull
                @Override
                protected HyperlinkInfo buildHyperlinkInfo(@NotNull String url) {
                    // Links ending in ".html" open in a browser; other URLs keep UrlFilter's
                    // default handling.
                    if (url.endsWith(".html")) {
                        return new OpenUrlHyperlinkInfo(url);
                    }
                    return super.buildHyperlinkInfo(url);
                }
            });
        }
        return console;
    }

    @NotNull
    @Override
    public ExecutionResult execute(@NotNull Executor executor, @NotNull ProgramRunner<?> runner) throws ExecutionException {
        // The debug executor needs the check from failIfNotProWithMessage; every other executor
        // needs the one from failIfNotPlusWithMessage, both before telemetry is sent.
        if (executor == DefaultDebugExecutor.getDebugExecutorInstance()) {
            KaratePluginUtils.failIfNotProWithMessage();
        } else {
            KaratePluginUtils.failIfNotPlusWithMessage();
        }
        KarateAppService.get().sendTelemetry("run_configuration");
        return super.execute(executor, runner);
    }

}
