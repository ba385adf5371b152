/*
 * Declares an empty public class with no fields or methods.
 */
package io.cydelor.intellij.tools;

public class ScriptBlockPanel {
    
}
