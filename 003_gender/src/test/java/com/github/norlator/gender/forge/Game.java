package com.github.norlator.gender.forge;

import host.Launcher;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The mod started in the stand-in host, as the README's start command does, in a folder of the test's. */
final class Game {
	final Path client, server;
	final String started;
	private final Function<String, String> host;

	Game(Path dir, String... args) throws Exception {
		client = dir.resolve("client");
		server = dir.resolve("server");
		List<String> all = new ArrayList<>(List.of("--gameDir", client.toString(), "--serverDir", server.toString()));
		all.addAll(List.of(args));
		host = Launcher.open(all.toArray(new String[0]));
		started = host.apply("");
	}

	/** Types the lines and returns what the host showed for them. */
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(host.apply(line)).append('\n');
		return out.toString();
	}
}
