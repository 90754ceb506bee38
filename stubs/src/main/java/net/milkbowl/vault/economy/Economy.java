// Stand-in written for this project, not the real Vault: players' accounts and balances, in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/**
 * Vault's Economy is an interface that an economy plug-in implements, while this stub is a class
 * keeping balances in a map.
 */
public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public boolean hasAccount(String playerName) {
        return balances.containsKey(playerName);
    }

    public double getBalance(String playerName) {
        return balances.getOrDefault(playerName, 0.0);
    }

    public boolean has(String playerName, double amount) {
        return getBalance(playerName) >= amount;
    }

    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        if (!hasAccount(playerName) || amount < 0 || amount > getBalance(playerName)) return new EconomyResponse(false);
        balances.put(playerName, getBalance(playerName) - amount);
        return new EconomyResponse(true);
    }

    public EconomyResponse depositPlayer(String playerName, double amount) {
        balances.merge(playerName, amount, Double::sum);
        return new EconomyResponse(true);
    }
}
