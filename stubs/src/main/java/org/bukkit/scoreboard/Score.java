/* Stand-in of Bukkit's Score (stubs/, not the real API): an entry's number on an objective. */
package org.bukkit.scoreboard;

public class Score {
	private final String entry;
	private int score;

	public Score(String entry) {
		this.entry = entry;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Override
	public String toString() {
		return entry + " " + score;
	}
}
