// Stand-in written for this project, not the real WorldGuard: one world's regions, kept in its regions.yml.
package com.sk89q.worldguard.protection.managers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

public class RegionManager {
    private final File file;
    private final Map<String, ProtectedCuboidRegion> regions = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public RegionManager(File file) {
        this.file = file;
        if (!file.exists()) return;
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            // The file stores only min, max and owners for each id, at its top level, unlike
            // WorldGuard's regions.yml, which nests regions under a regions key and also keeps
            // type, priority, flags and members.
            Map<String, Map<String, List<Object>>> saved = new Yaml().load(in);
            if (saved != null) saved.forEach((id, entry) -> {
                ProtectedCuboidRegion region = new ProtectedCuboidRegion(id, vector(entry.get("min")), vector(entry.get("max")));
                for (Object owner : entry.get("owners")) region.getOwners().addPlayer((String) owner);
                addRegion(region);
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private static BlockVector vector(List<Object> xyz) {
        return new BlockVector((Integer) xyz.get(0), (Integer) xyz.get(1), (Integer) xyz.get(2));
    }

    private static List<Integer> list(BlockVector vector) {
        return List.of(vector.getBlockX(), vector.getBlockY(), vector.getBlockZ());
    }

    public boolean overlapsUnownedRegion(ProtectedCuboidRegion region, LocalPlayer player) {
        for (ProtectedCuboidRegion other : regions.values())
            if (other.intersects(region) && !other.getOwners().contains(player)) return true;
        return false;
    }

    public void addRegion(ProtectedCuboidRegion region) {
        // The id is used as given, so "Spawn" and "spawn" are two regions here, whereas WorldGuard
        // treats region ids without regard to case.
        regions.put(region.getId(), region);
    }

    public void save() throws IOException {
        Map<String, Object> saved = new LinkedHashMap<>();
        for (ProtectedCuboidRegion region : regions.values())
            saved.put(region.getId(), new TreeMap<>(Map.of("min", list(region.getMinimumPoint()), "max", list(region.getMaximumPoint()),
                "owners", List.copyOf(region.getOwners().getPlayers()))));
        file.getParentFile().mkdirs();
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(saved, out);
        }
    }
}
