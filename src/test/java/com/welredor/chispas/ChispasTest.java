/*
 * Starts one game before all tests and keeps its level, player and scoreboard for the whole class,
 * so teams, objectives, blocks and chispas made by one test remain for the next. Tests drive the
 * mod mostly through run(), which sends typed command lines to the game, and check the resulting
 * chat and action-bar text, recorded effects, Frasco counts, Farol state and team scores. Helpers
 * put one item in hand slot 0, move the player, summon chispas and advance level ticks directly.
 * Unlike a line sent through run(), which drops messages and effects once it returns, ticks()
 * leaves recorded effects in place for the test to read.
 */
package com.welredor.chispas;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.welredor.chispas.block.entity.FarolBlockEntity;
import com.welredor.chispas.entity.ChispaEntity;
import com.welredor.chispas.item.FrascoItem;
import com.welredor.chispas.registry.ModEntities;
import com.welredor.chispas.registry.ModItems;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The mod as the stand-in game loads it, played through its console; each test at its own x.
 */
class ChispasTest {

    static Main game;
    /**
     * The server's own scoreboard, so objectives and team scores that commands change through
     * run() can be read here directly.
     */
    static Scoreboard scoreboard;

    @BeforeAll
    static void start() throws Exception {
        game = new Main();
        scoreboard = game.server.m_129896_();
    }

    /** Empty hands, past the Frasco's cooldown from other tests. */
    @BeforeEach
    void emptyHands() {
        // Clears every slot of f_35974_, the list hold() writes its slot 0 into, so no item from
        // an earlier test is still held.
        Collections.fill(game.player.m_150109_().f_35974_, ItemStack.EMPTY);
        ticks(4);
        // The four ticks may record effects; dropping them limits effect counts, such as the three
        // sparkles in farolWithChispasSparklesOnceASecond, to the test's own ticks.
        game.level.effects.clear();
    }

    /**
     * Runs the lines in order and joins everything each returns with newlines; game.run clears
     * messages and effects after each line, so every output appears once, under the line that
     * caused it.
     */
    static String run(String... lines) {
        return String.join("\n", Arrays.stream(lines).flatMap(line -> game.run(line).stream()).toList());
    }

    /**
     * The cast lets null through, so where no block entity stands this returns null and the first
     * call on the result throws.
     */
    static FarolBlockEntity farol(int x) { return (FarolBlockEntity) game.level.m_7702_(new BlockPos(x, 0, 0)); }

    /**
     * Replaces slot 0 with a new one-item stack and puts the player at (x, 0, 0) with zero yaw and
     * pitch; the returned stack is the held one, so FrascoItem.add on it changes what the player
     * holds.
     */
    static ItemStack hold(Item item, double x) {
        ItemStack stack = new ItemStack(item);
        game.player.m_150109_().f_35974_.set(0, stack);
        game.player.m_7678_(x, 0, 0, 0, 0);
        return stack;
    }

    /**
     * Builds the entity from the registered chispa type, sets its position before adding it to the
     * level, and returns it so a test can check later whether it is still alive.
     */
    static ChispaEntity chispa(double x, double y) {
        ChispaEntity chispa = ModEntities.CHISPA.get().m_20615_(game.level);
        chispa.m_7678_(x, y, 0, 0, 0);
        game.level.m_7967_(chispa);
        return chispa;
    }

    /**
     * Reads the score held under the team's name on chispas_points, so the test must have run
     * /chispas scoreboard init first.
     */
    static int score(String team) { return scoreboard.m_83471_(team, scoreboard.m_83477_("chispas_points")).getScore(); }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) game.level.tick();
    }

    @Test
    void gameTimerCountsDownWithinItsBounds() {
        assertTrue(run("/chispas game start").contains("started: 900 seconds"));
        // Forty ticks are two seconds at twenty ticks a second, taking 60 down to 58.
        assertTrue(run("/chispas game start 60", "/tick 40", "/chispas game status").endsWith("Game running — 58s left"));
        // 29 and 3601 each sit one past an end of the 30 to 3600 seconds that the start argument
        // accepts.
        assertTrue(run("/chispas game start 29").contains("not be less than 30"));
        assertTrue(run("/chispas game start 3601").contains("not be more than 3600"));
        assertTrue(run("/chispas game end", "/chispas game status").endsWith("No game running"));
    }

    @Test
    void spawnRingsThePosition() {
        run("/chispas spawn 100 3 0 5");
        List<ChispaEntity> spawned = game.level.m_45976_(ChispaEntity.class, new AABB(95, 0, -5, 105, 9, 5));
        assertEquals(5, spawned.size());
        for (ChispaEntity c : spawned) {
            // Horizontal distance from (100, 0): each chispa must land 1.5 to 4 blocks out, at a
            // height between the given y of 3 and y 5.
            double out = Math.hypot(c.m_20185_() - 100, c.m_20189_());
            assertTrue(out >= 1.5 && out <= 4 && c.m_20186_() >= 3 && c.m_20186_() <= 5);
        }
    }

    @Test
    void setOwnerNeedsAFarol() throws CommandSyntaxException {
        run("/setblock 110 0 0 chispas:farol", "/chispas farol setowner 110 0 0 azul");
        assertEquals("azul", farol(110).getOwnerTeam());
        // Goes to the dispatcher directly because run() drops command results; 0 means setowner
        // ran but found no Farol at x 111, and the reason reaches the player's chat.
        assertEquals(0, game.server.dispatcher.execute("chispas farol setowner 111 0 0 azul", new CommandSourceStack(game.player, 4)));
        assertTrue(game.player.messages.contains("[chat] No Farol at that position"));
    }

    @Test
    void scoreboardInitKeepsOneObjectiveOnTheSidebar() {
        run("/chispas scoreboard init");
        var objective = scoreboard.m_83477_("chispas_points");
        // A second init must report the existing objective, keep the same instance and leave it on
        // display slot 1, the sidebar.
        assertTrue(run("/chispas scoreboard init").contains("already exists"));
        assertSame(objective, scoreboard.m_83477_("chispas_points"));
        assertSame(objective, scoreboard.getDisplayObjective(1));
    }

    @Test
    void chispasCommandsNeedOpLevelTwo() {
        // At permission level 1 the chispas command fails its requirement, so the dispatcher
        // matches no node and throws before any command runs.
        assertThrows(CommandSyntaxException.class,
                () -> game.server.dispatcher.execute("chispas game status", new CommandSourceStack(game.player, 1)));
    }

    @Test
    void frascoTakesTheChispaItIsUsedOnUntilFull() {
        ItemStack frasco = hold(ModItems.FRASCO.get(), 120);
        ChispaEntity chispa = chispa(121, 0);
        assertTrue(run("/interact").contains("chispas:chispa: CONSUME"));
        assertEquals(1, FrascoItem.getCount(frasco));
        assertFalse(chispa.m_6084_());
        // 49 more brings the count to 50, the limit the tooltip prints as /50, so the next catch
        // must be refused and that chispa left alive.
        FrascoItem.add(frasco, 49);
        ChispaEntity spared = chispa(121, 0);
        // startsWith holds because the action-bar refusal is sent before the chat line that
        // reports the interaction.
        assertTrue(run("/interact").startsWith("[action bar] The Frasco is full"));
        assertTrue(spared.m_6084_());
        assertEquals(50, FrascoItem.getCount(frasco));
    }

    @Test
    void frascoInTheAirTakesTheNearestChispaWithinFourBlocks() {
        ItemStack frasco = hold(ModItems.FRASCO.get(), 130);
        ChispaEntity far = chispa(135, 0);
        // The chispa at x 135 is 5 blocks off, beyond the four-block range, so the first use
        // passes.
        assertEquals("[chat] Used: PASS", run("/use"));
        ChispaEntity near = chispa(132, 1);
        // From the player at (130, 0), the chispa at (132, 1) is about 2.2 blocks away and this
        // one about 3.6, so only the nearer one is taken.
        chispa(133.5, 1);
        assertTrue(run("/use").startsWith("[chat] Used: CONSUME"));
        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
        assertEquals(1, FrascoItem.getCount(frasco));
    }

    @Test
    void frascoShowsItsCountAsBarFoilAndTooltip() {
        ItemStack frasco = hold(ModItems.FRASCO.get(), 140);
        // An empty Frasco shows neither foil nor bar; with 10 of 50 the bar fills 3 of its 13
        // steps.
        assertEquals("[chat] Frasco x1, tooltip: [Chispas: 0/50]", run("/inventory"));
        FrascoItem.add(frasco, 10);
        assertEquals("[chat] Frasco x1, foil, bar 3/13 #FFC940, tooltip: [Chispas: 10/50]", run("/inventory"));
    }

    @Test
    void depositTakesTheOwningTeamsChispasAndScoresAllItsFaroles() {
        run("/setblock 150 0 0 chispas:farol", "/setblock 152 0 0 chispas:farol", "/team add verde", "/team add lila", "/team join lila");
        ItemStack frasco = hold(ModItems.FRASCO.get(), 150);
        FrascoItem.add(frasco, 3);
        // With 3 chispas held and no owner set, this Farol refuses before anything is taken.
        assertTrue(run("/useon 150 0 0").startsWith("[action bar] This Farol has no owner team"));
        run("/chispas farol setowner 150 0 0 verde", "/chispas farol setowner 152 0 0 verde", "/chispas scoreboard init");
        // The player is still in lila, so the verde Farol refuses.
        assertTrue(run("/useon 150 0 0").startsWith("[action bar] This Farol belongs to team verde"));
        assertEquals(3, FrascoItem.getCount(frasco));
        farol(152).add(5);
        assertTrue(run("/team join verde", "/useon 150 0 0").contains("Deposited 3 chispas: +3 points"));
        // The Frasco empties into the Farol at 150, and the score becomes 8: the 3 just deposited
        // plus the 5 already in verde's Farol at 152, though the message reports +3.
        assertEquals(List.of(0, 3, 8), List.of(FrascoItem.getCount(frasco), farol(150).getCount(), score("verde")));
        assertEquals(4, game.level.m_8055_(new BlockPos(150, 0, 0)).getLightEmission());
    }

    @Test
    void sneakingWithAnEmptyHandShowsTheFarol() {
        game.player.m_7678_(160, 0, 0, 0, 0);
        // gris is never created as a team, yet setowner takes it as the owner name.
        run("/setblock 160 0 0 chispas:farol", "/chispas farol setowner 160 0 0 gris");
        farol(160).add(7);
        // The second /sneak stands the player up again, since the shared player would otherwise
        // stay sneaking in later tests.
        assertTrue(run("/sneak", "/useon 160 0 0", "/sneak").contains("This Farol holds 7 chispas (team: gris)"));
    }

    @Test
    void farolWithChispasSparklesOnceASecond() {
        run("/setblock 170 0 0 chispas:farol", "/setblock 172 0 0 chispas:farol");
        farol(170).add(6);
        // Twenty ticks make one second; only the Farol holding chispas may show effects, three
        // single-particle lines at its centre x 170.5, and the empty one at 172 none.
        ticks(20);
        assertEquals(3, game.level.effects.stream().filter(e -> e.contains("f_123810_ x1 at 170.5")).count());
        assertTrue(game.level.effects.stream().noneMatch(e -> e.contains("at 172.5")));
    }

    @Test
    void reloadedFarolKeepsCountOwnerAndCountsOnce() {
        run("/setblock 180 0 0 chispas:farol", "/setblock 182 0 0 chispas:farol", "/team add marron", "/team join marron",
                "/chispas farol setowner 180 0 0 marron", "/chispas farol setowner 182 0 0 marron", "/chispas scoreboard init");
        farol(182).add(4);
        run("/reloadchunks");
        // farol(182) is looked up again after the reload, so count and owner are read from the
        // reloaded block entity.
        assertEquals(4, farol(182).getCount());
        assertEquals("marron", farol(182).getOwnerTeam());
        FrascoItem.add(hold(ModItems.FRASCO.get(), 180), 2);
        run("/useon 180 0 0");
        // 2 deposited at 180 plus the 4 in the Farol at 182 give 6; counting that Farol twice
        // after the reload would give 10.
        assertEquals(6, score("marron"));

        FarolBlockEntity client = new FarolBlockEntity(new BlockPos(182, 0, 0), farol(182).m_58900_());
        // The packet built by m_58483_ is fed to a fresh Farol through onDataPacket, the way a
        // client copy receives it, and both values must arrive intact.
        client.onDataPacket(null, (ClientboundBlockEntityDataPacket) farol(182).m_58483_());
        client.m_7651_();
        assertEquals(4, client.getCount());
        assertEquals("marron", client.getOwnerTeam());
    }

    @Test
    void silbatoSpillsEnemyFarolesOnlyAndBreaks() {
        run("/setblock 200 0 0 chispas:farol", "/setblock 205 0 0 chispas:farol", "/setblock 210 0 0 chispas:farol",
                "/team add negro", "/team add blanco", "/team join blanco",
                "/chispas farol setowner 200 0 0 negro", "/chispas farol setowner 205 0 0 blanco");
        // Each Farol gets 5 chispas: x 200 belongs to the enemy team negro, x 205 to the player's
        // team blanco and x 210 to no team.
        for (int x : new int[] {200, 205, 210}) farol(x).add(5);
        hold(ModItems.SILBATO_PEPITO.get(), 205);
        assertTrue(run("/use").contains("scared 1 chispas"));
        // Only the enemy Farol loses one; the player's own Farol and the ownerless one keep 5.
        assertEquals(List.of(4, 5, 5), List.of(farol(200).getCount(), farol(205).getCount(), farol(210).getCount()));
        // The spilled chispa appears in the block just above the Farol at 200.
        assertEquals(1, game.level.m_45976_(ChispaEntity.class, new AABB(200, 1, 0, 201, 2, 1)).size());
        assertTrue(game.player.m_150109_().f_35974_.get(0).m_41619_());
        hold(ModItems.SILBATO_PEPITO.get(), 250);
        // At x 250 the nearest Farol, at 210, is 40 blocks away.
        assertTrue(run("/use").contains("No chispas to scare out nearby"));
    }

    @Test
    void chispaIsDrawnIntoANearFrascoWithRoomOnly() {
        ItemStack frasco = hold(ModItems.FRASCO.get(), 300);
        ChispaEntity caught = chispa(302, 0.5);
        // Twenty ticks with the Frasco about 2 blocks from the chispa are enough for it to be
        // drawn in and counted.
        ticks(20);
        assertFalse(caught.m_6084_());
        assertEquals(1, FrascoItem.getCount(frasco));
        FrascoItem.add(frasco, 49);
        ChispaEntity free = chispa(302, 0.5);
        ticks(20);
        // With the Frasco full the chispa survives; emptyHands then takes the Frasco away, and the
        // later ticks check that it is not drawn in with no Frasco held either.
        emptyHands();
        ticks(20);
        assertTrue(free.m_6084_());
    }

    @Test
    void naturalSpawnsNeedTwoAirBlocksOverGround() {
        run("/setblock 401 1 0 minecraft:stone");
        // Open air over ground at (400, 0) passes; (400, 5) has no ground under it, and (401, 0)
        // has the stone placed at (401, 1) as its second block.
        assertTrue(canSpawn(MobSpawnType.NATURAL, 400, 0));
        assertFalse(canSpawn(MobSpawnType.NATURAL, 400, 5) || canSpawn(MobSpawnType.NATURAL, 401, 0));
        // Spawner and command spawns skip those checks at the same spots.
        assertTrue(canSpawn(MobSpawnType.SPAWNER, 400, 5) && canSpawn(MobSpawnType.COMMAND, 401, 0));
    }

    static boolean canSpawn(MobSpawnType reason, int x, int y) {
        // Applies the rules registered for the chispa type through the spawn placement listener,
        // with a fresh RandomSource.
        return SpawnPlacements.checkSpawnRules(ModEntities.CHISPA.get(), game.level, reason, new BlockPos(x, y, 0), new RandomSource());
    }

    @Test
    void creativeTabListsTheModsItems() {
        assertEquals("[chat] Chispas: [Frasco, Silbato Pepito, Farol]", run("/creative"));
    }

    @Test
    void hudTitleNeedsTheObjectiveAndAShownGui() {
        Minecraft mc = Minecraft.m_91087_();
        // A new server's level has no chispas_points objective, so while it is the client level
        // the overlay must draw no text.
        mc.f_91073_ = new MinecraftServer().m_129783_();
        assertFalse(run("/frame").contains("text \""));
        mc.f_91073_ = game.level;
        assertTrue(run("/chispas scoreboard init", "/frame").contains("text \"Chispas\" at 381,4 colour #FFC940"));
        // With f_92062_ set, the overlay must draw nothing even though the objective exists.
        mc.f_91066_.f_92062_ = true;
        assertFalse(run("/frame").contains("text \""));
        // Minecraft's instance is shared with every later test, so the option is set back.
        mc.f_91066_.f_92062_ = false;
    }

    @Test
    void chispaIsDrawnAsOneGoldQuadFacingTheCamera() {
        game.player.m_7678_(500, 0, 0, 90, 0);
        chispa(502, 1);
        List<String> frame = List.of(run("/frame").split("\n"));
        // Takes the line right after the chispa's entity line, which is the quad its renderer
        // emitted.
        String quad = frame.get(frame.indexOf("[chat] entity chispas:chispa at 502 1 0") + 1);
        assertTrue(quad.startsWith("[chat] quad chispas:textures/entity/chispa.png tint #FFFFC940 light block 15 sky 15"), quad);
        // Every entity drawn in the frame, chispas left by earlier tests included, must give
        // exactly one quad.
        assertEquals(frame.stream().filter(line -> line.contains(" entity ")).count(), frame.stream().filter(line -> line.contains(" quad ")).count());
        // Takes the first (x) coordinate of each corner; a single distinct value means the quad
        // lies square to the x axis, which a camera at yaw 90 looks along.
        assertEquals(1, Arrays.stream(quad.split("\\(")).skip(1).map(corner -> corner.split(" ")[0]).distinct().count(), quad);
    }
}
