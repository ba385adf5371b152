// Stand-in for the Karate debug server that debug configurations launch: a DAP server on a free loopback port that
// walks the steps of the features named at launch, stops at breakpoints and after each step, and answers from
// that walk (variables are the `def` names walked so far in the scenario).
package io.cydelor.debug;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minidev.json.JSONValue;
import net.minidev.json.parser.JSONParser;

public class Main {
    private static final Pattern STEP = Pattern.compile("(Given|When|Then|And|But|\\*)\\s+(.*)");
    private static final Pattern DEF = Pattern.compile("def\\s+(\\w+)\\s*=\\s*(.+)");
    private static final Pattern LITERAL = Pattern.compile("[-\\d'\"{\\[].*|true|false|null");

    private final Path workingDir = Paths.get("").toAbsolutePath();
    private final List<Step> steps = new ArrayList<>();
    private final Map<String, Integer> breakpoints = new HashMap<>();
    private final List<Object> references = new ArrayList<>();
    private Map<String, Object> vars = new LinkedHashMap<>();
    private List<String> karateArgs = List.of();
    private OutputStream out;
    private int pos;
    private int seq = 1;
    private int breakpointId = 1;
    private boolean ended;

    record Step(Path file, int line, String text, int scenario, String scenarioName, int scenarioLine, String feature,
                Map<String, Object> row) {
    }

    public static void main(String[] args) throws IOException {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("debug server started on port: " + server.getLocalPort());
            System.out.flush();
            try (Socket socket = server.accept()) {
                new Main().serve(new BufferedInputStream(socket.getInputStream()), socket.getOutputStream());
            } catch (SocketException e) {
                // the client went away, as it may right after its disconnect
            }
        }
    }

    private void serve(InputStream in, OutputStream out) throws IOException {
        this.out = out;
        Map<String, Object> request;
        while (!ended && (request = read(in)) != null) {
            String command = (String) request.get("command");
            Map<String, Object> args = request.get("arguments") == null ? Map.of() : map(request.get("arguments"));
            switch (command) {
                case "initialize" -> {
                    respond(request, json("supportsConfigurationDoneRequest", true, "supportsStepBack", true, "supportsRestartRequest", true));
                    send(json("type", "event", "event", "initialized"));
                }
                case "setBreakpoints" -> respond(request, json("breakpoints", setBreakpoints(args)));
                case "configurationDone" -> respond(request, null);
                case "launch" -> {
                    karateArgs = list(args.get("karateArgs")).stream().map(String::valueOf).toList();
                    load();
                    respond(request, null);
                    pos = 0;
                    if (steps.isEmpty()) {
                        end();
                    } else if (!stopAtBreakpoint()) {
                        advance("continue");
                    }
                }
                case "threads" -> respond(request, json("threads", List.of(json("id", 1, "name", "main"))));
                case "stackTrace" -> respond(request, stackTrace(args));
                case "scopes" -> respond(request, json("scopes", scopes((Integer) args.get("frameId"))));
                case "variables" -> respond(request, json("variables", variables((Integer) args.get("variablesReference"))));
                case "evaluate" -> respond(request, evaluate(((String) args.get("expression")).trim()));
                case "continue", "next", "stepIn", "stepOut" -> {
                    respond(request, null);
                    advance(command);
                }
                case "stepBack" -> {
                    respond(request, null);
                    seek(Math.max(pos - 1, 0));
                    stop("step", null);
                }
                case "restart" -> {
                    respond(request, null);
                    load();
                    if (steps.isEmpty()) {
                        end();
                    } else {
                        seek(Math.min(pos, steps.size() - 1));
                        stop("restart", null);
                    }
                }
                case "disconnect" -> {
                    respond(request, null);
                    return;
                }
                default -> send(json("type", "response", "request_seq", request.get("seq"), "command", command, "success", false,
                        "message", "unsupported: " + command));
            }
        }
    }

    private List<Object> setBreakpoints(Map<String, Object> args) throws IOException {
        Path file = normalize((String) map(args.get("source")).get("path"));
        breakpoints.keySet().removeIf(key -> key.startsWith(file + ":"));
        List<Integer> stepLines = parse(file, 0, 0).stream().map(Step::line).toList();
        List<Object> result = new ArrayList<>();
        for (Object breakpoint : list(args.get("breakpoints"))) {
            int line = (Integer) map(breakpoint).get("line");
            int id = breakpointId++;
            boolean verified = stepLines.contains(line);
            if (verified) {
                breakpoints.put(file + ":" + line, id);
            }
            result.add(json("id", id, "verified", verified, "line", line, "source", json("name", file.getFileName().toString(), "path", file.toString())));
        }
        return result;
    }

    /**
     * Runs the current step and those after it until a breakpoint, a stop the command asks for (next, stepIn: the
     * next step; stepOut: the first step of another scenario) or the end.
     */
    private void advance(String command) throws IOException {
        int scenario = steps.get(pos).scenario();
        while (true) {
            run(pos);
            pos++;
            if (pos == steps.size()) {
                end();
                return;
            }
            if (steps.get(pos).scenario() != steps.get(pos - 1).scenario()) {
                vars = new LinkedHashMap<>();
            }
            if (stopAtBreakpoint()) {
                return;
            }
            if (command.equals("next") || command.equals("stepIn") || command.equals("stepOut") && steps.get(pos).scenario() != scenario) {
                stop("step", null);
                return;
            }
        }
    }

    private boolean stopAtBreakpoint() throws IOException {
        Step step = steps.get(pos);
        Integer id = breakpoints.get(step.file() + ":" + step.line());
        if (id != null) {
            stop("breakpoint", id);
        }
        return id != null;
    }

    private void run(int index) {
        Step step = steps.get(index);
        if (index == 0 || steps.get(index - 1).scenario() != step.scenario()) {
            Path shown = step.file().startsWith(workingDir) ? workingDir.relativize(step.file()) : step.file();
            System.out.println(shown.toString().replace('\\', '/') + ":" + step.scenarioLine());
        }
        Matcher def = DEF.matcher(step.text());
        if (def.matches()) {
            // Karate would evaluate the right side as an expression; here it becomes an earlier
            // def's value, parsed JSON, or the raw text.
            vars.put(def.group(1), value(def.group(2).trim()));
        }
    }

    /**
     * Makes the step at index the current one, with the defs of its scenario's earlier steps.
     */
    private void seek(int index) {
        pos = index;
        vars = new LinkedHashMap<>();
        int first = index;
        while (first > 0 && steps.get(first - 1).scenario() == steps.get(index).scenario()) {
            first--;
        }
        for (int i = first; i < index; i++) {
            Matcher def = DEF.matcher(steps.get(i).text());
            if (def.matches()) {
                vars.put(def.group(1), value(def.group(2).trim()));
            }
        }
    }

    private void stop(String reason, Integer breakpoint) throws IOException {
        references.clear();
        Map<String, Object> body = json("reason", reason, "threadId", 1, "allThreadsStopped", true);
        if (breakpoint != null) {
            body.put("hitBreakpointIds", List.of(breakpoint));
        }
        send(json("type", "event", "event", "stopped", "body", body));
    }

    private void end() throws IOException {
        send(json("type", "event", "event", "terminated", "body", json()));
        send(json("type", "event", "event", "exited", "body", json("exitCode", 0)));
        ended = true;
    }

    private Map<String, Object> stackTrace(Map<String, Object> args) {
        Step step = steps.get(pos);
        Map<String, Object> source = json("name", step.file().getFileName().toString(), "path", step.file().toString());
        List<Object> frames = List.of(
                json("id", 1, "name", step.scenarioName(), "line", step.line(), "column", 1, "source", source),
                json("id", 2, "name", step.feature(), "line", step.scenarioLine(), "column", 1, "source", source));
        int start = Math.min((Integer) args.getOrDefault("startFrame", 0), frames.size());
        int levels = (Integer) args.getOrDefault("levels", 0);
        int end = levels > 0 ? Math.min(start + levels, frames.size()) : frames.size();
        return json("stackFrames", frames.subList(start, end), "totalFrames", frames.size());
    }

    private List<Object> scopes(int frameId) {
        List<Object> scopes = new ArrayList<>();
        if (frameId == 1) {
            scopes.add(json("name", "Variables", "variablesReference", reference(vars), "expensive", false));
            if (!steps.get(pos).row().isEmpty()) {
                scopes.add(json("name", "Examples", "variablesReference", reference(steps.get(pos).row()), "expensive", false));
            }
        }
        return scopes;
    }

    private List<Object> variables(int reference) {
        List<Object> variables = new ArrayList<>();
        Object container = references.get(reference - 1);
        if (container instanceof Map<?, ?> values) {
            values.forEach((name, value) -> variables.add(variable(name.toString(), value)));
        } else {
            List<?> values = (List<?>) container;
            for (int i = 0; i < values.size(); i++) {
                variables.add(variable("[" + i + "]", values.get(i)));
            }
        }
        return variables;
    }

    private Map<String, Object> variable(String name, Object value) {
        boolean children = value instanceof Map<?, ?> m && !m.isEmpty() || value instanceof List<?> l && !l.isEmpty();
        return json("name", name, "value", text(value), "type", type(value), "evaluateName", name,
                "variablesReference", children ? reference(value) : 0);
    }

    private int reference(Object container) {
        references.add(container);
        return references.size();
    }

    /**
     * A name walked so far (with .key paths into its JSON), an example column, or a literal.
     */
    private Map<String, Object> evaluate(String expression) {
        String[] path = expression.split("\\.");
        Map<String, Object> scope = vars.containsKey(path[0]) ? vars : steps.isEmpty() ? Map.of() : steps.get(pos).row();
        if (scope.containsKey(path[0])) {
            Object value = scope.get(path[0]);
            for (int i = 1; i < path.length; i++) {
                value = value instanceof Map<?, ?> m ? m.get(path[i]) : null;
            }
            return json("result", text(value), "type", type(value), "variablesReference", 0);
        }
        if (LITERAL.matcher(expression).matches()) {
            Object value = value(expression);
            return json("result", text(value), "type", type(value), "variablesReference", 0);
        }
        return json("result", "[error] " + path[0] + " is not defined", "variablesReference", 0);
    }

    private Object value(String expression) {
        if (vars.containsKey(expression)) {
            return vars.get(expression);
        }
        try {
            return new JSONParser(JSONParser.MODE_PERMISSIVE).parse(expression, JSONValue.defaultReader.DEFAULT_ORDERED);
        } catch (Exception e) {
            return expression;
        }
    }

    private static String type(Object value) {
        return value instanceof Map ? "object" : value instanceof List ? "array" : value instanceof String ? "string"
                : value instanceof Number ? "number" : value instanceof Boolean ? "boolean" : "null";
    }

    private static String text(Object value) {
        return value instanceof Map || value instanceof List ? JSONValue.toJSONString(value) : String.valueOf(value);
    }

    /**
     * The steps of the features the launch names: each path[:line], a file or a folder of them; a line picks the
     * scenario, outline or Examples row there.
     */
    private void load() throws IOException {
        steps.clear();
        for (int i = 0; i < karateArgs.size(); i++) {
            String arg = karateArgs.get(i);
            // Tags given with -t filter nothing here, so every scenario at the path is walked,
            // while Karate runs only those whose tags pass.
            if (Arrays.asList("-t", "-e", "-T", "-H").contains(arg)) {
                i++;
                continue;
            }
            int colon = arg.lastIndexOf(':');
            boolean hasLine = colon > 0 && arg.substring(colon + 1).matches("\\d+");
            Path path = normalize(hasLine ? arg.substring(0, colon) : arg);
            if (!Files.exists(path)) {
                System.err.println("not found: " + arg);
                continue;
            }
            try (Stream<Path> files = Files.walk(path)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".feature")).sorted().toList()) {
                    steps.addAll(parse(file, hasLine ? Integer.parseInt(arg.substring(colon + 1)) : 0, steps.isEmpty() ? 0 : steps.get(steps.size() - 1).scenario() + 1));
                }
            }
        }
    }

    private static List<Step> parse(Path file, int askedLine, int firstScenario) throws IOException {
        List<String> lines = Files.readAllLines(file);
        String feature = file.getFileName().toString();
        List<Integer> background = new ArrayList<>();
        List<int[]> sections = new ArrayList<>();
        List<List<Integer>> sectionSteps = new ArrayList<>();
        List<List<Integer>> sectionRows = new ArrayList<>();
        List<Integer> current = null;
        boolean examples = false;
        boolean doc = false;
        for (int i = 1; i <= lines.size(); i++) {
            String text = lines.get(i - 1).trim();
            if (text.startsWith("\"\"\"")) {
                doc = !doc;
            } else if (doc || text.isEmpty() || text.startsWith("#") || text.startsWith("@")) {
                continue;
            } else if (text.startsWith("Feature:")) {
                feature = text.substring(8).trim();
            } else if (text.startsWith("Background:")) {
                current = background;
                examples = false;
            } else if (text.startsWith("Scenario")) {
                sections.add(new int[]{i, text.startsWith("Scenario Outline:") ? 1 : 0});
                current = new ArrayList<>();
                sectionSteps.add(current);
                sectionRows.add(new ArrayList<>());
                examples = false;
            } else if (text.startsWith("Examples:")) {
                examples = true;
            } else if (text.startsWith("|")) {
                if (examples && !sectionRows.isEmpty()) {
                    sectionRows.get(sectionRows.size() - 1).add(i);
                }
            } else if (current != null && STEP.matcher(text).matches()) {
                current.add(i);
                examples = false;
            }
        }
        List<Step> steps = new ArrayList<>();
        int scenario = firstScenario;
        for (int s = 0; s < sections.size(); s++) {
            int line = sections.get(s)[0];
            String name = lines.get(line - 1).trim().replaceFirst("^Scenario( Outline)?:\\s*", "");
            List<Integer> rows = sectionRows.get(s);
            if (sections.get(s)[1] == 0) {
                if (askedLine == 0 || askedLine == line) {
                    add(steps, file, lines, background, sectionSteps.get(s), scenario++, name, line, feature, Map.of());
                }
                continue;
            }
            for (int r = 1; r < rows.size(); r++) {
                if (askedLine == 0 || askedLine == line || askedLine == rows.get(r)) {
                    List<String> columns = cells(lines.get(rows.get(0) - 1));
                    List<String> values = cells(lines.get(rows.get(r) - 1));
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int c = 0; c < columns.size() && c < values.size(); c++) {
                        row.put(columns.get(c), values.get(c));
                    }
                    add(steps, file, lines, background, sectionSteps.get(s), scenario++, name, rows.get(r), feature, row);
                }
            }
        }
        return steps;
    }

    private static void add(List<Step> steps, Path file, List<String> lines, List<Integer> background, List<Integer> scenarioSteps,
                            int scenario, String name, int line, String feature, Map<String, Object> row) {
        List<Integer> all = new ArrayList<>(background);
        all.addAll(scenarioSteps);
        for (int stepLine : all) {
            Matcher m = STEP.matcher(lines.get(stepLine - 1).trim());
            m.matches();
            String text = m.group(2);
            for (Map.Entry<String, Object> e : row.entrySet()) {
                text = text.replace("<" + e.getKey() + ">", e.getValue().toString());
                name = name.replace("<" + e.getKey() + ">", e.getValue().toString());
            }
            steps.add(new Step(file, stepLine, text, scenario, name, line, feature, row));
        }
    }

    private static List<String> cells(String row) {
        String text = row.trim();
        return Arrays.stream(text.substring(1, text.endsWith("|") ? text.length() - 1 : text.length()).split("\\|")).map(String::trim).toList();
    }

    private static Path normalize(String path) {
        return Paths.get(path).toAbsolutePath().normalize();
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        int length = -1;
        StringBuilder header = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c != '\n') {
                header.append((char) c);
                continue;
            }
            String line = header.toString().trim();
            header.setLength(0);
            if (line.isEmpty() && length >= 0) {
                return map(JSONValue.parse(new String(in.readNBytes(length), StandardCharsets.UTF_8)));
            } else if (line.startsWith("Content-Length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        return null;
    }

    private void respond(Map<String, Object> request, Map<String, Object> body) throws IOException {
        Map<String, Object> response = json("type", "response", "request_seq", request.get("seq"), "command", request.get("command"), "success", true);
        if (body != null) {
            response.put("body", body);
        }
        send(response);
    }

    private void send(Map<String, Object> message) throws IOException {
        message.put("seq", seq++);
        byte[] body = JSONValue.toJSONString(message).getBytes(StandardCharsets.UTF_8);
        out.write(("Content-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value == null ? List.of() : (List<Object>) value;
    }
}
