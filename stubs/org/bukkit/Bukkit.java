// Stand-in for the Bukkit server.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit{
	static Listener listener;
	public static ScheduledThreadPoolExecutor mainThread;
	static Thread primary;

	public static Bukkit getServer(){ return new Bukkit(); }
	public static Bukkit getPluginManager(){ return new Bukkit(); }
	public static CommandSender getConsoleSender(){ return new CommandSender("CONSOLE", List.of()); }
	/**
	 * Keeps only the last listener, unlike Bukkit, which keeps every registered one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){ Bukkit.listener = listener; }
	public void broadcastMessage(String message){ System.out.println(message); }

	/**
	 * Only prints the command, unlike Bukkit, which runs it and returns a boolean.
	 */
	public static void dispatchCommand(CommandSender sender, String command){
		if(Thread.currentThread() != primary) throw new IllegalStateException("Asynchronous command dispatch");
		System.out.println(sender.getName() + " issued server command: /" + command);
	}

	public record CommandSender(String name, List<String> permissions){
		public String getName(){ return name; }
		public boolean hasPermission(String permission){ return permissions.contains(permission); }
	}

	public static void main(String[] args) throws Exception{
		mainThread = new ScheduledThreadPoolExecutor(1, task -> primary = new Thread(task));
		((JavaPlugin) Class.forName(new Yaml().<Map<String, String>>load(Bukkit.class.getResourceAsStream("/plugin.yml")).get("main")).getConstructor().newInstance()).onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String[] line = in.nextLine().split(": ", 2);
			if(line.length < 2) continue;
			String[] sender = line[0].split(" ");
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(new CommandSender(sender[0], List.of(sender).subList(1, sender.length)), line[1]);
			for(var method : listener.getClass().getMethods()){
				// Calls every handler whatever its event type, unlike Bukkit, which matches types.
				if(method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
			}
			mainThread.submit(() -> {}).get();
			if(!event.isCancelled()) System.out.println("<" + sender[0] + "> " + event.getMessage());
		}
		mainThread.shutdown();
		mainThread.awaitTermination(1, TimeUnit.MINUTES);
	}
}
