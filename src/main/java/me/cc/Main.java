package me.cc;

import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
		
	//Check for URL's
	private static final Pattern urlPattern = Pattern.compile(
		    "(http(s)?:\\/\\/.)?(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}(\\.| \\. ?| ?\\(dot\\) ?| dot )[a-z]{2,6}\\b([-a-zA-Z0-9@:%_\\+.~#?&//=]*)");
	
	//Check for IP's
	private static final Pattern ipPattern = Pattern.compile(
		    "(?:[0-9]{1,3}( ?\\. ?|\\(?dot\\)?)){3}[0-9]{1,3}");
	
		public Main plugin;
	
		public void onEnable(){
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		plugin = this;
		}
		
		/**
		 * Runs on the async chat thread. A message may match both patterns and trigger both
		 * actions.
		 */
		@EventHandler
		public void chat(AsyncPlayerChatEvent e){
			String message = e.getMessage();
			
			//Can player bypass URL check?
			//Checks if the message has a URL & the config is set to check URL's
			if (!e.getPlayer().hasPermission("antiads.bypass.url") && urlPattern.matcher(message).find() && getConfig().getBoolean("url-check")){

				//Checks if config is set to clear chat
				if (getConfig().getString("url-detected-action").equalsIgnoreCase("clearchat")){
					
					//Clear the chat in 20 ticks which is 1 second.
					new BukkitRunnable(){
						// runTaskLater runs this on the main server thread, not the chat thread.
						public void run(){ 
														
							clearchat();
						}}.runTaskLater(plugin,20);			
				}
				
				else if(getConfig().getString("url-detected-action").equalsIgnoreCase("block")){
					// Unlike clearchat, this stops the message from being shown at all.
					e.setCancelled(true);
				}
				
				//Execute the commands specified in the "url-detected-commands" list in the config
				List<String> cmd = getConfig().getStringList("url-detected-commands");
				new BukkitRunnable(){ public void run(){
				for(String s : cmd){
					// The %player% token holds no regex metacharacters, so replaceAll matches it
					// literally.
					s = s.replaceAll("%player%", e.getPlayer().getName());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
				
				}
				}}.runTask(plugin);
			}
			
			//Can player bypass IP check?
			if (e.getPlayer().hasPermission("antiads.bypass.ip")) return;
			
			//Checks if the message has an IP & the config is set to check IP's
			if (ipPattern.matcher(message).find() && getConfig().getBoolean("ip-check")){

				//Checks if config is set to clear chat
				if (getConfig().getString("ip-detected-action").equalsIgnoreCase("clearchat")){
					
					//Clear the chat in 20 ticks which is 1 second.
					new BukkitRunnable(){
						public void run(){ 
														
							clearchat();
						}}.runTaskLater(plugin,20);			
				}
				
				else if(getConfig().getString("ip-detected-action").equalsIgnoreCase("block")){
					e.setCancelled(true);
				}
				
				//Execute the commands specified in the "ip-detected-commands" list in the config
				List<String> cmd = getConfig().getStringList("ip-detected-commands");
				new BukkitRunnable(){ public void run(){
				for(String s : cmd){
					s = s.replaceAll("%player%", e.getPlayer().getName());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
				
				}			
				}}.runTask(plugin);
			}
			else{
				//return if the player is not advertising
				return;
			}

		}
			

	
	public void clearchat(){
		// The "lines" value is read on every pass; a missing key gives 0, so nothing is broadcast.
		for(int x = 0 ; x < getConfig().getInt("lines") ; x++){
			Bukkit.getServer().broadcastMessage(" ");
			
		}
		
	}

}
