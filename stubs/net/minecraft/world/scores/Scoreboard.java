// Stand-in for Minecraft.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<Objective, Map<String, Score>> scores = new HashMap<>();
    private final Objective[] displaySlots = new Objective[19];
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, Team> teamsByPlayer = new HashMap<>();

    public Objective m_83477_(String name) { return objectives.get(name); }

    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        Objective objective = new Objective(name, criteria, displayName, renderType);
        objectives.put(name, objective);
        return objective;
    }

    public Score m_83471_(String name, Objective objective) {
        return scores.computeIfAbsent(objective, o -> new TreeMap<>()).computeIfAbsent(name, n -> new Score());
    }

    public Map<String, Score> getScores(Objective objective) { return scores.getOrDefault(objective, Map.of()); }
    public void m_7136_(int slot, Objective objective) { displaySlots[slot] = objective; }
    public Objective getDisplayObjective(int slot) { return displaySlots[slot]; }

    /**
     * A duplicate name here silently replaces the old team, whereas Minecraft never swaps out an
     * existing team.
     */
    public Team addPlayerTeam(String name) {
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }

    public Team getPlayerTeam(String name) { return teams.get(name); }
    /**
     * Only this lookup map changes, whereas Minecraft also removes the player from any previous
     * team and adds it to the team's own player set.
     */
    public void addPlayerToTeam(String player, Team team) { teamsByPlayer.put(player, team); }
    public Team getPlayersTeam(String player) { return teamsByPlayer.get(player); }
}
