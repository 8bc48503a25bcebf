/*
 * Handles the player actions on placed signs and lucky blocks. Right-clicking a placed sign that
 * is off cooldown triggers its type's action and starts its cooldown; otherwise the player sees
 * the time left. A luckyblock sign gives a named sponge. Placing that sponge records its position
 * with the Commands list. Breaking it runs one command from that list at random.
 */
package com.gartetor.spacesigns.signinteract;

import com.gartetor.spacesigns.Main;
import com.gartetor.spacesigns.objects.JoLocation;
import com.gartetor.spacesigns.objects.Sign;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SignInteract implements Listener {

	private Main plugin;
	private Random rand;

	public SignInteract(Main main) {
		this.plugin = main;
		this.rand = new Random();
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Matching relies on JoLocation equality for positions built from the clicked block.
			if (plugin.getPlacedSigns().containsKey(new JoLocation(e.getClickedBlock().getLocation()))) {
				JoLocation jLoc = new JoLocation(e.getClickedBlock().getLocation());
				Sign s = plugin.getPlacedSigns().get(jLoc);

				if (!plugin.getSignCooldown().containsKey(s)) {
					if (s.getType().equalsIgnoreCase("bossmob")) {
						Entity ent = e.getClickedBlock().getLocation().getWorld()
								.spawnEntity(e.getClickedBlock().getLocation(), EntityType.ZOMBIE);
						LivingEntity lEnt = (LivingEntity)ent;
						// Each entry has the form NAME:amplifier. It is applied for 100000 ticks,
						// and the custom name set inside this loop is overwritten after it.
						for (String potions : plugin.getConfig().getStringList("Signs." + s.getKey() + ".potion-effects")) {
							String[] split = potions.split(":");
							lEnt.addPotionEffect(new PotionEffect(PotionEffectType.getByName(split[0]), 100000, Integer.parseInt(split[1])));
							lEnt.setCustomNameVisible(true);
							lEnt.setCustomName(ChatColor.translateAlternateColorCodes('&', "&bBossMob"));
							lEnt.setCustomNameVisible(true);
						}
						ent.setCustomName(ChatColor.translateAlternateColorCodes('&', "&c&lBossMob"));
						ent.setCustomNameVisible(true);
						// The zombie's UUID is linked to the sign's commands, which OnDeath runs
						// when a player kills it.
						plugin.getEntDeathCommands().put(lEnt.getUniqueId(), s.getCmd());
					} else if (s.getType().equalsIgnoreCase("luckyblock")) {
						// The sponge gets the config's item-name and item-lore, which onPlace
						// later checks to recognise it.
						ItemStack is = new ItemStack(Material.SPONGE);
						ItemMeta im = is.getItemMeta();
						im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Signs." + s.getKey() + ".item-name")));
						 List<String> lore = new ArrayList<>();
							plugin.getConfig().getStringList("Signs." + s.getKey() + ".item-lore").forEach(loreString -> {
								lore.add(ChatColor.translateAlternateColorCodes('&', loreString));
							});
							im.setLore(lore);

							is.setItemMeta(im);
							p.getInventory().addItem(is);
						
					} else {
						for (String next : s.getCmd()) {
							// Each command runs as the console with %player% replaced by the
							// clicker's name.
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), next.replaceAll("%player%", p.getName()));
						}
					}
					// The cooldown is set for every type, including bossmob and luckyblock.
					plugin.getSignCooldown().put(s, (int) s.getCooldown());
				} else {
					int timeleft = plugin.getSignCooldown().get(s);
					// For example, 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds.
					// Zero parts are left out of the message.
					int hour = timeleft / 3600;
					int min = timeleft / 60 % 60;
					int sec = timeleft % 60;
					String time = "";
					if (hour > 0) {
						time += hour + " hours ";
					}
					if (min > 0) {
						time += min + " minutes ";
					}
					if (sec > 0) {
						time += sec + " seconds";
					}
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("messages.on-cooldown").replaceAll("%time%", time)));
				}
			}
		}

	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		ItemStack is = e.getItemInHand();
		if (!is.hasItemMeta()) {
			return;
		}
		if (!is.getItemMeta().hasDisplayName()) {
			return;
		}
		for (Sign sign : plugin.getSigns()) {
			// The isString check skips signs with no item-name, including those whose key is null.
			// A match needs the exact display name after colour codes are translated.
			if (plugin.getConfig().isString("Signs." + sign.getKey() + ".item-name") && is.getItemMeta().getDisplayName()
					.equals(ChatColor.translateAlternateColorCodes(
							'&', plugin.getConfig().getString("Signs." + sign.getKey() + ".item-name")))) {
				// Only the lore line count is compared, not the text.
				if (is.getItemMeta().getLore().size() == plugin.getConfig().getStringList("Signs." + sign.getKey() + ".item-lore").size()) {
					plugin.getLuckyBlocks().put(new JoLocation(e.getBlock().getLocation()),
							plugin.getConfig().getStringList("Signs." + sign.getKey() + ".Commands"));
					return;
				}
			}
		}

	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (e.getBlock().getType() == Material.SPONGE) {
			if(plugin.getLuckyBlocks().containsKey(new JoLocation(e.getBlock().getLocation()))){
				// remove both fetches the list and clears the entry, so the block fires only once.
				List<String> cmds = plugin.getLuckyBlocks().remove(new JoLocation(e.getBlock().getLocation()));
				
				// nextInt needs a positive bound, so the Commands list must have at least one
				// entry.
				int randomInt = rand.nextInt(cmds.size());
				String command = cmds.get(randomInt);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", e.getPlayer().getName()));
			}
		}
	}

}
