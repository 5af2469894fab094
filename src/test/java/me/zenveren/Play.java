package me.zenveren;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import standin.Console;

/**
 * Starts HG in the server stand-in the way its console does, in a fresh folder. Each test class
 * runs in its own JVM, because the plugin keeps its state in statics.
 */
public final class Play {

	private Play() {
	}

	/** A fresh server folder holding an empty plugins/HG data folder. */
	public static File root() throws Exception {
		// Each call makes a new temporary folder, so no test sees another test's config files.
		File root = Files.createTempDirectory("hg").toFile();
		new File(root, "plugins/HG").mkdirs();
		return root;
	}

	public static Console start(String... setup) throws Exception {
		return start(root(), setup);
	}

	/**
	 * Each "key: value" replaces that top-level line of the bundled setup.yml, written to the data
	 * folder before the plugin is enabled; loadConfigs keeps a file that is already there.
	 */
	public static Console start(File root, String... setup) throws Exception {
		String yml = read("me/zenveren/iIiiiiI/d.yml");
		for (String line : setup) {
			// The key is used as a regex. (?m) ties it to a line start, so only a top-level key
			// matches, and an absent key leaves the text unchanged.
			yml = yml.replaceFirst("(?m)^" + line.split(":")[0] + ":.*$", line);
		}
		write(root, "setup.yml", yml);
		return Console.start(Play.class.getClassLoader(), root);
	}

	/** A bundled resource's text. */
	public static String read(String resource) {
		try (Scanner in = new Scanner(Play.class.getClassLoader().getResourceAsStream(resource), "UTF-8")) {
			// \A makes the whole stream one token, so an empty resource makes next() throw
			// NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}

	/** Writes a file under the data folder, before the start. */
	public static void write(File root, String path, String text) throws Exception {
		File file = new File(root, "plugins/HG/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Plays the lines and gives back what the server printed meanwhile. */
	public static String run(Console console, String... lines) {
		// Only text printed after this mark is returned, so earlier output never reaches the
		// result.
		int mark = console.output().length();
		console.run(lines);
		return console.output().substring(mark);
	}
}
