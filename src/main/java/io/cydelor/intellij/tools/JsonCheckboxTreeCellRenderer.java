/*
 * Checkbox cell renderer that passes true to its base constructor and adds nothing more.
 */
package io.cydelor.intellij.tools;

import com.intellij.ui.CheckboxTreeBase;

public class JsonCheckboxTreeCellRenderer extends CheckboxTreeBase.CheckboxTreeCellRendererBase {
    
    JsonCheckboxTreeCellRenderer() {
        super(true);
    }

}
