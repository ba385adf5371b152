// Stand-in for the Karate command-line program that run configurations launch: reads path[:line], -t tags,
// -e env, -T threads and -H hook, and prints path:line for each scenario it would run.
package com.intuit.karate;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class Main {
    private final List<String> tags = new ArrayList<>();
    private final Path workingDir = Paths.get("").toAbsolutePath();

    public static void main(String[] args) throws IOException {
        Main main = new Main();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-t") && i + 1 < args.length) {
                main.tags.add(args[++i]);
            } else if (Arrays.asList("-e", "-T", "-H").contains(args[i]) && i + 1 < args.length) {
                // env, threads and hook change no scenario's selection
                i++;
            } else {
                // Any other option, such as Karate's -o output folder, is taken as a path here, so
                // it and its value are reported as not found.
                paths.add(args[i]);
            }
        }
        int exitCode = 0;
        for (String arg : paths) {
            int colon = arg.lastIndexOf(':');
            boolean hasLine = colon > 0 && arg.substring(colon + 1).matches("\\d+");
            Path path = Paths.get(hasLine ? arg.substring(0, colon) : arg).toAbsolutePath();
            if (!Files.exists(path)) {
                System.err.println("not found: " + arg);
                exitCode = 1;
                continue;
            }
            try (Stream<Path> files = Files.walk(path)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".feature")).sorted().toList()) {
                    main.feature(file, hasLine ? Integer.parseInt(arg.substring(colon + 1)) : 0);
                }
            }
        }
        // Exits with 1 only for a missing path, whereas Karate's exit code also reflects failed
        // scenarios.
        System.exit(exitCode);
    }

    /**
     * Each scenario, or each Examples row of an outline, whose line or outline line is the asked line (0: all)
     * and whose tags pass.
     */
    private void feature(Path file, int askedLine) throws IOException {
        List<String> lines = Files.readAllLines(file);
        List<String> pending = new ArrayList<>();
        List<String> featureTags = new ArrayList<>();
        List<String> sectionTags = new ArrayList<>();
        int outline = 0;
        boolean examples = false;
        boolean header = false;
        for (int i = 1; i <= lines.size(); i++) {
            String text = lines.get(i - 1).trim();
            if (text.startsWith("@")) {
                pending.addAll(Arrays.asList(text.split("\\s+")));
                continue;
            }
            if (text.startsWith("Feature:")) {
                featureTags = pending;
            } else if (text.startsWith("Scenario:") || text.startsWith("Scenario Outline:")) {
                sectionTags = new ArrayList<>(featureTags);
                sectionTags.addAll(pending);
                outline = text.startsWith("Scenario:") ? 0 : i;
                examples = false;
                if (outline == 0) {
                    scenario(file, i, i, sectionTags, askedLine);
                }
            } else if (text.startsWith("Examples:") && outline > 0) {
                // Tags written above Examples are dropped by the reset below, while Karate applies
                // them to that table's rows.
                examples = true;
                header = false;
            } else if (examples && text.startsWith("|")) {
                if (header) {
                    scenario(file, i, outline, sectionTags, askedLine);
                }
                header = true;
            } else if (!text.isEmpty() && !text.startsWith("#")) {
                examples = false;
            }
            pending = new ArrayList<>();
        }
    }

    private void scenario(Path file, int line, int sectionLine, List<String> scenarioTags, int askedLine) {
        if (askedLine != 0 && askedLine != line && askedLine != sectionLine) {
            return;
        }
        if (scenarioTags.contains("@ignore") && tags.stream().noneMatch(t -> t.contains("@ignore"))) {
            return;
        }
        // each -t that is not blank must pass; within one, a comma separates alternatives and ~ negates a tag
        for (String option : tags) {
            if (!option.isBlank() && Arrays.stream(option.split(",")).map(String::trim)
                    .noneMatch(t -> t.startsWith("~") ? !scenarioTags.contains(t.substring(1)) : scenarioTags.contains(t))) {
                return;
            }
        }
        Path shown = file.startsWith(workingDir) ? workingDir.relativize(file) : file;
        System.out.println(shown.toString().replace('\\', '/') + ":" + line);
    }
}
