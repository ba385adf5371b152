/*
 * Edits a Karate run configuration through one form of labeled fields. The constructor builds
 * every component and lays them out with FormBuilder, and the platform receives that panel through
 * createEditor. resetEditorFrom copies each configuration value into its field, and applyEditorTo
 * copies the fields back, turning the threads text into an integer. Both methods handle the same
 * eight settings in the same order. Adding a setting therefore means adding a field, a form row
 * and a line in each of the two methods.
 */
package io.cydelor.intellij.run;

import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.ui.components.JBTextArea;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.FormBuilder;

import io.cydelor.intellij.common.TabTextArea;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class KarateRunSettingsEditor extends SettingsEditor<KarateRunConfiguration> {

    private final JPanel myPanel;

    private final TextFieldWithBrowseButton karatePathField;
    private final JBTextField karateEnvField;
    private final JBTextField karateTagsField;
    private final JBTextField karateThreadsField;
    private final JBTextArea karateOptionsField;

    private final JBTextArea vmParametersField;

    private final TextFieldWithBrowseButton workingDirectoryField;
    private final EnvironmentVariablesComponent envVariablesComponent;

    public KarateRunSettingsEditor() {
        karatePathField = new TextFieldWithBrowseButton();
        // The chooser descriptor picks a single file or folder. A path can still be typed into the
        // field directly.
        karatePathField.addBrowseFolderListener("Select file (or folder)", null, null, FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor());
        karateEnvField = new JBTextField();
        karateTagsField = new JBTextField();
        karateThreadsField = new JBTextField();
        // The karate.options and JVM parameter inputs are multi-line areas with three rows, so
        // long option strings can wrap across lines.
        karateOptionsField = new TabTextArea(3, 0);
        vmParametersField = new TabTextArea(3, 0);

        workingDirectoryField = new TextFieldWithBrowseButton();
        envVariablesComponent = new EnvironmentVariablesComponent();

        // Rows appear top to bottom in the order they are added here, and each label sits beside
        // its component.
        myPanel = FormBuilder.createFormBuilder()
                .addLabeledComponent("Feature / path", karatePathField)
                .addLabeledComponent("karate.env", karateEnvField)
                .addLabeledComponent("Tag(s)", karateTagsField)
                .addLabeledComponent("Threads", karateThreadsField)
                .addLabeledComponent("karate.options", karateOptionsField)
                .addLabeledComponent("JVM parameters", vmParametersField)
                .addLabeledComponent("Working directory", workingDirectoryField)
                .addLabeledComponent("Env variables", envVariablesComponent.getComponent())
                .getPanel();
    }

    @Override
    protected void resetEditorFrom(KarateRunConfiguration runConfiguration) {
        karatePathField.setText(runConfiguration.getKaratePath());
        karateEnvField.setText(runConfiguration.getKarateEnv());
        karateTagsField.setText(runConfiguration.getKarateTags());
        // The integer thread count is turned into text by string concatenation, so a stored 4
        // shows as "4".
        karateThreadsField.setText("" + runConfiguration.getKarateThreads());
        karateOptionsField.setText(runConfiguration.getKarateOptions());
        vmParametersField.setText(runConfiguration.getVMParameters());
        workingDirectoryField.setText(runConfiguration.getWorkingDirectory());
        // The environment map and the pass-parent flag are restored separately, and both live in
        // the same EnvironmentVariablesComponent.
        envVariablesComponent.setEnvs(runConfiguration.getEnvs());
        envVariablesComponent.setPassParentEnvs(runConfiguration.isPassParentEnvs());
    }

    @Override
    protected void applyEditorTo(@NotNull KarateRunConfiguration runConfiguration) {
        runConfiguration.setKaratePath(karatePathField.getText());
        runConfiguration.setKarateEnv(karateEnvField.getText());
        runConfiguration.setKarateTags(karateTagsField.getText());
        String threadsString = karateThreadsField.getText();
        int threads;
        // Any parse failure falls back to one thread, including empty text, "abc", "2.5" and a
        // number beyond the int range. Zero and negative numbers parse and are stored unchanged.
        try {
            threads = Integer.parseInt(threadsString);
        } catch (Exception ex) {
            threads = 1;
        }
        runConfiguration.setKarateThreads(threads);
        runConfiguration.setKarateOptions(karateOptionsField.getText());
        runConfiguration.setVMParameters(vmParametersField.getText());
        runConfiguration.setWorkingDirectory(workingDirectoryField.getText());
        runConfiguration.setEnvs(envVariablesComponent.getEnvs());
        runConfiguration.setPassParentEnvs(envVariablesComponent.isPassParentEnvs());
    }

    @NotNull
    @Override
    protected JComponent createEditor() {
        // The panel is built once in the constructor, and this call returns that same instance
        // each time.
        return myPanel;
    }
}
