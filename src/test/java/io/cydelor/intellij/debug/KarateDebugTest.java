/*
 * Exercises the Karate debugger in three ways. It runs the console "debug" command through Main
 * with scripted stdin, checks DapDecoder's framing of Debug Adapter Protocol messages on an
 * EmbeddedChannel, and has KarateDebugProcess talk to a fake DAP server on a loopback socket. Each
 * test gets its own temporary project, with one feature file written in setUp. The license is
 * cleared after each test so a tier set in one test does not carry over. The fake server reads and
 * writes Content-Length framed JSON through frame, read and respond, handling requests strictly in
 * the order the client sends them.
 */
package io.cydelor.intellij.debug;

import com.intellij.execution.configurations.JavaRunConfigurationModule;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.idea.Main;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

import io.cydelor.intellij.common.JsonMap;
import io.cydelor.intellij.common.TestLicense;
import io.cydelor.intellij.debug.dap.DapDecoder;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KarateDebugTest {

    /**
     * Line numbers in the tests count from 1 in this text: 3 is the Scenario line, 4 is "def a", 5
     * is "def user" and 6 is "print user".
     */
    static final String FEATURE = """
            Feature: users

              Scenario: get
                * def a = 1
                * def user = { id: 1, name: 'Bob' }
                * print user
            """;

    /**
     * JUnit gives each test a fresh folder, so the feature file and any karate-meta.properties
     * from an earlier test are gone.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() throws IOException {
        // The feature sits under src/test/java so the relative argument
        // "src/test/java/users.feature" resolves against the project folder.
        Files.createDirectories(dir.resolve("src/test/java"));
        Files.writeString(dir.resolve("src/test/java/users.feature"), FEATURE);
    }

    @AfterEach
    void clearLicense() {
        TestLicense.clear();
    }

    /**
     * Runs the "debug" command with System.in swapped for the given text, which the command reads
     * as debugger input. The original stream is put back in finally even when the assertion fails.
     * The command must return true, including when it only prints a refusal, and the result is
     * everything it printed.
     */
    String debug(String stdin, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
        try {
            assertTrue(new Main(new ProjectImpl(dir), new PrintStream(out, true)).run("debug", args));
        } finally {
            System.setIn(in);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void debugRefusedThenStopsStepsAndEnds() throws IOException {
        // With no license the command still succeeds but prints the PRO refusal instead of
        // starting.
        assertTrue(debug("", "src/test/java/users.feature", "5").contains("Debugger support requires a PRO subscription"));
        TestLicense.set("idepro");
        // Each stdin line is one debugger command, taken after a stop: evaluate a, step over,
        // evaluate user, then resume.
        String output = debug("eval a\nnext\neval user\nresume\n", "src/test/java/users.feature", "5");
        assertTrue(output.contains("""
                stopped at src/test/java/users.feature:5 (breakpoint at src/test/java/users.feature:5)
                  frame src/test/java/users.feature:5
                  frame src/test/java/users.feature:3
                  a = 1 (number)
                > eval a
                1 (number)
                > next
                stopped at src/test/java/users.feature:6
                """), output);
        assertTrue(output.contains("""
                  user = {"id":1,"name":"Bob"} (object)
                    id = 1 (number)
                    name = Bob (string)
                > eval user
                {"id":1,"name":"Bob"} (object)
                > resume
                """), output);
        // After resume the run goes to the end, and "exit code 0" is the last line.
        assertTrue(output.endsWith("src/test/java/users.feature:3\nexit code 0\n"), output);
        // A karate-meta.properties declaring version 1.3.0 makes the command refuse with a version
        // message, even though the PRO license is still set.
        Files.writeString(dir.resolve("src/test/java/karate-meta.properties"), "karate.version=1.3.0\nkarate.build=x\n");
        assertTrue(debug("", "src/test/java/users.feature", "5").contains("Debug requires at least Karate version 1.4"));
    }

    @Test
    void decoderJoinsSplitFramesAndSplitsJoinedOnes() {
        // A frame split across two writes must produce nothing until its body is complete. A write
        // that finishes it and carries two more frames must produce three separate JsonMaps.
        EmbeddedChannel channel = new EmbeddedChannel(new DapDecoder());
        channel.writeInbound(Unpooled.copiedBuffer("Content-Length: 20\r\n", StandardCharsets.UTF_8));
        channel.writeInbound(Unpooled.copiedBuffer("\r\n{\"seq\":1,", StandardCharsets.UTF_8));
        // Only the header and part of the body have arrived, so nothing may be emitted yet.
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.copiedBuffer("\"v\":\"é\"}" + frame("{\"seq\":2}") + frame("{\"seq\":3}"), StandardCharsets.UTF_8));
        JsonMap first = channel.readInbound();
        assertEquals("é", first.get("v"));
        assertEquals(2, channel.<JsonMap>readInbound().<Integer>get("seq"));
        assertEquals(3, channel.<JsonMap>readInbound().<Integer>get("seq"));
        // Nothing is left over once the three frames have been read.
        assertNull(channel.readInbound());
    }

    @Test
    void portLineConnectsServerBreakpointIdsMapBackAndStopsPause() throws Exception {
        Project project = new ProjectImpl(dir);
        VirtualFile file = LocalFileSystem.getInstance().findFileByNioFile(dir.resolve("src/test/java/users.feature"));
        // The session is built directly rather than started through XDebuggerManager, so the test
        // drives KarateDebugProcess itself.
        XDebugSession session = new XDebugSession(new ExecutionEnvironment(DefaultDebugExecutor.getDebugExecutorInstance(), () -> "Debug", null, project));
        KarateDebugProcess process = new KarateDebugProcess(session, new JavaRunConfigurationModule(project, true), () -> { });
        KarateBreakpointType type = new KarateBreakpointType();
        XLineBreakpoint<KarateBreakpointProperties> first = XDebuggerManager.getInstance(project).getBreakpointManager()
                .addLineBreakpoint(type, file.getUrl(), 3, type.createBreakpointProperties(file, 3));
        XLineBreakpoint<KarateBreakpointProperties> second = XDebuggerManager.getInstance(project).getBreakpointManager()
                .addLineBreakpoint(type, file.getUrl(), 4, type.createBreakpointProperties(file, 4));
        process.getBreakpointHandler().registerBreakpoint(first);
        process.getBreakpointHandler().registerBreakpoint(second);
        // Port 0 picks a free port on loopback only, and the 10-second accept timeout makes a
        // client that never connects fail the test instead of hanging it.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            // This handler does nothing on destroy; it only serves as the source of the
            // ProcessEvent.
            ProcessHandler handler = new ProcessHandler() {
                @Override
                public void destroyProcess() {
                }
            };
            // The listener takes the port from this stdout line and connects to it; this
            // connection is the one server.accept() receives.
            new KarateDebugProcessListener(process, session, null).onTextAvailable(
                    new ProcessEvent(handler, "debug server started on port: " + server.getLocalPort() + "\n"), ProcessOutputTypes.STDOUT);
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                // The first request gets a bare success reply. The server then announces
                // initialized, and the next request read is setBreakpoints.
                respond(out, read(in), null);
                out.write(frame("{\"type\":\"event\",\"seq\":1,\"event\":\"initialized\"}").getBytes(StandardCharsets.UTF_8));
                JsonMap setBreakpoints = read(in);
                List<Map<String, Object>> lines = new JsonMap(setBreakpoints.<Map<String, Object>>get("arguments")).get("breakpoints");
                // the server's ids: ten times the line
                respond(out, setBreakpoints, lines.stream().map(b -> "{\"id\":" + 10 * (Integer) b.get("line") + ",\"verified\":true}")
                        .collect(Collectors.joining(",", "{\"breakpoints\":[", "]}")));
                // One more request gets a bare success reply, and the request after it must be
                // launch.
                respond(out, read(in), null);
                assertEquals("launch", read(in).get("command"));
                // From here every read fails after 10 seconds instead of blocking forever.
                socket.setSoTimeout(10000);
                // Removing a breakpoint makes the client send a fresh setBreakpoints for the file.
                // The first one, still listing the second breakpoint, is read and dropped. After
                // the second removal the list is empty.
                process.getBreakpointHandler().unregisterBreakpoint(first, false);
                read(in);
                process.getBreakpointHandler().unregisterBreakpoint(second, false);
                assertEquals(List.of(), new JsonMap(read(in).<Map<String, Object>>get("arguments")).get("breakpoints"));
                // A stopped event on thread 1 makes the client ask for threads and then for a
                // stack trace.
                out.write(frame("{\"type\":\"event\",\"seq\":2,\"event\":\"stopped\",\"body\":{\"reason\":\"step\",\"threadId\":1}}")
                        .getBytes(StandardCharsets.UTF_8));
                respond(out, read(in), "{\"threads\":[{\"id\":1,\"name\":\"main\"}]}");
                JsonMap stackTrace = read(in);
                // The stack trace request is answered with success false, and the session must
                // still become suspended; the loop polls up to 100 times at 100 ms.
                out.write(frame("{\"type\":\"response\",\"seq\":0,\"request_seq\":" + stackTrace.get("seq") + ",\"success\":false}")
                        .getBytes(StandardCharsets.UTF_8));
                for (int i = 0; i < 100 && !session.isSuspended(); i++) {
                    Thread.sleep(100);
                }
                assertTrue(session.isSuspended());
            }
        } finally {
            // Shutting the handler down in finally ends the client side even when an assertion
            // above fails.
            process.getHandler().shutdown();
        }
        assertSame(first, process.getBreakpointHandler().getByDapServerId(40));
        assertSame(second, process.getBreakpointHandler().getByDapServerId(50));
        // An id the server never issued gives null.
        assertNull(process.getBreakpointHandler().getByDapServerId(0));
    }

    @Test
    void refusedConnectEndsTheSession() throws Exception {
        Project project = new ProjectImpl(dir);
        CountDownLatch stopped = new CountDownLatch(1);
        ProcessHandler handler = new ProcessHandler() {
            @Override
            public void destroyProcess() {
            }
        };
        // The session is started with a stub XDebugProcess whose stop() releases the latch. The
        // test therefore passes only if the failed connect leads the session to stop its process.
        XDebugSession session = XDebuggerManager.getInstance(project).startSession(
                new ExecutionEnvironment(DefaultDebugExecutor.getDebugExecutorInstance(), () -> "Debug", null, project), new XDebugProcessStarter() {
                    @Override
                    public @NotNull XDebugProcess start(@NotNull XDebugSession session) {
                        return new XDebugProcess(session) {
                            @Override
                            public @NotNull XDebuggerEditorsProvider getEditorsProvider() {
                                return new KarateDebuggerEditorsProvider();
                            }

                            @Override
                            protected ProcessHandler doGetProcessHandler() {
                                return handler;
                            }

                            @Override
                            public void stop() {
                                stopped.countDown();
                            }
                        };
                    }
                });
        KarateDebugProcess process = new KarateDebugProcess(session, new JavaRunConfigurationModule(project, true), () -> { });
        int port;
        // The socket is closed right after its port is read, so nothing listens there and the
        // connect is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        new KarateDebugProcessListener(process, session, null).onTextAvailable(
                new ProcessEvent(handler, "debug server started on port: " + port + "\n"), ProcessOutputTypes.STDOUT);
        // Up to 20 seconds are allowed for the refused connect to reach stop().
        assertTrue(stopped.await(20, TimeUnit.SECONDS));
    }

    /**
     * Content-Length counts UTF-8 bytes, not chars, so a body with "é" is two bytes longer per
     * such char than its String length.
     */
    static String frame(String json) {
        return "Content-Length: " + json.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + json;
    }

    /**
     * Reads the header one byte at a time up to the blank line, then takes every digit in it as
     * the body length, so the header must carry only Content-Length.
     */
    static JsonMap read(InputStream in) throws IOException {
        StringBuilder header = new StringBuilder();
        while (!header.toString().endsWith("\r\n\r\n")) {
            header.append((char) in.read());
        }
        int length = Integer.parseInt(header.toString().replaceAll("\\D", ""));
        return new JsonMap(new String(in.readNBytes(length), StandardCharsets.UTF_8));
    }

    /**
     * Every reply uses seq 0, and request_seq echoes the request's seq so the client can pair the
     * reply with its request. A null body leaves the "body" field out.
     */
    static void respond(OutputStream out, JsonMap request, String body) throws IOException {
        String json = "{\"type\":\"response\",\"seq\":0,\"request_seq\":" + request.get("seq") + ",\"success\":true"
                + (body == null ? "" : ",\"body\":" + body) + "}";
        out.write(frame(json).getBytes(StandardCharsets.UTF_8));
    }
}
