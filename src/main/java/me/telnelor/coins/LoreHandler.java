/*
 * Translates '&' color codes into section-sign codes in lore lines, changing the given list or
 * array in place and returning that same object. The list versions need a list that can be
 * changed.
 */
package me.telnelor.coins;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class LoreHandler {
    
    public static List<String> colorLore(List<String> lore) {
       
        // Walking backwards, inserting the translated line at i pushes the original to i+1, and
        // the remove drops it, so each slot is replaced while earlier indexes stay put.
        for(int i = lore.size()-1; i>=0; i--) {
           
            lore.add(i, ChatColor.translateAlternateColorCodes( '&', lore.get(i) ));
            lore.remove(i + 1);
        }
       
        return lore;
    }
   
    public static ArrayList<String> colorLore(ArrayList<String> lore) {
       
        for(int i = lore.size()-1; i>=0; i--) {
           
            lore.add(i, ChatColor.translateAlternateColorCodes( '&', lore.get(i) ));
            lore.remove(i + 1);
        }
       
        return lore;
    }
   
    public static String[] colorLore(String[] lore) {
       
        for(int i = lore.length-1; i>=0; i--) {
           
            lore[i] = ChatColor.translateAlternateColorCodes( '&', lore[i] );
        }
       
        return lore;
    }
}
