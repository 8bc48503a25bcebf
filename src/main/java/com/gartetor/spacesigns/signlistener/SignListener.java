/*
 * Charges players for writing a sign whose first line matches a configured sign type, rewrites its
 * text and records where it stands. onSignChange checks every configured Sign and, on a match,
 * tests permission and withdraws the cost through the economy. Only a successful withdrawal fills
 * the lines and stores the JoLocation in the plugin's placed-sign map, which onBreak later clears.
 */
package com.gartetor.spacesigns.signlistener;

import com.gartetor.spacesigns.Main;
import com.gartetor.spacesigns.objects.JoLocation;
import com.gartetor.spacesigns.objects.Sign;

import java.text.DecimalFormat;
import java.util.HashMap;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

public class SignListener implements Listener {
   static HashMap<Location, Integer> signbreak = new HashMap<Location, Integer>();

   private Main plugin;

   public SignListener(Main main) {
      this.plugin = main;
   }


   @EventHandler
   public void onSignChange(SignChangeEvent e) {
      Player p = e.getPlayer();
      for (Sign s : plugin.getSigns()) {
         if (e.getLine(0).equalsIgnoreCase(s.getRequired())) {
            // Since && binds tighter than ||, this means: global mode with the place node, or
            // per-sign mode with that sign's own node.
            if (!Main.perm_per && p.hasPermission("spacesigns.place") || Main.perm_per && p.hasPermission(s.getPermission())) {
               EconomyResponse er = plugin.getEconomy().withdrawPlayer(p, s.getCost());
               if (er.transactionSuccess()) {
                  for (int i = 0; i < 4; i++)
                     e.setLine(i, ChatColor.translateAlternateColorCodes('&', s.getLore_sign().get(i)));
                  plugin.getPlacedSigns().put(new JoLocation(e.getBlock().getLocation()), s);
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.getMsg().replaceAll("%cost%", numberDecFormatter(s.getCost()))));
               } else {
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-money")));
               }
            } else {
               // Without permission, the sign block is dropped as an item.
               e.getBlock().breakNaturally();
               p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.no-permission")));
            }
         }
      }
   }
   @EventHandler
   public void onBreak(BlockBreakEvent e) {
      JoLocation jLoc = new JoLocation(e.getBlock().getLocation());
      if (plugin.getPlacedSigns().containsKey(jLoc)) {
         // Only the record is removed; the break itself goes ahead.
         plugin.getPlacedSigns().remove(jLoc);
         return;
      }
   }
   public String numberDecFormatter(int number){
      // group digits with thousands separators
      DecimalFormat formatter = new DecimalFormat("###,###,###,###");
      // For example, 1234567 becomes "1,234,567" in a locale that groups with commas.
      return formatter.format(number);
   }
}
