// Stand-in written for this project, not a real Minecraft server: it enables stand-in WorldEdit, WorldGuard
// and Vault plug-ins, loads one plug-in jar and reads from standard input what players and the console do.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

public class StandInServer {
    private final File root;
    private final Server server;
    private final PluginManager plugins;
    private final Permission permission;
    private final Economy economy = new Economy();
    private final CommandSender console = message -> System.out.println(message);

    /** without names the stand-in plug-ins (WorldEdit, WorldGuard, Vault) or Vault hooks (Permission, Economy) to leave out. */
    public StandInServer(File root, List<String> worlds, List<String> groups, Collection<String> without) {
        this.root = root;
        server = new Server(worlds);
        plugins = server.getPluginManager();
        permission = new Permission(groups.toArray(new String[0]));
        if (!without.contains("WorldEdit")) enable(new JavaPlugin(), "WorldEdit", List.of());
        if (!without.contains("WorldGuard")) enable(new WorldGuardPlugin(), "WorldGuard", List.of());
        if (without.contains("Vault")) return;
        enable(new JavaPlugin(), "Vault", List.of());
        if (!without.contains("Permission")) server.getServicesManager().register(Permission.class, permission);
        if (!without.contains("Economy")) server.getServicesManager().register(Economy.class, economy);
    }

    private void enable(JavaPlugin plugin, String name, Collection<String> commands) {
        plugin.init(server, name, new File(root, "plugins/" + name), commands);
        plugins.addPlugin(plugin);
        plugins.enablePlugin(plugin);
    }

    /** Loads a plug-in jar, or a folder of its classes, with a class loader of its own, and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File jar) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        try {
                            return loaded != null ? loaded : findClass(name);
                        } catch (ClassNotFoundException ex) {
                            return super.loadClass(name, resolve);
                        }
                    }
                }
            };
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(in);
            }
            Object main = loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
            // The plug-in is enabled as soon as it is loaded, with no onLoad call, while a real
            // server calls onLoad on each plug-in before enabling any.
            enable((JavaPlugin) main, (String) description.get("name"), commands.keySet());
        } catch (Exception ex) {
            throw new IllegalStateException("cannot load " + jar, ex);
        }
    }

    /** Disables the plug-ins, the loaded one first. */
    public void stop() {
        List<Plugin> loaded = plugins.getPlugins();
        for (int i = loaded.size() - 1; i >= 0; i--) plugins.disablePlugin(loaded.get(i));
    }

    /** Runs what is printed meanwhile, and returns it. */
    public static String capture(Runnable run) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream captured = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(captured);
        System.setErr(captured);
        try {
            run.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Handles the lines as if they were typed, and returns what was printed. */
    public String type(String... lines) {
        return capture(() -> Arrays.stream(lines).forEach(this::handle));
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/")) {
                dispatch(console, words, 0);
                return;
            }
            switch (words[0]) {
                case "" -> { return; }
                case "stop" -> { stop(); return; }
                case "op" -> { server.getPlayer(words[1]).setOp(true); return; }
                // A player is added here without any event, while a real server fires
                // PlayerJoinEvent when a player joins.
                case "join" -> {
                    Player player = new Player(words[1], server.getWorlds().get(0));
                    server.addPlayer(player);
                    permission.playerAddGroup(player, words[2]);
                    if (words.length > 3) economy.depositPlayer(words[1], Double.parseDouble(words[3]));
                    return;
                }
            }
            Player player = server.getPlayer(words[0]);
            String action = words.length > 1 && player != null ? words[1] : "";
            if (action.startsWith("/")) {
                dispatch(player, words, 1);
                return;
            }
            switch (action) {
                case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
                case "left", "right" -> plugins.callEvent(new PlayerInteractEvent(player,
                    Action.valueOf(action.toUpperCase() + (words.length > 2 ? "_CLICK_BLOCK" : "_CLICK_AIR")),
                    player.getInventory().getItemInHand(), words.length > 2 ? block(words) : null));
                case "break" -> {
                    BlockBreakEvent event = new BlockBreakEvent(block(words), player);
                    plugins.callEvent(event);
                    System.out.println(event.isCancelled() ? "break cancelled" : "block broken");
                }
                case "goto" -> {
                    World from = player.getWorld();
                    player.setWorld(server.getWorld(words[2]));
                    plugins.callEvent(new PlayerChangedWorldEvent(player, from));
                }
                // No PlayerGameModeChangeEvent is fired here, unlike Bukkit's setGameMode on a
                // real player.
                case "gamemode" -> player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
                case "chat" -> {
                    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                    // Chat handlers run here on the thread that reads input, like every other
                    // event, while a real server fires this event off its main thread.
                    plugins.callEvent(event);
                    System.out.println(String.format(event.getFormat(), player.getName(), event.getMessage()));
                }
                case "info" -> System.out.println(player.getName() + " info: world=" + player.getWorld().getName()
                    + " gamemode=" + player.getGameMode() + " allowFlight=" + player.getAllowFlight() + " flying=" + player.isFlying()
                    + " inventory=" + Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).map(ItemStack::getType).toList()
                    + " balance=" + economy.getBalance(player.getName()));
                default -> System.out.println("Unknown line: " + line);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    private static Block block(String[] words) {
        return new Block(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        for (Plugin plugin : plugins.getPlugins()) {
            // A label is matched only against the command names in plugin.yml, while Bukkit also
            // accepts their aliases and the plugin:label form.
            PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
            if (command != null) {
                command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + label);
    }

    /** java -jar standin-server.jar [--world NAME]... [--group NAME]... [--without NAME]... PLUGIN.jar */
    public static void main(String[] args) throws Exception {
        List<String> worlds = new ArrayList<>(), groups = new ArrayList<>(), without = new ArrayList<>();
        File jar = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--world" -> worlds.add(args[++i]);
                case "--group" -> groups.add(args[++i]);
                case "--without" -> without.add(args[++i]);
                default -> jar = new File(args[i]);
            }
        }
        if (worlds.isEmpty()) worlds.add("world");
        if (groups.isEmpty()) groups.add("default");
        StandInServer standIn = new StandInServer(new File("."), worlds, groups, without);
        standIn.load(jar);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) standIn.handle(line);
        standIn.stop();
    }
}
