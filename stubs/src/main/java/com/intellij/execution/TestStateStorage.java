// Stand-in for the IntelliJ Platform's TestStateStorage: the results of earlier test runs by test address; no run
// here records one, so it holds none.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

public class TestStateStorage {
    public static TestStateStorage getInstance(Project project) {
        return new TestStateStorage();
    }

    public Record getState(String testUrl) {
        return null;
    }

    public static class Record {
        public final boolean failed;

        public Record(boolean failed) {
            this.failed = failed;
        }
    }
}
