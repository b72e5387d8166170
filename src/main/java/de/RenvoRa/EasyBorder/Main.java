/*
 * Keeps players inside a circular area around a configured centre point. On enable, default
 * settings are written into the config file and the class registers itself for move events. Every
 * move then rereads that file. A player without the configured permission who is too far from the
 * centre gets a message, is teleported to the centre and is given a potion effect.
 */
package de.RenvoRa.EasyBorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{

	public ArrayList<Player> coolDown = new ArrayList<Player>();
	
	public void onEnable() {
		File f = new File("plugins/EasyBorder", "config.yml");
		FileConfiguration c = YamlConfiguration.loadConfiguration(f);
		c.addDefault("Radius", 64);
		c.addDefault("Message", "&3You have been teleported to the Spawn.");
		c.addDefault("World", "world");
		c.addDefault("Effect", "BLINDNESS");
		c.addDefault("Permission", "easyboder.bypass");
		c.addDefault("X", 0.0);
		c.addDefault("Y", 0.0);
		c.addDefault("Z", 0.0);
		c.options().header("This Plugin was made by ExampleDev #ExampleCrew");
		// This makes the defaults part of the saved file, so the save below adds any missing keys
		// and keeps values that are already set.
		c.options().copyDefaults(true);
		try {
			c.save(f);
		}catch(IOException e) {
			
		}
		// Without this registration the move handler below is never called.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		File f = new File("plugins/EasyBorder", "config.yml");
		// The file is read again on every move, so edits take effect on the next step without a
		// reload.
		FileConfiguration c = YamlConfiguration.loadConfiguration(f);
		Player p = e.getPlayer();
		Location loc = p.getLocation();
		// The Y value is only used as the teleport height.
		Location middle = new Location(Bukkit.getWorld(c.getString("World")), c.getDouble("X"), c.getDouble("Y"), c.getDouble("Z"));
		// Distances can only be measured within the border's world
		if(middle.getWorld() == null || !middle.getWorld().equals(loc.getWorld())) {
			return;
		}
		// Distance is measured on the ground plane, so height does not count: with the centre at 0,0,0, a player at
		// x=60, y=70, z=40 is about 72.1 blocks away and is sent back when Radius is 64.
		if(Math.hypot(loc.getX() - middle.getX(), loc.getZ() - middle.getZ()) > c.getInt("Radius")) {
			if(!p.hasPermission(c.getString("Permission"))) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', c.getString("Message")));
				p.teleport(middle);
				// The duration is in ticks: 30 ticks is 1.5 seconds at 20 ticks a second.
				// Amplifier 10 gives effect level 11.
				p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(c.getString("Effect")), 30, 10));
			}
		}
		
	}
	
}
