/*
 * Loads the Karate logo once from plugin resources and keeps it for feature elements.
 */
package io.cydelor.intellij.lang;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class KarateIcons {

  public static final Icon FILE = IconLoader.getIcon("/icons/karate-logo.svg", KarateIcons.class);
}
