/*
 * Holds the plugin's name, author and the fixed English texts shown to players and the console, as
 * static string constants. Helper uses PluginName for the bracketed prefix on chat and console
 * output. Helper.sendMessage also treats & and $ followed by a color code character as formatting,
 * so those characters inside a text can change its appearance in chat.
 */
package de.elvera.selfmaderegion;

public class Constants {
    
    public static final String Authors = "ExampleAuthor";
    /**
     * Changing PluginName changes the prefix Helper adds, but not PluginBy or the Cannot texts
     * below, which spell the name out themselves.
     */
    public static final String PluginName = "SelfMadeRegion";
    
    // General
    public static final String UnknownArguments                     = "Unknown Arguments";                                      // Command was call with arguments that are not known
    /**
     * Helper sends several of these: OnlyByPlayer from isPlayer, NoPermission from hasPermission,
     * and NotEnoughArguments and TooManyArguments from the argument length checks.
     */
    public static final String NotEnoughArguments                   = "Not enough Arguments";                                   // Command was call with less arguments then expected
    public static final String TooManyArguments                     = "Too many Arguments";                                     // Command was call with more arguments then expected
    public static final String NoPermission                         = "Sorry, you don't have Permissions to perform this Command";
    public static final String OnlyByPlayer                         = "The Command can only be executed by a Player";           // A command was call by a non-player
    /**
     * Contains a %world% placeholder that the sender must replace with a world name; this class
     * only holds the raw text.
     */
    public static final String MaxRegionsReached                    = "You have reached the maximum amounts of regions for world %world%";
    public static final String RegionCreated                        = "Region succefully created";
    public static final String ExecutePlotStartCommandFirst         = "Please execute the command \"/plot start\" first";
    public static final String MarkTwoPoints                        = "Please mark two Points";
    public static final String NotInSelectionMode                   = "You are not allowed to perform this command while you are in the selection mode.";
    public static final String RegionTooSmall                       = "The selected region is too small";
    public static final String RegionTooBig                         = "The selected region is too big";
    public static final String MarkOtherRegion                      = "Please mark an other region";
    public static final String NotAllowedToBreakBlock               = "You are not allowed to break blocks while you are in selection mode";

    // Infos
    public static final String InfoSelectPositions                  = "Please select your region (1. Position: Leftklick, 2. Position: Rightklick)";
    public static final String InfoPlotReadyCommand                 = "If you are ready, please type \"/plot ready\"";
    public static final String InfoPlotLeave                        = "Type \"/plot leave\" to leave the selection mode";
    public static final String InfoFly                              = "You are now allowed to fly!";
    public static final String InfoSelectionModeLeft                = "You left the selection mode";
    
    // Economy
    public static final String NoEconomyAccount                     = "You do not an economy account";
    public static final String NotEnoughMoney                       = "You do not have enough mony to buy this region";
    public static final String NotAbleToBuy                         = "You are not able to buy this region";
    
    // CommandSender
    public static final String PluginBy                             = "[SelfMadeRegion] by ExampleAuthor";                      // Name and Author of the plugin
    
    // Console
    public static final String StartingReload                       = "Starting Reload ...";
    public static final String ReloadComplete                       = "Reload Complete";
    /**
     * Printed by both Helper.error overloads, to the console or to the sender, before any stop
     * notice and the stack trace.
     */
    public static final String ExpectedAnError                      = "An error is expected";
    /**
     * Helper.error appends a period when it sends this text, so the constant itself has none.
     */
    public static final String WathServerConsole                    = "Watch server console for the whole error report";
    public static final String Stopping                             = "Stopping ...";    
    public static final String Starting                             = "Starting ...";    
    /**
     * These texts, like PluginBy, already begin with the bracketed plugin name; passing them
     * through Helper.sendMessage, which adds its own prefix, would show the name twice.
     */
    public static final String CannotHookIntoVaultPermissions       = "[SelfMadeRegion] cannot hook into Vault Permissions (Do you have a permissions system?)";
    public static final String CannotHookIntoVaultChat              = "[SelfMadeRegion] cannot hook into Vault Chat (Do you have a chat system?)";
    public static final String CannotHookIntoVaultEconomy           = "[SelfMadeRegion] cannot hook into Vault Economy (Do you have an economy system?)";
    public static final String CannotLoadWorldGuard                 = "[SelfMadeRegion] cannot load WorldGuard (is it installed?)";
    public static final String CannotLoadWorldEdit                  = "[SelfMadeRegion] cannot load WorldEdit (is it installed?)";
    public static final String CannotLoadVault                      = "[SelfMadeRegion] cannot load Vault (is it installed?)";
}
