package de.elvera.selfmaderegion;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Helper {
    
    /**
     * Players get a yellow plugin prefix, then a reset, then the text with '$' codes translated
     * first and '&' codes after. The console gets the raw text without color translation. The
     * regex drops one trailing '§': "Hi§" becomes "Hi", but "Hi§§" becomes "Hi§". Text containing
     * a line break does not match and is left unchanged.
     */
    public static void sendMessage(CommandSender sender, String msg){
        String chatMsg = 
                "§e"
                + "[" + Constants.PluginName + "] "
                + "§r" 
                + ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('$', (msg)));
        if (sender instanceof Player) {
            ((Player)sender).sendMessage(chatMsg.replaceAll("^(.*)§+$", "$1"));
        } else {
            System.out.println("["+Constants.PluginName+"] "+msg.replaceAll("^(.*)§+$", "$1"));
        }
    }

    
    public static boolean isPlayer(CommandSender sender){
        if (!(sender instanceof Player)) {
            sendMessage(sender, Constants.OnlyByPlayer);
            return false;
        } else {
            return true;
        }
    }

    
    /**
     * Non-players, such as the console, always pass. A player without the permission is told so
     * and gets false.
     */
    public static boolean hasPermission(CommandSender sender, String permission){
        if (sender instanceof Player) {
            Player p = (Player)sender;
            
            if (!p.hasPermission(permission)){
                sendMessage(sender, Constants.NoPermission);
            }
            
            return p.hasPermission(permission);
        } else {
            return true;
        }
    }

    // Argument checks
    public static boolean isLengthBetween(String[] args, int minlength, int maxLength, CommandSender sender) {
        if (args.length < minlength) {
            sendMessage(sender, Constants.NotEnoughArguments);
            return false;
        } else if (args.length > maxLength){
            sendMessage(sender, Constants.TooManyArguments);
            return false;
        } else {
            return true;
        }
    }

    public static boolean isLengthEquals(String[] args, int length, CommandSender sender) {
        return isLengthBetween(args, length, length, sender);
    }

    /**
     * Passes when there are at least minlength arguments.
     */
    public static boolean isLengthBigger(String[] args, int minlength, CommandSender sender) {
        if (args.length < minlength) {
            sendMessage(sender, Constants.NotEnoughArguments);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passes when there are at most maxLength arguments.
     */
    public static boolean isLengthTinyer(String[] args, int maxLength, CommandSender sender) {
        if (args.length > maxLength){
            sendMessage(sender, Constants.TooManyArguments);
            return false;
        } else {
            return true;
        }
    }

    
    //Config
    /**
     * Removes unused Configs from Maps
     * @param path Path which should be deleted
     */
    public static void removeUnusedPath(String path){
        // List.remove(Object) removes only the first matching entry. regions and inventorys are
        // left untouched.
        Configuration.players.remove(path);
        Configuration.points.remove(path);
    }

    
    //Errors    
    /**
     * Send a Error-Message to Console
     * @param ex Exception which should be send to console
     * @param plugin Plugin from the Exception
     * @param stop Should stop the plugin
     */
    public static void error(Exception ex, Plugin plugin, boolean stop){
        System.out.println("["+Constants.PluginName+"] "+Constants.ExpectedAnError);
        if (stop == true) {
            System.out.println("["+Constants.PluginName+"] "+Constants.Stopping);
            // The plugin is disabled before the stack trace is printed.
            plugin.getServer().getPluginManager().disablePlugin(plugin);
        }
        ex.printStackTrace();
    }

    
    /**
     * Send a Error-Message to sender
     * @param ex Exception which should be send to console
     * @param plugin Plugin from the Exception
     * @param sender Sender who should receive part of the message
     * @param stop Should stop the plugin
     */
    public static void error(Exception ex, Plugin plugin, CommandSender sender, boolean stop){
        sendMessage(sender,Constants.ExpectedAnError);
        sendMessage(sender,Constants.WathServerConsole + ".");
        if (stop == true) {
            sendMessage(sender, Constants.Stopping);
            plugin.getServer().getPluginManager().disablePlugin(plugin);
        }
        ex.printStackTrace();
    }

    
    /**
     * path uses '|' as its separator, and it is turned into '.' for the config lookup. The first
     * value read is cached in Configuration.regions, so later changes to the config are not seen
     * while the entry stays. A key without a value reads as 0.
     */
    public static int loadRegions(String path, Plugin plugin){
        // Check if the value is alredy in the map
        if (!Configuration.regions.containsKey(path)){
            
            // Get plugin configs
            FileConfiguration config  = plugin.getConfig();

            // Load the value from the config and save it in the map
            Configuration.regions.put(path, config.getInt(path.replace("|", ".")));

        } else {
            Configuration.regions.put(path, Configuration.regions.get(path));
        }
        
        // Return the amount of regions
        return Configuration.regions.get(path);
    }

    
    public static void disablePlugin(Plugin plugin){
        System.err.println("["+Constants.PluginName+"] "+Constants.Stopping);
        plugin.getServer().getPluginManager().disablePlugin(plugin);
    }

    
    /**
     * Players in creative mode keep or regain flight. All other players lose it.
     */
    public static void disableFlying(Player player) {
        // If creative mode
        if (player.getGameMode() == GameMode.CREATIVE) {
            // If the player is not allowed to fly -> make him allowed to fly
            if (!player.getAllowFlight()) player.setAllowFlight(true);
                
        } else {
            if (player.getAllowFlight()) {
                // Disable flight
                player.setAllowFlight(false);
            }
        }
    }
}
