// Stand-in for Minecraft.
package net.minecraft.world.scores;

public class Score {
    private int score;

    public int getScore() { return score; }
    public void m_83402_(int score) { this.score = score; }
}
