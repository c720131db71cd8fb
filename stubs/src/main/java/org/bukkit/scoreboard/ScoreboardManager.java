/* Stand-in of Bukkit's ScoreboardManager (stubs/, not the real API): the server's main scoreboard and new ones. */
package org.bukkit.scoreboard;

public class ScoreboardManager {
	private final Scoreboard mainScoreboard = new Scoreboard();

	public Scoreboard getMainScoreboard() {
		return mainScoreboard;
	}

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
