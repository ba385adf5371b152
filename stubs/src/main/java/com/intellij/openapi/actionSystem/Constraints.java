// Stand-in for the IntelliJ Platform's Constraints: an anchor relative to an action id.
package com.intellij.openapi.actionSystem;

public class Constraints {
    public final Anchor myAnchor;
    public final String myRelativeToActionId;

    public Constraints(Anchor anchor, String relativeToActionId) {
        myAnchor = anchor;
        myRelativeToActionId = relativeToActionId;
    }
}
