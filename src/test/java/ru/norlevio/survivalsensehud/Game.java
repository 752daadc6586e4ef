package ru.norlevio.survivalsensehud;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.main.Main;

/**
 * The mod in the stand-in client: loaded as Main loads it, in a new game under a temporary
 * directory, and driven by Main's commands.
 */
final class Game {
    private final Path dir;

    Game(Path dir) throws Exception {
        this.dir = dir;
        Main.load(SurvivalSenseHud.class.getName(), dir.toFile());
        // The mod's warnings are static: a first tick clears those that an earlier game left.
        run("tick");
    }

    /** Runs the commands and gives what they print, a line each. */
    List<String> run(String... commands) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            Main.run(new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(out);
        }
        return Arrays.asList(bytes.toString("UTF-8").split("\n"));
    }

    /** Runs the commands, then one frame: what that frame prints. */
    List<String> frame(String... commands) throws Exception {
        List<String> out = run(with(commands, "frame"));
        int start = out.size() - 1;
        while (!out.get(start).startsWith("frame ")) {
            start--;
        }
        return out.subList(start + 1, out.size() - 1);
    }

    /** Runs the commands, then a frame, a wait for every animation to end, and the frame that follows. */
    List<String> settled(String... commands) throws Exception {
        return frame(with(commands, "frame", "wait 300"));
    }

    String config() throws Exception {
        return new String(Files.readAllBytes(dir.resolve("config/survival_sense_hud-client.toml")), StandardCharsets.UTF_8);
    }

    private static String[] with(String[] commands, String... more) {
        List<String> all = new ArrayList<>(Arrays.asList(commands));
        all.addAll(Arrays.asList(more));
        return all.toArray(new String[0]);
    }

    /** What the HUD drew in a frame: the lines before the settings screen's title. */
    static List<String> hud(List<String> frame) {
        for (int i = 0; i < frame.size(); i++) {
            if (frame.get(i).contains("\"Survival Sense HUD\"")) {
                return frame.subList(0, i);
            }
        }
        return frame;
    }

    /** The settings screen's lines in a frame. */
    static List<String> screen(List<String> frame) {
        return frame.subList(hud(frame).size(), frame.size());
    }

    /** The texts drawn, in order. */
    static List<String> texts(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("text "))
                .map(line -> line.substring(line.indexOf('"') + 1, line.length() - 1)).collect(Collectors.toList());
    }

    /** The first line that holds the part. */
    static String find(List<String> lines, String part) {
        return lines.stream().filter(line -> line.contains(part)).findFirst()
                .orElseThrow(() -> new AssertionError("no line holds " + part + " in " + lines));
    }
}
