// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin{
	Path file = Path.of("plugins", new Yaml().<Map<String, String>>load(getClass().getResourceAsStream("/plugin.yml")).get("name"), "config.yml");
	Config config;

	public abstract void onEnable();

	public Config getConfig(){
		if(config == null) try(InputStream in = Files.exists(file) ? Files.newInputStream(file) : getClass().getResourceAsStream("/config.yml")){
			config = new Yaml().loadAs(in, Config.class);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
		return config;
	}

	public void saveDefaultConfig(){
		if(!Files.exists(file)) try{
			Files.createDirectories(file.getParent());
			Files.copy(getClass().getResourceAsStream("/config.yml"), file);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}

	public static class Config extends HashMap<String, Object>{
		public Config options(){ return this; }
		/**
		 * Ignores its flag and merges no defaults, unlike Bukkit's, which fills missing keys.
		 */
		public Config copyDefaults(boolean copy){ return this; }
		public boolean getBoolean(String key){ return Boolean.TRUE.equals(get(key)); }
		public String getString(String key){ return (String) get(key); }
		public int getInt(String key){ return ((Number) getOrDefault(key, 0)).intValue(); }
		public List<String> getStringList(String key){ return (List<String>) getOrDefault(key, List.of()); }
	}
}
