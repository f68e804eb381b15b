/*
 * Runs the stub server twice over scripted chat, each input line written as a name, optional
 * permissions, a colon and a message, and checks the printed chat and commands. The second run
 * reads a config edited from the file that the first run left behind.
 */
package me.cc;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest{
	String run(String chat) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(chat.getBytes()));
		System.setOut(new PrintStream(out));
		Bukkit.main(null);
		// Dropping the console prefix leaves dispatched commands as plain lines, such as /kick A.
		return out.toString().replace("CONSOLE issued server command: ", "");
	}

	@Test
	public void firstStartThenEditedConfig() throws Exception{
		Path config = Path.of("plugins/AntiAds/config.yml");
		// Deleting the file first makes the first run start from the default config.
		Files.deleteIfExists(config);
		assertEquals("<A> anecdotes. ok\n/warn B\n/kick A\n<A> ab.com 1.2.3.4\n" + " \n".repeat(100), run("A: anecdotes. ok\nB: ab.com\nA antiads.bypass.url: ab.com 1.2.3.4\n"));
		Files.writeString(config, Files.readString(config).replace("url-check: true", "url-check: false").replace("clearchat", "block"));
		assertEquals("<A> ab.com\n/kick B\n<A> 1.2.3.4\n", run("A: ab.com\nB: 1.2.3.4\nA antiads.bypass.ip: 1.2.3.4\n"));
		Files.delete(config);
	}
}
