// Stand-in for the IntelliJ Platform's DocumentEvent.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

import java.util.EventObject;

/**
 * Carries only the document, no offset or fragments.
 */
public class DocumentEvent extends EventObject {
    public DocumentEvent(Document document) {
        super(document);
    }

    public Document getDocument() {
        return (Document) getSource();
    }
}
